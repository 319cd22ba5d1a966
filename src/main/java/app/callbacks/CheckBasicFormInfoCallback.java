package app.callbacks;

import app.dialogs.AppPrefs;
import com.sylavex.sylavex.Activities.AddTargetActivity;
import com.sylavex.sylavex.Models.CheckBasicFormInfoResponseModel;
import k.Call;
import k.Callback;
import k.Response;

/**
 * Stores in the session whether the user has already filled in the basic form.
 */
public class CheckBasicFormInfoCallback implements Callback<CheckBasicFormInfoResponseModel> {
	public final AddTargetActivity activity;

	public CheckBasicFormInfoCallback(AddTargetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Call<CheckBasicFormInfoResponseModel> call, Response<CheckBasicFormInfoResponseModel> response) {
		AppPrefs data;
		if (response.a()) {
			if (response.b != null) {
				// Only a 200 body updates the flag; errors, failures and other statuses leave the
				// stored value unchanged.
				if (response.b.getStatusCode() == 200) {
					if (response.b.isData()) {
						data = activity.session;
						data.setBaseFormInfoForStatistics3(true);
					} else {
						data = activity.session;
						data.setBaseFormInfoForStatistics3(false);
					}
				}
			}
		}
	}

	@Override
	public void onFailure(Call<CheckBasicFormInfoResponseModel> call, Throwable throwable) {

	}
}
