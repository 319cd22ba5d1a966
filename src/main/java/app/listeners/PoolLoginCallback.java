/*
 * Checks a status-200 reply and records in sessionStore, through setValidUpgradeModeOk2, whether
 * it qualifies: its data must contain "Valid" and its subscription type code must be 4 or 2. Error
 * outcomes are reported through the fragment's messageHelper on r_activityMain. A 4xx body that
 * parses supplies the server's own message; other errors use the problem_login text.
 */
package app.listeners;

import com.sylavex.sylavex.Models.AddDOitResponseModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.fragments.PoolFragment;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PoolLoginCallback implements Callback<AddDOitResponseModel> {
    final PoolFragment fragment;

    public PoolLoginCallback(PoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<AddDOitResponseModel> call,
                  Response<AddDOitResponseModel> response) {
        if (response.isSuccessful()) {
            // An empty successful body is reported with the problem_login text and writes no flag.
            if (response.body() == null) {
                fragment.messageHelper.show(fragment.activity,
                        fragment.r_activityMain, fragment.getString(R.string.problem_login));
                return;
            }
            if (response.body().getStatusCode() == 200) {
                // Null data returns without writing the flag, so the previous value stays.
                if (response.body().getData() == null) return;
                try {
                    // contains() is a substring test. For example, data "Valid" with type code 2
                    // stores true, while the same data with code 3 stores false.
                    if (response.body().getData().contains("Valid") &&
                            (response.body().getSubcriptionTypeCode() == 4 ||
                                    response.body().getSubcriptionTypeCode() == 2)) {
                        fragment.sessionStore.setValidUpgradeModeOk2(true);
                    } else {
                        fragment.sessionStore.setValidUpgradeModeOk2(false);
                    }
                } catch (Exception e) {
                    // Any exception while reading the reply is only printed, and the flag is left
                    // as it was.
                    e.printStackTrace();
                }
            }
        } else {
            int code = response.code();
            if (code >= 400 && code < 500) {
                try {
                    JSONObject jsonObject = new JSONObject(response.errorBody().string());
                    fragment.messageHelper.show(fragment.activity,
                            fragment.r_activityMain, jsonObject.getString("message"));
                } catch (Exception e) {
                    // A 4xx error body that is not JSON or has no "message" key shows nothing; the
                    // trace is only printed.
                    e.printStackTrace();
                }
            } else {
                if (fragment.activity != null) {
                    fragment.messageHelper.show(fragment.activity,
                            fragment.r_activityMain, fragment.getString(R.string.problem_login));
                }
            }
        }
    }

    @Override
    public void onFailure(Call<AddDOitResponseModel> call,
                  Throwable t) {
        if (fragment.activity != null) {
            fragment.messageHelper.show(fragment.activity,
                    fragment.r_activityMain, fragment.getString(R.string.problem_login));
        }
    }
}
