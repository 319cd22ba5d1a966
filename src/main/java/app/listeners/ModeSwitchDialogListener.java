/*
 * On confirmation, opens ModeActivity from the tomorrow screen for a result with request code 76,
 * sets the setValidUpgradeModeOk preference to true, then cancels the dialog.
 */
package app.listeners;

import android.content.Intent;

import com.sylavex.sylavex.Activities.ModeActivity;
import com.sylavex.sylavex.fragments.TomorrowFragment;

import app.dialogs.ConfirmDialog;
import androidx.appcompat.app.AlertDialog;

public class ModeSwitchDialogListener implements ConfirmDialog.ConfirmListener {
    public final TomorrowFragment tomorrowFragment;

    @Override
    public void onConfirm(AlertDialog dialog) {

        Intent intent = new Intent(tomorrowFragment.activity, ModeActivity.class);
        tomorrowFragment.startActivityForResult(intent, 76);

        // The flag is written right after the launch call, before the new activity returns any
        // result.
        tomorrowFragment.prefs.setValidUpgradeModeOk(true);

        dialog.cancel();
    }

    public ModeSwitchDialogListener(TomorrowFragment tomorrowFragment) {
        this.tomorrowFragment = tomorrowFragment;
    }
}
