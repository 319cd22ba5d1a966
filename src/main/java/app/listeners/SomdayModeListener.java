/*
 * Confirm handler for the someday screen. It starts ModeActivity from the fragment with request
 * code 76, sets the upgrade-mode preference flag, and then cancels the dialog that delivered the
 * confirmation.
 */
package app.listeners;

import android.content.Intent;

import app.dialogs.ConfirmDialog;
import com.sylavex.sylavex.Activities.ModeActivity;
import com.sylavex.sylavex.fragments.SomdayFragment;

public class SomdayModeListener implements ConfirmDialog.ConfirmListener {
    public final SomdayFragment fragment;

    @Override
    public void onConfirm(androidx.appcompat.app.AlertDialog appDialog) {
        Intent modeIntent = new Intent(fragment.activity, ModeActivity.class);
        fragment.startActivityForResult(modeIntent, 76);
        fragment.prefs.setValidUpgradeModeOk(true);
        appDialog.cancel();
    }

    public SomdayModeListener(SomdayFragment in) {
        fragment = in;
    }
}
