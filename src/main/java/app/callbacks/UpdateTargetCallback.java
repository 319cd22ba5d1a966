/*
 * Handles the reply to a target update sent from AddTargetActivity. A 200 status hides
 * mProgressBar5, returns RESULT_OK with a bundle holding "b" = "2" and finishes the activity, so
 * the caller sees the change through its result. A null body shows problem_login. A 4xx shows the
 * server's message, falling back to problem_login when the error body cannot be read.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sylavex.sylavex.Activities.AddTargetActivity;
import com.sylavex.sylavex.Models.UpdateTargetsResponseModel;
import com.sylavex.sylavex.R;

import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateTargetCallback implements Callback<UpdateTargetsResponseModel> {
    public final AddTargetActivity activity;

    public UpdateTargetCallback(AddTargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<UpdateTargetsResponseModel> call, Response<UpdateTargetsResponseModel> response) {
        if (response.isSuccessful()) {
            if (response.body() == null) {
                activity.mProgressBar5.setVisibility(View.GONE);
                activity.snackbar.showMessage(activity, activity.r_main, activity.getString(R.string.problem_login));
                return;
            }

            // The "b" extra with value "2" is the only data handed back to the caller.
            if (response.body().getStatusCode() == 200) {
                activity.mProgressBar5.setVisibility(View.GONE);

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("b", "2");
                intent.putExtras(bundle);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();

            } else {
                activity.mProgressBar5.setVisibility(View.GONE);
                activity.snackbar.showMessage(activity, activity.r_main, activity.getString(R.string.problem_login));
            }
            // A success status other than 200 hides the progress bar and shows the error
            // message.
            return;

        } else if (response.code() >= 400 && response.code() < 500) {
            // When reading or parsing throws, the catch only hides the progress bar and control
            // reaches the generic message.
            try {
                JSONObject errorBodyObj = new JSONObject(response.errorBody().string());
                activity.snackbar.showMessage(activity, activity.r_main, errorBodyObj.getString("message"));
                activity.mProgressBar5.setVisibility(View.GONE);
                return;
            } catch (Exception e) {
                activity.mProgressBar5.setVisibility(View.GONE);
            }

        } else {
            // Codes outside 400 to 499 also end with the generic message.
            activity.mProgressBar5.setVisibility(View.GONE);
        }

        activity.snackbar.showMessage(activity, activity.r_main, activity.getString(R.string.problem_login));
    }

    @Override
    public void onFailure(Call<UpdateTargetsResponseModel> call, Throwable t) {
        // Network failures show the generic message, then hide the progress bar if its reference
        // is set.
        activity.snackbar.showMessage(activity, activity.r_main, activity.getString(R.string.problem_login));
        if (activity.mProgressBar5 != null)
            activity.mProgressBar5.setVisibility(View.GONE);
    }
}
