/*
 * Click listener that cancels the wrapped ConfirmDialog's inner dialog on any click; the
 * TodayFragment argument is accepted but not stored.
 */
package app.listeners;

import android.view.View;

import app.dialogs.ConfirmDialog;

import com.sylavex.sylavex.fragments.TodayFragment;

public class DialogCloseClickListener2 implements View.OnClickListener {

    private final ConfirmDialog dialog;

    public DialogCloseClickListener2(TodayFragment fragment, ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dialog.cancel();
    }
}
