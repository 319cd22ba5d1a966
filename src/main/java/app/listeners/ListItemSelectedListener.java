/*
 * Saves the chosen sort for the list screen and reloads its tasks, but only when
 * fragment.isRefreshing is set, which ListTouchListener2 does on a touch. Selections that arrive
 * without that flag are ignored. The flag is cleared after each handled selection and whenever
 * nothing is selected.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.sylavex.sylavex.fragments.ListFragment;

public class ListItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ListFragment fragment;

    public ListItemSelectedListener(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View viewx, int position, long l) {
        if (fragment.isRefreshing) {
            switch (position) {
                // Positions 0 to 2 map to importance, duration and oclock with the matching flag
                // set; any other position saves nothing but still reloads.
                case 0:
                    fragment.prefsHelper.savePrioritySpinnerState2("importance", true, false, false);
                    break;
                case 1:
                    fragment.prefsHelper.savePrioritySpinnerState2("duration", false, true, false);
                    break;
                case 2:
                    fragment.prefsHelper.savePrioritySpinnerState2("oclock", false, false, true);
                    break;
            }
            fragment.getTodayDate();
            // The reload reads the titles back from prefsHelper, so it must follow the save above.
            fragment.loadTaskListByDate(fragment.prefsHelper.getPrioritySpinnerTitle2(), fragment.prefsHelper.getStatusSpinnerTitle2(), 0, 1);
            fragment.isRefreshing = false;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        fragment.isRefreshing = false;
    }
}
