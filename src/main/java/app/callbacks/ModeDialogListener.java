/*
 * Confirming the upgrade dialog on the add-target screen opens ModeActivity for a result with
 * request code 76. It then records the upgrade flag in the session and closes the dialog.
 */
package app.callbacks;

import android.content.Intent;

import com.sylavex.sylavex.Activities.AddTargetActivity;
import com.sylavex.sylavex.Activities.ModeActivity;

import androidx.appcompat.app.AlertDialog;

public class ModeDialogListener implements app.dialogs.ConfirmDialog.ConfirmListener {
    public final AddTargetActivity activity;

    public ModeDialogListener(AddTargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(AlertDialog dialog) {
        activity.startActivityForResult(new Intent(activity, ModeActivity.class), 76);
        // The flag is set right after the launch request, before any result comes back from
        // ModeActivity.
        activity.session.setValidUpgradeModeOk(true);
        dialog.cancel();
    }
}
