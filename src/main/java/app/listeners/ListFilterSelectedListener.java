/*
 * Handles the status spinner selection on the list screen. A selection is acted on only while
 * fragment.isLoading is true; a touch listener in this package raises that flag. The flag is
 * cleared after each handled selection and whenever nothing is selected, so selections that arrive
 * while it is false are ignored. A handled choice saves the status title with three exclusive
 * flags, then reloads the tasks by date.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.sylavex.sylavex.fragments.ListFragment;

public class ListFilterSelectedListener implements AdapterView.OnItemSelectedListener {

    public final ListFragment fragment;

    public ListFilterSelectedListener(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        if (fragment.isLoading) {
            // Positions 0, 1 and 2 map to "all", "upcoming" and "done", each with exactly one true
            // flag; any other position saves nothing but still reaches the reload below.
            switch (i) {
                case 0:
                    fragment.prefsHelper.saveStatusSpinnerState2(
                            "all",
                            true,
                            false,
                            false
                    );
                    break;
                case 1:
                    fragment.prefsHelper.saveStatusSpinnerState2(
                            "upcoming",
                            false,
                            true,
                            false
                    );
                    break;
                case 2:
                    fragment.prefsHelper.saveStatusSpinnerState2(
                            "done",
                            false,
                            false,
                            true
                    );
                    break;
            }

            fragment.getTodayDate();
            // For positions 0 to 2, the status title read back here is the one just saved above.
            fragment.loadTaskListByDate(
                    fragment.prefsHelper.getPrioritySpinnerTitle2(),
                    fragment.prefsHelper.getStatusSpinnerTitle2(),
                    0,
                    1
            );

            // Cleared so the next selection needs another touch before it triggers a reload.
            fragment.isLoading = false;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        fragment.isLoading = false;
    }
}
