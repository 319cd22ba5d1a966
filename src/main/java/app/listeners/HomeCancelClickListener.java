/*
 * Click handler that cancels the dialog in the HomeFragment's dialogHelper, read at click time, so
 * whichever dialog it holds then is the one cancelled.
 */
package app.listeners;

import android.view.View;

import com.sylavex.sylavex.fragments.HomeFragment;

public class HomeCancelClickListener implements View.OnClickListener {
    public final HomeFragment homeFragment;

    public HomeCancelClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        homeFragment.dialogHelper.dialog.cancel();
    }
}
