package app.listeners;

import com.sylavex.sylavex.Models.TasksmaininfoModel;
import com.sylavex.sylavex.fragments.StatisticsFragment;

import k.Call;
import k.Callback;
import k.Response;

/**
 * Saves the remaining main and idle times into prefs on a 200 response.
 */
public class StatisticsTimerCallback implements Callback<TasksmaininfoModel> {

    private final StatisticsFragment fragment;

    public StatisticsTimerCallback(StatisticsFragment f) {
        this.fragment = f;
    }

    @Override
    public void onResponse(Call<TasksmaininfoModel> call, Response<TasksmaininfoModel> response) {
        if (fragment.activity != null && response.a()) {
            if (response.b != null && response.b.getStatusCode() == 200) {
                // With null prefs nothing is saved.
                if (fragment.prefs != null) {
                    fragment.prefs.setMinimumTime(response.b.getData().getMainTimeRem() + "");
                    fragment.prefs.setTargetTime(response.b.getData().getIdleTimeRem() + "");
                }
                // The results of both contains calls are unused and change nothing.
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
