/*
 * Retrofit callback for TaskDetailsActivity's repeated progress requests. It replaces
 * activity.taskModel with the server's copy, so other code reading taskModel sees the newest data
 * after each reply.
 */
package app.callbacks;

import com.sylavex.sylavex.Activities.TaskDetailsActivity;
import com.sylavex.sylavex.Models.PlayPauseProgressOneTaskDOitResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the periodic progress report of the playing task: a 200 reply replaces the screen's
 * task model; once the server reports the task as no longer playing, the periodic reports stop.
 * Failures are ignored until the next report.
 */
public class TaskPlayPauseCallback implements Callback<PlayPauseProgressOneTaskDOitResponseModel> {
    public final TaskDetailsActivity activity;

    public TaskPlayPauseCallback(TaskDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<PlayPauseProgressOneTaskDOitResponseModel> call, Response<PlayPauseProgressOneTaskDOitResponseModel> response) {
        if (response.isSuccessful()) {
            // A reply with a null data object is skipped, so taskModel is never set to null here.
            if (response.body() != null && response.body().getStatusCode() == 200 && response.body().getData() != null) {
                activity.taskModel = response.body().getData();
                // removeCallbacksAndMessages(null) drops every pending post on updateHandler,
                // which stops further reports. The null check covers a screen without a handler.
                if (!activity.taskModel.isPlayStatus() && activity.updateHandler != null) {
                    activity.updateHandler.removeCallbacksAndMessages(null);
                }
            }
        }
    }

    @Override
    public void onFailure(Call<PlayPauseProgressOneTaskDOitResponseModel> call, Throwable t) {
    }
}
