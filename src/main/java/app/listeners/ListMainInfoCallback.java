package app.listeners;

import com.sylavex.sylavex.Models.TasksmaininfoModel;
import com.sylavex.sylavex.fragments.ListFragment;

/**
 * Stores the remaining main and idle times from the server into preferences as strings.
 */
public class ListMainInfoCallback implements k.d_2<TasksmaininfoModel> {
    private final ListFragment fragment;

    public ListMainInfoCallback(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(k.b_2<TasksmaininfoModel> call, k.n<TasksmaininfoModel> response) {
        // Skips the work once the fragment has no activity.
        if (fragment.activity == null) return;
        if (response.a()) {
            if (response.b != null) {
                if (response.b.getStatusCode() == 200) {
                    // String concatenation turns the values into text, so a null value is stored
                    // as "null".
                    fragment.prefsHelper.setMinimumTime("" + response.b.getData().getMainTimeRem());
                    fragment.prefsHelper.setTargetTime("" + response.b.getData().getIdleTimeRem());
                }
            }
        }
    }

    /**
     * Failures are ignored and the stored times stay as they were.
     */
    @Override
    public void b(k.b_2<TasksmaininfoModel> call, Throwable cause) {
        // app didn't communicate with server in this case when some exception occurred quring request proccess(for example parsing response)
    }
}
