package app.listeners;

import android.view.View;

import com.sylavex.sylavex.fragments.TargetFragment;

/**
 * Click handler that shows the ring layout, hides the target-time row, marks the target inactive
 * and resets its time to zero.
 */
public class TargetShowClickListener implements View.OnClickListener {
    public final TargetFragment fragment;

    public TargetShowClickListener(TargetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.RingLayout.setVisibility(View.VISIBLE);
        fragment.lnr_targetTime.setVisibility(View.GONE);
        fragment.appPrefs.setLongPress(false);
        fragment.updateTargetTime(0);
    }
}
