package app.callbacks;

import com.android.billingclient.api.Purchase;
import com.sylavex.sylavex.Activities.ModeActivity;
import com.sylavex.sylavex.Models.AddDOitResponseModel;

import java.util.ArrayList;
import java.util.List;

public final class PurchasesUpdatedHandler implements d.a.a.a.i_2 {

    public final BillingSetupListener setupListener;

    public PurchasesUpdatedHandler(BillingSetupListener billingSetupListener) {
        this.setupListener = billingSetupListener;
    }

    @Override
    public final void a(d.a.a.a.f_2 billingResult, List purchaseList) {
        BillingSetupListener listener = setupListener;
        if (billingResult.a == 0) {

            if (!purchaseList.isEmpty()) {

                listener.activity.sharedPrefs.setPurchaseState(1);

                for (Object purchase : purchaseList) {

                    listener.activity.orderId = ((Purchase) purchase).a();
                    listener.activity.purchaseTime = String.valueOf(((Purchase) purchase).c());
                    listener.activity.purchaseToken = ((Purchase) purchase).d();

                    for (int i = 0; i < ((ArrayList) ((Purchase) purchase).b()).size(); i++) {
                        if (((ArrayList) ((Purchase) purchase).b()).get(i).equals("basic_monthly")) {
                            listener.activity.sharedPrefs.setPlanTitleMonthly((String) ((ArrayList) ((Purchase) purchase).b()).get(i));
                        }

                        if (((ArrayList) ((Purchase) purchase).b()).get(i).equals("basic_yearly")) {
                            listener.activity.sharedPrefs.setPlanTitleYearly((String) ((ArrayList) ((Purchase) purchase).b()).get(i));
                        }

                    }

                }

                ModeActivity modeActivity = listener.activity;
                k.b_2<AddDOitResponseModel> call = modeActivity.apiService.checkSubscription(modeActivity.session.getUserIden());

                if (call != null) {
                    call.S(new PurchaseCheckCallback(modeActivity, purchaseList));
                }

            } else {

                listener.activity.sharedPrefs.setPurchaseState(0);
                listener.activity.sharedPrefs.editor.putString("PlanTitleMonthly", "");
                listener.activity.sharedPrefs.editor.apply();
                listener.activity.sharedPrefs.editor.putString("PlanTitleYearly", "");
                listener.activity.sharedPrefs.editor.apply();

            }
        }
    }
}
