/*
 * Handles the reply to the change-password request of the forgotten-password flow. Each outcome
 * shows btn_ChangePassword again and hides mProgressBar9. A 200 status moves to the login screen
 * and finishes the earlier screens of the flow, and a 4xx shows the server's own message. Null
 * bodies, other statuses, unreadable error bodies and network failures end with the generic
 * problem_login message.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.sylavex.sylavex.Activities.ChangePasswordForgetPasswordActivity;
import com.sylavex.sylavex.Activities.FirstLoginActivity;
import com.sylavex.sylavex.Activities.ForgetPasswordActivity;
import com.sylavex.sylavex.Activities.ForgetPasswordConfirmActivity;
import com.sylavex.sylavex.Activities.LoginActivity;
import com.sylavex.sylavex.Models.ChangePasswordForgetPasswordResponseModel;
import com.sylavex.sylavex.R;

import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordCallback2 implements Callback<ChangePasswordForgetPasswordResponseModel> {
    public final ChangePasswordForgetPasswordActivity activity;

    public ChangePasswordCallback2(ChangePasswordForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ChangePasswordForgetPasswordResponseModel> call, Response<ChangePasswordForgetPasswordResponseModel> response) {
        if (response.isSuccessful()) {
            // A successful HTTP reply with no parsed body counts as a failure and stops here.
            if (response.body() == null) {
                activity.btn_ChangePassword.setVisibility(View.VISIBLE);
                activity.mProgressBar9.setVisibility(View.GONE);
                activity.snackbarHelper.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));
                return;
            }
            // A success status other than 200 restores the button and shows a message.
            if (response.body().getStatusCode() == 200) {
                activity.mProgressBar9.setVisibility(View.GONE);
                activity.btn_ChangePassword.setVisibility(View.VISIBLE);

                // LoginActivity is started before the earlier screens are finished; each static
                // instance reference is null-checked because that screen may not be open.
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();

                if (ForgetPasswordActivity.instance != null)
                    ForgetPasswordActivity.instance.finish();

                if (ForgetPasswordConfirmActivity.instance != null)
                    ForgetPasswordConfirmActivity.instance.finish();

                if (LoginActivity.currentActivity != null)
                    LoginActivity.currentActivity.finish();

                if (FirstLoginActivity.instance != null)
                    FirstLoginActivity.instance.finish();
                return;
            }
            // Any other status falls through to the generic message at the end of the method.
            activity.btn_ChangePassword.setVisibility(View.VISIBLE);
            activity.mProgressBar9.setVisibility(View.GONE);

        } else if (response.code() >= 400 && response.code() < 500) {
            // For a 4xx, the error body is parsed as JSON and its message field is shown; if
            // reading or parsing throws, the catch restores the views and control drops to the
            // generic message.
            try {
                JSONObject errorBodyObj = new JSONObject(response.errorBody().string());
                activity.snackbarHelper.showMessage(activity, activity.r_main1, errorBodyObj.getString("message"));
                activity.btn_ChangePassword.setVisibility(View.VISIBLE);
                activity.mProgressBar9.setVisibility(View.GONE);
                return;
            } catch (Exception e) {
                activity.btn_ChangePassword.setVisibility(View.VISIBLE);
                activity.mProgressBar9.setVisibility(View.GONE);
            }

        } else {
            activity.btn_ChangePassword.setVisibility(View.VISIBLE);
            activity.mProgressBar9.setVisibility(View.GONE);
        }

        // Reached for non-200 bodies, unreadable 4xx bodies and every error code outside 400 to
        // 499.
        activity.snackbarHelper.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));
    }

    @Override
    public void onFailure(Call<ChangePasswordForgetPasswordResponseModel> call, Throwable t) {
        // Network or conversion failures get the generic message and the same button and progress
        // reset as the other failure paths.
        activity.snackbarHelper.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));
        if (activity.btn_ChangePassword != null)
            activity.btn_ChangePassword.setVisibility(View.VISIBLE);

        if (activity.mProgressBar9 != null)
            activity.mProgressBar9.setVisibility(View.GONE);
    }
}
