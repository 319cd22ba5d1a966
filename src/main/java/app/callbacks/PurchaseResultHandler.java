/*
 * Acknowledgement listener for one Play purchase. On response code 0 (OK) it records purchase
 * state 1 in the activity's sharedPrefs. When flag is 0, it also calls submitPurchase for each
 * recognised product ID in the purchase. Non-OK results change nothing.
 */
package app.callbacks;

import com.android.billingclient.api.Purchase;
import com.sylavex.sylavex.Activities.ModeActivity;

import java.util.ArrayList;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

public final class PurchaseResultHandler implements AcknowledgePurchaseResponseListener {

    public final ModeActivity activity;

    public final Purchase purchase;

    public final int flag;

    public PurchaseResultHandler(ModeActivity modeActivity, Purchase purchase, int flag) {

        this.activity = modeActivity;
        this.purchase = purchase;
        this.flag = flag;

    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        handlePurchaseResult(billingResult);
    }

    public final void handlePurchaseResult(BillingResult billingResult) {
        ModeActivity modeActivity = this.activity;
        Purchase p = this.purchase;
        int flag = this.flag;
        if (billingResult.getResponseCode() == 0) {


                // The state is set before the loop, so it becomes 1 even when flag is non-zero and
                // nothing is submitted.
                modeActivity.sharedPrefs.setPurchaseState(1);


                // Each product ID is matched against the two known IDs, and unknown IDs are
                // skipped. Example: products ["basic_yearly"] with flag 0 give submitPurchase(2,
                // "14.99", "basic_yearly", 0).
                for (int i = 0; i < ((ArrayList) p.getProducts()).size(); i++) {


                    if (((ArrayList) p.getProducts()).get(i).equals("basic_monthly") && flag == 0) {

                        modeActivity.submitPurchase(1, "1.49", "basic_monthly", 0);

                    }

                    if (((ArrayList) p.getProducts()).get(i).equals("basic_yearly") && flag == 0) {

                        modeActivity.submitPurchase(2, "14.99", "basic_yearly", 0);

                    }

                }

            }

    }
}
