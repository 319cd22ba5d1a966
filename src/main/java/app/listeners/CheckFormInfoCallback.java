/*
 * Stores the basic-form check result for the target screen. A successful response with status 200
 * writes its isData flag into the fragment's appPrefs through setBaseFormInfoForStatistics3.
 * Unsuccessful codes, a null body, any other status code and network failures leave the stored
 * value unchanged.
 */
package app.listeners;

import com.sylavex.sylavex.Models.CheckBasicFormInfoResponseModel;
import com.sylavex.sylavex.fragments.TargetFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckFormInfoCallback implements Callback<CheckBasicFormInfoResponseModel> {
    public final TargetFragment targetFragment;

    @Override
    public void onResponse(Call<CheckBasicFormInfoResponseModel> call, Response<CheckBasicFormInfoResponseModel> response) {
        if (response.isSuccessful())
           if (response.body() != null) {
              if (response.body().getStatusCode() == 200) {
                 if (response.body().isData())
                     this.targetFragment.appPrefs.setBaseFormInfoForStatistics3(true);
                 else
                     this.targetFragment.appPrefs.setBaseFormInfoForStatistics3(false);
               }
           }
    }

    /**
     * Failures are ignored, so the previously stored flag stays in effect.
     */
    @Override
    public void onFailure(Call<CheckBasicFormInfoResponseModel> call, Throwable t) {

    }

    public CheckFormInfoCallback(TargetFragment targetFragment) {
        this.targetFragment = targetFragment;
    }
}
