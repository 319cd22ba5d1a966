/*
 * Click listener that cancels the AlertDialog wrapped by the ConfirmDialog it was built with,
 * using Dialog.cancel() on every click.
 */
package app.listeners;

import android.view.View;

import com.sylavex.sylavex.fragments.CalendarFragment;

import app.dialogs.ConfirmDialog;

public class CancelDialogListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    public CancelDialogListener(CalendarFragment outer,
                                ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.cancel();
    }
}
