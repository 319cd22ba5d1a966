/*
 * Copies two remaining-time values from a task info reply into the today fragment's prefs. Main
 * time is stored as the minimum time and idle time as the target time, both as strings. Nothing is
 * written when the fragment has no activity, the reply is not successful, the body is null or its
 * status is not 200. A network failure is ignored, since onFailure is empty.
 */
package app.listeners;

import com.sylavex.sylavex.Models.TasksmaininfoModel;
import com.sylavex.sylavex.fragments.TodayFragment;

public class TaskInfoCallback implements retrofit2.Callback<TasksmaininfoModel> {
    public final TodayFragment fragment;

    public TaskInfoCallback(TodayFragment todayFragment) {
        this.fragment = todayFragment;
    }

    @Override
    public void onResponse(retrofit2.Call<TasksmaininfoModel> call, retrofit2.Response<TasksmaininfoModel> response) {
        if (this.fragment.activity != null && response.isSuccessful()) {
            Object body = response.body();
            if (body != null && ((TasksmaininfoModel) body).getStatusCode() == 200) {
                TodayFragment todayFragment = this.fragment;
                // Concatenating with "" turns the value into its decimal string. A null getData()
                // would throw here, because only the body and its status are checked.
                todayFragment.appPrefs.setMinimumTime("" + response.body().getData().getMainTimeRem());
                TodayFragment todayFragment2 = this.fragment;
                todayFragment2.appPrefs.setTargetTime("" + response.body().getData().getIdleTimeRem());
            }
        }
    }

    @Override
    public void onFailure(retrofit2.Call<TasksmaininfoModel> call, Throwable th) {
    }
}
