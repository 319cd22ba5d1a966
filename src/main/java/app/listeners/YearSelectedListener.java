/*
 * Handles a year picked from the statistics screen's year list. It moves the shared Calendar to
 * that year, points the CalendarView at the result, updates the title and the stored year
 * preference, and swaps the year list for the calendar. It then scans items_yearSelected for the
 * entry matching the stored year, smooth-scrolls to that entry's id and records the year as
 * defaultYear.
 */
package app.listeners;

import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylavex.sylavex.Adapters.Adapter_Year_DateSelected;
import com.sylavex.sylavex.fragments.StatisticsFragment;

import java.util.Calendar;

public class YearSelectedListener implements Adapter_Year_DateSelected.YearClickListener {
    public final StatisticsFragment statisticsFragment;
    public final Calendar calendar;
    public final CalendarView calendarView;
    public final TextView titleView;
    public final RecyclerView recyclerView;
    public final RecyclerView.SmoothScroller scroller;
    public final LinearLayoutManager layoutManager;

    public YearSelectedListener(StatisticsFragment statisticsFragment, Calendar calendar, CalendarView calendarView, TextView titleView, RecyclerView recyclerView, RecyclerView.SmoothScroller scroller, LinearLayoutManager layoutManager) {
        this.statisticsFragment = statisticsFragment;
        this.calendar = calendar;
        this.calendarView = calendarView;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.scroller = scroller;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onYearSelected(int position) {
        // Item titles must be numeric strings, or Integer.parseInt throws NumberFormatException.
        // Month and day keep their current values; only the year changes.
        this.calendar.set(Calendar.YEAR, Integer.parseInt(statisticsFragment.items_yearSelected.get(position).getTitle()));
        this.calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        this.calendar.set(Calendar.DATE, this.calendar.get(Calendar.DAY_OF_MONTH));
        long milli = (this.calendar.getTimeInMillis());

        // setDate(milli, false, true) moves without animation and centers the view on the date.
        this.calendarView.setDate(milli, false, true);

        this.titleView.setText("" + statisticsFragment.items_yearSelected.get(position).getTitle());
        statisticsFragment.prefs.setYearDateSelected(statisticsFragment.items_yearSelected.get(position).getTitle());
        this.recyclerView.setVisibility(View.INVISIBLE);
        this.calendarView.setVisibility(View.VISIBLE);

        int y = statisticsFragment.items_yearSelected.size();
        // The loop compares against the value just written to prefs, so it finds the first item
        // whose title equals the picked title. The scroll target is that item's getId(), not its
        // index in the list.
        for (int yh = 0; yh < y; yh++) {

            if (statisticsFragment.items_yearSelected.get(yh).getTitle().equals(statisticsFragment.prefs.getYearDateSelected())) {

                scroller.setTargetPosition(statisticsFragment.items_yearSelected.get(yh).getId());
                layoutManager.startSmoothScroll(scroller);
                statisticsFragment.defaultYear = Integer.parseInt(statisticsFragment.items_yearSelected.get(yh).getTitle());

                // The loop stops at the first match, so duplicate titles scroll to the earliest
                // one.
                break;
            }
        }
    }
}
