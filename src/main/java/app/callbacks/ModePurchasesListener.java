/*
 * Receives purchase updates from the billing client for ModeActivity and acknowledges each
 * purchase. Only a result code of 0, the billing library's OK code, with a non-null list is
 * handled. For each purchase, its token is built into AcknowledgePurchaseParams and sent through
 * the activity's billingClient, with a new PurchaseResultHandler receiving the outcome. Other
 * codes and a null list are ignored.
 */
package app.callbacks;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.sylavex.sylavex.Activities.ModeActivity;

import java.util.List;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

public final class ModePurchasesListener implements PurchasesUpdatedListener {
    public final ModeActivity activity;


    @Override
    public final void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        ModeActivity activity = this.activity;

        if (result.getResponseCode() == 0 && purchases != null) {

            for (Purchase purchase : (List<Purchase>) purchases) {

                String token = purchase.getPurchaseToken();
                // A purchase without a token throws here, so any purchases after it in the list
                // are not acknowledged.
                if (token == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                AcknowledgePurchaseParams.Builder params = AcknowledgePurchaseParams.newBuilder();
                params.setPurchaseToken(token);
                BillingClient billingClient = activity.billingClient;
                PurchaseResultHandler handler = new PurchaseResultHandler(activity, purchase, 0);
                // Acknowledge the purchase; every failed attempt is reported to the handler.
                billingClient.acknowledgePurchase(params.build(), handler);
            }
        }
    }


    public ModePurchasesListener(ModeActivity activity) {
        this.activity = activity;
    }
}
