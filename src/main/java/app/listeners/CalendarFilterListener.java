/*
 * Spinner selection handler for the calendar's category filter: it stores the chosen category in
 * preferences and reloads the selected date's tasks. It acts only while the fragment's isDeleting
 * flag is set, which CalendarTouchListener sets on touch, and it clears the flag afterwards, so a
 * selection with no touch before it does nothing.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.sylavex.sylavex.fragments.CalendarFragment;

public class CalendarFilterListener implements AdapterView.OnItemSelectedListener {
    public final CalendarFragment fragment;

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        if (fragment.isDeleting) {
            // Positions above 2 save nothing but still run the reload below.
            switch (position) {
                case 0:
                    // Position 0 saves "all", so the stored state ends as "all" with only the
                    // first flag set.
                    fragment.prefs.saveCategorySpinnerState("all", true, false, false);
                    break;
                case 1:
                    fragment.prefs.saveCategorySpinnerState("task", false, true, false);
                    break;
                case 2:
                    fragment.prefs.saveCategorySpinnerState("checklist", false, false, true);
                    break;
            }

            // The priority and status titles are read from preferences, so the reload uses the
            // stored choices of the other spinners.
            CalendarFragment.loadTasks(fragment, fragment.selectedDate, fragment.prefs.getPrioritySpinnerTitle(), fragment.prefs.getStatusSpinnerTitle(), 0, 0, 1, 0);
            fragment.isDeleting = false;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // Clearing the flag here also disarms it when the spinner loses its selection.
        fragment.isDeleting = false;
    }

    public CalendarFilterListener(CalendarFragment f) {
        fragment = f;
    }

}
