/*
 * Click listener that cancels the dialog of the ConfirmDialog it was built with. It reads nothing
 * from the view holder it also receives.
 */
package app.listeners;

import android.view.View;

import app.dialogs.ConfirmDialog;

import com.sylavex.sylavex.fragments.TargetFragment;

public class MessageDialogCancelListener implements View.OnClickListener {
    private final ConfirmDialog dialog;

    public MessageDialogCancelListener(TargetFragment.TargetAdapter.TargetViewHolder holder, ConfirmDialog dialog) {
        this.dialog =dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.cancel();
    }
}
