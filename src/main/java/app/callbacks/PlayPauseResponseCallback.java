/*
 * Completes a resume request on the task details screen. The spinner and button are restored on
 * every reply, a 200 status reloads the task with the activity's current taskId and taskType, and
 * errors surface as a message. Unlike the pause reply, it cancels nothing pending.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageView;

import com.sylavex.sylavex.Activities.TaskDetailsActivity;
import com.sylavex.sylavex.Models.PlayPauseProgressDOitResponseModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the reply to starting work on the task: a 200 reply reloads the task so the screen
 * shows it playing; a 4xx reply shows the server's message. The button always comes back.
 */
public class PlayPauseResponseCallback implements Callback<PlayPauseProgressDOitResponseModel> {
    public final TaskDetailsActivity activity;
    public final LoadingWavy progress;
    public final ImageView button;

    public PlayPauseResponseCallback(TaskDetailsActivity activity, LoadingWavy progress, ImageView button) {
        this.activity = activity;
        this.progress = progress;
        this.button = button;
    }

    @Override
    public void onResponse(Call<PlayPauseProgressDOitResponseModel> call, Response<PlayPauseProgressDOitResponseModel> response) {
        // Runs before any branching, so the early returns below cannot leave the spinner showing.
        progress.setVisibility(View.INVISIBLE);
        button.setVisibility(View.VISIBLE);
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (response.body().getStatusCode() == 200) {
                    activity.loadTask(activity.taskId, activity.taskType);
                }
                // Any non-null body ends here, whatever its status code, so only an empty body or
                // an HTTP error reaches the generic message.
                return;
            }
        } else if (response.code() >= 400 && response.code() < 500) {
            // Parsing the 4xx body fails on non-JSON text or a missing "message"; the empty catch
            // then lets the generic text show.
            try {
                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                activity.toaster.showMessage(activity, activity.r_activityMain, jsonObject.getString("message"));
                return;
            } catch (Exception e) {
            }
        }
        activity.toaster.showMessage(activity, activity.r_activityMain, activity.getString(R.string.problem_login));
    }

    @Override
    public void onFailure(Call<PlayPauseProgressDOitResponseModel> call, Throwable t) {
        // Called without any HTTP reply; the views are restored only if present.
        activity.toaster.showMessage(activity, activity.r_activityMain, activity.getString(R.string.problem_login));
        if (progress != null)
            progress.setVisibility(View.INVISIBLE);
        if (button != null)
            button.setVisibility(View.VISIBLE);
    }
}
