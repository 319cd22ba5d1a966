/*
 * Click handler bound to a CalendarFragment that reloads the calendar through the static
 * CalendarFragment.loadTasks.
 */
package app.listeners;

import android.view.View;

import com.sylavex.sylavex.fragments.CalendarFragment;

/**
 * Leaves selection mode and reloads calendar tasks for the stored priority and status.
 */
public class CalendarRefreshClickListener implements View.OnClickListener {

    public final CalendarFragment fragment;
    public CalendarRefreshClickListener(CalendarFragment calendarFragment) {
        this.fragment = calendarFragment;
    }

    @Override
    public void onClick(View view) {
        // The menu is hidden and the long-press flag is cleared before the reload, so tasks load
        // with selection mode already off.
        fragment.longPressMenu.setVisibility(View.GONE);
        fragment.prefs.setLongPress(false);
        // Despite their names, selectedYear and selectedMonth hold the stored priority and status
        // spinner titles, and they are passed to loadTasks in those two positions.
        String selectedYear = fragment.prefs.getPrioritySpinnerTitle();
        String selectedMonth = fragment.prefs.getStatusSpinnerTitle();
        CalendarFragment.loadTasks(fragment, fragment.selectedDate, selectedYear, selectedMonth, 0, 0, 0, 1);
    }
}
