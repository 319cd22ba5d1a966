package app.callbacks;

import com.android.billingclient.api.Purchase;
import com.sylavex.sylavex.Activities.BasicFormInfoActivity;
import com.sylavex.sylavex.Models.AddDOitResponseModel;

import java.util.List;

import k.b_2;
import k.d_2;
import k.n;
import org.json.JSONObject;

/**
 * Checks a subscription reply and either sets the active flag or resubmits the purchased basic
 * plans.
 */
public class BasicSubscriptionResponseCallback implements d_2<AddDOitResponseModel> {

    public final BasicFormInfoActivity activity;
    public final List purchases;


    public BasicSubscriptionResponseCallback(BasicFormInfoActivity activity, List purchases) {
        this.activity = activity;
        this.purchases = purchases;
    }

    @Override
    public void a(b_2<AddDOitResponseModel> call, n<AddDOitResponseModel> response) {
        if (response.a()){
            if (response.b !=null){
                if (response.b.getStatusCode()==200){
                    try {

                        // Type code 2 matches this first test, so it never reaches the resubmit
                        // branch below.
                        if(response.b.getData().contains("Valid") && (response.b.getSubcriptionTypeCode()==4 || response.b.getSubcriptionTypeCode()==2)){
                            activity.sessionManager.setSubscriptionActive(true);
                            return;
                        }else if(response.b.getData().contains("Valid") &&( response.b.getSubcriptionTypeCode()==5 ||
                                response.b.getSubcriptionTypeCode()==3 || response.b.getSubcriptionTypeCode()==2)) {
                            // Each known basic product id in the purchases is sent again with its
                            // plan number and price.
                            for (Object obj : purchases) {
                                Purchase purchase = (Purchase) obj;
                                for (int i = 0; i < purchase.b().size(); i++) {
                                    if (purchase.b().get(i).equals("basic_monthly"))
                                        activity.submitPlanPurchase(activity, 1, "1.49", "basic_monthly");
                                    if (purchase.b().get(i).equals("basic_yearly"))
                                        activity.submitPlanPurchase(activity, 2, "14.99", "basic_yearly");
                                }


                            }
                        }else {
                            // Any reply without "Valid" or with another type code clears the
                            // active flag.
                            activity.sessionManager.setSubscriptionActive(false);
                            return;
                        }
                    }catch (Exception e){
                            e.printStackTrace();
                    }
                }
                }

        }else{

            // The 4xx body is parsed but not used, and failures leave the subscription flag
            // untouched.
            int  code =  response.a.l;

            if(code>=400 && code<500) {
                try {
                    JSONObject parentObjectFind = new JSONObject(response.c.S());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void b(b_2<AddDOitResponseModel> call, Throwable t) {
    }


}
