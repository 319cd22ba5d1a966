/*
 * Click handler that cancels the given ConfirmDialog's inner dialog; the MainActivity argument is
 * accepted but not stored.
 */
package app.callbacks;

import android.view.View;

import com.sylavex.sylavex.Activities.MainActivity;

import app.dialogs.ConfirmDialog;

public class MainDialogCancelListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public MainDialogCancelListener(MainActivity outer, ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dialog.cancel();
    }
}
