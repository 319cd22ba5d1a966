/*
 * Click listener that cancels the dialog held by the given ConfirmDialog when the bound view is
 * tapped.
 */
package app.callbacks;

import android.view.View;

import app.dialogs.ConfirmDialog;
import com.sylavex.sylavex.Activities.MainActivity;

public class CancelDialogClickListener2 implements View.OnClickListener {

    public final ConfirmDialog dialog;
    public CancelDialogClickListener2(MainActivity activity, ConfirmDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dialog.cancel();

    }
}
