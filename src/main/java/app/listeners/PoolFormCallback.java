/*
 * Copies the data flag of a status-200 reply into the fragment's sessionStore through
 * setBaseFormInfoForStatistics3. Any other outcome leaves the stored value untouched and shows
 * nothing: an empty body, another status in the body, an HTTP error or a transport failure.
 */
package app.listeners;

import com.sylavex.sylavex.Models.CheckBasicFormInfoResponseModel;
import com.sylavex.sylavex.fragments.PoolFragment;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PoolFormCallback implements Callback<CheckBasicFormInfoResponseModel> {
    final PoolFragment fragment;

    public PoolFormCallback(PoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<CheckBasicFormInfoResponseModel> call,
                  Response<CheckBasicFormInfoResponseModel> response) {

        if (response.isSuccessful()) {
            // Returning here keeps the last stored flag instead of resetting it.
            if (response.body() == null) return;

            if (response.body().getStatusCode() == 200) {
                // isData() maps straight onto the stored flag, so true stores true and false
                // stores false.
                if (response.body().isData()) {
                    fragment.sessionStore.setBaseFormInfoForStatistics3(true);
                } else {
                    fragment.sessionStore.setBaseFormInfoForStatistics3(false);
                }
            }


        } else {
            int code = response.code();
            if (code >= 400 && code < 500) {
                try {
                    JSONObject jsonObject = new JSONObject(response.errorBody().string());

                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onFailure(Call<CheckBasicFormInfoResponseModel> call,
                  Throwable t) {

    }


}
