/*
 * Handles the server reply to submitting the basic form info. A 200 body closes the form dialog,
 * reloads the form info and rechecks it through BasicFormInfoActivity.checkBasicFormInfo. A 4xx
 * reply with a readable JSON "message" shows that text, and every other outcome shows the generic
 * problem_login string. In every branch the progress bar is hidden and the confirm button shown
 * again, each behind a null check.
 */
package app.callbacks;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sylavex.sylavex.Activities.BasicFormInfoActivity;
import com.sylavex.sylavex.Models.BaseFormInfoResponseModel;
import com.sylavex.sylavex.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public class BaseFormInfoCallback implements Callback<BaseFormInfoResponseModel> {

    public final BasicFormInfoActivity activity;
    /**
     * Layout that every message from this callback is shown on.
     */
    public final RelativeLayout layout;

    public BaseFormInfoCallback(BasicFormInfoActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onResponse(Call<BaseFormInfoResponseModel> call, Response<BaseFormInfoResponseModel> response) {
        if(response.isSuccessful()){
            if(response.body() != null){
                if(response.body().getStatusCode() == 200){
                    // The views are restored before the dialog is cancelled, so the button is
                    // usable again whenever the form is next shown.
                    if(activity.dialogProgressBar != null)
                        activity.dialogProgressBar.setVisibility(LinearLayout.INVISIBLE);
                    if(activity.confirmButton != null)
                        activity.confirmButton.setVisibility(RelativeLayout.VISIBLE);

                    // The order is cancel, reload, recheck. Returning afterwards skips the generic
                    // error message at the end of the method.
                    activity.formDialog.dialog.cancel();
                    activity.loadBaseFormInfo();
                    BasicFormInfoActivity.checkBasicFormInfo(activity);
                    return;
                }
                // A non-200 body restores the progress bar and the button and falls through to
                // the generic message below.
                if(activity.dialogProgressBar != null)
                    activity.dialogProgressBar.setVisibility(LinearLayout.INVISIBLE);
                if(activity.confirmButton != null)
                    activity.confirmButton.setVisibility(RelativeLayout.VISIBLE);
            }else{
                if(activity.dialogProgressBar !=null)
                    activity.dialogProgressBar.setVisibility(LinearLayout.INVISIBLE);
                if(activity.confirmButton != null)
                    activity.confirmButton.setVisibility(RelativeLayout.VISIBLE);
            }
        }else if(response.code() >=400 && response.code() < 500){
            try{
                // The error body is read as JSON and its "message" field shown. A body that is not
                // JSON or lacks that field throws and lands in the catch, which then reaches the
                // generic message.
                JSONObject jObjError = new JSONObject(response.errorBody().string());
                activity.utils.showMessage(activity,layout,jObjError.getString("message"));
                if(activity.dialogProgressBar !=null)
                    activity.dialogProgressBar.setVisibility(LinearLayout.INVISIBLE);
                if(activity.confirmButton != null)
                    activity.confirmButton.setVisibility(RelativeLayout.VISIBLE);
                // Returning here keeps the generic message from being shown over the server's own
                // text.
                return;
            }catch (Exception e1){
                if(activity.dialogProgressBar !=null)
                    activity.dialogProgressBar.setVisibility(LinearLayout.INVISIBLE);
                if(activity.confirmButton != null)
                    activity.confirmButton.setVisibility(RelativeLayout.VISIBLE);
            }
        }else{
            if(activity.dialogProgressBar !=null)
                activity.dialogProgressBar.setVisibility(LinearLayout.INVISIBLE);
            if(activity.confirmButton != null)
                activity.confirmButton.setVisibility(RelativeLayout.VISIBLE);
        }
        // Reached by a null body, a non-200 body, a 4xx reply whose body cannot be parsed, and any other
        // non-success code.
        activity.utils.showMessage(activity,layout,activity.getString(R.string.problem_login));
    }

    @Override
    public void onFailure(Call<BaseFormInfoResponseModel> call, Throwable throwable) {
        // On a transport failure the message is shown first and the views restored after; the form
        // dialog is left open.
        activity.utils.showMessage(activity,layout,activity.getString(R.string.problem_login));

        if(activity.dialogProgressBar !=null)
            activity.dialogProgressBar.setVisibility(LinearLayout.INVISIBLE);
        if(activity.confirmButton != null)
            activity.confirmButton.setVisibility(RelativeLayout.VISIBLE);

    }
}
