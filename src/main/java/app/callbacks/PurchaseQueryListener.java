package app.callbacks;

import com.android.billingclient.api.Purchase;
import com.sylavex.sylavex.Activities.BasicFormInfoActivity;
import com.sylavex.sylavex.Models.AddDOitResponseModel;

import app.dialogs.PurchasePrefs;
import k.b_2;

import java.util.Iterator;
import java.util.List;

public final class PurchaseQueryListener implements d.a.a.a.i_2 {
    public final BasicFormBillingListener owner;

    public PurchaseQueryListener(BasicFormBillingListener BasicFormBillingListenerWeakReference) {
        this.owner = BasicFormBillingListenerWeakReference;
    }

    @Override
    public final void a(final d.a.a.a.f_2 result, final List purchases) {
        BasicFormBillingListener listener = owner;

        if (result.a == 0) {
            if (purchases.size() > 0) {
                BasicFormInfoActivity.ProgressTask asynTask = listener.activity.new ProgressTask(true, 2, listener.activity.btn_Edit_BaseForm, listener.activity.mProgressBar12);
                asynTask.execute();

                listener.activity.appHelper.setPurchaseState(1);
                Iterator iterator = purchases.iterator();
                while (iterator.hasNext()) {
                    Purchase purchase = (Purchase) iterator.next();
                    listener.activity.orderId = purchase.a();
                    listener.activity.purchaseTime = String.valueOf(purchase.c());
                    listener.activity.purchaseToken = purchase.d();

                    for (int i = 0; i < purchase.b().size(); i++) {
                        if (purchase.b().get(i).equals("basic_monthly")) {
                            listener.activity.appHelper.setPlanTitleMonthly(purchase.b().get(i));
                        }
                        if (purchase.b().get(i).equals("basic_yearly")) {
                            listener.activity.appHelper.setPlanTitleYearly(purchase.b().get(i));
                        }
                    }
                }

                BasicFormInfoActivity activity = listener.activity;
                b_2<AddDOitResponseModel> call = activity.apiService.addDoit(activity.sessionManager.getUserIden());
                if (call != null) {
                    call.S(new BasicSubscriptionResponseCallback(listener.activity, purchases));
                }
            } else {
                BasicFormInfoActivity activity = listener.activity;
                b_2<AddDOitResponseModel> call = activity.apiService.addDoit(activity.sessionManager.getUserIden());
                if (call != null) {
                    call.S(new BasicFormInfoResponseCallback(activity));
                }

                listener.activity.appHelper.setPurchaseState(0);
                PurchasePrefs prefs = listener.activity.appHelper;
                prefs.editor.putString("PlanTitleMonthly", "");
                prefs.editor.apply();
                prefs = listener.activity.appHelper;
                prefs.editor.putString("PlanTitleYearly", "");
                prefs.editor.apply();

            }
            return;
        }
    }
}
