/*
 * Click handler that calls finish on BasicFormInfoActivity directly, without first cancelling the
 * plan-limit dialog, so the user leaves the form screen.
 */
package app.callbacks;

import android.view.View;

import com.sylavex.sylavex.Activities.BasicFormInfoActivity;

/**
 * Close button of the basic form's plan-limit dialog: the form cannot be used on this plan, so the
 * screen closes.
 */
public class BasicFormInfoBackClickListener implements View.OnClickListener {
    public final BasicFormInfoActivity activity;

    public BasicFormInfoBackClickListener(BasicFormInfoActivity basicFormInfoActivity) {
        this.activity = basicFormInfoActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
