package app.callbacks;

import android.view.View;

import com.sylavex.sylavex.Activities.DeleteAccountConfirmVerifyActivity;
import com.sylavex.sylavex.Models.RegisterConfirmResponseModel;
import com.sylavex.sylavex.R;

import org.json.JSONObject;

/**
 * On status 200 restarts a 4-minute countdown that ticks every second; errors re-show the resend
 * control.
 */
public class ResendCodeCallback implements k.d_2<RegisterConfirmResponseModel> {
    public final DeleteAccountConfirmVerifyActivity activity;

    public ResendCodeCallback(DeleteAccountConfirmVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(k.b_2<RegisterConfirmResponseModel> call, k.n<RegisterConfirmResponseModel> response) {
        if (response.a()) {
            if (response.b == null) {
                activity.txt_counter2.setVisibility(View.VISIBLE);
                activity.mProgressBar2.setVisibility(View.GONE);
                activity.snackbarHelper.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));
                return;
            }
            if (response.b.getStatusCode() == 200) {
                activity.mProgressBar2.setVisibility(View.GONE);
                // 4 * 60 * 1000 = 240000 ms, which first shows as "04:00".
                new ResendCountDownTimer(activity, 4 * 60 * 1000, 1000, activity.txt_counter).start();
            }
            return;

        } else if (response.a.l >= 400 && response.a.l < 500) {
            try {
                JSONObject errorBodyObj = new JSONObject(response.c.S());
                activity.snackbarHelper.showMessage(activity, activity.r_main1, errorBodyObj.getString("message"));
                activity.txt_counter2.setVisibility(View.VISIBLE);
                activity.mProgressBar2.setVisibility(View.GONE);
                return;
            } catch (Exception e) {
                activity.snackbarHelper.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));
                activity.txt_counter2.setVisibility(View.VISIBLE);
                activity.mProgressBar2.setVisibility(View.GONE);
                return;
            }
        } else {
            activity.txt_counter2.setVisibility(View.VISIBLE);
            activity.mProgressBar2.setVisibility(View.GONE);
        }

        activity.snackbarHelper.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));
    }

    @Override
    public void b(k.b_2<RegisterConfirmResponseModel> call, Throwable t) {
        activity.snackbarHelper.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));

        if (activity.txt_counter2 != null)
            activity.txt_counter2.setVisibility(View.VISIBLE);

        if (activity.mProgressBar2 != null)
            activity.mProgressBar2.setVisibility(View.GONE);
    }
}
