/*
 * Handles a Play Billing purchase query for BasicFormInfoActivity. It writes the subscription
 * state into the activity's fields and its PurchasePrefs, then asks the server to validate the
 * subscription for the current user. With purchases present it sets the state to 1, records the
 * purchase details and plan titles, and passes the purchases to BasicSubscriptionResponseCallback.
 * With none it sets 0, clears both plan titles and uses BasicFormInfoResponseCallback instead.
 */
package app.callbacks;

import com.android.billingclient.api.Purchase;
import com.sylavex.sylavex.Activities.BasicFormInfoActivity;
import com.sylavex.sylavex.Models.AddDOitResponseModel;

import app.dialogs.PurchasePrefs;
import retrofit2.Call;

import java.util.Iterator;
import java.util.List;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

public final class PurchaseQueryListener implements PurchasesResponseListener {
    public final BasicFormBillingListener owner;

    public PurchaseQueryListener(BasicFormBillingListener BasicFormBillingListenerWeakReference) {
        this.owner = BasicFormBillingListenerWeakReference;
    }

    @Override
    public final void onQueryPurchasesResponse(final BillingResult result, final List<Purchase> purchases) {
        BasicFormBillingListener listener = owner;

        // 0 is the billing library's OK code; any other result leaves all state untouched.
        if (result.getResponseCode() == 0) {
            if (purchases.size() > 0) {
                // The load task is created as an inner instance of the activity and started before
                // the validation call is queued.
                BasicFormInfoActivity.DialogLoadTask asynTask = listener.activity.new DialogLoadTask(true, 2, listener.activity.btn_Edit_BaseForm, listener.activity.mProgressBar12);
                asynTask.execute();

                listener.activity.appHelper.setPurchaseState(1);
                Iterator iterator = purchases.iterator();
                while (iterator.hasNext()) {
                    Purchase purchase = (Purchase) iterator.next();
                    // These fields are overwritten on every pass, so when there are several
                    // purchases the last one listed wins.
                    listener.activity.orderId = purchase.getOrderId();
                    listener.activity.purchaseTime = String.valueOf(purchase.getPurchaseTime());
                    listener.activity.purchaseToken = purchase.getPurchaseToken();

                    // Only the two known product ids set a plan title, and the stored value is the
                    // id itself. A purchase of basic_yearly therefore stores that string as the
                    // yearly title.
                    for (int i = 0; i < purchase.getProducts().size(); i++) {
                        if (purchase.getProducts().get(i).equals("basic_monthly")) {
                            listener.activity.appHelper.setPlanTitleMonthly(purchase.getProducts().get(i));
                        }
                        if (purchase.getProducts().get(i).equals("basic_yearly")) {
                            listener.activity.appHelper.setPlanTitleYearly(purchase.getProducts().get(i));
                        }
                    }
                }

                BasicFormInfoActivity activity = listener.activity;
                Call<AddDOitResponseModel> call = activity.apiService.getSubscriptionValidation(activity.sessionManager.getUserId());
                if (call != null) {
                    call.enqueue(new BasicSubscriptionResponseCallback(listener.activity, purchases));
                }
            } else {
                BasicFormInfoActivity activity = listener.activity;
                Call<AddDOitResponseModel> call = activity.apiService.getSubscriptionValidation(activity.sessionManager.getUserId());
                if (call != null) {
                    call.enqueue(new BasicFormInfoResponseCallback(activity));
                }

                listener.activity.appHelper.setPurchaseState(0);
                PurchasePrefs prefs = listener.activity.appHelper;
                // Empty strings, rather than removal, mark that no plan is held, and each put is
                // applied separately.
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
