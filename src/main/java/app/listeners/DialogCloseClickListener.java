/*
 * Cancels the AlertDialog held by the given ConfirmDialog when the view is tapped.
 */
package app.listeners;

import android.view.View;

import app.dialogs.ConfirmDialog;

public class DialogCloseClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public DialogCloseClickListener(ShowDialogListener owner, ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // cancel() runs any cancel listener set on the dialog and then dismisses it.
        this.dialog.dialog.cancel();
    }
}
