/*
 * Handles the server reply to an add request made from the list fragment. A reply with status code
 * 200 hides the loading view, may show a confirmation dialog that names the added item, and then
 * reloads the fragment's tasks for doitId. Every other reply and every failure hides both the
 * loading view and the icon. All dialog work goes through the fragment's shared dialogBuilder, so
 * the views looked up there belong to whatever layout showWithLayout has just inflated.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialogs.ConfirmDialog;

import com.sylavex.sylavex.Models.AddDOitResponseModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.ListFragment;

/**
 * Keeps the views and values from the screen that sent the request, so the reply can update that
 * same screen later.
 */
public class AddDoItCallback implements retrofit2.Callback<AddDOitResponseModel> {
    private final ListFragment fragment;
    private final LoadingWavy loadingView;
    private final boolean showDialog;
    private final String title;
    private final String doitId;
    private final ImageView icon;

    public AddDoItCallback(ListFragment fragment, LoadingWavy loadingView, boolean showDialog, String title, String doitId, ImageView icon) {
        this.fragment = fragment;
        this.loadingView = loadingView;
        this.showDialog = showDialog;
        this.title = title;
        this.doitId = doitId;
        this.icon = icon;
    }

    @Override
    public void onResponse(retrofit2.Call<AddDOitResponseModel> call, retrofit2.Response<AddDOitResponseModel> response) {
        // A reply that arrives after the fragment has lost its activity is dropped, so no view or
        // dialog is touched.
        if (fragment.activity == null) return;
        if (response.isSuccessful()) {
            if (response.body() != null) {
                // A body with any other status code hides the loading view and icon.
                if (response.body().getStatusCode() == 200) {
                    loadingView.setVisibility(View.INVISIBLE);
                    // The confirmation dialog appears only when showDialog is false. With true,
                    // the method goes straight to the reload.
                    if (!showDialog) {
                        // showWithLayout must run before the findViewById calls below, because
                        // they search the dialog it builds. A lookup that finds nothing returns
                        // null, and the body and close-area checks allow for that.
                        fragment.dialogBuilder.showWithLayout(R.layout.my_dialog_quality_percent_in_doit);
                        TextView body = (TextView) fragment.dialogBuilder.dialog
                                .findViewById(R.id.body);
                        TextView cancelButton = (TextView) fragment.dialogBuilder.dialog
                                .findViewById(R.id.btn_cancel);
                        final Button confirmButton = (Button) fragment.dialogBuilder.dialog
                                .findViewById(R.id.btn_confirm);

                        if (body != null) {
                            // The string resource receives the title, which the ViewUtils builder
                            // wraps with a single quote on each side.
                            body.setText(fragment.getString(R.string.text_after_done_task_dialog2, app.util.ViewUtils.append(app.util.ViewUtils.newBuilder("'"), title, "'")));
                        }

                        RelativeLayout r_close_dialog = (RelativeLayout) fragment.dialogBuilder.dialog
                                .findViewById(R.id.r_close_dialog);
                        if (r_close_dialog != null) {
                            r_close_dialog.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    fragment.dialogBuilder.dialog.cancel();
                                }
                            });
                        }


                        // Confirming cancels the same shared dialog that the close area cancels.
                        fragment.dialogBuilder.setListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(androidx.appcompat.app.AlertDialog dialog) {
                                fragment.dialogBuilder.dialog.cancel();

                            }
                        });
                        cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });

                    }

                    // The reload runs for every 200 reply, whether or not the dialog was shown, so
                    // the list picks up the change for doitId.
                    ListFragment.loadTasks(fragment, doitId, "importance", "all", 1, 0, 1, 0, 0);
                } else {
                    loadingView.setVisibility(View.INVISIBLE);
                    icon.setVisibility(View.INVISIBLE);
                }
            } else {
                loadingView.setVisibility(View.INVISIBLE);
                icon.setVisibility(View.INVISIBLE);
            }
        } else {
            // onResponse uses loadingView and icon without null checks, so both must be non-null
            // whenever a reply arrives. onFailure allows either to be null.
            int code = response.code();
            loadingView.setVisibility(View.INVISIBLE);
            icon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<AddDOitResponseModel> call, Throwable cause) {
        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
        }
        if (icon != null) {
            icon.setVisibility(View.INVISIBLE);
        }
    }
}
