/*
 * Confirm handler for the add-task plan dialog, called by ConfirmDialog with its AlertDialog. It
 * starts the plans screen, sets the session's upgrade-mode flag and then cancels the dialog, in
 * that order.
 */
package app.callbacks;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.sylavex.sylavex.Activities.AddTaskActivity;
import com.sylavex.sylavex.Activities.ModeActivity;

import app.dialogs.ConfirmDialog;

/**
 * Confirm of the add-task plan dialog: opens the mode (plans) screen for a result and closes the dialog.
 */
public class AddTaskModeListener implements ConfirmDialog.ConfirmListener {
    public final AddTaskActivity activity;

    public AddTaskModeListener(AddTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(AlertDialog dialog) {
        // The result comes back to AddTaskActivity's onActivityResult under request code 76.
        activity.startActivityForResult(new Intent(activity, ModeActivity.class), 76);
        activity.session.setValidUpgradeModeOk(true);
        dialog.cancel();
    }
}
