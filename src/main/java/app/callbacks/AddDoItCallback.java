package app.callbacks;

import com.sylavex.sylavex.Activities.AddTargetActivity;
import com.sylavex.sylavex.Models.AddDOitResponseModel;
import k.Call;
import k.Callback;
import k.Response;
import app.dialogs.AppPrefs;

import org.json.JSONObject;

/**
 * Stores in the session whether upgrade mode is valid, based on the reply to the do-it request.
 */
public class AddDoItCallback implements Callback<AddDOitResponseModel> {
	public final AddTargetActivity activity;

	public AddDoItCallback(AddTargetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Call<AddDOitResponseModel> call, Response<AddDOitResponseModel> response) {
		AppPrefs data;
		if (response.a()) {
			if (response.b != null) {
				if (response.b.getStatusCode() == 200 && response.b.getData() != null) {
					// True only when data contains "Valid" and the subscription type code is 2 or
					// 4; any other 200 reply stores false.
					if (response.b.getData().contains("Valid") && (response.b.getSubcriptionTypeCode() == 4 || response.b.getSubcriptionTypeCode() == 2)) {
						data = activity.session;
						data.setValidUpgradeModeOk2(true);
					} else {
						data = activity.session;
						data.setValidUpgradeModeOk2(false);
					}
				}
			}
		} else if (response.a.l >= 400 && response.a.l < 500) {
			try {
				new JSONObject(response.c.S());
			} catch (Exception e1) {

			}
		}
	}

	@Override
	public void onFailure(Call<AddDOitResponseModel> call, Throwable throwable) {

	}
}
