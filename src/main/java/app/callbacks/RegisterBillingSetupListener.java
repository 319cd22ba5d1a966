/*
 * Acts as both the billing connection listener and the purchase query listener.
 * onBillingSetupFinished starts queryPurchasesAsync with this same object as its callback, so
 * onQueryPurchasesResponse runs only after a setup that succeeded. Results are written through a
 * PurchasePrefs built on the activity.
 */
package app.callbacks;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.sylavex.sylavex.Activities.RegisterConfirmVerifyActivity;

import java.util.ArrayList;
import java.util.List;

import app.dialogs.PurchasePrefs;

/**
 * Once the billing setup made after registering reports result code 0, queries the "subs"
 * purchases and stores the purchase state and plan titles.
 */
public class RegisterBillingSetupListener implements BillingClientStateListener, PurchasesResponseListener {
    public final RegisterConfirmVerifyActivity activity;
    /**
     * The client the purchase query is issued on once setup succeeds.
     */
    public final BillingClient billingClient;

    public RegisterBillingSetupListener(RegisterConfirmVerifyActivity activity, BillingClient billingClient) {
        this.activity = activity;
        this.billingClient = billingClient;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Response code 0 is the billing library's OK. Any other setup result leaves the stored
        // purchase state untouched.
        if (billingResult.getResponseCode() == 0) {
            QueryPurchasesParams.Builder queryPurchasesParams = QueryPurchasesParams.newBuilder();
            queryPurchasesParams.setProductType("subs");
            billingClient.queryPurchasesAsync(queryPurchasesParams.build(), this);
        }
    }

    /**
     * A dropped connection is not retried here, so no query follows it.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchaseList) {
        if (billingResult.getResponseCode() == 0) {
            PurchasePrefs prefs = new PurchasePrefs(activity);
            // Any subscription at all sets state 1. Titles are set only for the two known product
            // ids, so an unknown product leaves both stored titles as they were.
            if (!purchaseList.isEmpty()) {
                prefs.setPurchaseState(1);
                for (Purchase purchase : purchaseList) {
                    // Every product id of every purchase is compared with both plan ids, so a
                    // purchase listing both plans sets both titles.
                    for (int i = 0; i < ((ArrayList) purchase.getProducts()).size(); i++) {
                        if (((ArrayList) purchase.getProducts()).get(i).equals("basic_monthly")) {
                            prefs.setPlanTitleMonthly("basic_monthly");
                        }
                        if (((ArrayList) purchase.getProducts()).get(i).equals("basic_yearly")) {
                            prefs.setPlanTitleYearly("basic_yearly");
                        }
                    }
                }
            } else {
                // With no subscriptions both titles are reset to empty strings through the editor
                // directly. Each apply commits asynchronously.
                prefs.setPurchaseState(0);
                prefs.editor.putString("PlanTitleMonthly", "");
                prefs.editor.apply();
                prefs.editor.putString("PlanTitleYearly", "");
                prefs.editor.apply();
            }
        }
    }
}
