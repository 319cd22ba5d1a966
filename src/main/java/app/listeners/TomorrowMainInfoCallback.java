package app.listeners;

import com.sylavex.sylavex.Models.TasksmaininfoModel;
import com.sylavex.sylavex.fragments.TomorrowFragment;

/**
 * Same as ListMainInfoCallback, but for TomorrowFragment: stores the remaining main and idle times
 * in preferences.
 */
public class TomorrowMainInfoCallback implements k.d_2<TasksmaininfoModel> {
    private final TomorrowFragment fragment;

    public TomorrowMainInfoCallback(TomorrowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(k.b_2<TasksmaininfoModel> call, k.n<TasksmaininfoModel> response) {
        // Does nothing once the fragment has no activity.
        if (fragment.activity == null) return;
        if (response.a()) {
            if (response.b != null) {
                if (response.b.getStatusCode() == 200) {
                    // Values are stored as strings; a null value becomes "null".
                    fragment.prefsHelper.setMinimumTime("" + response.b.getData().getMainTimeRem());
                    fragment.prefsHelper.setTargetTime("" + response.b.getData().getIdleTimeRem());
                }
            }
        }
    }

    @Override
    public void b(k.b_2<TasksmaininfoModel> call, Throwable cause) {
        // app didn't communicate with server in this case when some exception occurred quring request proccess(for example parsing response)
    }
}
