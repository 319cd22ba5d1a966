/*
 * Stateless, do-nothing PurchasesUpdatedListener for the basic form's billing client.
 */
package app.callbacks;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * Purchase-update listener of the basic form's billing client. It holds no screen, so updates are ignored; the screen reads
 * the purchases with its own query after setup.
 */
public final class BasicFormInfoSkuListener implements PurchasesUpdatedListener {
    /**
     * The class has no fields, so one shared instance serves every client.
     */
    public static final BasicFormInfoSkuListener INSTANCE = new BasicFormInfoSkuListener();

    /**
     * Both the result and the purchase list are dropped, including any purchase completed while
     * the screen is open.
     */
    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
    }
}
