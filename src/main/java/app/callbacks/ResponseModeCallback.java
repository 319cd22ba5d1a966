/*
 * Retrofit callback bound to MainActivity. It changes only the activity's preferences and shows
 * nothing to the user on any outcome.
 */
package app.callbacks;

import com.sylavex.sylavex.Activities.MainActivity;
import com.sylavex.sylavex.Models.ResponseModeModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the reply to cancelling a subscription payment the store no longer holds: a 200 reply
 * clears the premium and upgrade flags.
 */
public class ResponseModeCallback implements Callback<ResponseModeModel> {
    public final MainActivity activity;

    public ResponseModeCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseModeModel> call, Response<ResponseModeModel> response) {
        if (response.isSuccessful()) {
            if (response.body() != null && response.body().getStatusCode() == 200) {
                // Only a 2xx reply whose body status is 200 reaches this line. Every other reply
                // and onFailure leave the stored value unchanged.
                activity.preferences.setValidUpgradeModeOk2(false);
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseModeModel> call, Throwable t) {

    }
}
