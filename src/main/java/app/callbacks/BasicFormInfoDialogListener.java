/*
 * Confirm handler for the basic form's plan-limit dialog, the BasicFormInfoActivity twin of
 * AddTaskModeListener. It starts the plans screen, sets the upgrade-mode flag through
 * sessionManager and cancels the dialog, in that order.
 */
package app.callbacks;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.sylavex.sylavex.Activities.BasicFormInfoActivity;
import com.sylavex.sylavex.Activities.ModeActivity;

import app.dialogs.ConfirmDialog;

/**
 * Confirm of the basic form's plan-limit dialog: opens the mode (plans) screen for a result and closes the dialog.
 */
public class BasicFormInfoDialogListener implements ConfirmDialog.ConfirmListener {
    public final BasicFormInfoActivity activity;

    public BasicFormInfoDialogListener(BasicFormInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(AlertDialog dialog) {
        // The result comes back to BasicFormInfoActivity under request code 76.
        activity.startActivityForResult(new Intent(activity, ModeActivity.class), 76);
        activity.sessionManager.setValidUpgradeModeOk(true);
        dialog.cancel();
    }
}
