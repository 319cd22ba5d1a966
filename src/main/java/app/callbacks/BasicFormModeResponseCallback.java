/*
 * Sets setValidUpgradeModeOk2(true) on the activity's sessionManager when a reply is successful
 * with status 200. Nothing here ever sets it to false. Non-2xx replies and failures leave it
 * unchanged.
 */
package app.callbacks;

import com.sylavex.sylavex.Activities.BasicFormInfoActivity;
import com.sylavex.sylavex.Models.ResponseModeModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BasicFormModeResponseCallback implements Callback<ResponseModeModel> {
    public final BasicFormInfoActivity activity;

    public BasicFormModeResponseCallback(BasicFormInfoActivity basicFormInfoActivity) {
        this.activity = basicFormInfoActivity;
    }

    @Override
    public void onResponse(Call<ResponseModeModel> call, Response<ResponseModeModel> response) {
        if (response.isSuccessful()) {
            if (null != response.body() && response.body().getStatusCode() == 200) {
                this.activity.sessionManager.setValidUpgradeModeOk2(true);
            }
        } else {
            int code = response.code();
        }
    }

    @Override
    public void onFailure(Call<ResponseModeModel> call, Throwable t) {
    }
}
