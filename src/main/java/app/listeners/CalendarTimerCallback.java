package app.listeners;

import com.sylavex.sylavex.Models.TasksmaininfoModel;
import com.sylavex.sylavex.fragments.CalendarFragment;

import k.Call;
import k.Callback;
import k.Response;

/**
 * Copies the remaining main and idle times into prefs on a 200 response.
 */
public class CalendarTimerCallback implements Callback<TasksmaininfoModel> {

    private final CalendarFragment fragment;

    public CalendarTimerCallback(CalendarFragment f) {
        this.fragment = f;
    }


    @Override
    public void onResponse(Call<TasksmaininfoModel> call, Response<TasksmaininfoModel> response) {
        // Requires an attached fragment; unlike the pool and statistics callbacks, prefs are not
        // null-checked.
        if (fragment.activity != null) {
            if (response.a()) {
                if (response.b != null) {
                    if (response.b.getStatusCode() == 200) {
                        fragment.prefs.setMinimumTime(response.b.getData().getMainTimeRem() + "");
                        fragment.prefs.setTargetTime(response.b.getData().getIdleTimeRem() + "");
                    }
                }
            }
        }
    }

    /**
     * Failures are ignored and the stored times stay as they were.
     */
    @Override
    public void onFailure(Call<TasksmaininfoModel> call, Throwable t) {

    }
}
