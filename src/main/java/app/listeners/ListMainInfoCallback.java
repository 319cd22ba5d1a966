/*
 * Copies the getMainTimeRem and getIdleTimeRem values of a 200 reply into the list fragment's
 * prefsHelper as the minimum time and target time. Every other reply and every failure changes
 * nothing.
 */
package app.listeners;

import com.sylavex.sylavex.Models.TasksmaininfoModel;
import com.sylavex.sylavex.fragments.ListFragment;

public class ListMainInfoCallback implements retrofit2.Callback<TasksmaininfoModel> {
    private final ListFragment fragment;

    public ListMainInfoCallback(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(retrofit2.Call<TasksmaininfoModel> call, retrofit2.Response<TasksmaininfoModel> response) {
        // Stops once the fragment has no activity, so nothing is written for a screen that is
        // gone.
        if (fragment.activity == null) return;
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (response.body().getStatusCode() == 200) {
                    // getData() is used without a null check, so a 200 body must carry data.
                    // Joining with "" turns each value into the string that the setters take.
                    fragment.prefsHelper.setMinimumTime("" + response.body().getData().getMainTimeRem());
                    fragment.prefsHelper.setTargetTime("" + response.body().getData().getIdleTimeRem());
                }
            }
        }
    }

    @Override
    public void onFailure(retrofit2.Call<TasksmaininfoModel> call, Throwable cause) {
        // app didn't communicate with server in this case when some exception occurred quring request proccess(for example parsing response)
    }
}
