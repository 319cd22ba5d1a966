/*
 * Retrofit callback for ReportProblemActivity. It reads and writes that activity's progress bar,
 * send button, text fields, snackBar helper and rootLayout directly, so those fields must be set
 * before the request is sent.
 */
package app.callbacks;

import android.view.View;

import com.sylavex.sylavex.Activities.ReportProblemActivity;
import com.sylavex.sylavex.Models.AddDOitResponseModel;
import com.sylavex.sylavex.R;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the reply to sending a problem report: a 200 reply shows the server's text and empties
 * the form; a 4xx reply shows the server's message. The send button comes back on every path.
 */
public class ReportProblemCallback implements Callback<AddDOitResponseModel> {
    public final ReportProblemActivity activity;

    public ReportProblemCallback(ReportProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<AddDOitResponseModel> call, Response<AddDOitResponseModel> response) {
        // Done first, before the body is inspected. A 2xx reply whose body status is not 200
        // therefore returns with the button back but no message.
        activity.mProgressBar17.setVisibility(View.INVISIBLE);
        activity.btn_SendProblem.setVisibility(View.VISIBLE);
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (response.body().getStatusCode() == 200) {
                    activity.snackBar.show(activity, activity.rootLayout, response.body().getData());
                    activity.edt_Topic.setText("");
                    activity.edt_WhatsProblem.setText("");
                }
                // A 2xx reply with a non-200 body status also returns here, with no message and
                // the form text kept.
                return;
            }
        } else if (response.code() >= 400 && response.code() < 500) {
            try {
                JSONObject json = new JSONObject(response.errorBody().string());
                activity.snackBar.show(activity, activity.rootLayout, json.getString("message"));
                return;
            } catch (Exception e) {
            }
        }
        // Reached for a 2xx reply with no body, an unreadable 4xx body, or any other status code.
        activity.snackBar.show(activity, activity.rootLayout, activity.getString(R.string.problem_login));
    }

    @Override
    public void onFailure(Call<AddDOitResponseModel> call, Throwable t) {
        // Network or conversion failure: the message is shown first, then the loader and button
        // are reset.
        activity.snackBar.show(activity, activity.rootLayout, activity.getString(R.string.problem_login));
        if (activity.mProgressBar17 != null)
            activity.mProgressBar17.setVisibility(View.INVISIBLE);
        if (activity.btn_SendProblem != null)
            activity.btn_SendProblem.setVisibility(View.VISIBLE);
    }
}
