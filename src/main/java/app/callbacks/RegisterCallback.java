/*
 * Handles the reply to a signup request from RegisterActivity. A 200 body hides the progress bar,
 * shows the signup button again and opens RegisterConfirmVerifyActivity, carrying the typed email,
 * username and password as extras. A 4xx reply shows the server's JSON "message" if it can be
 * read, and all other outcomes show the generic problem_login string. Every branch restores the
 * signup button and hides the progress bar.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.sylavex.sylavex.Activities.RegisterActivity;
import com.sylavex.sylavex.Activities.RegisterConfirmVerifyActivity;
import com.sylavex.sylavex.Models.RegisterResponseModel;
import com.sylavex.sylavex.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public class RegisterCallback implements Callback<RegisterResponseModel> {

	public final RegisterActivity activity;

	public RegisterCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Call<RegisterResponseModel> call, Response<RegisterResponseModel> response) {
		if (response.isSuccessful()) {
			// A body whose statusCode is not 200 hides the progress bar, shows the
			// signup button again and shows a message.
			if (response.body() != null && response.body().getStatusCode() == 200) {
				activity.mProgressBar1.setVisibility(LinearLayout.GONE);
				activity.btn_Signup.setVisibility(View.VISIBLE);
				Intent confirm = new Intent(activity, RegisterConfirmVerifyActivity.class);
				Bundle mBundle = new Bundle();
				// The receiving screen has to look up these same three keys. The values come from
				// the edit texts at reply time.
				mBundle.putString("register_email", activity.edt_Email.getText().toString());
				mBundle.putString("register_username", activity.edt_Username.getText().toString());
				mBundle.putString("register_password", activity.edt_Password.getText().toString());
				confirm.putExtras(mBundle);
				activity.startActivity(confirm);
			} else {
				activity.btn_Signup.setVisibility(View.VISIBLE);
				activity.mProgressBar1.setVisibility(LinearLayout.GONE);
				activity.messageHelper.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));
			}
		} else if (response.code() >= 400 && response.code() < 500) {
			try {
				// A non-JSON body or one without "message" throws, so the catch restores the views
				// and shows the generic string.
				JSONObject jObjError = new JSONObject(response.errorBody().string());
				activity.messageHelper.showMessage(activity, activity.r_main1, jObjError.getString("message"));
				activity.btn_Signup.setVisibility(View.VISIBLE);
				activity.mProgressBar1.setVisibility(LinearLayout.GONE);
			} catch (Exception e1) {
				activity.btn_Signup.setVisibility(View.VISIBLE);
				activity.mProgressBar1.setVisibility(LinearLayout.GONE);
				activity.messageHelper.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));
			}
		} else {
			activity.btn_Signup.setVisibility(View.VISIBLE);
			activity.mProgressBar1.setVisibility(LinearLayout.GONE);
			activity.messageHelper.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));
		}
	}

	@Override
	public void onFailure(Call<RegisterResponseModel> call, Throwable throwable) {

		// The message is shown before the views are restored, and only this method null-checks the
		// views.
		activity.messageHelper.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));

		if (activity.btn_Signup != null)
			activity.btn_Signup.setVisibility(View.VISIBLE);

		if (activity.mProgressBar1 != null)
			activity.mProgressBar1.setVisibility(LinearLayout.GONE);
	}
}
