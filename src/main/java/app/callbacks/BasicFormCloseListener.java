/*
 * Click handler that cancels the activity's formDialog and then finishes BasicFormInfoActivity, so
 * the dialog is closed before the activity goes away.
 */
package app.callbacks;

import android.view.View;

import com.sylavex.sylavex.Activities.BasicFormInfoActivity;

public class BasicFormCloseListener implements View.OnClickListener {
    public final BasicFormInfoActivity activity;

    public BasicFormCloseListener(BasicFormInfoActivity basicFormInfoActivity) {
        this.activity = basicFormInfoActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.formDialog.dialog.cancel();
        this.activity.finish();
    }
}
