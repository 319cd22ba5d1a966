// Plain stand-in for the Google Play Billing Library (com.android.billingclient:billing), which is
// not served here. Same package, class and member names as the real API for what the app calls;
// it talks to no store.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
