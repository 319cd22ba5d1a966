package app.listeners;

import app.dialogs.ConfirmDialog;

import b.b.b.h_2;

/**
 * Confirm listener that only closes the given dialog.
 */
public class DialogCancelListener3 implements ConfirmDialog.ConfirmListener {

    private final ConfirmDialog dialog;

    public DialogCancelListener3(DialogHost fragment, ConfirmDialog d) {
        this.dialog = d;
    }

    @Override
    public void onConfirm(h_2 dialog1) {
        dialog.dialog.cancel();
    }
}
