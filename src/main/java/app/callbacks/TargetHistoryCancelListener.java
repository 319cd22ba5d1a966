/*
 * Click handler that cancels the ConfirmDialog it was built with; the TargetHistoryItemHandler
 * argument is accepted but not stored.
 */
package app.callbacks;

import android.view.View;

import com.sylavex.sylavex.Activities.TargetHistoryItemHandler;

import app.dialogs.ConfirmDialog;

public class TargetHistoryCancelListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public TargetHistoryCancelListener(TargetHistoryItemHandler targetHistoryItemHandler, ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dialog.cancel();
    }
}
