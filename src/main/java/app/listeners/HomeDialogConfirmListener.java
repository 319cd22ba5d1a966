/*
 * Confirm action that cancels the dialog held by the HomeFragment's dialogHelper, not the
 * AlertDialog passed to onConfirm.
 */
package app.listeners;

import com.sylavex.sylavex.fragments.HomeFragment;

import app.dialogs.ConfirmDialog;

public class HomeDialogConfirmListener implements ConfirmDialog.ConfirmListener {
    public final HomeFragment fragment;
    public HomeDialogConfirmListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(androidx.appcompat.app.AlertDialog dialog) {
        fragment.dialogHelper.dialog.cancel();
    }
}
