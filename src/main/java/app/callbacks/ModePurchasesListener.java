package app.callbacks;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.sylavex.sylavex.Activities.ModeActivity;

import java.util.List;

/**
 * Acknowledges each purchase returned by a successful billing update.
 */
public final class ModePurchasesListener implements d.a.a.a.j_2 {
    public final ModeActivity activity;


    @Override
    public final void a(d.a.a.a.f_2 result, List purchases) {
        ModeActivity activity = this.activity;

        // Result code 0 is success; anything else, or a null list, is ignored.
        if (result.a == 0 && purchases != null) {

            for (Purchase purchase : (List<Purchase>) purchases) {

                String token = purchase.d();
                if (token == null) {
                    // A purchase without a token stops the whole loop with an exception.
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                d.a.a.a.a_2 params = new d.a.a.a.a_2();
                params.a = token;
                d.a.a.a.b_2 billingClient = activity.billingClient;
                PurchaseResultHandler handler = new PurchaseResultHandler(activity, purchase, 0);
                // Acknowledge the purchase; every failed attempt is reported to the handler.
                d.a.a.a.c_2 client = (d.a.a.a.c_2) billingClient;
                int errorCode;
                d.a.a.a.f_2 errorResult;
                // An unready client, an empty token, or a client lacking the needed feature each
                // log an error code and go straight to the handler.
                if (!client.c()) {
                    errorCode = 2;
                    errorResult = d.a.a.a.a0.j;
                } else if (TextUtils.isEmpty(params.a)) {
                    d.d.a.b.h.h.t.e("BillingClient", "Please provide a valid purchase token.");
                    errorCode = 26;
                    errorResult = d.a.a.a.a0.g;
                } else {
                    if (client.l) {
                        // The acknowledge runs on the client's executor with a 30-second timeout;
                        // if it cannot be scheduled the handler gets the unavailable result at
                        // once.
                        if (client.i(new d.a.a.a.p0(client, params, handler), 30000L, new d.a.a.a.q0(client, handler), client.d()) == null) {
                            d.a.a.a.f_2 unavailableResult = client.f();
                            client.j(d.a.a.a.y.a(25, 3, unavailableResult));
                            handler.a(unavailableResult);
                        }
                        // Otherwise the handler is called from the scheduled task, so the shared
                        // failure path below is skipped.
                        continue;
                    }
                    errorCode = 27;
                    errorResult = d.a.a.a.a0.b;
                }
                client.j(d.a.a.a.y.a(errorCode, 3, errorResult));
                handler.a(errorResult);
            }
        }
    }


    public ModePurchasesListener(ModeActivity activity) {
        this.activity = activity;
    }
}
