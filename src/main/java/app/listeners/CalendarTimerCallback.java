/*
 * Saves remaining-time values from the task main-info reply into the calendar fragment's prefs,
 * only when the activity is attached, the response succeeded, the body is non-null and its status
 * is 200. The main remaining time is stored as the minimum time and the idle remaining time as the
 * target time. Each value is turned into a string by appending "". Failures are ignored.
 */
package app.listeners;

import com.sylavex.sylavex.Models.TasksmaininfoModel;
import com.sylavex.sylavex.fragments.CalendarFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CalendarTimerCallback implements Callback<TasksmaininfoModel> {

    private final CalendarFragment fragment;

    public CalendarTimerCallback(CalendarFragment f) {
        this.fragment = f;
    }


    @Override
    public void onResponse(Call<TasksmaininfoModel> call, Response<TasksmaininfoModel> response) {
        if (fragment.activity != null) {
            if (response.isSuccessful()) {
                if (response.body() != null) {
                    if (response.body().getStatusCode() == 200) {
                        fragment.prefs.setMinimumTime(response.body().getData().getMainTimeRem() + "");
                        fragment.prefs.setTargetTime(response.body().getData().getIdleTimeRem() + "");
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Call<TasksmaininfoModel> call, Throwable t) {

    }
}
