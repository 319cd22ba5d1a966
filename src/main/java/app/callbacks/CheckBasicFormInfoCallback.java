/*
 * Stores in the activity's session whether the basic form info exists, by copying the reply's
 * boolean data through setBaseFormInfoForStatistics3 when the reply succeeds with status code 200.
 * Error codes, a null body, other status codes and transport failures leave the stored value
 * unchanged.
 */
package app.callbacks;

import app.dialogs.AppPrefs;
import com.sylavex.sylavex.Activities.AddTargetActivity;
import com.sylavex.sylavex.Models.CheckBasicFormInfoResponseModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckBasicFormInfoCallback implements Callback<CheckBasicFormInfoResponseModel> {
	public final AddTargetActivity activity;

	public CheckBasicFormInfoCallback(AddTargetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Call<CheckBasicFormInfoResponseModel> call, Response<CheckBasicFormInfoResponseModel> response) {
		AppPrefs data;
		if (response.isSuccessful()) {
			if (response.body() != null) {
				if (response.body().getStatusCode() == 200) {
					if (response.body().isData()) {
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
