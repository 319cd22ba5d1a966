package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.sylavex.sylavex.Activities.DeleteAccountConfirmVerifyActivity;
import com.sylavex.sylavex.Activities.LoginActivity;
import com.sylavex.sylavex.Activities.MainActivity;
import com.sylavex.sylavex.Models.RegisterConfirmResponseModel;
import com.sylavex.sylavex.R;

import org.json.JSONObject;

/**
 * On status 200 clears all stored user data and returns to login; every other outcome restores the
 * confirm button and shows an error.
 */
public class DeleteAccountCallback2 implements k.d_2<RegisterConfirmResponseModel> {
    public final DeleteAccountConfirmVerifyActivity activity;

    public DeleteAccountCallback2(DeleteAccountConfirmVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(k.b_2<RegisterConfirmResponseModel> call, k.n<RegisterConfirmResponseModel> response) {
        if (response.a()) {
            if (response.b == null) {
                activity.btn_Confirm_Code.setVisibility(View.VISIBLE);
                activity.mProgressBar1.setVisibility(View.INVISIBLE);
                activity.snackbarHelper.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));
                return;
            }
            if (response.b.getStatusCode() == 200) {
                activity.snackbarHelper.showMessage(activity, activity.r_main1, activity.getString(R.string.delete_account_succ));
                activity.preferences.clearToken();
                activity.preferences.clearUserInfo();
                activity.preferences.clearTargets();
                activity.preferences.clearTasks();
                activity.preferences.clearMode();
                activity.preferences.clearSettings();
                try {
                    // A failure here is swallowed so that navigation still runs.
                    d.d.d.x.f0.h_2.i();
                } catch (Exception ex) {
                    ex.getStackTrace();
                }

                // Navigation happens only if the token really reads back as empty after clearing.
                if (activity.preferences.getToken().equals("")) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    activity.finish();

                    if (MainActivity.instance != null)
                        MainActivity.instance.finish();
                }

                activity.btn_Confirm_Code.setVisibility(View.VISIBLE);
                activity.mProgressBar1.setVisibility(View.INVISIBLE);
            }
            return;
        } else if (response.a.l >= 400 && response.a.l < 500) {
            try {
                JSONObject errorBodyObj = new JSONObject(response.c.S());
                activity.snackbarHelper.showMessage(activity, activity.r_main1, errorBodyObj.getString("message"));
                activity.btn_Confirm_Code.setVisibility(View.VISIBLE);
                activity.mProgressBar1.setVisibility(View.INVISIBLE);
                return;
            } catch (Exception e) {
            }

        }

        activity.btn_Confirm_Code.setVisibility(View.VISIBLE);
        activity.mProgressBar1.setVisibility(View.INVISIBLE);
        activity.snackbarHelper.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));
    }

    @Override
    public void b(k.b_2<RegisterConfirmResponseModel> call, Throwable t) {
        activity.snackbarHelper.showMessage(activity, activity.r_main1, activity.getString(R.string.problem_login));
        activity.btn_Confirm_Code.setVisibility(View.VISIBLE);
        if (activity.btn_Confirm_Code != null)
            activity.btn_Confirm_Code.setVisibility(View.VISIBLE);

        if (activity.mProgressBar1 != null)
            activity.mProgressBar1.setVisibility(View.INVISIBLE);
    }
}
