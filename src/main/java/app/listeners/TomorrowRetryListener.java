/*
 * Retry click handler for the tomorrow screen. It leaves long-press mode by showing the bottom
 * navigation, hiding the long-press menu and clearing the preference flag, then reloads the list
 * keyed "tomorrow " plus today's date-time string.
 */
package app.listeners;

import android.view.View;

import com.sylavex.sylavex.fragments.TomorrowFragment;

public class TomorrowRetryListener implements View.OnClickListener {
    public final TomorrowFragment fragment;

    @Override
    public void onClick(View view) {
        fragment.bottomNavLayout.setVisibility( View.VISIBLE);
        fragment.longPressMenu.setVisibility(View.GONE);
        fragment.prefs.setLongPress(false);
        fragment.loadTasks("tomorrow " + fragment.getTodayDateTimeString(), fragment.prefs.getSortTitle(), fragment.prefs.getSelectedSidebarTitle(), 0, 1);
    }

    public TomorrowRetryListener(TomorrowFragment inn) {fragment = inn;}

}
