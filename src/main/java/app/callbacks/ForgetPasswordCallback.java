/*
 * Handles the reply to a request sent from ForgetPasswordActivity. A 200 body hides the progress
 * bar, shows the send-code button again and opens ForgetPasswordConfirmActivity with the typed
 * email under "forget_password_email". A 4xx reply shows the server's JSON "message" if readable.
 * A null body, other codes and transport failures show the generic problem_login string. Only the
 * status code of the reply model is read.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sylavex.sylavex.Activities.ForgetPasswordActivity;
import com.sylavex.sylavex.Activities.ForgetPasswordConfirmActivity;
import com.sylavex.sylavex.Models.UploadProfilePhotoModel;
import com.sylavex.sylavex.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public class ForgetPasswordCallback implements Callback<UploadProfilePhotoModel> {

	/**
	 * Set by the constructor at the end of the class.
	 */
	public final ForgetPasswordActivity activity;




	@Override
	public void onResponse(Call<UploadProfilePhotoModel> call, Response<UploadProfilePhotoModel> response) {
		if (response.isSuccessful()) {
			if (response.body() != null) {
				// A body with any other status code leaves the progress bar and button as they
				// were.
				if (response.body().getStatusCode() == 200) {
					activity.mProgressBar7.setVisibility(LinearLayout.GONE);
					activity.btn_SendCode.setVisibility(View.VISIBLE);
					Intent confirm = new Intent(activity, ForgetPasswordConfirmActivity.class);
					Bundle mBundle = new Bundle();
					// The email is read from the edit text when the reply arrives, not when the
					// request was sent.
					mBundle.putString("forget_password_email", activity.edt_Email.getText().toString());
					confirm.putExtras(mBundle);
					activity.startActivity(confirm);
				}
			} else {
				activity.mProgressBar7.setVisibility(LinearLayout.GONE);
				activity.btn_SendCode.setVisibility(Button.VISIBLE);
				activity.messageHelper.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));
			}
		} else if (response.code() >= 400 && response.code() < 500) {
			try {

				// A body that is not JSON or has no "message" throws; the catch then restores the
				// views and shows the generic string.
				JSONObject jObjError = new JSONObject(response.errorBody().string());
				activity.messageHelper.showMessage(activity, activity.r_main1, jObjError.getString("message"));
				activity.mProgressBar7.setVisibility(LinearLayout.GONE);
				activity.btn_SendCode.setVisibility(View.VISIBLE);
			} catch (Exception e1) {
				activity.mProgressBar7.setVisibility(LinearLayout.GONE);
				activity.btn_SendCode.setVisibility(View.VISIBLE);
				activity.messageHelper.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));
			}
		} else {
			activity.mProgressBar7.setVisibility(LinearLayout.GONE);
			activity.btn_SendCode.setVisibility(View.VISIBLE);
			activity.messageHelper.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));
		}
	}

	@Override
	public void onFailure(Call<UploadProfilePhotoModel> call, Throwable throwable) {

		activity.messageHelper.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));

		// Only onFailure null-checks these views, and the message is shown before they are
		// restored.
		if (activity.mProgressBar7 != null)
			activity.mProgressBar7.setVisibility(LinearLayout.GONE);

		if (activity.btn_SendCode != null)
			activity.btn_SendCode.setVisibility(View.VISIBLE);

	}

	public ForgetPasswordCallback(ForgetPasswordActivity activity) {
		this.activity = activity;
	}
}
