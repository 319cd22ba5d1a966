package app.callbacks;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavex.sylavex.Activities.BasicFormInfoActivity;
import com.sylavex.sylavex.Models.AddDOitResponseModel;
import com.sylavex.sylavex.R;

import org.json.JSONObject;

import app.dialogs.ConfirmDialog;

public class BasicFormInfoResponseCallback implements k.d_2<AddDOitResponseModel> {
    public final BasicFormInfoActivity activity;

    public BasicFormInfoResponseCallback(BasicFormInfoActivity basicFormInfoActivity) {
        this.activity = basicFormInfoActivity;
    }

    @Override
    public void a(k.b_2<AddDOitResponseModel> call, k.n<AddDOitResponseModel> response) {
        if (response.a()) {
            if (null != response.b && response.b.getStatusCode() == 200) {
                try {
                    if (response.b.getData().contains("Valid")) {
                        if (response.b.getSubcriptionTypeCode() != 5 && response.b.getSubcriptionTypeCode() != 4) {
                            this.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ConfirmDialog dialog = new ConfirmDialog(activity);
                                    dialog.showWithLayout(R.layout.my_dialog_show_valid_account);
                                    TextView title = (TextView) dialog.dialog.findViewById(R.id.title);
                                    TextView textView = (TextView) dialog.dialog.findViewById(R.id.text);
                                    title.setText(activity.getString(R.string.basic_form_limited_text_title));
                                    textView.setText(activity.getString(R.string.basic_form_limited_text));
                                    TextView btn_cancel = (TextView) dialog.dialog.findViewById(R.id.btn_cancel);
                                    Button btn_confirm = (Button) dialog.dialog.findViewById(R.id.btn_confirm);
                                    RelativeLayout r_mm = (RelativeLayout) dialog.dialog.findViewById(R.id.r_mm);
                                    dialog.dialog.setCancelable(false);
                                    RelativeLayout close_dialog = (RelativeLayout) dialog.dialog.findViewById(R.id.r_close_dialog);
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
        } else if (response.a.l >= 400 && response.a.l < 500) {
            try {
                new JSONObject(response.c.S());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void b(k.b_2<AddDOitResponseModel> call, Throwable t) {
    }
}
