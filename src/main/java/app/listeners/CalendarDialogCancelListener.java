/*
 * Click listener that cancels the AlertDialog held by the ConfirmDialog it was built with,
 * whichever view it is attached to.
 */
package app.listeners;

import android.view.View;

import app.dialogs.ConfirmDialog;

import com.sylavex.sylavex.fragments.CalendarFragment;

public class CalendarDialogCancelListener implements View.OnClickListener {
    private final ConfirmDialog dialog;

    public CalendarDialogCancelListener(CalendarFragment fragment, ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.cancel();
    }
}
