package app.callbacks;

import com.sylavex.sylavex.Activities.RegisterConfirmVerifyActivity;
import com.sylavex.sylavex.Models.LoginResponseModel;

import app.support.ViewUtils;
import k.b_2;
import k.d_2;
import k.n;

public class RegisterLoginCallback implements d_2<LoginResponseModel> {
    public final RegisterConfirmVerifyActivity activity;

    public RegisterLoginCallback(RegisterConfirmVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(b_2<LoginResponseModel> call, Throwable t) {

    }

    @Override
    public void a(b_2<LoginResponseModel> call, n<LoginResponseModel> response) {
        if (response.a()) {
            LoginResponseModel responsearr = response.b;
            if (responsearr != null) {
                if (responsearr.getStatusCode() == 200) {
                    activity.preferences.saveUserIden(response.b.getId());
                    activity.preferences.saveToken(response.b.getAccessToken());
                    activity.preferences.saveRefreshToken(response.b.getRefreshToken());

                    ViewUtils.saveString(activity.preferences.prefs, "user_login_type", "redaAccount");
                }
            }
        }
    }
}
