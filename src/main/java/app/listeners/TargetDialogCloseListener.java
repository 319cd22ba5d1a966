/*
 * Cancels the wrapped ConfirmDialog's AlertDialog when tapped on the target screen.
 */
package app.listeners;

import android.view.View;

import com.sylavex.sylavex.fragments.TargetFragment;

import app.dialogs.ConfirmDialog;

public class TargetDialogCloseListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    @Override
    public void onClick(View view) {
        this.dialog.dialog.cancel();
    }

    public TargetDialogCloseListener(TargetFragment targetFragment, ConfirmDialog dialog) {
        this.dialog = dialog;
    }
}
