/*
 * Retrofit callback for the check of whether the basic form is filled. Only a successful HTTP
 * reply whose body has status 200 reaches the session. The body's boolean is written as it is, so
 * a false replaces an earlier true.
 */
package app.callbacks;

import com.sylavex.sylavex.Activities.BasicFormInfoActivity;
import com.sylavex.sylavex.Models.CheckBasicFormInfoResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stores whether the user's basic form holds data, from a 200 reply; errors, failures and other
 * statuses leave the stored value unchanged.
 */
public class BasicFormInfoCheckCallback implements Callback<CheckBasicFormInfoResponseModel> {
	public final BasicFormInfoActivity activity;

	public BasicFormInfoCheckCallback(BasicFormInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Call<CheckBasicFormInfoResponseModel> call, Response<CheckBasicFormInfoResponseModel> response) {
		if (response.isSuccessful()) {
			if (response.body() != null) {
				if (response.body().getStatusCode() == 200) {
					activity.sessionManager.setBaseFormInfoForStatistics3(response.body().isData());
				}
			}
		}
	}

	/**
	 * A network failure keeps whatever value the session already holds.
	 */
	@Override
	public void onFailure(Call<CheckBasicFormInfoResponseModel> call, Throwable throwable) {

	}
}
