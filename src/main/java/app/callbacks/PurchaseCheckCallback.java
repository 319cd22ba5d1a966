package app.callbacks;

import com.android.billingclient.api.Purchase;
import com.sylavex.sylavex.Activities.ModeActivity;
import com.sylavex.sylavex.Models.AddDOitResponseModel;

import java.util.List;

/**
 * Applies the server's verdict on the purchases; codes 4 or 2 with "Valid" grant premium directly.
 */
public class PurchaseCheckCallback  implements k.d_2<AddDOitResponseModel> {
    public final ModeActivity activity;
    public final List purchases;

    public PurchaseCheckCallback(ModeActivity activity, List purchases) {
        this.activity = activity;
        this.purchases = purchases;
    }

    @Override
    public void a(k.b_2<AddDOitResponseModel> call, k.n<AddDOitResponseModel> response) {
        if (response.a()){
            if (response.b != null && response.b.getStatusCode() == 200){
                if (response.b.getData() != null){
                    try {
                        if (response.b.getData().contains("Valid") &&
                                (response.b.getSubcriptionTypeCode() == 4 ||
                                        response.b.getSubcriptionTypeCode() == 2 )) {
                            activity.session.setPremium(true);
                        } else if (response.b.getData().contains("Valid") &&
                                (response.b.getSubcriptionTypeCode() == 5 ||
                                        response.b.getSubcriptionTypeCode() == 3 ||
                                        response.b.getSubcriptionTypeCode() == 2)){

                            for ( int k = 0 ; k < purchases.size(); k ++ ){
                                Purchase purchase = (Purchase) purchases.get(k);
                                for ( int j=0 ; j < purchase.b().size(); j++) {
                                    if (purchase.b().get(j).equals("basic_monthly")) {
                                        // Each matching product on every purchase is submitted, so
                                        // duplicates lead to repeated submissions.
                                        activity.submitPurchase(1, "1.49", "basic_monthly", 1);
                                    }

                                    if (purchase.b().get(j).equals("basic_yearly")) {
                                        activity.submitPurchase(2, "14.99", "basic_yearly", 1);
                                    }
                                }
                            }
                        } else {
                            activity.session.setPremium(false);
                        }
                    } catch ( Exception ex ) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void b(k.b_2<AddDOitResponseModel> call, Throwable t) {

    }
}
