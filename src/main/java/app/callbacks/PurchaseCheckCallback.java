/*
 * Applies the server's verdict on the user's subscription to the mode screen. On a 200 reply with
 * data, a Valid result for type 4 or 2 sets the upgrade flag. A Valid result for type 5 or 3
 * resubmits each basic product found among the given Play purchases, and any other data clears the
 * flag. Replies without status 200 or without data, and network failures, change nothing.
 */
package app.callbacks;

import com.android.billingclient.api.Purchase;
import com.sylavex.sylavex.Activities.ModeActivity;
import com.sylavex.sylavex.Models.AddDOitResponseModel;

import java.util.List;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseCheckCallback  implements Callback<AddDOitResponseModel> {
    public final ModeActivity activity;
    /**
     * A raw list whose items are cast to Purchase; an element of another type throws inside the
     * try and is only printed.
     */
    public final List purchases;

    public PurchaseCheckCallback(ModeActivity activity, List purchases) {
        this.activity = activity;
        this.purchases = purchases;
    }

    @Override
    public void onResponse(Call<AddDOitResponseModel> call, Response<AddDOitResponseModel> response) {
        if (response.isSuccessful()){
            if (response.body() != null && response.body().getStatusCode() == 200){
                if (response.body().getData() != null){
                    try {
                        // Type 2 is tested in this first branch, so the 2 in the next condition
                        // never matches; only types 5 and 3 reach the purchase loop.
                        if (response.body().getData().contains("Valid") &&
                                (response.body().getSubcriptionTypeCode() == 4 ||
                                        response.body().getSubcriptionTypeCode() == 2 )) {
                            activity.session.setValidUpgradeModeOk2(true);
                        } else if (response.body().getData().contains("Valid") &&
                                (response.body().getSubcriptionTypeCode() == 5 ||
                                        response.body().getSubcriptionTypeCode() == 3 ||
                                        response.body().getSubcriptionTypeCode() == 2)){

                            // Every product id of every purchase is compared; a purchase listing
                            // both basic ids triggers two submissions, and other ids are skipped.
                            for ( int k = 0 ; k < purchases.size(); k ++ ){
                                Purchase purchase = (Purchase) purchases.get(k);
                                for ( int j=0 ; j < purchase.getProducts().size(); j++) {
                                    if (purchase.getProducts().get(j).equals("basic_monthly")) {
                                        activity.submitPurchase(1, "1.49", "basic_monthly", 1);
                                    }

                                    if (purchase.getProducts().get(j).equals("basic_yearly")) {
                                        activity.submitPurchase(2, "14.99", "basic_yearly", 1);
                                    }
                                }
                            }
                        } else {
                            // Reached when the data lacks Valid or the type is outside 2 to 5.
                            activity.session.setValidUpgradeModeOk2(false);
                        }
                    } catch ( Exception ex ) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Call<AddDOitResponseModel> call, Throwable t) {

    }
}
