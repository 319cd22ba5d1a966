/*
 * Cancel-button handler for the add-task screen's ConfirmDialogs. A press cancels the wrapped
 * AlertDialog and does nothing else.
 */
package app.callbacks;

import android.view.View;

import app.dialogs.ConfirmDialog;
import com.sylavex.sylavex.Activities.AddTaskActivity;

/**
 * Closes the confirm dialog; the activity argument is not kept.
 */
public class DialogCancelListener implements View.OnClickListener {

    public final ConfirmDialog dialog;

    public DialogCancelListener(AddTaskActivity activity, ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.cancel();
    }
}
