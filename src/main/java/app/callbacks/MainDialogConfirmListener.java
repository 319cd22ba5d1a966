/*
 * On confirm, starts ModeActivity for a result under request code 76, sets the preferences'
 * valid-upgrade flag to true, and then cancels the dialog passed to onConfirm.
 */
package app.callbacks;

import android.content.Intent;

import com.sylavex.sylavex.Activities.MainActivity;
import com.sylavex.sylavex.Activities.ModeActivity;

import app.dialogs.ConfirmDialog;

public class MainDialogConfirmListener implements ConfirmDialog.ConfirmListener {
    public final MainActivity activity;

    public MainDialogConfirmListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onConfirm(androidx.appcompat.app.AlertDialog dialog) {
        activity.startActivityForResult(new Intent(activity, ModeActivity.class), 76);
        activity.preferences.setValidUpgradeModeOk(true);
        dialog.cancel();
    }
}
