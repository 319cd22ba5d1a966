/*
 * Closes a confirmation dialog on click by cancelling the dialog held by the ConfirmDialog; the
 * fragment argument is not kept.
 */
package app.listeners;

import android.view.View;

import com.sylavex.sylavex.fragments.TodayFragment;

import app.dialogs.ConfirmDialog;

public class CancelClickListener implements View.OnClickListener {
    public final ConfirmDialog holder;

    public CancelClickListener(TodayFragment fragment, ConfirmDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.dialog.cancel();
    }
}
