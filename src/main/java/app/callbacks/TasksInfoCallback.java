/*
 * Copies remaining-time figures from a task info reply into AddTargetActivity's session. The main
 * time remaining becomes the minimum time and the idle time remaining becomes the target time,
 * both stored as strings.
 */
package app.callbacks;

import com.sylavex.sylavex.Activities.AddTargetActivity;
import com.sylavex.sylavex.Models.TasksmaininfoModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TasksInfoCallback implements Callback<TasksmaininfoModel> {
    public final AddTargetActivity activity;

    public TasksInfoCallback(AddTargetActivity AddTargetActivityweakReference) {
        this.activity = AddTargetActivityweakReference;
    }

    @Override
    public void onFailure(Call<TasksmaininfoModel> call, Throwable t) {

    }

    @Override
    public void onResponse(Call<TasksmaininfoModel> call, Response<TasksmaininfoModel> response) {
        if (response.isSuccessful()) {
            TasksmaininfoModel responsearr = response.body();
            if (responsearr != null && responsearr.getStatusCode() == 200) {
                // A null session skips the update without notice, and failures and non-200 replies
                // are ignored the same way.
                if (activity.session != null)
                {
                    // Concatenating with an empty string turns each value into text, so 30 is
                    // stored as 30 in string form.
                    activity.session.setMinimumTime(""+ response.body().getData().getMainTimeRem());
                    activity.session.setTargetTime(""+response.body().getData().getIdleTimeRem());
                }
            }
        }
    }
}
