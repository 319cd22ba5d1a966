/*
 * Checks a subscription status reply and, when the body reports a 200 status, data containing
 * "Valid" and subscription type code 4, asks the server to cancel the subscription payment. The
 * new call is stored in the activity's purchaseCall field and its reply goes to
 * ResponseModeCallback. Unsuccessful responses, empty bodies, non-200 body codes and network
 * failures change nothing.
 */
package app.callbacks;

import com.sylavex.sylavex.Activities.MainActivity;
import com.sylavex.sylavex.Models.AddDOitResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddDoitCallback2 implements Callback<AddDOitResponseModel> {
    private final MainActivity activity;

    public AddDoitCallback2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<AddDOitResponseModel> call, Response<AddDOitResponseModel> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (response.body().getStatusCode() != 200) return;
                try {
                    // A null data field or any other exception here is caught and only printed, so
                    // no cancellation call is made.
                    if (response.body().getData().contains("Valid")
                            && response.body().getSubcriptionTypeCode() == 4) {
                        activity.purchaseCall = activity.apiService
                                .cancelSubscriptionPayment(activity.preferences.getAuthorizationHeader());
                        if (activity.purchaseCall != null) activity.purchaseCall.enqueue(new ResponseModeCallback(activity));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public void onFailure(Call<AddDOitResponseModel> call, Throwable t) {
    }
}
