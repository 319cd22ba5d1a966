package app.listeners;

import android.view.View;

import com.sylavex.sylavex.fragments.TargetFragment;

/**
 * Click handler that shows the bottom navigation, hides the long-press menu, leaves selection
 * mode and reloads the targets.
 */
public class TargetShowClickListener implements View.OnClickListener {
    public final TargetFragment fragment;

    public TargetShowClickListener(TargetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.bottomNavigation.setVisibility(View.VISIBLE);
        fragment.menuLongPressLayout.setVisibility(View.GONE);
        fragment.appPrefs.setLongPress(false);
        fragment.updateTargetTime(0);
    }
}
