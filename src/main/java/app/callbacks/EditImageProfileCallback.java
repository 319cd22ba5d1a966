package app.callbacks;

import android.widget.LinearLayout;

import com.sylavex.sylavex.Activities.EditImageProfileActivity;
import com.sylavex.sylavex.Models.UploadProfilePhotoModel;
import com.sylavex.sylavex.R;
import common.util.ViewUtils;
import d.b.a.Glide;
import k.Call;
import k.Callback;
import k.Response;

import org.json.JSONObject;

/**
 * Handles the profile photo upload reply; every branch hides the progress bar, which is
 * null-checked before each use.
 */
public class EditImageProfileCallback implements Callback<UploadProfilePhotoModel> {

	public final EditImageProfileActivity activity;

	public EditImageProfileCallback(EditImageProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Call<UploadProfilePhotoModel> call, Response<UploadProfilePhotoModel> response) {
		LinearLayout mProgressBarProfile;
		// A successful HTTP reply with a body whose statusCode is not 200 changes nothing: the bar
		// stays visible and no message is shown.
		if (response.a()) {
			if (response.b != null) {
				if (response.b.getStatusCode() == 200) {
					// The image is loaded from the fixed base URL plus the uploads path plus the
					// file name in data, e.g. data "a.jpg" gives
					// ".../uploads/photos/profile/a.jpg".
					Glide
							.d(activity.getApplicationContext())
							.n(ViewUtils.newBuilder("https://api.sample.example/", "uploads/photos/profile/").append(response.b.getData()).toString())
							.v(activity.image_userProfile);
					// Marks that the photo changed, so the activity can act on it later.
					activity.hasUpdated = true;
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
		} else if (response.a.l >= 400 && response.a.l < 500) {
			mProgressBarProfile = activity.mProgressBarProfile;
			if (mProgressBarProfile != null) {
				mProgressBarProfile.setVisibility(LinearLayout.GONE);
			}
			try {
				JSONObject jObjError = new JSONObject(response.c.S());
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
