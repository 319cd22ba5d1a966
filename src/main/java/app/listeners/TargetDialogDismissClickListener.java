/*
 * Click handler that cancels the AlertDialog inside the ConfirmDialog it holds. The TargetFragment
 * argument is not kept.
 */
package app.listeners;

import android.view.View;

import app.dialogs.ConfirmDialog;

import com.sylavex.sylavex.fragments.TargetFragment;

public class TargetDialogDismissClickListener implements View.OnClickListener {

    public final ConfirmDialog dialog;
    public TargetDialogDismissClickListener(TargetFragment targetFragment, ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dialog.cancel();
    }
}
