package app.listeners;

import com.sylavex.sylavex.Models.TasksmaininfoModel;
import com.sylavex.sylavex.fragments.TargetFragment;

import k.b_2;
import k.d_2;
import k.n;

/**
 * Stores the remaining main and idle times from the server into preferences; failures are ignored.
 */
public class TargetTimeCallback implements d_2<TasksmaininfoModel> {
    public final TargetFragment fragment;

    public TargetTimeCallback(TargetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(b_2<TasksmaininfoModel> apiCall, Throwable throwable) {
    }

    @Override
    public void a(b_2<TasksmaininfoModel> apiCall, n<TasksmaininfoModel> response) {
        // Requires an attached fragment, a successful HTTP response, a non-null body and a status
        // of 200.
        if (fragment.activity != null && response.a() && response.b != null && response.b.getStatusCode() == 200) {
            if (fragment.appPrefs != null) {
                fragment.appPrefs.setMinimumTime(response.b.getData().getMainTimeRem() + "");
                fragment.appPrefs.setTargetTime(response.b.getData().getIdleTimeRem() + "");
            }

            if (!response.b.getData().getMainTimeRem().contains("00:00:00"))
                if (response.b.getData().getMainTimeRem().contains("-")) {

                }
        }
    }
}
