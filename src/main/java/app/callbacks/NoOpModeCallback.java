/*
 * Gives the mode screen's second billing client a purchase-update listener that does nothing.
 */
package app.callbacks;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * Purchase-update listener of the mode screen's second billing client. It holds no screen, so updates are ignored; the screen reads
 * the purchases with its own query after setup.
 */
public final class NoOpModeCallback implements PurchasesUpdatedListener {
    /**
     * One shared stateless instance serves every client that needs it.
     */
    public static final NoOpModeCallback INSTANCE = new NoOpModeCallback();

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
    }
}
