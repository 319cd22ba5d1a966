package app.callbacks;

import android.content.Intent;

import com.sylavex.sylavex.Activities.LoginActivity;
import com.sylavex.sylavex.Activities.MainActivity;
import com.sylavex.sylavex.Activities.ModeActivity;
import com.sylavex.sylavex.Models.CheckUserIMEResponseModel;

/**
 * Sends the user to login and closes the main screen when the server reports a status of false;
 * failures are ignored.
 */
public class UserImeCallback implements k.d_2<CheckUserIMEResponseModel> {
    public final ModeActivity activity;

    public UserImeCallback(ModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(k.b_2<CheckUserIMEResponseModel> call, k.n<CheckUserIMEResponseModel> response) {
        if (response.a()){
            if (response.b != null){
                if (response.b.getStatusCode() == 200){
                    // getData() is assumed to be non-null whenever the status code is 200.
                    if (!response.b.getData().isStatus()){
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        activity.finish();

                        if (MainActivity.instance != null)
                            MainActivity.instance.finish();
                    }
                }
            }
        }
    }

    @Override
    public void b(k.b_2<CheckUserIMEResponseModel> call, Throwable t) {

    }
}
