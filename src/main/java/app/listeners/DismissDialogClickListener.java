/*
 * Click listener that cancels the underlying dialog of the ConfirmDialog it was built with,
 * closing that prompt from whichever view it is attached to.
 */
package app.listeners;

import android.view.View;

import app.dialogs.ConfirmDialog;
import com.sylavex.sylavex.fragments.HomeFragment;

public class DismissDialogClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public DismissDialogClickListener(HomeFragment homeFragment, ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.cancel();
    }
}
