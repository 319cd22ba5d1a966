/*
 * Switches the statistics screen to its calendar view on click. The first tab is dimmed to 60%
 * opacity and the second shown fully opaque. The RecyclerView becomes invisible while keeping its
 * layout space, and the CalendarView becomes visible. Repeated clicks leave the same state, since
 * each call sets fixed values.
 */
package app.listeners;

import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylavex.sylavex.fragments.StatisticsFragment;

public class StatisticsViewSwitchListener implements View.OnClickListener {
    public final TextView tabOne;
    public final TextView tabTwo;
    public final RecyclerView recyclerView;
    public final CalendarView calendarView;

    public StatisticsViewSwitchListener(
            StatisticsFragment fragment,
            TextView tabOne,
            TextView tabTwo,
            RecyclerView recyclerView,
            CalendarView calendarView
    ) {
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.recyclerView = recyclerView;
        this.calendarView = calendarView;
    }

    @Override
    public void onClick(View v) {
        tabOne.setAlpha(0.6f);
        tabTwo.setAlpha(1f);
        recyclerView.setVisibility(View.INVISIBLE);
        calendarView.setVisibility(View.VISIBLE);
    }
}
