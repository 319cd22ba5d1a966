package app.listeners;

import android.view.View;

import app.dialogs.ConfirmDialog;
import com.sylavex.sylavex.fragments.SomdayFragment;

public class SomdayCancelListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    @Override
    public void onClick(View view) {
        dialog.dialog.cancel();
    }

    public SomdayCancelListener(SomdayFragment in, ConfirmDialog in1) {
        // Only the dialog is kept; the someday fragment argument is not stored, and a click just
        // cancels that dialog.
        dialog = in1;
    }
}
