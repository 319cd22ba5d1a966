/*
 * Built with the add-task screen's calendar widgets and a smooth scroller. On a year tap it
 * updates the shared Calendar, the CalendarView, the title and the session's stored year. It then
 * scrolls the year list to the entry matching the stored year and records that year in
 * activity.selYear.
 */
package app.callbacks;

import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylavex.sylavex.Activities.AddTaskActivity;
import com.sylavex.sylavex.Adapters.Adapter_Year_DateSelected;

import java.util.Calendar;

/**
 * Handles a tap in the add-task year list: moves the calendar to that year, saves the choice and
 * switches back to the calendar view.
 */
public class YearSelectedListener implements Adapter_Year_DateSelected.YearClickListener {
    public final AddTaskActivity activity;
    public final Calendar calendar;
    public final CalendarView calendarView;
    public final TextView titleView;
    public final RecyclerView recyclerView;
    public final RecyclerView.SmoothScroller scroller;
    public final LinearLayoutManager layoutManager;

    public YearSelectedListener(AddTaskActivity activity, Calendar calendar, CalendarView calendarView, TextView titleView, RecyclerView recyclerView, RecyclerView.SmoothScroller scroller, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.calendar = calendar;
        this.calendarView = calendarView;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.scroller = scroller;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onYearSelected(int position) {
        // Year titles must be numeric text, or parseInt throws NumberFormatException. Month and
        // day are set back to their own current values, so only the year changes: 15 March with
        // "2024" picked becomes 15 March 2024. Because Calendar is lenient by default, 29 February
        // rolls to 1 March in a non-leap year.
        this.calendar.set(Calendar.YEAR, Integer.parseInt(activity.yearList.get(position).getTitle()));
        this.calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        this.calendar.set(Calendar.DATE, this.calendar.get(Calendar.DAY_OF_MONTH));
        long milli = (this.calendar.getTimeInMillis());

        // Jumps to the date without animation and centres it in the view.
        this.calendarView.setDate(milli, false, true);

        this.titleView.setText("" + activity.yearList.get(position).getTitle());
        activity.session.setYearDateSelected(activity.yearList.get(position).getTitle());
        this.recyclerView.setVisibility(View.INVISIBLE);
        this.calendarView.setVisibility(View.VISIBLE);

        int y = activity.yearList.size();
        // Searches by the stored year rather than by the tapped position. The scroll target is
        // that entry's id, taken as an adapter position.
        for (int yh = 0; yh < y; yh++) {

            if (activity.yearList.get(yh).getTitle().equals(activity.session.getYearDateSelected())) {

                scroller.setTargetPosition(activity.yearList.get(yh).getId());
                layoutManager.startSmoothScroll(scroller);
                activity.selYear = Integer.parseInt(activity.yearList.get(yh).getTitle());

                break;
            }
        }
    }
}
