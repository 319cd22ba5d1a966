/*
 * Takes the reply to an account request and writes the returned username, email and star count
 * through the activity's prefs with saveUser. The values are written only when both the HTTP layer
 * and the body report success.
 */
package app.callbacks;

import com.sylavex.sylavex.Activities.LoginActivity;
import com.sylavex.sylavex.Models.AccountInfoModel;
import com.sylavex.sylavex.Models.AccountInfoModel2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Caches username, email and stars from the account reply; a failed request leaves the cached
 * values as they were.
 */
public class AccountInfoCallback implements Callback<AccountInfoModel> {
    public final LoginActivity activity;

    public AccountInfoCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<AccountInfoModel> call, Response<AccountInfoModel> response) {
        if (response.isSuccessful()) {
            // HTTP success alone is not enough: the body must also be present and carry its own
            // status code of 200, otherwise nothing is saved.
            if (response.body() != null && response.body().getStatusCode() == 200) {
                AccountInfoModel2 resp = response.body().getData();
                // Stars are turned into text with String.valueOf before saving, so 12 is stored as
                // "12".
                activity.prefs.saveUser(resp.getUsername(), resp.getEmail(), String.valueOf(resp.getStars()));
            }
        }
    }

    @Override
    public void onFailure(Call<AccountInfoModel> call, Throwable t) {
    }
}
