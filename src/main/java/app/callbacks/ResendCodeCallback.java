/*
 * Handles the reply to a request to resend the delete-account verification code. A 200 status
 * hides mProgressBar2 and starts a ResendCountDownTimer on txt_counter, which shows txt_counter2
 * again when it ends. Each failure shows txt_counter2 at once, hides the progress bar and shows
 * either the server's 4xx message or the generic problem_login text.
 */
package app.callbacks;

import android.view.View;

import com.sylavex.sylavex.Activities.DeleteAccountConfirmVerifyActivity;
import com.sylavex.sylavex.Models.RegisterConfirmResponseModel;
import com.sylavex.sylavex.R;

import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResendCodeCallback implements Callback<RegisterConfirmResponseModel> {
    public final DeleteAccountConfirmVerifyActivity activity;

    public ResendCodeCallback(DeleteAccountConfirmVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<RegisterConfirmResponseModel> call, Response<RegisterConfirmResponseModel> response) {
        if (response.isSuccessful()) {
            // A successful reply without a body counts as a failure.
            if (response.body() == null) {
                activity.txt_counter2.setVisibility(View.VISIBLE);
                activity.mProgressBar2.setVisibility(View.GONE);
                activity.snackbarHelper.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));
                return;
            }
            if (response.body().getStatusCode() == 200) {
                activity.mProgressBar2.setVisibility(View.GONE);
                // 4 * 60 * 1000 is 240000 ms with a tick every 1000 ms, so the counter runs four
                // minutes in one-second steps, and txt_counter2 stays as it was until the timer
                // finishes.
                new ResendCountDownTimer(activity, 4 * 60 * 1000, 1000, activity.txt_counter).start();
                return;
            }
            // A non-200 status makes the resend option visible again and falls through to the
            // generic message.
            activity.txt_counter2.setVisibility(View.VISIBLE);
            activity.mProgressBar2.setVisibility(View.GONE);

        } else if (response.code() >= 400 && response.code() < 500) {
            // Both paths of this branch return, so an unreadable 4xx error body shows the generic
            // message from inside the catch.
            try {
                JSONObject errorBodyObj = new JSONObject(response.errorBody().string());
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
    public void onFailure(Call<RegisterConfirmResponseModel> call, Throwable t) {
        // Network failures show the generic message; the views are updated only when their
        // references are set.
        activity.snackbarHelper.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));

        if (activity.txt_counter2 != null)
            activity.txt_counter2.setVisibility(View.VISIBLE);

        if (activity.mProgressBar2 != null)
            activity.mProgressBar2.setVisibility(View.GONE);
    }
}
