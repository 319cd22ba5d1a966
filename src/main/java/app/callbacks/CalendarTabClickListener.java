/*
 * Click handler that switches the add-task date picker to its calendar view by changing tab
 * opacity and view visibility; the activity argument is not kept.
 */
package app.callbacks;

import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylavex.sylavex.Activities.AddTaskActivity;

/**
 * Day tab of the add-task date picker: highlights the day tab and shows the calendar in place of
 * the year list.
 */
public class CalendarTabClickListener implements View.OnClickListener {
    public final TextView listTab;
    public final TextView calendarTab;
    public final RecyclerView recyclerView;
    public final CalendarView calendarView;

    public CalendarTabClickListener(AddTaskActivity activity, TextView listTab, TextView calendarTab, RecyclerView recyclerView, CalendarView calendarView) {
        this.listTab = listTab;
        this.calendarTab = calendarTab;
        this.recyclerView = recyclerView;
        this.calendarView = calendarView;
    }

    @Override
    public void onClick(View v) {

        // Alpha marks the active tab: 1.0 for the day tab and 0.6 for the dimmed list tab.
        listTab.setAlpha(0.6f);
        calendarTab.setAlpha(1.0f);

        // INVISIBLE, unlike GONE, keeps the list's space in the layout.
        this.recyclerView.setVisibility(View.INVISIBLE);
        this.calendarView.setVisibility(View.VISIBLE);
    }
}
