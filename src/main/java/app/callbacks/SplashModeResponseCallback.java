/*
 * Records a successful mode check made at splash: a 200 status in the reply body sets the
 * session's upgrade flag to true. Error replies, a null body, a different status code and network
 * failures all leave the flag unchanged.
 */
package app.callbacks;

import com.sylavex.sylavex.Activities.SplashActivity;
import com.sylavex.sylavex.Models.ResponseModeModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashModeResponseCallback implements Callback<ResponseModeModel> {

    public final SplashActivity activity;
    public SplashModeResponseCallback(SplashActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFailure(Call<ResponseModeModel> call, Throwable t) {

    }

    @Override
    public void onResponse(Call<ResponseModeModel> call, Response<ResponseModeModel> response) {
        if (response.isSuccessful()){
            if (response.body() !=null){
                if (response.body().getStatusCode()==200){
                    activity.sessionStore.setValidUpgradeModeOk2(true);
                }
            }
        }else{

            int  code =  response.code();

        }


    }

}
