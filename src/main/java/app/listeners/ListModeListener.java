/*
 * Confirm handler for the list screen. It starts ModeActivity from the list fragment with request
 * code 76, sets the upgrade-mode preference flag, and then cancels the dialog that delivered the
 * confirmation.
 */
package app.listeners;

import android.content.Intent;

import app.dialogs.ConfirmDialog;
import com.sylavex.sylavex.Activities.ModeActivity;
import com.sylavex.sylavex.fragments.ListFragment;

public class ListModeListener implements ConfirmDialog.ConfirmListener {

    public final ListFragment fragment;

    @Override
    public void onConfirm(androidx.appcompat.app.AlertDialog appDialog) {
        Intent modeIntent = new Intent(fragment.activity, ModeActivity.class);
        fragment.startActivityForResult(modeIntent, 76);
        fragment.prefsHelper.setValidUpgradeModeOk(true);
        appDialog.cancel();

    }

    public ListModeListener(ListFragment in) {fragment = in;}
}
