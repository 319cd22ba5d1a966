/*
 * Click handler that cancels the wrapped ConfirmDialog's dialog; the list fragment argument is
 * accepted but not stored.
 */
package app.listeners;

import android.view.View;

import app.dialogs.ConfirmDialog;
import com.sylavex.sylavex.fragments.ListFragment;

public class DialogCancelListener implements View.OnClickListener {

    public final ConfirmDialog dialog;

    @Override
    public void onClick(View view) {
        dialog.dialog.cancel();
    }

    public DialogCancelListener(ListFragment in, ConfirmDialog in1) {
        dialog = in1;
    }
}
