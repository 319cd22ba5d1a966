/*
 * Retrofit callback for the resend-code request on the password-reset confirm screen. Every path
 * hides the progress bar. Every path except the 200 one also shows txt_counter2 again so the user
 * can retry, and most of them show the generic problem message in r_main1.
 */
package app.callbacks;

import android.view.View;

import com.sylavex.sylavex.Activities.ForgetPasswordConfirmActivity;
import com.sylavex.sylavex.Models.UploadProfilePhotoModel;
import com.sylavex.sylavex.R;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the reply to resending the password-reset code: a 200 reply restarts the countdown; a
 * 4xx reply shows the server's message and the resend link again.
 */
public class ForgetPasswordConfirmCallback implements Callback<UploadProfilePhotoModel> {
    public final ForgetPasswordConfirmActivity activity;

    public ForgetPasswordConfirmCallback(ForgetPasswordConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<UploadProfilePhotoModel> call, Response<UploadProfilePhotoModel> response) {
        if (response.isSuccessful()) {
            if (response.body() == null) {
                activity.txt_counter2.setVisibility(View.VISIBLE);
                activity.mProgressBar9.setVisibility(View.GONE);
                activity.messageDialog.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));
                return;
            }
            // 240,000 ms at 1,000 ms ticks is a four-minute countdown of 240 ticks, shown in
            // txt_counter.
            if (response.body().getStatusCode() == 200) {
                activity.mProgressBar9.setVisibility(View.GONE);
                new ResendCountdownTimer(activity, 240_000, 1_000L, activity.txt_counter).start();
                return;
            }
            // A successful reply with another status shows the resend link and falls through to
            // the generic message below.
            activity.txt_counter2.setVisibility(View.VISIBLE);
            activity.mProgressBar9.setVisibility(View.GONE);

        } else if (response.code() >= 400 && response.code() < 500) {
            try {
                JSONObject errorBodyObj = new JSONObject(response.errorBody().string());
                activity.messageDialog.showMessage(activity, activity.r_main1, errorBodyObj.getString("message"));
                activity.txt_counter2.setVisibility(View.VISIBLE);
                activity.mProgressBar9.setVisibility(View.GONE);
                return;
            } catch (Exception e) {
                activity.messageDialog.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));
                activity.txt_counter2.setVisibility(View.VISIBLE);
                activity.mProgressBar9.setVisibility(View.GONE);
                return;
            }
        } else {
            // Other codes, such as 5xx, show the link here and get the generic message after the
            // branch.
            activity.txt_counter2.setVisibility(View.VISIBLE);
            activity.mProgressBar9.setVisibility(View.GONE);
        }

        // Reached only from the non-200 success path and the other-code branch; every other path
        // has returned already.
        activity.messageDialog.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));
    }

    @Override
    public void onFailure(Call<UploadProfilePhotoModel> call, Throwable t) {
        activity.messageDialog.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));

        if (activity.txt_counter2 != null)
            activity.txt_counter2.setVisibility(View.VISIBLE);

        if (activity.mProgressBar9 != null)
            activity.mProgressBar9.setVisibility(View.GONE);
    }
}
