/*
 * Runnable that applies a billing product query result to ModeActivity. On response code 0, the
 * Play Billing OK code, it appends the products to productDetailsList, shows the scroll view and
 * hides retry. On any other code it shows the retry button instead. The progress bar is hidden
 * either way.
 */
package app.callbacks;

import android.view.View;

import com.sylavex.sylavex.Activities.ModeActivity;

import java.util.List;
import com.android.billingclient.api.BillingResult;

public final class ModeListUpdater implements Runnable {

    public final BillingResult result;

    public final List purpactuch;

    public final ModeActivity activity;

    public ModeListUpdater(ModeActivity activity, BillingResult result, List purchase) {

        this.activity = activity;

        this.result = result;
        this.purpactuch = purchase;

    }

    @Override
    public final void run() {

        ModeActivity modeActivity = this.activity;
        BillingResult billingResult = this.result;
        List products = this.purpactuch;
        if (billingResult.getResponseCode() == 0) {

            // addAll appends without clearing, so a second successful run adds the same products
            // again.
            modeActivity.productDetailsList.addAll(products);
            modeActivity.progressBar.setVisibility(View.GONE);
            modeActivity.mScrollView.setVisibility(View.VISIBLE);
            modeActivity.btnTry.setVisibility(View.GONE);


        } else {
            modeActivity.btnTry.setVisibility(View.VISIBLE);
            modeActivity.progressBar.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the scroll view's space in the layout while the
            // retry button is shown.
            modeActivity.mScrollView.setVisibility(View.INVISIBLE);
        }

    }
}
