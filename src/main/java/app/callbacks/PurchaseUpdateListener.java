/*
 * Turns the result of the main screen's subscription purchase query into stored state and a server
 * check. A non-empty list marks the user as subscribed, records the last purchase's order details
 * on the activity and the plan titles in purchasePrefs, then validates with SubscriptionCallback.
 * An empty list clears the state and titles and validates with AddDoitCallback2.
 */
package app.callbacks;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.sylavex.sylavex.Activities.MainActivity;
import com.sylavex.sylavex.Models.AddDOitResponseModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Receives the main screen's "subs" purchases: stores the purchase state and plan titles, then has
 * the server validate the subscription.
 */
public final class PurchaseUpdateListener implements PurchasesResponseListener {

    public final MainActivity activity;

    public PurchaseUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchaseList) {
        // 0 is the billing library's OK code; any other result leaves stored state untouched and
        // makes no server call.
        if (billingResult.getResponseCode() == 0) {

            if (!purchaseList.isEmpty()) {

                activity.purchasePrefs.setPurchaseState(1);

                // Each purchase overwrites orderId, purchaseTime and purchaseToken, so after the
                // loop they hold the last purchase in the list.
                for (Purchase purchase : purchaseList) {

                    activity.orderId = purchase.getOrderId();
                    activity.purchaseTime = String.valueOf(purchase.getPurchaseTime());
                    activity.purchaseToken = purchase.getPurchaseToken();

                    for (int i = 0; i < ((ArrayList) purchase.getProducts()).size(); i++) {
                        // Only the product ids "basic_monthly" and "basic_yearly" are stored;
                        // other products in a purchase are skipped.
                        if (((ArrayList) purchase.getProducts()).get(i).equals("basic_monthly")) {
                            activity.purchasePrefs.setPlanTitleMonthly((String) ((ArrayList) purchase.getProducts()).get(i));
                        }

                        if (((ArrayList) purchase.getProducts()).get(i).equals("basic_yearly")) {
                            activity.purchasePrefs.setPlanTitleYearly((String) ((ArrayList) purchase.getProducts()).get(i));
                        }
                    }
                }

                // Validation is requested for the stored user id; a null call sends nothing.
                Call<AddDOitResponseModel> call = activity.apiService.getSubscriptionValidation(activity.preferences.getUserId());
                if (call != null) {
                    call.enqueue(new SubscriptionCallback(activity, purchaseList));
                }

            } else {

                activity.purchasePrefs.setPurchaseState(0);
                // The titles are reset to empty strings rather than removed, so readers get ""
                // instead of a missing key.
                activity.purchasePrefs.editor.putString("PlanTitleMonthly", "");
                activity.purchasePrefs.editor.apply();
                activity.purchasePrefs.editor.putString("PlanTitleYearly", "");
                activity.purchasePrefs.editor.apply();

                Call<AddDOitResponseModel> call = activity.apiService.getSubscriptionValidation(activity.preferences.getUserId());
                if (call != null) {
                    call.enqueue(new AddDoitCallback2(activity));
                }
            }
        }
    }
}
