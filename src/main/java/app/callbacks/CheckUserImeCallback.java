/*
 * Retrofit callback that checks whether the user may stay signed in on the main screen. Only a 200
 * body whose data reports false sends the user away. A true status, another status code, an HTTP
 * error or a network failure leaves the main screen open.
 */
package app.callbacks;

import android.content.Intent;

import com.sylavex.sylavex.Activities.LoginActivity;
import com.sylavex.sylavex.Activities.MainActivity;
import com.sylavex.sylavex.Models.CheckUserIMEResponseModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the user to login and closes the main screen when the server reports a status of false;
 * failures are ignored.
 */
public class CheckUserImeCallback implements Callback<CheckUserIMEResponseModel> {
    public final MainActivity activity;

    public CheckUserImeCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<CheckUserIMEResponseModel> call, Response<CheckUserIMEResponseModel> response) {
        if (response.isSuccessful()){
            if (response.body() != null){
                if (response.body().getStatusCode() == 200){
                    if (!response.body().getData().isStatus()){
                        // Login is started before finish, so the user lands on the login screen
                        // instead of leaving the app.
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        activity.finish();
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Call<CheckUserIMEResponseModel> call, Throwable t) {

    }
}
