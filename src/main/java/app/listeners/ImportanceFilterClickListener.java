/*
 * Applies one importance filter value to the task list on click. It hides the empty-state layout,
 * clears long-press mode in preferences, then reloads through ListFragment.loadTasks under the
 * "importance" type with status "all".
 */
package app.listeners;

import android.view.View;

import com.sylavex.sylavex.fragments.ListFragment;

public class ImportanceFilterClickListener implements View.OnClickListener {
    public final ListFragment fragment;
    public final String filterValue;

    public ImportanceFilterClickListener(ListFragment fragment, String filterValue) {
        this.fragment = fragment;
        this.filterValue = filterValue;
    }

    @Override
    public void onClick(View v) {
        // The long-press menu is hidden first, so selection mode ends before the reload.
        fragment.emptyLayout.setVisibility(View.GONE);
        fragment.prefsHelper.setLongPress(false);

        // The numeric arguments are the same for every instance; only filterValue differs between
        // the filter buttons.
        ListFragment.loadTasks(
                fragment,
                filterValue,
                "importance",
                "all",
                1,
                0,
                1,
                0,
                0
        );
    }
}
