/*
 * Connection listener for the basic form screen's billing client. After a successful setup it asks
 * for subscription purchases and passes the result to PurchaseQueryListener. That listener
 * receives this object, so it reaches both the activity and the client.
 */
package app.callbacks;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.sylavex.sylavex.Activities.BasicFormInfoActivity;

/**
 * Once the basic form's billing setup reports result code 0, queries the user's subscription
 * purchases.
 */
public class BasicFormBillingListener implements BillingClientStateListener {
    public final BasicFormInfoActivity activity;
    public final BillingClient billingClient;

    public BasicFormBillingListener(BasicFormInfoActivity activity, BillingClient billingClient) {
        this.activity = activity;
        this.billingClient = billingClient;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // 0 is BillingClient.BillingResponseCode.OK; any other setup result runs no query.
        if (billingResult.getResponseCode() == 0) {
            QueryPurchasesParams.Builder queryPurchasesParams = QueryPurchasesParams.newBuilder();
            queryPurchasesParams.setProductType("subs");
            billingClient.queryPurchasesAsync(queryPurchasesParams.build(), new PurchaseQueryListener(this));
        }
    }

    /**
     * No reconnect is attempted here.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }
}
