/*
 * Copies remaining-time values from the task main-info reply into the pool fragment's session
 * store as strings. The main remaining time becomes the minimum time and the idle remaining time
 * the target time. This happens only when the activity is attached, the response succeeded, the
 * body is non-null and its status is 200. Failures are ignored.
 */
package app.listeners;

import com.sylavex.sylavex.Models.TasksmaininfoModel;
import com.sylavex.sylavex.fragments.PoolFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PoolTimerCallback implements Callback<TasksmaininfoModel> {

    private final PoolFragment fragment;

    public PoolTimerCallback(PoolFragment f) {
        this.fragment = f;
    }

    @Override
    public void onResponse(Call<TasksmaininfoModel> call, Response<TasksmaininfoModel> response) {
        if (fragment.activity != null && response.isSuccessful()) {
            if (response.body() != null && response.body().getStatusCode() == 200) {
                // A null session store skips both writes, but the reply data is still read below.
                if (fragment.sessionStore != null) {
                    fragment.sessionStore.setMinimumTime(response.body().getData().getMainTimeRem() + "");
                    fragment.sessionStore.setTargetTime(response.body().getData().getIdleTimeRem() + "");
                }
                if (!response.body().getData().getMainTimeRem().contains("00:00:00")) {
                    response.body().getData().getMainTimeRem().contains("-");
                }
            }
        }
    }

    @Override
    public void onFailure(Call<TasksmaininfoModel> call, Throwable t) {

    }
}
