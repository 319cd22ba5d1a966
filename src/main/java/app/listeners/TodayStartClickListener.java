/*
 * On click, shows the parent layout, hides the long-press menu and clears the long-press
 * preference. It then reloads today's tasks under the label "today " plus the current day label,
 * using the saved sort and sidebar titles.
 */
package app.listeners;

import android.view.View;

import com.sylavex.sylavex.fragments.TodayFragment;

public class TodayStartClickListener implements View.OnClickListener {

    private final TodayFragment fragment;

    public TodayStartClickListener(TodayFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View view) {
        fragment.parentLayout.setVisibility(View.VISIBLE);
        fragment.menuLongPressTasks.setVisibility(View.GONE);
        fragment.appPrefs.setLongPress(false);
        TodayFragment.reloadTasks(fragment, "today " + fragment.getCurrentDayLabel(), fragment.appPrefs.getSortTitle(),
                fragment.appPrefs.getSelectedSidebarTitle(), 0, 0, 0, 1);

    }
}
