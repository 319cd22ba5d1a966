package app.listeners;

import android.view.View;

import app.dialogs.ConfirmDialog;
import com.sylavex.sylavex.fragments.TargetFragment;

/**
 * Cancels the given dialog on click; the row menu listener passed in is not stored.
 */
public class TargetCancelListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    @Override
    public void onClick(View view) {
        dialog.dialog.cancel();
    }

    public TargetCancelListener(TargetFragment.TargetAdapter.TargetViewHolder owner, ConfirmDialog in) {
        dialog = in;
    }
}
