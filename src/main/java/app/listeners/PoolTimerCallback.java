package app.listeners;

import com.sylavex.sylavex.Models.TasksmaininfoModel;
import com.sylavex.sylavex.fragments.PoolFragment;

import k.Call;
import k.Callback;
import k.Response;

/**
 * Stores the remaining main and idle times from the server as strings in the session store.
 */
public class PoolTimerCallback implements Callback<TasksmaininfoModel> {

    private final PoolFragment fragment;

    public PoolTimerCallback(PoolFragment f) {
        this.fragment = f;
    }

    @Override
    public void onResponse(Call<TasksmaininfoModel> call, Response<TasksmaininfoModel> response) {
        if (fragment.activity != null && response.a()) {
            if (response.b != null && response.b.getStatusCode() == 200) {
                // Skipped when the session store is null, so the stored times stay at their
                // previous values.
                if (fragment.sessionStore != null) {
                    fragment.sessionStore.setMinimumTime(response.b.getData().getMainTimeRem() + "");
                    fragment.sessionStore.setTargetTime(response.b.getData().getIdleTimeRem() + "");
                }
                // These contains checks have no effect; their results are discarded.
                if (!response.b.getData().getMainTimeRem().contains("00:00:00")) {
                    response.b.getData().getMainTimeRem().contains("-");
                }
            }
        }
    }

    @Override
    public void onFailure(Call<TasksmaininfoModel> call, Throwable t) {

    }
}
