/*
 * Closes the wrapped confirm dialog when the bound view is tapped, the same action
 * CancelDialogClickListener4 performs.
 */
package app.callbacks;

import android.view.View;

import com.sylavex.sylavex.Activities.AddTargetActivity;

import app.dialogs.ConfirmDialog;

public class DismissClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    /**
     * The activity argument is not stored; only the dialog is kept.
     */
    public DismissClickListener(AddTargetActivity activity, ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dialog.cancel();
    }
}
