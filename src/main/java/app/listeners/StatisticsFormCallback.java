/*
 * Makes the same decision as PoolFormCallback but stores it through the statistics fragment's
 * prefs. A status-200 reply writes its isData() value with setBaseFormInfoForStatistics3. Every
 * other reply, and any transport failure, writes nothing and shows nothing.
 */
package app.listeners;

import com.sylavex.sylavex.Models.CheckBasicFormInfoResponseModel;
import com.sylavex.sylavex.fragments.StatisticsFragment;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatisticsFormCallback implements Callback<CheckBasicFormInfoResponseModel> {
    final StatisticsFragment fragment;

    public StatisticsFormCallback(StatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<CheckBasicFormInfoResponseModel> call,
                  Response<CheckBasicFormInfoResponseModel> response) {

        if (response.isSuccessful()) {
            // A null body returns early, so the stored flag keeps its previous value.
            if (response.body() == null) return;

            if (response.body().getStatusCode() == 200) {
                if (response.body().isData()) {
                    fragment.prefs.setBaseFormInfoForStatistics3(true);
                } else {
                    fragment.prefs.setBaseFormInfoForStatistics3(false);
                }
            }


        } else {
            int code = response.code();
            // A 4xx error body is parsed as JSON and any exception is swallowed, with no change to
            // prefs or views.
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
