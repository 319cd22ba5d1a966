/*
 * Copies the getMainTimeRem and getIdleTimeRem values of a 200 reply into the tomorrow fragment's
 * prefs as the minimum time and target time. Non-200 replies, a null body, failing codes and
 * failures change nothing.
 */
package app.listeners;

import com.sylavex.sylavex.Models.TasksmaininfoModel;
import com.sylavex.sylavex.fragments.TomorrowFragment;

public class TomorrowMainInfoCallback implements retrofit2.Callback<TasksmaininfoModel> {
    private final TomorrowFragment fragment;

    public TomorrowMainInfoCallback(TomorrowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(retrofit2.Call<TasksmaininfoModel> call, retrofit2.Response<TasksmaininfoModel> response) {
        // Replies are dropped once the fragment's activity field is null, before prefs is used.
        if (fragment.activity == null) return;
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (response.body().getStatusCode() == 200) {
                    // getData() is used without a null check, so a 200 body must carry data.
                    // Joining with "" gives the strings that both setters take.
                    fragment.prefs.setMinimumTime("" + response.body().getData().getMainTimeRem());
                    fragment.prefs.setTargetTime("" + response.body().getData().getIdleTimeRem());
                }
            }
        }
    }

    @Override
    public void onFailure(retrofit2.Call<TasksmaininfoModel> call, Throwable cause) {
        // app didn't communicate with server in this case when some exception occurred quring request proccess(for example parsing response)
    }
}
