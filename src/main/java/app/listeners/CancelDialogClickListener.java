/*
 * Click handler that cancels the AlertDialog held in the given ConfirmDialog; the CalendarFragment
 * argument is accepted but not stored.
 */
package app.listeners;

import android.view.View;

import com.sylavex.sylavex.fragments.CalendarFragment;

import app.dialogs.ConfirmDialog;

public class CancelDialogClickListener implements View.OnClickListener {
    public final ConfirmDialog dialogHolder;

    public CancelDialogClickListener(CalendarFragment calendarFragment, ConfirmDialog confirmDialog) {
        this.dialogHolder = confirmDialog;
    }

    @Override
    public void onClick(View view) {
        dialogHolder.dialog.cancel();
    }
}
