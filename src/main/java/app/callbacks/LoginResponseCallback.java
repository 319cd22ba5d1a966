/*
 * Saves a fresh session from the server's reply to the fingerprint registration, overwriting the
 * stored user id, access token and refresh token.
 */
package app.callbacks;

import com.sylavex.sylavex.Activities.LoginActivity;
import com.sylavex.sylavex.Models.LoginResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the reply to registering the device fingerprint after login: a 200 reply stores the
 * returned id and tokens; failures are ignored.
 */
public class LoginResponseCallback implements Callback<LoginResponseModel> {
    public final LoginActivity activity;
    public final int demoNumber;

    public LoginResponseCallback(LoginActivity activity, int demoNumber) {
        this.activity = activity;
        this.demoNumber = demoNumber;
    }

    /**
     * A network failure leaves the stored session as it was.
     */
    @Override
    public void onFailure(Call<LoginResponseModel> call, Throwable t) {

    }

    @Override
    public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
        if (response.isSuccessful()) {
            LoginResponseModel responsearr = response.body();
            if (responsearr != null) {
                // Both the HTTP status and the body's own status code must succeed; any other
                // reply changes nothing in preferences.
                if (responsearr.getStatusCode() == 200) {
                    activity.prefs.saveUserId(response.body().getId());
                    activity.prefs.saveToken(response.body().getAccessToken());
                    activity.prefs.saveRefreshToken(response.body().getRefreshToken());
                }
            }
        }
    }
}
