/*
 * Handles the server's reply to a password change on ChangePasswordActivity. A 200 status in the
 * body finishes the activity and shows a success message. Every other outcome hides the progress
 * bar, brings back the change-password button and shows either the server's 4xx error message or a
 * generic one.
 */
package app.callbacks;

import android.view.View;

import com.sylavex.sylavex.Activities.ChangePasswordActivity;
import com.sylavex.sylavex.Models.ChangePasswordResponseModel;
import com.sylavex.sylavex.R;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordCallback implements Callback<ChangePasswordResponseModel> {
    private final ChangePasswordActivity activity;

    public ChangePasswordCallback(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ChangePasswordResponseModel> call, Response<ChangePasswordResponseModel> response) {
        // The HTTP status must be 2xx before the body's own status code is checked.
        if (response.isSuccessful()) {
            if (response.body() != null) {
                // A non-200 status in the body takes the error branch below, as an empty body does.
                if (response.body().getStatusCode() == 200) {
                    activity.mProgressBar10.setVisibility(View.GONE);
                    activity.btn_ChangePassword.setVisibility(View.VISIBLE);
                    // The success message is shown after finish() is called, anchored to the
                    // activity's r_main1 view.
                    activity.finish();
                    activity.messageHelper.show(activity, activity.r_main1, activity.getString(R.string.change_password_successfully));
                    return;
                }
            }
            activity.mProgressBar10.setVisibility(View.GONE);
            activity.btn_ChangePassword.setVisibility(View.VISIBLE);
            activity.messageHelper.show(activity, activity.r_main1, activity.getString(R.string.problem_login));
            return;
        }
        // A 4xx error body is read as JSON and its message field shown; a missing body or
        // malformed JSON falls into the catch and shows the generic message.
        if (response.code() >= 400 && response.code() < 500) {
            try {
                JSONObject json = new JSONObject(response.errorBody().string());
                activity.messageHelper.show(activity, activity.r_main1, json.getString("message"));
                activity.mProgressBar10.setVisibility(View.GONE);
                activity.btn_ChangePassword.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                activity.mProgressBar10.setVisibility(View.GONE);
                activity.btn_ChangePassword.setVisibility(View.VISIBLE);
                activity.messageHelper.show(activity, activity.r_main1, activity.getString(R.string.problem_login));
            }
        } else {
            // Other unsuccessful codes, such as 5xx, get only the generic message.
            activity.messageHelper.show(activity, activity.r_main1, activity.getString(R.string.problem_login));
            activity.mProgressBar10.setVisibility(View.GONE);
            activity.btn_ChangePassword.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Network or conversion failure: the progress bar and button are null-checked here before they
     * are restored.
     */
    @Override
    public void onFailure(Call<ChangePasswordResponseModel> call, Throwable t) {
        activity.messageHelper.show(activity, activity.r_main1, activity.getString(R.string.problem_login));
        if (activity.mProgressBar10 != null) activity.mProgressBar10.setVisibility(View.GONE);
        if (activity.btn_ChangePassword != null) {
            activity.btn_ChangePassword.setVisibility(View.VISIBLE);
        }
    }
}
