/*
 * Retrofit callback that, when the base form info request succeeds, copies three string values
 * from the response data into the HomeFragment's shared preferences. The user id goes under
 * "base_form_info_for_statistics_state", and the go-to-bed and wake-up values go under their own
 * keys. Nothing is written for a non-2xx HTTP response, a null body or a body status code other
 * than 200, and a network failure changes nothing.
 */
package app.listeners;

import android.content.SharedPreferences;

import com.sylavex.sylavex.Models.BaseFormInfoModel;
import com.sylavex.sylavex.Models.GetBaseFormInfoResponseModel;
import com.sylavex.sylavex.fragments.HomeFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public class BaseFormInfoCallback implements Callback<GetBaseFormInfoResponseModel> {
    /**
     * Only its userPrefs.prefs is used, and only to obtain editors.
     */
    public final HomeFragment fragment;

    public BaseFormInfoCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<GetBaseFormInfoResponseModel> call, Response<GetBaseFormInfoResponseModel> response) {
        // All three checks must pass before anything is stored: HTTP 2xx, a non-null body and a
        // body status code of 200.
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (response.body().getStatusCode() == 200) {
                    BaseFormInfoModel baseFormInfoGet = response.body().getData();
                    SharedPreferences.Editor userIdEditor = fragment.userPrefs.prefs.edit();
                    userIdEditor.putString("base_form_info_for_statistics_state", baseFormInfoGet.getUserId());
                    userIdEditor.apply();
                    // A second editor on the same preferences object; like the first, apply()
                    // updates memory at once and writes to disk in the background.
                    SharedPreferences.Editor editor = fragment.userPrefs.prefs.edit();
                    editor.putString("go_to_bed_state", baseFormInfoGet.getGoToBed());
                    editor.putString("wake_up_state", baseFormInfoGet.getWakeup());
                    editor.apply();

                }

            }
        } else {
            if (response.code() >= 400 && response.code() < 500) {
                try {
                    JSONObject JObjError = new JSONObject(response.errorBody().string());

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }


    @Override
    public void onFailure(Call<GetBaseFormInfoResponseModel> call, Throwable t) {

    }
}
