/*
 * Click listener that calls cancel on the dialog held by the ConfirmDialog it was built with, so a
 * click closes that dialog.
 */
package app.listeners;

import android.view.View;

import com.sylavex.sylavex.fragments.TomorrowFragment;

import app.dialogs.ConfirmDialog;

public class TomorrowCancelListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public TomorrowCancelListener(TomorrowFragment fragment, ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dialog.cancel();
    }
}
