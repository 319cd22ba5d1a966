package app.callbacks;

import com.android.billingclient.api.Purchase;
import com.sylavex.sylavex.Activities.ModeActivity;

import java.util.ArrayList;

public final class PurchaseResultHandler {

    public final ModeActivity activity;

    public final Purchase purchase;

    public final int flag;

    public PurchaseResultHandler(ModeActivity modeActivity, Purchase purchase, int flag) {

        this.activity = modeActivity;
        this.purchase = purchase;
        this.flag = flag;

    }

    public final void handlePurchaseResult(d.a.a.a.f_2 billingResult) {
        ModeActivity modeActivity = this.activity;
        Purchase p = this.purchase;
        int flag = this.flag;
        if (billingResult.a == 0) {


                modeActivity.sharedPrefs.setPurchaseState(1);


                for (int i = 0; i < ((ArrayList) p.b()).size(); i++) {


                    if (((ArrayList) p.b()).get(i).equals("basic_monthly") && flag == 0) {

                        modeActivity.submitPurchase(1, "1.49", "basic_monthly", 0);

                    }

                    if (((ArrayList) p.b()).get(i).equals("basic_yearly") && flag == 0) {

                        modeActivity.submitPurchase(2, "14.99", "basic_yearly", 0);

                    }

                }

            }

    }
}
