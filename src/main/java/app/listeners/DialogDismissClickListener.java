/*
 * Click listener that cancels the given ConfirmDialog's inner dialog on click; the DialogHost
 * argument is accepted but not stored.
 */
package app.listeners;

import android.view.View;

import app.dialogs.ConfirmDialog;

public class DialogDismissClickListener implements View.OnClickListener {

    private final ConfirmDialog dialog;

    public DialogDismissClickListener(DialogHost fragment, ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dialog.cancel();
    }
}
