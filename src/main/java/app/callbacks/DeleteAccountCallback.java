/*
 * Handles the reply to a delete-account request started from AccountActivity. A 200 status in the
 * body closes the dialog, restores the button and opens DeleteAccountConfirmVerifyActivity for the
 * next step. An empty body, a 4xx error or another failed status restores the button and shows a
 * message, taken from the JSON error body for 4xx codes.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.sylavex.sylavex.Activities.AccountActivity;
import com.sylavex.sylavex.Activities.DeleteAccountConfirmVerifyActivity;
import com.sylavex.sylavex.Models.RegisterConfirmResponseModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import org.json.JSONObject;

import androidx.appcompat.app.AlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteAccountCallback implements Callback<RegisterConfirmResponseModel> {
    private final AccountActivity activity;
    private final AlertDialog dialog;
    private final LoadingWavy loadingView;
    /**
     * Button swapped with loadingView while the request runs; the restoring paths hide the loader
     * and show this button again together.
     */
    private final Button button;

    public DeleteAccountCallback(AccountActivity activity, AlertDialog dialog, LoadingWavy loadingView, Button button) {
        this.activity = activity;
        this.dialog = dialog;
        this.loadingView = loadingView;
        this.button = button;
    }

    @Override
    public void onResponse(Call<RegisterConfirmResponseModel> call, Response<RegisterConfirmResponseModel> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (response.body().getStatusCode() == 200) {
                    dialog.cancel();
                    loadingView.setVisibility(View.INVISIBLE);
                    button.setVisibility(View.VISIBLE);
                    activity.startActivity(new Intent(activity, DeleteAccountConfirmVerifyActivity.class));
                }
                // A body with any other status returns here without touching the views or the
                // dialog.
                return;
            }
            // Empty successful body: the loader is hidden, the button is shown and the generic
            // message appears.
            loadingView.setVisibility(View.INVISIBLE);
            button.setVisibility(View.VISIBLE);
            activity.messageHelper.show(activity, activity.rootLayout, activity.getString(R.string.problem_login));
            return;
        }
        // For 4xx codes the server's JSON message is shown; an unreadable body or a missing
        // message field drops to the generic text in the catch.
        if (response.code() >= 400 && response.code() < 500) {
            try {
                JSONObject json = new JSONObject(response.errorBody().string());
                activity.messageHelper.show(activity, activity.rootLayout, json.getString("message"));
                loadingView.setVisibility(View.INVISIBLE);
                button.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                loadingView.setVisibility(View.INVISIBLE);
                button.setVisibility(View.VISIBLE);
                activity.messageHelper.show(activity, activity.rootLayout, activity.getString(R.string.problem_login));
            }
        } else {
            loadingView.setVisibility(View.INVISIBLE);
            button.setVisibility(View.VISIBLE);
            activity.messageHelper.show(activity, activity.rootLayout, activity.getString(R.string.problem_login));
        }
    }

    /**
     * Network or conversion failure shows the generic message and restores the button; the dialog
     * stays open.
     */
    @Override
    public void onFailure(Call<RegisterConfirmResponseModel> call, Throwable t) {
        activity.messageHelper.show(activity, activity.rootLayout, activity.getString(R.string.problem_login));
        loadingView.setVisibility(View.INVISIBLE);
        button.setVisibility(View.VISIBLE);
    }
}
