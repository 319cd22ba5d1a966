package app.callbacks;

import com.sylavex.sylavex.Activities.SplashActivity;
import com.sylavex.sylavex.Models.ResponseModeModel;

import k.b_2;
import k.d_2;
import k.n;

/**
 * Marks the subscription as active only on a reply with status code 200.
 */
public class SplashModeResponseCallback implements d_2<ResponseModeModel> {

    public final SplashActivity activity;
    public SplashModeResponseCallback(SplashActivity activity) {
        this.activity = activity;
    }
    @Override
    public void b(b_2<ResponseModeModel> call, Throwable t) {

    }

    @Override
    public void a(b_2<ResponseModeModel> call, n<ResponseModeModel> response) {
        if (response.a()){
            if (response.b !=null){
                if (response.b.getStatusCode()==200){
                    activity.sessionStore.setSubscriptionActive(true);
                }
            }
        }else{

            // The error code is read but nothing is done with it.
            int  code =  response.a.l;

        }


    }

}
