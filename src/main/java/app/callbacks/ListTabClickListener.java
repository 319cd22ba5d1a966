/*
 * Switches the add-task date picker to its year-list view when the year tab is tapped, by changing
 * tab opacity and which of the two views is visible.
 */
package app.callbacks;

import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylavex.sylavex.Activities.AddTaskActivity;

/**
 * Year tab of the add-task date picker: highlights the year tab and shows the year list in place of
 * the calendar.
 */
public class ListTabClickListener implements View.OnClickListener {
    public final TextView listTab;
    public final TextView calendarTab;
    public final RecyclerView recyclerView;
    public final CalendarView calendarView;

    public ListTabClickListener(AddTaskActivity activity, TextView listTab, TextView calendarTab, RecyclerView recyclerView, CalendarView calendarView) {
        this.listTab = listTab;
        this.calendarTab = calendarTab;
        this.recyclerView = recyclerView;
        this.calendarView = calendarView;
    }

    @Override
    public void onClick(View v) {

        // Full opacity marks the active tab and 0.6 dims the inactive one.
        listTab.setAlpha(1.0f);
        calendarTab.setAlpha(0.6f);

        this.recyclerView.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the calendar's space in the layout, so the surrounding
        // views do not shift when the list takes its place.
        this.calendarView.setVisibility(View.INVISIBLE);
    }
}
