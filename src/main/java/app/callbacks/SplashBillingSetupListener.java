/*
 * Works like the register-time billing listener but writes through activity.startupChecker. Before
 * each server submission it also records the order id, purchase time and purchase token on the
 * splash activity. Setup completion starts the asynchronous query with this object as its result
 * listener, so the query path runs only after a successful setup.
 */
package app.callbacks;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.sylavex.sylavex.Activities.SplashActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Once the splash screen's billing setup reports result code 0, queries the "subs" purchases,
 * stores the purchase state and plan titles, and sends each basic plan found to the server, which
 * decides whether the subscription is active.
 */
public class SplashBillingSetupListener implements BillingClientStateListener, PurchasesResponseListener {
    public final SplashActivity activity;
    public final BillingClient billingClient;

    public SplashBillingSetupListener(SplashActivity activity, BillingClient billingClient) {
        this.activity = activity;
        this.billingClient = billingClient;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Code 0 is the billing library's OK. Any other setup result means no query and no server
        // call.
        if (billingResult.getResponseCode() == 0) {
            QueryPurchasesParams.Builder queryPurchasesParams = QueryPurchasesParams.newBuilder();
            queryPurchasesParams.setProductType("subs");
            billingClient.queryPurchasesAsync(queryPurchasesParams.build(), this);
        }
    }

    /**
     * No reconnect is attempted, so a lost connection means no purchase query on this run.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchaseList) {
        if (billingResult.getResponseCode() == 0) {
            // Any subscription sets state 1. Plan titles and submissions happen only for the two
            // known product ids.
            if (!purchaseList.isEmpty()) {
                activity.startupChecker.setPurchaseState(1);
                for (Purchase purchase : purchaseList) {
                    // These activity fields are set before submitPurchase is called for this
                    // purchase's products. With several purchases the fields end up holding the
                    // last purchase's values.
                    activity.orderId = purchase.getOrderId();
                    activity.purchaseTime = String.valueOf(purchase.getPurchaseTime());
                    activity.purchaseToken = purchase.getPurchaseToken();

                    // Each matching product id triggers its own submitPurchase call with the
                    // arguments shown. A purchase containing both plans therefore submits twice,
                    // once per plan.
                    for (int i = 0; i < ((ArrayList) purchase.getProducts()).size(); i++) {
                        if (((ArrayList) purchase.getProducts()).get(i).equals("basic_monthly")) {
                            activity.startupChecker.setPlanTitleMonthly("basic_monthly");
                            SplashActivity.submitPurchase(activity, 1, "1.49", "basic_monthly");
                        }
                        if (((ArrayList) purchase.getProducts()).get(i).equals("basic_yearly")) {
                            activity.startupChecker.setPlanTitleYearly("basic_yearly");
                            SplashActivity.submitPurchase(activity, 2, "14.99", "basic_yearly");
                        }
                    }
                }
            } else {
                // No subscriptions: state 0 and both titles emptied through the editor, with no
                // server call. Each apply commits asynchronously.
                activity.startupChecker.setPurchaseState(0);
                activity.startupChecker.editor.putString("PlanTitleMonthly", "");
                activity.startupChecker.editor.apply();
                activity.startupChecker.editor.putString("PlanTitleYearly", "");
                activity.startupChecker.editor.apply();
            }
        }
    }
}
