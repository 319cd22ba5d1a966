/*
 * Handles the server's reply to sending an idea from YourIdeaActivity. On a 200 body status it
 * locks and dims the form, then shows a bottom snackbar with the server's data text and an OK
 * button that finishes the activity. Every other outcome brings back the send button and shows a
 * message, taken from the JSON error body for 4xx codes.
 */
package app.callbacks;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.sylavex.sylavex.Activities.YourIdeaActivity;
import com.sylavex.sylavex.Models.AddDOitResponseModel;
import com.sylavex.sylavex.R;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YourIdeaCallback implements Callback<AddDOitResponseModel> {
    private final YourIdeaActivity activity;

    public YourIdeaCallback(YourIdeaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<AddDOitResponseModel> call, Response<AddDOitResponseModel> response) {
        if (response.isSuccessful()) {
            // Only an exact 200 in the body counts as success. Any other code restores the
            // progress bar and the button and shows the generic message.
            if (response.body() != null && response.body().getStatusCode() == 200) {
                activity.mProgressBar18.setVisibility(View.INVISIBLE);
                activity.btn_SendIdea.setVisibility(View.VISIBLE);
                // Topic, idea, both counters and the send button are disabled and dimmed to 60%
                // opacity, so the idea cannot be edited or sent again while the snackbar is up.
                activity.edt_Topic.setEnabled(false);
                activity.edt_Topic.setAlpha(0.6f);
                activity.edt_Idea.setEnabled(false);
                activity.edt_Idea.setAlpha(0.6f);
                activity.tvCount.setEnabled(false);
                activity.tvCount.setAlpha(0.6f);
                activity.tvCount2.setEnabled(false);
                activity.tvCount2.setAlpha(0.6f);
                activity.btn_SendIdea.setEnabled(false);
                activity.btn_SendIdea.setAlpha(0.6f);
                // LENGTH_INDEFINITE keeps the snackbar on screen until it is dismissed; the only
                // action wired into it is the OK button below.
                Snackbar snackbar = Snackbar.make(activity.rootLayout, "", Snackbar.LENGTH_INDEFINITE);
                Snackbar.SnackbarLayout snackBarView = (Snackbar.SnackbarLayout) snackbar.getView();
                View customSnackView = activity.getLayoutInflater().inflate(R.layout.custom_snackbar_view_act_button, null);
                // A colour value of 0 is fully transparent, and zero padding lets the inflated
                // custom view fill the snackbar.
                snackbar.getView().setBackgroundColor(0);
                snackBarView.setPadding(0, 0, 0, 0);
                TextView title = customSnackView.findViewById(R.id.title);
                TextView btn = customSnackView.findViewById(R.id.btn_ok);
                title.setText(response.body().getData());
                final View parent = snackbar.getView();
                // The snackbar view's layout params are cast to FrameLayout.LayoutParams, which
                // must be their real type, and bottom gravity pins the view to the lower edge.
                final FrameLayout.LayoutParams parentParams = (FrameLayout.LayoutParams) parent.getLayoutParams();
                parentParams.gravity = Gravity.BOTTOM;
                parent.setLayoutParams(parentParams);
                // Index 0 places the custom view before the snackbar's own children.
                snackBarView.addView(customSnackView, 0);
                snackbar.show();
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.finish();
                    }
                });
            } else {
                activity.mProgressBar18.setVisibility(View.INVISIBLE);
                activity.btn_SendIdea.setVisibility(View.VISIBLE);
                activity.messageHelper.show(activity, activity.rootLayout, activity.getString(R.string.problem_login));
            }
        } else {
            // For 4xx codes the error body's JSON message is shown; a missing body or bad JSON
            // falls back to the generic text.
            if (response.code() >= 400 && response.code() < 500) {
                try {
                    JSONObject json = new JSONObject(response.errorBody().string());
                    activity.messageHelper.show(activity, activity.rootLayout, json.getString("message"));
                    activity.mProgressBar18.setVisibility(View.INVISIBLE);
                    activity.btn_SendIdea.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    activity.mProgressBar18.setVisibility(View.INVISIBLE);
                    activity.btn_SendIdea.setVisibility(View.VISIBLE);
                    activity.messageHelper.show(activity, activity.rootLayout, activity.getString(R.string.problem_login));
                }
            } else {
                // Other codes, such as 5xx, get the generic message.
                activity.mProgressBar18.setVisibility(View.INVISIBLE);
                activity.btn_SendIdea.setVisibility(View.VISIBLE);
                activity.messageHelper.show(activity, activity.rootLayout, activity.getString(R.string.problem_login));
            }
        }
    }

    /**
     * Network or conversion failure: the views are null-checked before the progress bar is hidden
     * and the button is shown again.
     */
    @Override
    public void onFailure(Call<AddDOitResponseModel> call, Throwable t) {
        activity.messageHelper.show(activity, activity.rootLayout, activity.getString(R.string.problem_login));
        if (activity.mProgressBar18 != null) activity.mProgressBar18.setVisibility(View.INVISIBLE);
        if (activity.btn_SendIdea != null) activity.btn_SendIdea.setVisibility(View.VISIBLE);
    }
}
