/*
 * Spinner selection handler for the calendar's sort order. Positions 0 to 2 store importance,
 * duration or oclock ordering with the matching one of three flags set, then the selected date's
 * tasks reload. Like the category filter, it acts only while a fragment flag, here isRinging, is
 * set, and it clears that flag after one handled selection.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.sylavex.sylavex.fragments.CalendarFragment;

public class CalendarSortListener implements AdapterView.OnItemSelectedListener {
    public final CalendarFragment fragment;

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        if (fragment.isRinging) {
            switch (position) {
                case 0:
                    fragment.prefs.savePrioritySpinnerState("importance", true, false, false);
                    break;
                case 1:
                    fragment.prefs.savePrioritySpinnerState("duration", false, true, false);
                    break;
                case 2:
                    fragment.prefs.savePrioritySpinnerState("oclock", false, false, true);
                    break;
            }

            // This reload runs for any position, including positions that saved nothing.
            CalendarFragment.loadTasks(fragment, fragment.selectedDate, fragment.prefs.getPrioritySpinnerTitle(), fragment.prefs.getStatusSpinnerTitle(), 0, 0, 1, 0);
            fragment.isRinging = false;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        fragment.isRinging = false;
    }

    public CalendarSortListener(CalendarFragment in) {
        fragment = in;
    }
}
