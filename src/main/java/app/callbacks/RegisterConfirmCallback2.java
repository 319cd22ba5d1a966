/*
 * Handles the server reply to a registration confirmation request on behalf of
 * RegisterConfirmVerifyActivity. A successful HTTP reply whose body reports status 200 hides the
 * progress bar and starts a code countdown. Every other outcome hides the progress bar and shows
 * txt_counter2 and a snackbar message. For 4xx replies the message comes from the error body's
 * message field; otherwise it is the generic problem_login string.
 */
package app.callbacks;

import android.view.View;

import com.sylavex.sylavex.Activities.RegisterConfirmVerifyActivity;
import com.sylavex.sylavex.Models.RegisterResponseModel;
import com.sylavex.sylavex.R;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterConfirmCallback2 implements Callback<RegisterResponseModel>{

    public final RegisterConfirmVerifyActivity activity;
    public RegisterConfirmCallback2(RegisterConfirmVerifyActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<RegisterResponseModel> call, Response<RegisterResponseModel> response) {
        // When the response is successful, a null body or a status other than 200 shows
        // the error message and the retry control.
        if (response.isSuccessful()) {
            RegisterResponseModel res = response.body();
            if (res != null && res.getStatusCode() == 200){
                if (res.getStatusCode() == 200) {
                    activity.mProgressBar2.setVisibility(View.GONE);
                    // 240000 ms in total with 1000 ms ticks gives 240 ticks, four minutes, counted
                    // down in txt_counter.
                    new CodeCountdownTimer(activity, 240000, 1000L, activity.txt_counter).start();
                }
            } else {
                activity.txt_counter2.setVisibility(View.VISIBLE);
                activity.mProgressBar2.setVisibility(View.GONE);
                activity.snackbarHelper.showMessage(activity,activity.r_main1,activity.getString(R.string.problem_login));
            }
        } else {
            // Only 4xx codes try to read a message from the error body; 5xx and any other codes go
            // straight to the generic message.
            if (response.code() >= 400 && response.code() < 500) {
                try {
                    // A null error body, unparsable JSON or a missing message key throws here, and
                    // the catch falls back to the generic message with the same visibility
                    // changes.
                    JSONObject object = new JSONObject(response.errorBody().string());
                    activity.snackbarHelper.showMessage(activity,activity.r_main1 ,object.getString("message"));
                    activity.txt_counter2.setVisibility(View.VISIBLE);
                    activity.mProgressBar2.setVisibility(View.GONE);
                } catch (Exception e) {
                    activity.txt_counter2.setVisibility(View.VISIBLE);
                    activity.mProgressBar2.setVisibility(View.GONE);
                    activity.snackbarHelper.showMessage(activity,activity.r_main1,activity.getString(R.string.problem_login));
                }
            } else {
                activity.txt_counter2.setVisibility(View.VISIBLE);
                activity.mProgressBar2.setVisibility(View.GONE);
                activity.snackbarHelper.showMessage(activity,activity.r_main1,activity.getString(R.string.problem_login));
            }
        }
    }

    @Override
    public void onFailure(Call<RegisterResponseModel> call, Throwable t) {
        // Transport or conversion failures also show the generic message; txt_counter2 and
        // mProgressBar2 are touched only when they are non-null.
        activity.snackbarHelper.showMessage(activity,activity.r_main1,activity.getString(R.string.problem_login));
        if (activity.txt_counter2 != null)
            activity.txt_counter2.setVisibility(View.VISIBLE);
        if (activity.mProgressBar2 != null)
            activity.mProgressBar2.setVisibility(View.GONE);
    }

}
