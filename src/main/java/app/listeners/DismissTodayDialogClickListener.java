/*
 * Click listener that cancels the dialog wrapped by the given ConfirmDialog, so any view it is set
 * on closes that today-screen prompt.
 */
package app.listeners;

import android.view.View;

import app.dialogs.ConfirmDialog;
import com.sylavex.sylavex.fragments.TodayFragment;

public class DismissTodayDialogClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public DismissTodayDialogClickListener(TodayFragment fragment, ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.cancel();
    }
}
