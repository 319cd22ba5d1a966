/*
 * Reacts to the Play Billing client finishing its connection. When setup succeeds it asks the same
 * client for the user's subscription purchases and passes the result to a PurchasesUpdatedHandler
 * built around this listener, which carries the activity and client onward.
 */
package app.callbacks;

import com.sylavex.sylavex.Activities.ModeActivity;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;

public class BillingSetupListener implements BillingClientStateListener {
    public final ModeActivity activity;
    public final BillingClient billingClient;

    public BillingSetupListener(ModeActivity activity, BillingClient billingClient) {
        this.activity = activity;
        this.billingClient = billingClient;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Response code 0 is the billing library's OK code; any other result skips the purchase
        // query.
        if (billingResult.getResponseCode() == 0) {
            // The billing client is ready. You can query purchases here.
            QueryPurchasesParams.Builder queryPurchasesParams = QueryPurchasesParams.newBuilder();
            queryPurchasesParams.setProductType("subs");
            billingClient.queryPurchasesAsync(queryPurchasesParams.build(), new PurchasesUpdatedHandler(this));
        }
    }

    /**
     * A lost connection is ignored, so no reconnect or new query starts here.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }
}
