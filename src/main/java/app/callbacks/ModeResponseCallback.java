/*
 * Records in preferences the day on which the server last created the repetitive tasks.
 */
package app.callbacks;

import com.sylavex.sylavex.Activities.MainActivity;
import com.sylavex.sylavex.Models.ResponseModeModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stores today's date once the server has created the repetitive tasks (status code 200), so they
 * are created at most once a day; failures are retried on the next start.
 */
public class ModeResponseCallback implements Callback<ResponseModeModel> {
    public final MainActivity activity;

    public ModeResponseCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseModeModel> call, Response<ResponseModeModel> response) {
        if (response.isSuccessful()) {
            if (response.body() != null && response.body().getStatusCode() == 200) {
                // The value comes from activity.getCurrentDate() and is saved under
                // "creatingRepetitiveTasks"; a non-200 reply, an empty body or a failed call
                // leaves the earlier date in place.
                activity.preferences.prefs.edit().putString("creatingRepetitiveTasks", activity.getCurrentDate()).apply();
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseModeModel> call, Throwable t) {

    }
}
