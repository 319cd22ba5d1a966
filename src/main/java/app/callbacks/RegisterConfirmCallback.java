/*
 * Retrofit callback held by AccountActivity. It uses the activity's sessionManager and
 * messageHelper and needs a view with id rootLayout for its messages. The success path finishes
 * both the account screen and, through the static MainActivity.instance, the main screen, leaving
 * login as the screen shown.
 */
package app.callbacks;

import android.content.Intent;

import com.sylavex.sylavex.Activities.AccountActivity;
import com.sylavex.sylavex.Activities.LoginActivity;
import com.sylavex.sylavex.Activities.MainActivity;
import com.sylavex.sylavex.Models.RegisterConfirmResponseModel;
import com.sylavex.sylavex.R;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the reply to logging out from the account screen: a 200 reply clears the stored account,
 * opens login and closes the main screen; otherwise a message is shown.
 */
public class RegisterConfirmCallback implements Callback<RegisterConfirmResponseModel> {
    public final AccountActivity activity;

    public RegisterConfirmCallback(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<RegisterConfirmResponseModel> call, Response<RegisterConfirmResponseModel> response) {
        if (response.isSuccessful()) {
            if (response.body() != null && response.body().getStatusCode() == 200) {
                // All four session values are cleared before login opens, so login starts with no
                // token, refresh token, user info or login type.
                activity.sessionManager.clearToken();
                activity.sessionManager.clearRefreshToken();
                activity.sessionManager.clearUserInfo();
                activity.sessionManager.clearUserLoginType();
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();

                // instance is checked for null before finish is called on it.
                if (MainActivity.instance != null)
                    MainActivity.instance.finish();
                return;
            }
        } else if (response.code() >= 400 && response.code() < 500) {
            try {
                JSONObject errorBodyObj = new JSONObject(response.errorBody().string());
                activity.messageHelper.show(activity, activity.findViewById(R.id.rootLayout), errorBodyObj.getString("message"));
                return;
            } catch (Exception e) {
            }
        }
        // Reached for a 2xx reply without a 200 body status, a 4xx reply whose body can't be read,
        // or any other HTTP code.
        activity.messageHelper.show(activity, activity.findViewById(R.id.rootLayout), activity.getString(R.string.problem_login));
    }

    @Override
    public void onFailure(Call<RegisterConfirmResponseModel> call, Throwable t) {
        // Network or conversion failure: the same generic message is shown and the session is left
        // unchanged.
        activity.messageHelper.show(activity, activity.findViewById(R.id.rootLayout), activity.getString(R.string.problem_login));
    }
}
