package app.callbacks;

import com.sylavex.sylavex.Activities.MainActivity;
import com.sylavex.sylavex.Models.ResponseModeModel;

/**
 * Marks the user premium only on a successful call with status 200; other outcomes and failures
 * leave the flag untouched.
 */
public class MainModeCallback implements k.d_2<ResponseModeModel> {
    public final MainActivity activity;

    public MainModeCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(k.b_2<ResponseModeModel> call, k.n<ResponseModeModel> response) {
        if (response.a()) {
            if (response.b != null && response.b.getStatusCode() == 200) {
                activity.preferences.setPremium(true);
            }
        }
    }

    @Override
    public void b(k.b_2<ResponseModeModel> call, Throwable t) {

    }
}
