/*
 * Stores the session returned by a login call made from RegisterConfirmVerifyActivity. When the
 * HTTP reply succeeds and its body reports status 200, the user id, access token and refresh token
 * go into the activity's preferences, and the login type is recorded as redaAccount.
 */
package app.callbacks;

import com.sylavex.sylavex.Activities.RegisterConfirmVerifyActivity;
import com.sylavex.sylavex.Models.LoginResponseModel;

import app.util.ViewUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterLoginCallback implements Callback<LoginResponseModel> {
    public final RegisterConfirmVerifyActivity activity;

    public RegisterLoginCallback(RegisterConfirmVerifyActivity activity) {
        this.activity = activity;
    }

    /**
     * Network failures are ignored, and so are the unsuccessful replies below, so the caller gets
     * no signal either way.
     */
    @Override
    public void onFailure(Call<LoginResponseModel> call, Throwable t) {

    }

    @Override
    public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
        if (response.isSuccessful()) {
            LoginResponseModel responsearr = response.body();
            if (responsearr != null) {
                if (responsearr.getStatusCode() == 200) {
                    activity.preferences.saveUserId(response.body().getId());
                    activity.preferences.saveToken(response.body().getAccessToken());
                    activity.preferences.saveRefreshToken(response.body().getRefreshToken());

                    ViewUtils.putString(activity.preferences.prefs, "user_login_type", "redaAccount");
                }
            }
        }
    }
}
