package app.listeners;

import android.view.View;

import com.sylavex.sylavex.fragments.TodayFragment;

/**
 * Leaves long-press mode: shows the bottom bar, hides the menu, clears the flag, and reloads
 * today's tasks.
 */
public class TodayStartClickListener implements View.OnClickListener {

    private final TodayFragment fragment;

    public TodayStartClickListener(TodayFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View view) {
        fragment.bottomNavigation.setVisibility(View.VISIBLE);
        fragment.longPressMenu.setVisibility(View.GONE);
        // The flag is cleared before the reload so the list is rebuilt outside long-press mode.
        fragment.prefs.setLongPress(false);
        TodayFragment.loadTasks(fragment, "today " + fragment.getCurrentDayLabel(), fragment.prefs.getSortTitle(),
                fragment.prefs.getSelectedSidebarTitle(), 0, 0, 0, 1);

    }
}
