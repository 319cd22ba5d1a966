/*
 * Handles the reply to the delete-account confirmation code. A 200 status shows the success
 * message and clears token, user info, targets, tasks, mode and settings from preferences. It then
 * tries to delete the crash log and, once the token reads empty, opens the login screen and
 * finishes this and the main activity. A 4xx shows the server's message; other outcomes restore
 * btn_Confirm_Code, hide mProgressBar1 and show problem_login.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.sylavex.sylavex.Activities.DeleteAccountConfirmVerifyActivity;
import com.sylavex.sylavex.Activities.LoginActivity;
import com.sylavex.sylavex.Activities.MainActivity;
import com.sylavex.sylavex.Models.RegisterConfirmResponseModel;
import com.sylavex.sylavex.R;

import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteAccountCallback2 implements Callback<RegisterConfirmResponseModel> {
    public final DeleteAccountConfirmVerifyActivity activity;

    public DeleteAccountCallback2(DeleteAccountConfirmVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<RegisterConfirmResponseModel> call, Response<RegisterConfirmResponseModel> response) {
        if (response.isSuccessful()) {
            // The progress bar is made INVISIBLE rather than GONE here and below, so it keeps its
            // layout space.
            if (response.body() == null) {
                activity.btn_Confirm_Code.setVisibility(View.VISIBLE);
                activity.mProgressBar1.setVisibility(View.INVISIBLE);
                activity.snackbarHelper.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));
                return;
            }
            // A successful reply whose status is not 200 skips this block and the 4xx branch,
            // ending at the generic failure lines at the bottom.
            if (response.body().getStatusCode() == 200) {
                activity.snackbarHelper.showMessage(activity, activity.r_main1, activity.getString(R.string.delete_account_succ));
                activity.preferences.clearToken();
                activity.preferences.clearUserInfo();
                activity.preferences.clearTargets();
                activity.preferences.clearTasks();
                activity.preferences.clearMode();
                activity.preferences.clearSettings();
                // A failure while deleting the crash log is caught, so the navigation check below
                // still runs.
                try {
                    app.network.NetworkUtils.deleteCrashLog();
                } catch (Exception ex) {
                    ex.getStackTrace();
                }

                // The login screen opens only if the stored token now equals the empty string;
                // otherwise the user stays here with the button restored.
                if (activity.preferences.getToken().equals("")) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    activity.finish();

                    if (MainActivity.instance != null)
                        MainActivity.instance.finish();
                }

                activity.btn_Confirm_Code.setVisibility(View.VISIBLE);
                activity.mProgressBar1.setVisibility(View.INVISIBLE);
                return;
            }
        } else if (response.code() >= 400 && response.code() < 500) {
            // If the error body cannot be read or parsed, the empty catch lets control fall to the
            // generic message below.
            try {
                JSONObject errorBodyObj = new JSONObject(response.errorBody().string());
                activity.snackbarHelper.showMessage(activity, activity.r_main1, errorBodyObj.getString("message"));
                activity.btn_Confirm_Code.setVisibility(View.VISIBLE);
                activity.mProgressBar1.setVisibility(View.INVISIBLE);
                return;
            } catch (Exception e) {
            }

        }

        activity.btn_Confirm_Code.setVisibility(View.VISIBLE);
        activity.mProgressBar1.setVisibility(View.INVISIBLE);
        activity.snackbarHelper.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));
    }

    @Override
    public void onFailure(Call<RegisterConfirmResponseModel> call, Throwable t) {
        // Network or conversion failures show the generic message and restore the confirm button
        // and progress bar.
        activity.snackbarHelper.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));
        activity.btn_Confirm_Code.setVisibility(View.VISIBLE);
        if (activity.btn_Confirm_Code != null)
            activity.btn_Confirm_Code.setVisibility(View.VISIBLE);

        if (activity.mProgressBar1 != null)
            activity.mProgressBar1.setVisibility(View.INVISIBLE);
    }
}
