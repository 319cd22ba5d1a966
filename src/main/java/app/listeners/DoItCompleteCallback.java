/*
 * Reacts to the reply for a completed task. A body with status 200 hides the loading dots, can
 * fill and show the fragment's shared ConfirmDialog with the task name, and then reloads the today
 * list. Every other outcome ends with the loading dots and the status icon hidden and no reload: a
 * non-200 body, an empty body, an HTTP error or a transport failure. The fragment's dialog field
 * is reused, so each success that shows it replaces its layout and listeners.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavex.sylavex.Models.AddDOitResponseModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.TodayFragment;

import app.dialogs.ConfirmDialog;
import androidx.appcompat.app.AlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the result of marking a task done from the today list; onResponse() runs on an HTTP response and
 * onFailure() on a transport failure.
 */
public class DoItCompleteCallback implements Callback<AddDOitResponseModel> {

    final TodayFragment fragment;
    final LoadingWavy loadingView;
    /**
     * When true, a successful reply skips the dialog but still hides the loader and reloads the
     * list.
     */
    final boolean dialogSuppressed;
    final String taskName;
    /**
     * Hidden only on the paths that are not a 200 reply; a 200 reply leaves its visibility as it
     * was.
     */
    final ImageView statusIcon;

    public DoItCompleteCallback(TodayFragment fragment,
                                LoadingWavy loadingView,
                                boolean dialogSuppressed,
                                String taskName,
                                ImageView statusIcon) {
        this.fragment = fragment;
        this.loadingView = loadingView;
        this.dialogSuppressed = dialogSuppressed;
        this.taskName = taskName;
        this.statusIcon = statusIcon;
    }

    @Override
    public void onResponse(Call<AddDOitResponseModel> call,
                  Response<AddDOitResponseModel> response) {

        // With no activity on the fragment, the reply is dropped before any view is touched or
        // getString() is called.
        if (fragment.activity == null) return;

        if (response.isSuccessful()) {
            if (response.body() != null) {

                // A successful HTTP reply with a status other than 200 in the body falls through
                // to the hiding below, as an empty body does.
                if (response.body().getStatusCode() == 200) {

                    loadingView.setVisibility(View.INVISIBLE);

                    if (!dialogSuppressed) {
                        // The layout is set first so that the findViewById calls below search
                        // inside it; because fragment.dialog is shared, this replaces whatever it
                        // held before.
                        fragment.dialog.showWithLayout(R.layout.my_dialog_quality_percent_in_doit);

                        TextView textViewBody =
                                fragment.dialog.dialog.findViewById(R.id.body);

                        TextView cancel =
                                fragment.dialog.dialog.findViewById(R.id.btn_cancel);

                        Button apply =
                                fragment.dialog.dialog.findViewById(R.id.btn_confirm);

                        // If the layout has no R.id.body, the text is left as the layout defines
                        // it.
                        if (textViewBody != null) {
                            // The name is wrapped in single quotes before formatting, so a task
                            // named Read reaches the string as 'Read'.
                            textViewBody.setText(
                                    fragment.getString(R.string.text_after_done_task_dialog2,
                                            "'" + taskName + "'"));
                        }

                        RelativeLayout rClose =
                                fragment.dialog.dialog.findViewById(R.id.r_close_dialog);

                        if (rClose != null) {
                            // The close area and the confirm action both only cancel the shared
                            // dialog and leave the task alone.
                            rClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    fragment.dialog.dialog.cancel();
                                }
                            });
                        }

                        fragment.dialog.setListener(
                                new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm(AlertDialog dialog) {
                                        fragment.dialog.dialog.cancel();
                                    }
                                });

                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }

                    // The filter text is built from the current day label, so a label X gives
                    // "today X"; it is passed with the stored sort and sidebar titles.
                    TodayFragment.refreshTodayList(fragment,
                            "today " + fragment.getCurrentDayLabel(),
                            fragment.appPrefs.getSortTitle(),
                            fragment.appPrefs.getSelectedSidebarTitle(), 1, 0, 0, 0);
                    // Only a 200 reply returns here; the hiding below runs for another status too,
                    // for empty bodies and error responses.
                    return;
                }
            }
        } else {
            int code = response.code();
        }

        // Reached for a non-200 body, an empty body or an unsuccessful HTTP code; unlike on
        // success, the status icon is hidden along with the loader.
        loadingView.setVisibility(View.INVISIBLE);
        statusIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<AddDOitResponseModel> call,
                  Throwable t) {
        // Both views are null-checked here, unlike in onResponse(), where they are used directly.
        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
        }
        if (statusIcon != null) {
            statusIcon.setVisibility(View.INVISIBLE);
        }
    }
}
