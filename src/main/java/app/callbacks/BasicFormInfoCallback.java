package app.callbacks;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sylavex.sylavex.Activities.BasicFormInfoActivity;
import com.sylavex.sylavex.Models.BaseFormInfoResponseModel;
import com.sylavex.sylavex.R;

import org.json.JSONObject;

import k.b_2;
import k.d_2;
import k.n;

public class BasicFormInfoCallback implements d_2<BaseFormInfoResponseModel> {
    public final BasicFormInfoActivity activity;
    public final RelativeLayout layout;

    public BasicFormInfoCallback(BasicFormInfoActivity BasicFormInfoActivityWeakReference, RelativeLayout layout) {
        this.layout = layout;
        this.activity =BasicFormInfoActivityWeakReference;
    }

    @Override
    public void b(b_2<BaseFormInfoResponseModel> call, Throwable t) {
        activity.utils.showError(activity, layout, activity.getString(R.string.problem_login));

        if (activity.dialogProgressBar != null) {
            activity.dialogProgressBar.setVisibility(View.INVISIBLE);
        }

        if (activity.confirmButton != null) {
            activity.confirmButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void a(b_2<BaseFormInfoResponseModel> call, n<BaseFormInfoResponseModel> response) {
        if (response.a()) {
            BaseFormInfoResponseModel responsearr = response.b;
            if (responsearr != null) {
                if (responsearr.getStatusCode() == 200) {
                    if (activity.dialogProgressBar != null) {
                        activity.dialogProgressBar.setVisibility(View.INVISIBLE);
                    }

                    if (activity.confirmButton != null) {
                        activity.confirmButton.setVisibility(View.VISIBLE);
                    }

                    activity.addFormDialog.dialog.cancel();
                    activity.loadBaseFormInfo();
                    BasicFormInfoActivity.checkBasicFormInfo(activity);
                }
            } else {
                //error
                if (activity.dialogProgressBar != null) {
                    activity.dialogProgressBar.setVisibility(View.INVISIBLE);
                }

                if (activity.confirmButton != null) {
                    activity.confirmButton.setVisibility(View.VISIBLE);
                }
                activity.utils.showError(activity, layout, activity.getString(R.string.problem_login));
            }
        } else {
            int code = response.a.l;
            if (code >= 400 && code < 500) {
                try {
                    JSONObject jObjError = null;
                    jObjError = new JSONObject(response.c.S());
                    activity.utils.showError(activity, layout, jObjError.getString("message"));

                    if (activity.dialogProgressBar != null) {
                        activity.dialogProgressBar.setVisibility(View.INVISIBLE);
                    }

                    if (activity.confirmButton != null) {
                        activity.confirmButton.setVisibility(View.VISIBLE);
                    }

                    return;
                } catch (Exception e) {
                    activity.utils.showError(activity, layout, activity.getString(R.string.problem_login));

                    if (activity.dialogProgressBar != null) {
                        activity.dialogProgressBar.setVisibility(View.INVISIBLE);
                    }

                    if (activity.confirmButton != null) {
                        activity.confirmButton.setVisibility(View.VISIBLE);
                    }

                    return;
                }
            } else {
                if (activity.dialogProgressBar != null) {
                    activity.dialogProgressBar.setVisibility(View.INVISIBLE);
                }

                if (activity.confirmButton != null) {
                    activity.confirmButton.setVisibility(View.VISIBLE);
                }
            }
            activity.utils.showError(activity, layout, activity.getString(R.string.problem_login));
        }
    }
}
