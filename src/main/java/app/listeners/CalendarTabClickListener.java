/*
 * Switches a statistics screen to its list view: the list tab goes fully opaque, the calendar tab
 * is dimmed to 60 percent, the RecyclerView is shown and the CalendarView is hidden.
 */
package app.listeners;

import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylavex.sylavex.fragments.StatisticsFragment;

public class CalendarTabClickListener implements View.OnClickListener {
    public final TextView listTab;
    public final TextView calendarTab;
    public final RecyclerView recyclerView;
    public final CalendarView calendarView;

    public CalendarTabClickListener(StatisticsFragment statisticsFragment, TextView listTab, TextView calendarTab, RecyclerView recyclerView, CalendarView calendarView) {
        this.listTab = listTab;
        this.calendarTab = calendarTab;
        this.recyclerView = recyclerView;
        this.calendarView = calendarView;
    }

    @Override
    public void onClick(View v) {

        listTab.setAlpha(1.0f);
        calendarTab.setAlpha(0.6f);

        this.recyclerView.setVisibility(View.VISIBLE);
        // INVISIBLE hides the calendar but keeps its layout space, unlike GONE.
        this.calendarView.setVisibility(View.INVISIBLE);
    }
}
