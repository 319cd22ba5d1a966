/*
 * Saves the remaining times returned by the server into preferences. Only a 2xx reply whose body
 * status is 200 is used, and only while the fragment has an activity. The main remaining time is
 * stored as the minimum time and the idle remaining time as the target time, each turned into a
 * string by appending "".
 */
package app.listeners;

import com.sylavex.sylavex.Models.TasksmaininfoModel;
import com.sylavex.sylavex.fragments.TargetFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TargetTimeCallback implements Callback<TasksmaininfoModel> {
    public final TargetFragment fragment;

    public TargetTimeCallback(TargetFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A failed call is ignored, so the stored times keep their earlier values.
     */
    @Override
    public void onFailure(Call<TasksmaininfoModel> apiCall, Throwable throwable) {
    }

    @Override
    public void onResponse(Call<TasksmaininfoModel> apiCall, Response<TasksmaininfoModel> response) {
        if (fragment.activity != null && response.isSuccessful() && response.body() != null && response.body().getStatusCode() == 200) {
            if (fragment.appPrefs != null) {
                fragment.appPrefs.setMinimumTime(response.body().getData().getMainTimeRem() + "");
                fragment.appPrefs.setTargetTime(response.body().getData().getIdleTimeRem() + "");
            }

            if (!response.body().getData().getMainTimeRem().contains("00:00:00"))
                if (response.body().getData().getMainTimeRem().contains("-")) {

                }
        }
    }
}
