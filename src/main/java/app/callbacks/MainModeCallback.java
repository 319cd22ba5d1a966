/*
 * Processes the mode check reply for the main screen. Only a successful HTTP reply whose body
 * carries status 200 sets the upgrade flag in preferences to true; every other outcome, including
 * a network failure, leaves the stored flag as it was.
 */
package app.callbacks;

import com.sylavex.sylavex.Activities.MainActivity;
import com.sylavex.sylavex.Models.ResponseModeModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainModeCallback implements Callback<ResponseModeModel> {
    public final MainActivity activity;

    public MainModeCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseModeModel> call, Response<ResponseModeModel> response) {
        if (response.isSuccessful()) {
            if (response.body() != null && response.body().getStatusCode() == 200) {
                activity.preferences.setValidUpgradeModeOk2(true);
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseModeModel> call, Throwable t) {

    }
}
