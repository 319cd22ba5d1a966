/*
 * Handles the server reply to a task request made from AddTaskActivity. A body status of 200
 * switches the recording controls to a state where only a new recording can be made. Error replies
 * and network failures show the problem_login message, or the server's own message for some 4xx
 * replies, through the activity's messageHelper in r_main1. Everything it changes lives on the
 * activity given to the constructor.
 */
package app.callbacks;

import android.view.View;

import com.sylavex.sylavex.Activities.AddTaskActivity;
import com.sylavex.sylavex.Models.AddDOitResponseModel;
import com.sylavex.sylavex.R;

import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddTaskResponseCallback2 implements Callback<AddDOitResponseModel> {
    public final AddTaskActivity activity;

    public AddTaskResponseCallback2(AddTaskActivity addTaskActivity)
    {
        this.activity = addTaskActivity;
    }

    @Override
    public void onResponse(Call<AddDOitResponseModel> call, Response<AddDOitResponseModel> response) {
        JSONObject jObjError;

        // isSuccessful only covers the HTTP 2xx range, so the body's own status code is checked
        // separately. A 2xx reply whose body code is not 200 falls through with no UI change and
        // no message.
        if (response.isSuccessful()) {
            if (null != response.body()) {
                if (response.body().getStatusCode() == 200) {
                    // Play and delete are disabled and dimmed to 0.3 alpha, the playing panel is
                    // hidden, and recording is enabled at full alpha, so after success only
                    // recording is offered.
                    this.activity.tv_recording_text.setText(this.activity.getString(R.string.delete_recording));
                    this.activity.moreInfoPlay.setEnabled(false);
                    this.activity.moreInfoPlay.setAlpha(0.3f);
                    this.activity.moreInfoDelete.setEnabled(false);
                    this.activity.moreInfoDelete.setAlpha(0.3f);
                    this.activity.r_playing.setVisibility(View.GONE);
                    this.activity.moreInfoRecording.setEnabled(true);
                    this.activity.moreInfoRecording.setAlpha(1.0f);
                }
            } else {
                this.activity.messageHelper.showMessage(this.activity,this.activity.r_main1, this.activity.getString(R.string.problem_login));
            }
        } else if (response.code() >= 400 && response.code() < 500) {
            try {
                // For 4xx replies the error body is read as JSON and its "message" field is shown.
                // A null error body, bad JSON or a missing field all land in the catch, which
                // shows the generic string instead.
                jObjError = new JSONObject(response.errorBody().string());
                this.activity.messageHelper.showMessage(this.activity,this.activity.r_main1, jObjError.getString("message"));
            } catch (Exception e) {
                this.activity.messageHelper.showMessage(this.activity,this.activity.r_main1, this.activity.getString(R.string.problem_login));
            }
        } else {
            this.activity.messageHelper.showMessage(this.activity,this.activity.r_main1, this.activity.getString(R.string.problem_login));
        }
    }

    @Override
    public void onFailure(Call<AddDOitResponseModel> call, Throwable t) {
        // Network or conversion failures end in the same generic problem_login message as the
        // other error paths.
        this.activity.messageHelper.showMessage(this.activity,this.activity.r_main1, this.activity.getString(R.string.problem_login));
    }
}
