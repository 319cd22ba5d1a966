/*
 * Handles the reply to one done-state toggle. It captures the state before the tap (checked), the
 * item's tick icon and two loaders. On success it writes !checked into activity.taskModel.
 * restoreIcon sets the tick from checked again, undoing whatever the screen showed while waiting.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageView;

import com.sylavex.sylavex.Activities.TaskDetailsActivity;
import com.sylavex.sylavex.Models.AddDOitResponseModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the reply to toggling a checklist item's done state: a 200 reply flips the stored state
 * and shows the tick for a done item; otherwise the previous tick state comes back with a message.
 * Both loaders are hidden on every path.
 */
public class TaskDoneCallback implements Callback<AddDOitResponseModel> {
    /**
     * Retrofit callback created per toggle. The values captured here are fixed for that one
     * request.
     */
    public final TaskDetailsActivity activity;
    public final LoadingWavy progressOn;
    public final LoadingWavy progressOff;
    /**
     * The done state before the toggle: success stores its negation, and a failure shows it again.
     */
    public final boolean checked;
    public final String taskTitle;
    public final ImageView iconDone;

    public TaskDoneCallback(TaskDetailsActivity activity, LoadingWavy progressOn, LoadingWavy progressOff, boolean checked, String taskTitle, ImageView iconDone) {
        this.activity = activity;
        this.progressOn = progressOn;
        this.progressOff = progressOff;
        this.checked = checked;
        this.taskTitle = taskTitle;
        this.iconDone = iconDone;
    }

    @Override
    public void onResponse(Call<AddDOitResponseModel> call, Response<AddDOitResponseModel> response) {
        progressOn.setVisibility(View.INVISIBLE);
        progressOff.setVisibility(View.INVISIBLE);
        if (response.isSuccessful()) {
            if (response.body() != null && response.body().getStatusCode() == 200) {
                // For example, with checked true the model becomes not done and the tick is
                // hidden.
                activity.taskModel.setDone(!checked);
                iconDone.setVisibility(!checked ? View.VISIBLE : View.INVISIBLE);
                return;
            }
        } else if (response.code() >= 400 && response.code() < 500) {
            restoreIcon();
            try {
                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                activity.toaster.showMessage(activity, activity.r_activityMain, jsonObject.getString("message"));
                return;
            } catch (Exception e) {
            }
            activity.toaster.showMessage(activity, activity.r_activityMain, activity.getString(R.string.problem_login));
            return;
        }
        // Reached for a 2xx reply without a 200 body status and for non-4xx error codes such as
        // 5xx.
        restoreIcon();
        activity.toaster.showMessage(activity, activity.r_activityMain, activity.getString(R.string.problem_login));
    }

    @Override
    public void onFailure(Call<AddDOitResponseModel> call, Throwable t) {
        progressOn.setVisibility(View.INVISIBLE);
        progressOff.setVisibility(View.INVISIBLE);
        // Network or conversion failure: loaders hidden, tick put back to its state before the
        // tap, generic message shown.
        restoreIcon();
        activity.toaster.showMessage(activity, activity.r_activityMain, activity.getString(R.string.problem_login));
    }

    public final void restoreIcon() {
        // checked true shows the tick, false hides it.
        iconDone.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
    }
}
