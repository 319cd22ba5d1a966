/*
 * Checks a subscription reply for BasicFormInfoActivity. When the data contains "Valid" but the
 * type code is neither 5 nor 4, it shows a non-cancelable ConfirmDialog with the limited-form
 * title and text. The dialog's close area, confirm listener and cancel button are wired to
 * BasicFormInfoBackClickListener, BasicFormInfoDialogListener and DialogCancelClickListener, each
 * holding the same activity. Error replies and failures produce no UI, and caught exceptions are
 * only printed.
 */
package app.callbacks;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavex.sylavex.Activities.BasicFormInfoActivity;
import com.sylavex.sylavex.Models.AddDOitResponseModel;
import com.sylavex.sylavex.R;

import org.json.JSONObject;

import app.dialogs.ConfirmDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BasicFormInfoResponseCallback implements Callback<AddDOitResponseModel> {
    public final BasicFormInfoActivity activity;

    public BasicFormInfoResponseCallback(BasicFormInfoActivity basicFormInfoActivity) {
        this.activity = basicFormInfoActivity;
    }

    @Override
    public void onResponse(Call<AddDOitResponseModel> call, Response<AddDOitResponseModel> response) {
        if (response.isSuccessful()) {
            if (null != response.body() && response.body().getStatusCode() == 200) {
                try {
                    // A null data string throws inside the try and lands in the catch, so no
                    // dialog appears in that case.
                    if (response.body().getData().contains("Valid")) {
                        if (response.body().getSubcriptionTypeCode() != 5 && response.body().getSubcriptionTypeCode() != 4) {
                            // The dialog is built inside runOnUiThread so its views are created on
                            // the main thread, whichever thread delivered the callback.
                            this.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ConfirmDialog dialog = new ConfirmDialog(activity);
                                    // showWithLayout must run before the findViewById calls,
                                    // because they look up views inside dialog.dialog that come
                                    // from this layout.
                                    dialog.showWithLayout(R.layout.my_dialog_show_valid_account);
                                    TextView title = (TextView) dialog.dialog.findViewById(R.id.title);
                                    TextView textView = (TextView) dialog.dialog.findViewById(R.id.text);
                                    title.setText(activity.getString(R.string.basic_form_limited_text_title));
                                    textView.setText(activity.getString(R.string.basic_form_limited_text));
                                    TextView btn_cancel = (TextView) dialog.dialog.findViewById(R.id.btn_cancel);
                                    Button btn_confirm = (Button) dialog.dialog.findViewById(R.id.btn_confirm);
                                    RelativeLayout r_mm = (RelativeLayout) dialog.dialog.findViewById(R.id.r_mm);
                                    // With cancelable off, back presses and outside taps don't
                                    // dismiss it, so the close area and the cancel button are the
                                    // ways out.
                                    dialog.dialog.setCancelable(false);
                                    RelativeLayout close_dialog = (RelativeLayout) dialog.dialog.findViewById(R.id.r_close_dialog);
                                    // The close area may be absent from the layout, hence the null
                                    // check. btn_cancel is used unchecked, so the layout must
                                    // contain it.
                                    if (close_dialog != null) {
                                        close_dialog.setOnClickListener(new BasicFormInfoBackClickListener(activity));
                                    }
                                    dialog.setListener(new BasicFormInfoDialogListener(activity));
                                    btn_cancel.setOnClickListener(new DialogCancelClickListener(activity, dialog));
                                }
                            });

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (response.code() >= 400 && response.code() < 500) {
            try {
                new JSONObject(response.errorBody().string());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<AddDOitResponseModel> call, Throwable t) {
    }
}
