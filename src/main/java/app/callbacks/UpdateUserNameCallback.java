/*
 * Handles the reply to a username update sent from EditImageProfileActivity. A 200 body closes the
 * activity, and a 4xx reply shows the server's JSON "message" when it can be read. A null body,
 * other codes and transport failures show the generic problem_login string. No progress view is
 * touched on any path.
 */
package app.callbacks;

import com.sylavex.sylavex.Activities.EditImageProfileActivity;
import com.sylavex.sylavex.Models.UpdateUserNameModel;
import com.sylavex.sylavex.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public class UpdateUserNameCallback implements Callback<UpdateUserNameModel> {

	public final EditImageProfileActivity activity;

	public UpdateUserNameCallback(EditImageProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Call<UpdateUserNameModel> call, Response<UpdateUserNameModel> response) {
		if (response.isSuccessful()) {
			if (response.body() != null) {
				if (response.body().getStatusCode() == 200) {
					// Finishing the activity is the only success action; a body with any other
					// status code does nothing.
					activity.finish();
				}
			} else {
				activity.messageHelper.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));
			}
		} else if (response.code() >= 400 && response.code() < 500) {
			try {
				// Parsing failures, or a missing "message" field, fall back to the generic string.
				JSONObject jObjError = new JSONObject(response.errorBody().string());
				activity.messageHelper.showMessage(activity, activity.r_main1, jObjError.getString("message"));
			} catch (Exception e1) {
				activity.messageHelper.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));
			}
		} else {
			activity.messageHelper.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));
		}
	}

	@Override
	public void onFailure(Call<UpdateUserNameModel> call, Throwable throwable) {
		activity.messageHelper.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));
	}
}
