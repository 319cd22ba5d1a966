package app.callbacks;

import com.sylavex.sylavex.Activities.ModeActivity;

/**
 * Once billing setup reports result code 0, queries the user's subscription purchases.
 */
public class BillingSetupListener implements d.a.a.a.d_2 {
    public final ModeActivity activity;
    public final d.a.a.a.b_2 billingClient;

    public BillingSetupListener(ModeActivity activity, d.a.a.a.b_2 billingClient) {
        this.activity = activity;
        this.billingClient = billingClient;
    }

    @Override
    public void a(d.a.a.a.f_2 billingResult) {
        if (billingResult.a == 0) {
            // The billing client is ready. You can query purchases here.
            d.a.a.a.l.a_2 queryPurchasesParams = new d.a.a.a.l.a_2();
            queryPurchasesParams.a = "subs";
            billingClient.a(queryPurchasesParams.a(), new PurchasesUpdatedHandler(this));
        }
    }

    @Override
    public void b() {
    }
}
