/*
 * Handles the result of querying the user's existing Play purchases for the activity held by a
 * BillingSetupListener. When purchases exist, it sets purchase state 1, copies order ID, time and
 * token into the activity, and stores plan titles for basic_monthly and basic_yearly. It then asks
 * the server to validate the subscription, with PurchaseCheckCallback handling the reply. With no
 * purchases, it resets the state to 0 and clears both plan titles. A non-OK billing result changes
 * nothing.
 */
package app.callbacks;

import com.android.billingclient.api.Purchase;
import com.sylavex.sylavex.Activities.ModeActivity;
import com.sylavex.sylavex.Models.AddDOitResponseModel;

import java.util.ArrayList;
import java.util.List;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import retrofit2.Call;

public final class PurchasesUpdatedHandler implements PurchasesResponseListener {

    public final BillingSetupListener setupListener;

    public PurchasesUpdatedHandler(BillingSetupListener billingSetupListener) {
        this.setupListener = billingSetupListener;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchaseList) {
        BillingSetupListener listener = setupListener;
        if (billingResult.getResponseCode() == 0) {

            if (!purchaseList.isEmpty()) {

                listener.activity.sharedPrefs.setPurchaseState(1);

                for (Object purchase : purchaseList) {

                    // These activity fields are overwritten for each purchase, so after the loop
                    // they hold the last purchase's order ID, time and token.
                    listener.activity.orderId = ((Purchase) purchase).getOrderId();
                    listener.activity.purchaseTime = String.valueOf(((Purchase) purchase).getPurchaseTime());
                    listener.activity.purchaseToken = ((Purchase) purchase).getPurchaseToken();

                    for (int i = 0; i < ((ArrayList) ((Purchase) purchase).getProducts()).size(); i++) {
                        if (((ArrayList) ((Purchase) purchase).getProducts()).get(i).equals("basic_monthly")) {
                            listener.activity.sharedPrefs.setPlanTitleMonthly((String) ((ArrayList) ((Purchase) purchase).getProducts()).get(i));
                        }

                        if (((ArrayList) ((Purchase) purchase).getProducts()).get(i).equals("basic_yearly")) {
                            listener.activity.sharedPrefs.setPlanTitleYearly((String) ((ArrayList) ((Purchase) purchase).getProducts()).get(i));
                        }

                    }

                }

                ModeActivity modeActivity = listener.activity;
                // One validation request is sent after the loop for the whole list, and the full
                // purchase list is handed to PurchaseCheckCallback. No request is made if the
                // service returns a null call.
                Call<AddDOitResponseModel> call = modeActivity.apiService.getSubscriptionValidation(modeActivity.session.getUserId());

                if (call != null) {
                    call.enqueue(new PurchaseCheckCallback(modeActivity, purchaseList));
                }

            } else {

                listener.activity.sharedPrefs.setPurchaseState(0);
                // The plan titles are cleared by writing empty strings straight through the shared
                // editor under the same keys the setters are expected to use.
                listener.activity.sharedPrefs.editor.putString("PlanTitleMonthly", "");
                listener.activity.sharedPrefs.editor.apply();
                listener.activity.sharedPrefs.editor.putString("PlanTitleYearly", "");
                listener.activity.sharedPrefs.editor.apply();

            }
        }
    }
}
