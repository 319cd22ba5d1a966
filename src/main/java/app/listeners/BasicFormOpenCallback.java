/*
 * Handles the confirm action of a ConfirmDialog shown from TodayFragment. It closes that dialog
 * and, when the fragment has an activity, starts BasicFormInfoActivity for a result with request
 * code 75, then sets a preference flag.
 */
package app.listeners;

import android.content.Intent;

import app.dialogs.ConfirmDialog;

import com.sylavex.sylavex.Activities.BasicFormInfoActivity;
import com.sylavex.sylavex.fragments.TodayFragment;

import androidx.appcompat.app.AlertDialog;

public class BasicFormOpenCallback implements ConfirmDialog.ConfirmListener{

    public final TodayFragment fragment;

    public final ConfirmDialog dialog;
    public BasicFormOpenCallback(TodayFragment todayFragment, ConfirmDialog dialog) {
        this.fragment = todayFragment;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(AlertDialog confirmDialog) {
        dialog.dialog.cancel();
        if (fragment.activity != null) {
            fragment.startActivityForResult(new Intent(fragment.activity, BasicFormInfoActivity.class), 75);
        }
        // The flag is set to true even when fragment.activity is null and no activity was started.
        fragment.appPrefs.setBaseFormInfoForStatistics2(true);
    }
}
