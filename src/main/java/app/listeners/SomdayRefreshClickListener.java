/*
 * Click handler that leaves long-press mode in SomdayFragment, showing the bottom navigation
 * again, and reloads the task list through fragment.loadTasks.
 */
package app.listeners;

import android.view.View;

import com.sylavex.sylavex.fragments.SomdayFragment;

public class SomdayRefreshClickListener implements View.OnClickListener {

    public final SomdayFragment fragment;

    public SomdayRefreshClickListener(SomdayFragment somdayFragment) {
        this.fragment = somdayFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.bottomNavigation.setVisibility(View.VISIBLE);
        fragment.longPressMenu.setVisibility(View.GONE);
        fragment.prefs.setLongPress(false);
        // recount.
        String reCheckSortBy = "someday " + fragment.getSomedayDateTime();
        String box_id = fragment.prefs.getSortTitle();
        String box_type = fragment.prefs.getSelectedSidebarTitle();
        fragment.loadTasks(reCheckSortBy, box_id, box_type, 0, 1);
    }
}
