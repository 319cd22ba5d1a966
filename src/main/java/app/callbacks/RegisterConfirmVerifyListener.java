/*
 * A stateless singleton is enough because onPurchasesUpdated does nothing. Purchases reported to
 * this listener are not recorded by it.
 */
package app.callbacks;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * Purchase-update listener of the billing client made after registering. It holds no screen, so updates are ignored; the screen reads
 * the purchases with its own query after setup.
 */
public final class RegisterConfirmVerifyListener implements PurchasesUpdatedListener {
    /**
     * The class has no fields, so this one shared object serves every billing client it is given
     * to.
     */
    public static final RegisterConfirmVerifyListener INSTANCE = new RegisterConfirmVerifyListener();

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
    }
}
