package app.listeners;

import com.sylavex.sylavex.Models.TasksmaininfoModel;
import com.sylavex.sylavex.fragments.TodayFragment;

/**
 * Stores the remaining main and idle times from the task info reply into preferences.
 */
public class TaskInfoCallback implements k.d_2<TasksmaininfoModel> {
    public final TodayFragment fragment;

    public TaskInfoCallback(TodayFragment todayFragment) {
        this.fragment = todayFragment;
    }

    @Override
    public void a(k.b_2<TasksmaininfoModel> call, k.n<TasksmaininfoModel> response) {
        if (this.fragment.activity != null && response.a()) {
            Object body = response.b;
            if (body != null && ((TasksmaininfoModel) body).getStatusCode() == 200) {
                TodayFragment todayFragment = this.fragment;
                // Values are stored as strings by concatenating with an empty string.
                todayFragment.prefs.setMainTimeRem("" + response.b.getData().getMainTimeRem());
                TodayFragment todayFragment2 = this.fragment;
                todayFragment2.prefs.setIdleTimeRem("" + response.b.getData().getIdleTimeRem());
            }
        }
    }

    @Override
    public void b(k.b_2<TasksmaininfoModel> call, Throwable th) {
    }
}
