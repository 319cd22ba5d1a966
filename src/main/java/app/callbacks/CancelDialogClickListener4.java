/*
 * Closes the wrapped confirm dialog's underlying dialog when the bound view is tapped.
 */
package app.callbacks;

import android.view.View;

import com.sylavex.sylavex.Activities.AddTargetActivity;

import app.dialogs.ConfirmDialog;

public class CancelDialogClickListener4 implements View.OnClickListener {
    public final ConfirmDialog dialog;

    /**
     * The activity argument is accepted but not kept; only the dialog is stored.
     */
    public CancelDialogClickListener4(AddTargetActivity activity, ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dialog.cancel();
    }
}
