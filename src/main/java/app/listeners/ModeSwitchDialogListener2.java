/*
 * Confirm action that starts ModeActivity for a result, and that result comes back under request
 * code 76. It then records in prefs that the upgrade mode is valid and cancels the confirming
 * dialog.
 */
package app.listeners;

import android.content.Intent;

import com.sylavex.sylavex.Activities.ModeActivity;
import com.sylavex.sylavex.fragments.CalendarFragment;

import app.dialogs.ConfirmDialog;

public class ModeSwitchDialogListener2 implements ConfirmDialog.ConfirmListener {
    public final CalendarFragment fragment;

    public ModeSwitchDialogListener2(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(androidx.appcompat.app.AlertDialog dialog) {
        fragment.startActivityForResult(new Intent(fragment.activity, ModeActivity.class), 76);
        fragment.prefs.setValidUpgradeModeOk(true);
        dialog.cancel();
    }
}
