package app.callbacks;

import com.sylavex.sylavex.Activities.BasicFormInfoActivity;
import com.sylavex.sylavex.Models.ResponseModeModel;

public class BasicFormModeResponseCallback implements k.d_2<ResponseModeModel> {
    public final BasicFormInfoActivity activity;

    public BasicFormModeResponseCallback(BasicFormInfoActivity basicFormInfoActivity) {
        this.activity = basicFormInfoActivity;
    }

    @Override
    public void a(k.b_2<ResponseModeModel> call, k.n<ResponseModeModel> response) {
        if (response.a()) {
            if (null != response.b && response.b.getStatusCode() == 200) {
                this.activity.sessionManager.setValidUpgradeModeOk2(true);
            }
        } else {
            int code = response.a.l;
        }
    }

    @Override
    public void b(k.b_2<ResponseModeModel> call, Throwable t) {
    }
}
