package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sylavex.sylavex.Activities.AddTargetActivity;
import com.sylavex.sylavex.Models.UpdateTargetsResponseModel;
import com.sylavex.sylavex.R;

import org.json.JSONObject;

/**
 * On status 200 the activity returns RESULT_OK with extra "b" set to "2" and closes.
 */
public class UpdateTargetCallback implements k.d_2<UpdateTargetsResponseModel> {
    public final AddTargetActivity activity;

    public UpdateTargetCallback(AddTargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(k.b_2<UpdateTargetsResponseModel> call, k.n<UpdateTargetsResponseModel> response) {
        if (response.a()) {
            if (response.b == null) {
                activity.mProgressBar5.setVisibility(View.GONE);
                activity.snackbar.showMessage(activity, activity.r_main, activity.getString(R.string.problem_login));
                return;
            }

            if (response.b.getStatusCode() == 200) {
                activity.mProgressBar5.setVisibility(View.GONE);

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("b", "2");
                intent.putExtras(bundle);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();

            }
            // A success status other than 200 only ends the call, leaving the progress bar
            // visible.
            return;

        } else if (response.a.l >= 400 && response.a.l < 500) {
            try {
                JSONObject errorBodyObj = new JSONObject(response.c.S());
                activity.snackbar.showMessage(activity, activity.r_main, errorBodyObj.getString("message"));
                activity.mProgressBar5.setVisibility(View.GONE);
                return;
            } catch (Exception e) {
                activity.mProgressBar5.setVisibility(View.GONE);
            }

        } else {
            activity.mProgressBar5.setVisibility(View.GONE);
        }

        activity.snackbar.showMessage(activity, activity.r_main, activity.getString(R.string.problem_login));
    }

    @Override
    public void b(k.b_2<UpdateTargetsResponseModel> call, Throwable t) {
        activity.snackbar.showMessage(activity, activity.r_main, activity.getString(R.string.problem_login));
        if (activity.mProgressBar5 != null)
            activity.mProgressBar5.setVisibility(View.GONE);
    }
}
