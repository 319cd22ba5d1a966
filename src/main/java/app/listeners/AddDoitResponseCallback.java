/*
 * Handles the server reply after a task is marked done on the calendar screen. When the body
 * status is 200, it hides the loader, may open a follow-up dialog naming the task, and reloads the
 * calendar's task list. Every other reply hides both the loader and the done icon. A reply that
 * arrives while the fragment's activity is null is ignored, and a network failure only hides the
 * loader and icon.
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
import com.sylavex.sylavex.fragments.CalendarFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddDoitResponseCallback implements Callback<AddDOitResponseModel> {

    private final CalendarFragment fragment;
    private final LoadingWavy loadingView;
    /**
     * When false, the follow-up dialog opens on success; when true, success goes straight to the
     * task reload.
     */
    private final boolean showQualityDialog;
    /**
     * Shown inside the follow-up dialog's body text, wrapped in single quotes.
     */
    private final String taskName;
    private final ImageView doneIcon;

    public AddDoitResponseCallback(CalendarFragment f, LoadingWavy loadingWavy, boolean showQualityDialog, String taskName, ImageView doneIcon) {
        this.fragment = f;
        this.loadingView = loadingWavy;
        this.showQualityDialog = showQualityDialog;
        this.taskName = taskName;
        this.doneIcon = doneIcon;
    }

    @Override
    public void onResponse(Call<AddDOitResponseModel> call, Response<AddDOitResponseModel> response) {
        // Skips all view work once the fragment is no longer attached to an activity.
        if (fragment.activity != null) {
            if (response.isSuccessful()) {
                if (response.body() != null) {
                    if (response.body().getStatusCode() == 200) {
                        loadingView.setVisibility(View.INVISIBLE);
                        if (!showQualityDialog) {
                            // Opens through the fragment's shared dialogBuilder, so the views
                            // looked up below belong to this newly shown layout.
                            fragment.dialogBuilder.showWithLayout(R.layout.my_dialog_quality_percent_in_doit);
                            TextView text_dialog = fragment.dialogBuilder.dialog.findViewById(R.id.body);
                            TextView cancel_action = fragment.dialogBuilder.dialog.findViewById(R.id.btn_cancel);
                            Button confirm_action = fragment.dialogBuilder.dialog.findViewById(R.id.btn_confirm);

                            if (text_dialog != null) {
                                // A task named Read becomes 'Read' before it is formatted into the
                                // string resource.
                                text_dialog.setText(fragment.getString(R.string.text_after_done_task_dialog2, "'" + taskName + "'"));

                            }
                            RelativeLayout r_close_dialog = fragment.dialogBuilder.dialog.findViewById(R.id.r_close_dialog);
                            if (r_close_dialog != null) {
                                r_close_dialog.setOnClickListener(view -> fragment.dialogBuilder.dialog.cancel());

                            }
                            // Confirming only cancels the dialog.
                            fragment.dialogBuilder.setListener(dialog -> fragment.dialogBuilder.dialog.cancel());
                            cancel_action.setOnClickListener(view -> {

                            });
                        }
                        // Reloads tasks for the selected date, using the saved priority and status
                        // spinner titles as filters.
                        CalendarFragment.loadTasks(fragment, fragment.selectedDate, fragment.prefs.getPrioritySpinnerTitle(),
                                fragment.prefs.getStatusSpinnerTitle(), 1, 0,
                                0, 0);
                        // Returning here skips the hide-icon lines below, so the done icon stays
                        // visible after a successful reply.
                        return;
                    }
                }
            }

            // Reached on a non-success code, a null body or a non-200 body: hides the loader and the done icon.
            loadingView.setVisibility(View.INVISIBLE);
            doneIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFailure(Call<AddDOitResponseModel> call, Throwable t) {
        // Both views are null-checked here, although onResponse uses them without checks.
        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
        }
        if (doneIcon != null) {
            doneIcon.setVisibility(View.INVISIBLE);
        }
    }
}
