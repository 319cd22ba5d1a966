/*
 * Reacts to the server's logout reply for the drawer. Only a 200 status in the body ends the
 * session and opens login. Every other outcome funnels into showLogoutRow plus a message, so the
 * user sees the logout row again and can retry.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.sylavex.sylavex.Activities.LoginActivity;
import com.sylavex.sylavex.Activities.MainActivity;
import com.sylavex.sylavex.Models.RegisterConfirmResponseModel;
import com.sylavex.sylavex.R;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the reply to logging out from the drawer: a 200 reply clears the stored account and
 * opens login; otherwise the logout row comes back with a message.
 */
public class MainActivityLogoutCallback implements Callback<RegisterConfirmResponseModel> {
    public final MainActivity activity;

    public MainActivityLogoutCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<RegisterConfirmResponseModel> call, Response<RegisterConfirmResponseModel> response) {
        if (response.isSuccessful()) {
            // The return skips the fallback at the end; a successful HTTP reply with an empty body
            // or another status falls through to it.
            if (response.body() != null && response.body().getStatusCode() == 200) {
                activity.preferences.clearToken();
                activity.preferences.clearRefreshToken();
                activity.preferences.clearUserInfo();
                activity.preferences.clearUserLoginType();
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
                return;
            }
        } else if (response.code() >= 400 && response.code() < 500) {
            // If the error body is not JSON or lacks "message", the empty catch lets execution
            // reach the generic message below instead of returning.
            try {
                JSONObject errorBodyObj = new JSONObject(response.errorBody().string());
                showLogoutRow();
                activity.toaster.showMessage(activity, activity.r_activityMain, errorBodyObj.getString("message"));
                return;
            } catch (Exception e) {
            }
        }
        // Shared fallback for non-200 bodies, unparseable 4xx bodies and all other HTTP codes.
        showLogoutRow();
        activity.toaster.showMessage(activity, activity.r_activityMain, activity.getString(R.string.problem_login));
    }

    @Override
    public void onFailure(Call<RegisterConfirmResponseModel> call, Throwable t) {
        showLogoutRow();
        activity.toaster.showMessage(activity, activity.r_activityMain, activity.getString(R.string.problem_login));
    }

    /**
     * Hides the logout spinner and shows the logout row again; both views are null-checked since
     * either may be absent.
     */
    public final void showLogoutRow() {
        if (activity.progressBarLogout != null)
            activity.progressBarLogout.setVisibility(View.GONE);
        if (activity.r_LogOut != null)
            activity.r_LogOut.setVisibility(View.VISIBLE);
    }
}
