/*
 * Handles the reply to a play, pause or progress request for one task list row. On status 200 it
 * replaces adapter.tasks with the returned list and sets both indicators from the item at
 * position. At 100 or more it switches the row to its done look and clears the adapter handler's
 * queue. For a done type 1 task with an empty quality and a logged-in user, it sends a "Good"
 * quality request, answered by AddDoitResultCallback, and shows a quality dialog through
 * adapter.dbHelper. The adapter's fields are shared state read and overwritten here.
 */
package app.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavex.sylavex.Adapters.Adapter_TaskHomeList;
import com.sylavex.sylavex.Models.PlayPauseProgressDOitResponseModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.circularprogressindicator.CircularProgressIndicator;

import app.alarm.RetrofitClient;
import app.dialogs.ConfirmDialog;
import app.util.ViewUtils;

import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the row's views and index from when the request was made; after the reply, the same index
 * is looked up in the freshly returned list.
 */
public class PlayPauseProgressCallback implements Callback<PlayPauseProgressDOitResponseModel> {
    public final Adapter_TaskHomeList adapter;
    public final CircularProgressIndicator indicator;
    /**
     * Index into adapter.tasks once the reply has replaced it; a returned list too short for this
     * index makes get throw IndexOutOfBoundsException.
     */
    public final int position;
    public final CircularProgressIndicator secondIndicator;
    public final ImageView pauseIcon;
    public final ImageView doneIcon;
    public final RelativeLayout container;

    public PlayPauseProgressCallback(Adapter_TaskHomeList adapter, CircularProgressIndicator indicator, int position, CircularProgressIndicator secondIndicator, ImageView pauseIcon, ImageView doneIcon, RelativeLayout container) {
        this.adapter = adapter;
        this.indicator = indicator;
        this.position = position;
        this.secondIndicator = secondIndicator;
        this.pauseIcon = pauseIcon;
        this.doneIcon = doneIcon;
        this.container = container;
    }

    @Override
    public void onResponse(Call<PlayPauseProgressDOitResponseModel> call, Response<PlayPauseProgressDOitResponseModel> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                int statusCode = response.body().getStatusCode();
                if (statusCode == 200) {
                    // Replacing the whole list means all rows the adapter binds later use this
                    // reply's data, not just this one.
                    adapter.tasks = response.body().getDataList();
                    indicator.setCurrentProgress(adapter.tasks.get(position).getProgress());
                    secondIndicator.setCurrentProgress(adapter.tasks.get(position).getProgress());
                    // The done check reads the primary indicator: a value of 100 or above switches
                    // the row, while anything lower leaves it as it was.
                    if (indicator.getProgress() >= 100) {
                        pauseIcon.setVisibility(View.GONE);
                        doneIcon.setVisibility(View.VISIBLE);
                        indicator.setAnimation(null);
                        container.setBackgroundResource(R.drawable.background_item_task_checklist);
                        ViewUtils.setProgressColor(adapter.activity,R.color.color_item_task_checklist,indicator);
                        // A null token removes all pending callbacks and messages on the adapter's
                        // handler, whichever row posted them; adapters without a handler are
                        // skipped.
                        if (adapter.handler != null) {
                            adapter.handler.removeCallbacksAndMessages(null);
                        }
                        // When a task is done, it can be given a quality.
                        if (adapter.tasks.get(position).isDone() && adapter.tasks.get(position).getQuality().equals("")) {
                            // Only type 1 tasks are rated. The test above takes an empty quality
                            // string to mean unrated, and a null quality would make equals throw.
                            if (adapter.tasks.get(position).getType() == 1) {
                                // If no user is logged in, no request goes out and no dialog
                                // appears.
                                if (adapter.prefsHelper.isLoggedIn()) {
                                    final String userId = adapter.prefsHelper.getUserId();
                                    final String taskId = adapter.tasks.get(position).getTaskId();
                                    // The quality sent is always "Good", fixed before the dialog
                                    // is shown.
                                    final String qualityStr = "Good";
                                    // Each completion builds a new API service and stores it on
                                    // the adapter, replacing any previous apiClient and
                                    // addTaskCall.
                                    adapter.apiClient = RetrofitClient.createApiService(adapter.activity);
                                    adapter.addTaskCall = adapter.apiClient.setTaskQuality(userId, taskId, qualityStr);
                                    if (adapter.addTaskCall != null) {
                                        adapter.addTaskCall.enqueue(new AddDoitResultCallback(adapter));
                                    }
                                    // The findViewById calls that follow search
                                    // adapter.dbHelper.dialog, so this call has to come first.
                                    adapter.dbHelper.showWithLayout(R.layout.my_dialog_quality_percent_in_doit);
                                    TextView bodyDialog = (TextView) adapter.dbHelper.dialog.findViewById(R.id.body);
                                    TextView dialogBtnNo = (TextView) adapter.dbHelper.dialog.findViewById(R.id.btn_cancel);
                                    Button btnClose = (Button) adapter.dbHelper.dialog.findViewById(R.id.btn_confirm);
                                    if (bodyDialog != null) {
                                        // The title is put between single quotes and formatted
                                        // into text_after_done_task_dialog2; for example, a title
                                        // Run is passed as 'Run'.
                                        String bodyDialogPart1 = "'";
                                        String bodyDialogPart2 = adapter.tasks.get(position).getTitle();
                                        String bodyDialogPart3 = "'";
                                        String bodyDialogPart4 = ViewUtils.newBuilder(bodyDialogPart1)
                                                .append(bodyDialogPart2)
                                                .append(bodyDialogPart3)
                                                .toString();
                                        String bodyDialogStr = adapter.activity.getString(R.string.text_after_done_task_dialog2, bodyDialogPart4);
                                        bodyDialog.setText(bodyDialogStr);
                                    }
                                    // The close icon may be missing from the layout; if present,
                                    // tapping it cancels the dialog.
                                    RelativeLayout closeIcon = (RelativeLayout) adapter.dbHelper.dialog.findViewById(R.id.r_close_dialog);
                                    if (closeIcon != null) {
                                        closeIcon.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                adapter.dbHelper.dialog.cancel();
                                            }
                                        });
                                    }
                                    // Confirming likewise just cancels the dialog.
                                    adapter.dbHelper.setListener(new ConfirmDialog.ConfirmListener() {
                                        @Override
                                        public void onConfirm(androidx.appcompat.app.AlertDialog dialog) {
                                            adapter.dbHelper.dialog.cancel();
                                        }
                                    });
                                    dialogBtnNo.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Client errors carry a JSON error body.
            int responseCode = response.code();
            // Only 4xx replies have their error body parsed as JSON; failures while reading or
            // parsing are printed and stop there.
            if (responseCode >= 400 && responseCode < 500) {
                try {
                    JSONObject jObjError = new JSONObject(response.errorBody().string());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<PlayPauseProgressDOitResponseModel> call, Throwable t) {
    }
}
