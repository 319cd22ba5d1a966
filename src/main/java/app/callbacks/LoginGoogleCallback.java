/*
 * Completes a Google sign-in against the app's server. The reply either saves the session and
 * moves on to the main screen, or restores the sign-in button and tells the user why. Every path
 * hides the progress bar and shows the Google button again, so the user can retry after any
 * failure.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.sylavex.sylavex.Activities.LoginActivity;
import com.sylavex.sylavex.Activities.MainActivity;
import com.sylavex.sylavex.Models.LoginResponseModel;
import com.sylavex.sylavex.R;

import org.json.JSONObject;

import app.dialogs.AppPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the reply to signing in with a Google account: a 200 reply stores the account and the
 * returned tokens and opens the main screen; a 4xx reply shows the server's message.
 */
public class LoginGoogleCallback implements Callback<LoginResponseModel> {
    public final LoginActivity activity;
    public final GoogleSignInAccount account;

    public LoginGoogleCallback(LoginActivity activity, GoogleSignInAccount account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
        if (response.isSuccessful()) {
            // A 2xx HTTP reply can still carry a non-200 status code in its body; that case, or an
            // empty body, gets the generic login message below.
            if (response.body() != null && response.body().getStatusCode() == 200) {
                activity.prefs.saveUserId(response.body().getId());
                activity.prefs.saveToken(response.body().getAccessToken());
                activity.prefs.saveRefreshToken(response.body().getRefreshToken());
                // A missing photo URL is stored as an empty string rather than null.
                activity.prefs.saveGoogleUser(account.getDisplayName(), account.getEmail(), account.getPhotoUrl() == null ? "" : String.valueOf(account.getPhotoUrl()));
                // The login type is written straight to the underlying SharedPreferences under
                // "user_login_type"; apply() writes in the background without blocking this
                // callback.
                activity.prefs.prefs.edit().putString("user_login_type", "googleAccount").apply();

                activity.mProgressBar1_.setVisibility(View.INVISIBLE);
                activity.googleButton.setVisibility(View.VISIBLE);
                // finish() only asks for the screen to close and does not end this method, so the
                // fingerprint check below still runs after the main screen is started.
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();

                // When the reply's IMEI status is "0", the device fingerprint from AppPrefs is
                // sent through LoginActivity.sendImeiUpdate.
                if (response.body().getImeiStatus().equals("0")) {
                    LoginActivity.sendImeiUpdate(activity, AppPrefs.getDeviceFingerprint(), 0);
                }
            } else {
                activity.mProgressBar1_.setVisibility(View.INVISIBLE);
                activity.googleButton.setVisibility(View.VISIBLE);
                activity.messageHelper.show(activity, activity.r_main1, activity.getString(R.string.problem_login));
            }
        } else if (response.code() >= 400 && response.code() < 500) {
            activity.mProgressBar1_.setVisibility(View.INVISIBLE);
            activity.googleButton.setVisibility(View.VISIBLE);
            try {
                // The 4xx error body is expected to be JSON with a "message" field; if reading or
                // parsing fails, or the field is missing, the catch falls back to the generic
                // message.
                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                activity.messageHelper.show(activity, activity.r_main1, jsonObject.getString("message"));
            } catch (Exception e) {
                activity.messageHelper.show(activity, activity.r_main1, activity.getString(R.string.problem_login));
            }
        } else {
            // Any other HTTP code, such as a 5xx, gets the generic message.
            activity.mProgressBar1_.setVisibility(View.INVISIBLE);
            activity.googleButton.setVisibility(View.VISIBLE);
            activity.messageHelper.show(activity, activity.r_main1, activity.getString(R.string.problem_login));
        }
    }

    @Override
    public void onFailure(Call<LoginResponseModel> call, Throwable t) {
        // Called when no HTTP reply arrived, for example with no connection; the message is shown
        // first, then each view is restored only if it is present.
        activity.messageHelper.show(activity, activity.r_main1, activity.getString(R.string.problem_login));
        if (activity.mProgressBar1_ != null) {
            activity.mProgressBar1_.setVisibility(View.INVISIBLE);
        }
        if (activity.googleButton != null) {
            activity.googleButton.setVisibility(View.VISIBLE);
        }
    }
}
