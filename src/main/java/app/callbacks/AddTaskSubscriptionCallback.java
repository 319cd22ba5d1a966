/*
 * Reads a subscription validation reply and stores the outcome in the activity's session through
 * setValidUpgradeModeOk2; nothing on screen changes and failures are ignored. The flag is written
 * only when the reply is successful, has status 200 and has non-null data. Otherwise the stored
 * value stays as it was.
 */
package app.callbacks;

import com.sylavex.sylavex.Activities.AddTaskActivity;
import com.sylavex.sylavex.Models.AddDOitResponseModel;

import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddTaskSubscriptionCallback implements Callback<AddDOitResponseModel> {
    public final AddTaskActivity activity;

    public AddTaskSubscriptionCallback(AddTaskActivity addTaskActivity) {
        this.activity = addTaskActivity;
    }

    @Override
    public void onResponse(Call<AddDOitResponseModel> call, Response<AddDOitResponseModel> response) {
        if (response.isSuccessful()) {
            if (null != response.body() && response.body().getStatusCode() == 200 && response.body().getData() != null) {
                // The flag becomes true only when data contains "Valid" and the subscription type
                // code is 4 or 2. Any other combination stores false.
                if (response.body().getData().contains("Valid") && (response.body().getSubcriptionTypeCode() == 4 || response.body().getSubcriptionTypeCode() == 2)) {
                    activity.session.setValidUpgradeModeOk2(true);
                } else {
                    activity.session.setValidUpgradeModeOk2(false);
                }
            }
        } else if (response.code() >= 400 && response.code() < 500) {
            try {
                new JSONObject(response.errorBody().string());
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onFailure(Call<AddDOitResponseModel> call, Throwable t) {
    }
}
