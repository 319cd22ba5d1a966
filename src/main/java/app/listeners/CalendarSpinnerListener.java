/*
 * Reacts to the status spinner on the calendar screen. While the fragment's isAlarmSet flag is up,
 * the chosen position is saved as the status filter, the tasks for the selected date are reloaded,
 * and the flag is cleared, so later selections do nothing until it is set true again.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.sylavex.sylavex.fragments.CalendarFragment;

public class CalendarSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final CalendarFragment fragment;

    public CalendarSpinnerListener(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions map 0 to all, 1 to upcoming and 2 to done; any other position skips saving but
        // still reloads with the stored title.
        if (fragment.isAlarmSet) {
            switch (position) {
                case 0:
                    fragment.prefs.saveStatusSpinnerState("all", true, false, false);
                    break;
                case 1:
                    fragment.prefs.saveStatusSpinnerState("upcoming", false, true, false);
                    break;
                case 2:
                    fragment.prefs.saveStatusSpinnerState("done", false, false, true);
                    break;
            }
            CalendarFragment.loadTasks(fragment, fragment.selectedDate, fragment.prefs.getPrioritySpinnerTitle(), fragment.prefs.getStatusSpinnerTitle(), 0, 0, 1, 0);
            fragment.isAlarmSet = false;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        fragment.isAlarmSet = false;
    }
}
