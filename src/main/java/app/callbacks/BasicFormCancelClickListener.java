/*
 * Click handler that reaches the dialog through the activity's addFormDialog field, so that field
 * must hold the dialog being shown when the button is pressed.
 */
package app.callbacks;

import android.view.View;

import com.sylavex.sylavex.Activities.BasicFormInfoActivity;

/**
 * Close button of the edit (pre-filled) basic-form dialog: closes the dialog; the screen stays
 * open with its saved data.
 */
public class BasicFormCancelClickListener implements View.OnClickListener {
    public final BasicFormInfoActivity activity;

    public BasicFormCancelClickListener(BasicFormInfoActivity basicFormInfoActivity) {
        this.activity = basicFormInfoActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.addFormDialog.dialog.cancel();
    }
}
