/*
 * Reads a subscription status reply and acts on the type code it reports as valid. Depending on
 * that code, it either sets the upgrade flag in MainActivity's preferences or registers matching
 * store purchases through MainActivity.registerPurchase. Responses that are unsuccessful, empty or
 * carry a non-200 body status change nothing, and failures are ignored.
 */
package app.callbacks;

import com.android.billingclient.api.Purchase;
import com.sylavex.sylavex.Activities.MainActivity;
import com.sylavex.sylavex.Models.AddDOitResponseModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionCallback implements Callback<AddDOitResponseModel> {
    private final MainActivity activity;
    /**
     * Raw list, cast to List<Purchase> in the registration branch; an element of another type
     * makes the loop throw, and the catch below only prints it.
     */
    private final List purchases;

    public SubscriptionCallback(MainActivity activity, List purchases) {
        this.activity = activity;
        this.purchases = purchases;
    }

    @Override
    public void onResponse(Call<AddDOitResponseModel> call, Response<AddDOitResponseModel> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (response.body().getStatusCode() != 200) return;
                try {
                    if (response.body().getData().contains("Valid")
                            && (response.body().getSubcriptionTypeCode() == 4
                            || response.body().getSubcriptionTypeCode() == 2)) {
                        activity.preferences.setValidUpgradeModeOk2(true);
                    } else if (response.body().getData().contains("Valid")
                            && (response.body().getSubcriptionTypeCode() == 5
                            || response.body().getSubcriptionTypeCode() == 3
                            || response.body().getSubcriptionTypeCode() == 2)) {
                        // Each product id of each purchase is compared; a purchase that lists both
                        // ids registers both, with the plan number and price string written in
                        // each call.
                        for (Purchase purchase : (List<Purchase>) purchases) {
                            for (int k = 0; k < purchase.getProducts().size(); k++) {
                                if (purchase.getProducts().get(k).equals("basic_monthly")) {
                                    MainActivity.registerPurchase(activity, 1, "1.49", "basic_monthly");
                                }
                                if (purchase.getProducts().get(k).equals("basic_yearly")) {
                                    MainActivity.registerPurchase(activity, 2, "14.99", "basic_yearly");
                                }
                            }
                        }
                    } else {
                        activity.preferences.setValidUpgradeModeOk2(false);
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
