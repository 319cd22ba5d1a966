/*
 * Handles the reply to a profile photo upload. A 200 body loads the returned photo path into the
 * profile image with Glide, marks the activity as updated and hides the progress layout. The path
 * is appended to the upload base URL and passed through RetrofitClient.hostUrl. A 4xx reply shows
 * the server's JSON "message" when readable. A null body, other codes and transport failures show
 * the generic problem_login string after hiding the progress layout.
 */
package app.callbacks;

import android.widget.LinearLayout;

import com.sylavex.sylavex.Activities.EditImageProfileActivity;
import com.sylavex.sylavex.Models.UploadProfilePhotoModel;
import com.sylavex.sylavex.R;
import app.util.ViewUtils;
import com.bumptech.glide.Glide;
import app.alarm.RetrofitClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public class EditImageProfileCallback implements Callback<UploadProfilePhotoModel> {

	public final EditImageProfileActivity activity;

	public EditImageProfileCallback(EditImageProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Call<UploadProfilePhotoModel> call, Response<UploadProfilePhotoModel> response) {
		LinearLayout mProgressBarProfile;
		if (response.isSuccessful()) {
			if (response.body() != null) {
				if (response.body().getStatusCode() == 200) {
					// The body's data is appended as a file name under the profile photo path.
					// Glide with the application context ties the load to the application rather
					// than to the activity.
					Glide
							.with(activity.getApplicationContext())
							.load(RetrofitClient.hostUrl(ViewUtils.newBuilder("https://api.sample.example/", "uploads/photos/profile/").append(response.body().getData()).toString()))
							.into(activity.image_userProfile);
					// A 200 body is the only path that sets hasUpdated, and it is set before the
					// progress layout is hidden.
					activity.hasUpdated = true;
					// Each branch reads the progress layout into a local and null-checks it before
					// hiding it.
					mProgressBarProfile = activity.mProgressBarProfile;
					if (mProgressBarProfile != null) {
						mProgressBarProfile.setVisibility(LinearLayout.GONE);
					}
				}
			} else {
				mProgressBarProfile = activity.mProgressBarProfile;
				if (mProgressBarProfile != null) {
					mProgressBarProfile.setVisibility(LinearLayout.GONE);
				}
				activity.messageHelper.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));
			}
		} else if (response.code() >= 400 && response.code() < 500) {
			mProgressBarProfile = activity.mProgressBarProfile;
			if (mProgressBarProfile != null) {
				mProgressBarProfile.setVisibility(LinearLayout.GONE);
			}
			try {
				// A body that is not JSON or lacks "message" throws, and the generic string is
				// shown instead.
				JSONObject jObjError = new JSONObject(response.errorBody().string());
				activity.messageHelper.showMessage(activity, activity.r_main1, jObjError.getString("message"));
			} catch (Exception e1) {
				activity.messageHelper.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));
			}
		} else {
			mProgressBarProfile = activity.mProgressBarProfile;
			if (mProgressBarProfile != null) {
				mProgressBarProfile.setVisibility(LinearLayout.GONE);
			}
			activity.messageHelper.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));
		}
	}

	@Override
	public void onFailure(Call<UploadProfilePhotoModel> call, Throwable throwable) {
		LinearLayout mProgressBarProfile = activity.mProgressBarProfile;
		if (mProgressBarProfile != null) {
			mProgressBarProfile.setVisibility(LinearLayout.GONE);
		}
		activity.messageHelper.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));
	}
}
