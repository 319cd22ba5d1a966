/*
 * Confirm listener that cancels the wrapped ConfirmDialog's inner dialog, ignoring the dialog
 * passed to onConfirm and the host argument.
 */
package app.listeners;

import app.dialogs.ConfirmDialog;

import androidx.appcompat.app.AlertDialog;

public class DialogCancelListener3 implements ConfirmDialog.ConfirmListener {

    private final ConfirmDialog dialog;

    public DialogCancelListener3(DialogHost fragment, ConfirmDialog d) {
        this.dialog = d;
    }

    @Override
    public void onConfirm(AlertDialog dialog1) {
        dialog.dialog.cancel();
    }
}
