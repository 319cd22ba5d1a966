/*
 * Bridges the billing library's product-details reply to the mode screen's UI.
 */
package app.callbacks;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.sylavex.sylavex.Activities.ModeActivity;

import java.util.List;

/**
 * Receives the subscription product details and hands them to the UI thread, where ModeListUpdater
 * fills the plan list.
 */
public final class ModeResultHandler implements ProductDetailsResponseListener {
    public final ModeActivity activity;

    public ModeResultHandler(ModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        // runOnUiThread runs the updater at once if already on the UI thread and otherwise posts
        // it; the billing result and list are passed on unchanged, even when the result is an
        // error.
        activity.runOnUiThread(new ModeListUpdater(activity, billingResult, productDetailsList));
    }
}
