/*
 * Click listener that cancels the AlertDialog held by the given ConfirmDialog; the
 * TomorrowFragment constructor argument is accepted but not stored.
 */
package app.listeners;

import android.view.View;

import com.sylavex.sylavex.fragments.TomorrowFragment;

import app.dialogs.ConfirmDialog;

public class DialogCancelListener2 implements View.OnClickListener{
    public final ConfirmDialog dialog;
    public DialogCancelListener2(TomorrowFragment fragment, ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.cancel();
    }
}
