/*
 * Handles the server's answer to a basic subscription check for BasicFormInfoActivity, given the
 * list of billing purchases. A 200 reply whose data contains "Valid" with subscription type code 4
 * or 2 sets the session's upgrade flag to true. With 5 or 3, it instead submits each purchased
 * basic_monthly or basic_yearly product through submitPlanPurchase. Any other 200 reply sets the
 * flag to false, while error replies and network failures change nothing visible.
 */
package app.callbacks;

import com.android.billingclient.api.Purchase;
import com.sylavex.sylavex.Activities.BasicFormInfoActivity;
import com.sylavex.sylavex.Models.AddDOitResponseModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.json.JSONObject;

public class BasicSubscriptionResponseCallback implements Callback<AddDOitResponseModel> {

    public final BasicFormInfoActivity activity;
    /**
     * Raw list whose elements are cast to Purchase in onResponse, so it must hold only Purchase
     * objects.
     */
    public final List purchases;


    public BasicSubscriptionResponseCallback(BasicFormInfoActivity activity, List purchases) {
        this.activity = activity;
        this.purchases = purchases;
    }

    @Override
    public void onResponse(Call<AddDOitResponseModel> call, Response<AddDOitResponseModel> response) {
        if (response.isSuccessful()){
            if (response.body() !=null){
                if (response.body().getStatusCode()==200){
                    try {

                        // Code 2 is also listed in the next test, but this test catches it first,
                        // so only codes 5 and 3 reach the purchase loop.
                        if(response.body().getData().contains("Valid") && (response.body().getSubcriptionTypeCode()==4 || response.body().getSubcriptionTypeCode()==2)){
                            activity.sessionManager.setValidUpgradeModeOk2(true);
                            return;
                        }else if(response.body().getData().contains("Valid") &&( response.body().getSubcriptionTypeCode()==5 ||
                                response.body().getSubcriptionTypeCode()==3 || response.body().getSubcriptionTypeCode()==2)) {
                            for (Object obj : purchases) {
                                Purchase purchase = (Purchase) obj;
                                // Every product id of every purchase is compared. A purchase
                                // holding both ids submits both plans: plan 1 at "1.49" for
                                // monthly and plan 2 at "14.99" for yearly.
                                for (int i = 0; i < purchase.getProducts().size(); i++) {
                                    if (purchase.getProducts().get(i).equals("basic_monthly"))
                                        activity.submitPlanPurchase(activity, 1, "1.49", "basic_monthly");
                                    if (purchase.getProducts().get(i).equals("basic_yearly"))
                                        activity.submitPlanPurchase(activity, 2, "14.99", "basic_yearly");
                                }


                            }
                        }else {
                            activity.sessionManager.setValidUpgradeModeOk2(false);
                            return;
                        }
                    }catch (Exception e){
                            // Exceptions here, such as a null data string or a failed cast, are
                            // only logged, and no session flag is changed.
                            e.printStackTrace();
                    }
                }
                }

        }else{

            int  code =  response.code();

            if(code>=400 && code<500) {
                try {
                    JSONObject parentObjectFind = new JSONObject(response.errorBody().string());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void onFailure(Call<AddDOitResponseModel> call, Throwable t) {
    }


}
