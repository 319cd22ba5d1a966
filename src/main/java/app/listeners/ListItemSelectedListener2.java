/*
 * Spinner selection handler that saves a category filter and reloads the list, but only while the
 * fragment's isEmpty flag is set. ListTouchListener3 sets that flag on a touch, so a selection
 * that no touch came before is ignored. Each handled selection clears the flag again.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.sylavex.sylavex.fragments.ListFragment;

public class ListItemSelectedListener2 implements AdapterView.OnItemSelectedListener {
    public final ListFragment listFragment;

    public ListItemSelectedListener2(ListFragment fragment) {
        this.listFragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ListFragment fragment = listFragment;
        if (fragment.isEmpty) {
            // Position 0 writes the "all" filter.
            if (position == 0) {
                fragment.prefsHelper.saveCategorySpinnerState2("all", true, false, false);
            } else if (position == 1) {
                listFragment.prefsHelper.saveCategorySpinnerState2("task", false, true, false);
            } else if (position == 2) {
                fragment.prefsHelper.saveCategorySpinnerState2("checklist", false, false, true);
            }
            // Refreshes the fragment's current date first, then reloads by that date with the
            // saved priority and status filters.
            fragment.getTodayDate();
            fragment.loadTaskListByDate(fragment.prefsHelper.getPrioritySpinnerTitle2(), fragment.prefsHelper.getStatusSpinnerTitle2(), 0, 1);
            // Clearing the flag means the next selection needs another touch before it is acted
            // on.
            listFragment.isEmpty = false;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Also clears the flag, so a touch that ends with no selection does not arm a later one.
        listFragment.isEmpty = false;
    }
}
