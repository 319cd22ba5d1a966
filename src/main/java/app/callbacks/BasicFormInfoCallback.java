/*
 * Handles the reply to a base-form-info request made from BasicFormInfoActivity, acting directly
 * on that activity's shared widgets. Every outcome hides the progress bar and shows the confirm
 * button again when they exist, so the form can be sent again. Only an HTTP success whose body
 * reports status 200 closes the add-form dialog and refreshes the data. Anything else shows a
 * message in the given layout.
 */
package app.callbacks;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sylavex.sylavex.Activities.BasicFormInfoActivity;
import com.sylavex.sylavex.Models.BaseFormInfoResponseModel;
import com.sylavex.sylavex.R;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BasicFormInfoCallback implements Callback<BaseFormInfoResponseModel> {
    public final BasicFormInfoActivity activity;
    public final RelativeLayout layout;

    public BasicFormInfoCallback(BasicFormInfoActivity BasicFormInfoActivityWeakReference, RelativeLayout layout) {
        this.layout = layout;
        this.activity =BasicFormInfoActivityWeakReference;
    }

    @Override
    public void onFailure(Call<BaseFormInfoResponseModel> call, Throwable t) {
        // A transport failure, with no HTTP response at all, gets the same generic problem_login
        // text as the other errors.
        activity.utils.showMessage(activity, layout, activity.getString(R.string.problem_login));

        if (activity.dialogProgressBar != null) {
            activity.dialogProgressBar.setVisibility(View.INVISIBLE);
        }

        if (activity.confirmButton != null) {
            activity.confirmButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResponse(Call<BaseFormInfoResponseModel> call, Response<BaseFormInfoResponseModel> response) {
        if (response.isSuccessful()) {
            BaseFormInfoResponseModel responsearr = response.body();
            // HTTP success alone is not enough, because the body carries its own status code. A
            // 200 reply whose body says 400 goes to the error branch below, and so does an empty
            // body.
            if (responsearr != null && responsearr.getStatusCode() == 200) {
                if (activity.dialogProgressBar != null) {
                    activity.dialogProgressBar.setVisibility(View.INVISIBLE);
                }

                if (activity.confirmButton != null) {
                    activity.confirmButton.setVisibility(View.VISIBLE);
                }

                // The dialog is cancelled first. Then the data is reloaded and the form rechecked
                // through the activity's static helper, in that order.
                activity.addFormDialog.dialog.cancel();
                activity.loadBaseFormInfo();
                BasicFormInfoActivity.checkBasicFormInfo(activity);
            } else {
                //error
                if (activity.dialogProgressBar != null) {
                    activity.dialogProgressBar.setVisibility(View.INVISIBLE);
                }

                if (activity.confirmButton != null) {
                    activity.confirmButton.setVisibility(View.VISIBLE);
                }
                activity.utils.showMessage(activity, layout, activity.getString(R.string.problem_login));
            }
        } else {
            int code = response.code();
            // Client errors such as 404 carry a JSON body whose message field is shown as it
            // stands. Both paths in this branch return, so only other codes, such as 500, reach
            // the generic message at the end.
            if (code >= 400 && code < 500) {
                try {
                    JSONObject jObjError = null;
                    // string() consumes the error body. A missing body, or a body without a
                    // message field, throws, and the catch below falls back to the generic text.
                    jObjError = new JSONObject(response.errorBody().string());
                    activity.utils.showMessage(activity, layout, jObjError.getString("message"));

                    if (activity.dialogProgressBar != null) {
                        activity.dialogProgressBar.setVisibility(View.INVISIBLE);
                    }

                    if (activity.confirmButton != null) {
                        activity.confirmButton.setVisibility(View.VISIBLE);
                    }

                    return;
                } catch (Exception e) {
                    activity.utils.showMessage(activity, layout, activity.getString(R.string.problem_login));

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
            activity.utils.showMessage(activity, layout, activity.getString(R.string.problem_login));
        }
    }
}
