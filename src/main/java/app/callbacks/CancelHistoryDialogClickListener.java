/*
 * Click listener used with a TargetHistoryItemHandler that cancels the dialog held by the given
 * ConfirmDialog when its view is tapped.
 */
package app.callbacks;

import android.view.View;

import app.dialogs.ConfirmDialog;
import com.sylavex.sylavex.Activities.TargetHistoryItemHandler;

public class CancelHistoryDialogClickListener implements View.OnClickListener {

    public final ConfirmDialog dialog;
    public CancelHistoryDialogClickListener(TargetHistoryItemHandler handler, ConfirmDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dialog.cancel();

    }
}
