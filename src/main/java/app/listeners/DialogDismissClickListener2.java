/*
 * Click handler that cancels the AlertDialog inside the ConfirmDialog it was given. The
 * TodayFragment argument is not stored.
 */
package app.listeners;

import android.view.View;

import app.dialogs.ConfirmDialog;

import com.sylavex.sylavex.fragments.TodayFragment;

public class DialogDismissClickListener2 implements View.OnClickListener {

    public final ConfirmDialog dialog;
    public DialogDismissClickListener2(TodayFragment todayFragment, ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;

    }
    @Override
    public void onClick(View view) {
        dialog.dialog.cancel();
    }
}
