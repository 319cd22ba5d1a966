/*
 * Records in the activity's session whether an add request's reply allows the upgrade mode, by
 * calling setValidUpgradeModeOk2 based on the response body. Replies with a non-200 status code or
 * no data, error codes and transport failures leave the stored flag as it was.
 */
package app.callbacks;

import com.sylavex.sylavex.Activities.AddTargetActivity;
import com.sylavex.sylavex.Models.AddDOitResponseModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.dialogs.AppPrefs;

import org.json.JSONObject;

public class AddDoItCallback implements Callback<AddDOitResponseModel> {
	public final AddTargetActivity activity;

	public AddDoItCallback(AddTargetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Call<AddDOitResponseModel> call, Response<AddDOitResponseModel> response) {
		AppPrefs data;
		if (response.isSuccessful()) {
			if (response.body() != null) {
				if (response.body().getStatusCode() == 200 && response.body().getData() != null) {
					// The flag is true only when the data text contains "Valid" and the
					// subscription type code is 4 or 2. For example, data "Valid" with code 3
					// stores false.
					if (response.body().getData().contains("Valid") && (response.body().getSubcriptionTypeCode() == 4 || response.body().getSubcriptionTypeCode() == 2)) {
						data = activity.session;
						data.setValidUpgradeModeOk2(true);
					} else {
						data = activity.session;
						data.setValidUpgradeModeOk2(false);
					}
				}
			}
		} else if (response.code() >= 400 && response.code() < 500) {
			try {
				new JSONObject(response.errorBody().string());
			} catch (Exception e1) {

			}
		}
	}

	@Override
	public void onFailure(Call<AddDOitResponseModel> call, Throwable throwable) {

	}
}
