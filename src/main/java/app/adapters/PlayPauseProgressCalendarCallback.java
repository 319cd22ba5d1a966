/*
 * Handles the reply to a play, pause or progress request for one calendar task row. On status 200
 * it replaces adapter.doits with the returned list and sets both indicators from the item at
 * position. Once progress reaches 100 it gives the row its done look and stops the adapter
 * handler's pending work. For a done type 1 task with no quality and a logged-in user, it then
 * sends a "Good" quality request, answered by AddDoitCalendarResultCallback, and shows a quality
 * dialog. The adapter's fields are shared state that this callback reads and overwrites.
 */
package app.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavex.sylavex.Adapters.Adapter_TaskHomeListCalendar;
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
 * Holds one row's views and its index, captured when the request is made, so the reply updates
 * those views; the index is reused against the newly returned list.
 */
public class PlayPauseProgressCalendarCallback implements Callback<PlayPauseProgressDOitResponseModel> {
    public final Adapter_TaskHomeListCalendar adapter;
    public final CircularProgressIndicator indicator;
    /**
     * Index into adapter.doits after the reply replaces it; if the returned list has no element
     * here, get throws IndexOutOfBoundsException inside onResponse.
     */
    public final int position;
    public final CircularProgressIndicator secondIndicator;
    public final ImageView pauseIcon;
    public final ImageView doneIcon;
    public final RelativeLayout container;

    public PlayPauseProgressCalendarCallback(Adapter_TaskHomeListCalendar adapter, CircularProgressIndicator indicator, int position, CircularProgressIndicator secondIndicator, ImageView pauseIcon, ImageView doneIcon, RelativeLayout container) {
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
                    // The whole list is swapped, so every row the adapter draws afterwards uses
                    // this reply's data, not only the row at position.
                    adapter.doits = response.body().getDataList();
                    indicator.setCurrentProgress(adapter.doits.get(position).getProgress());
                    secondIndicator.setCurrentProgress(adapter.doits.get(position).getProgress());
                    // Completion is read back from the primary indicator: 100 or more counts as
                    // done, while 99 leaves the row's look unchanged.
                    if (indicator.getProgress() >= 100) {
                        pauseIcon.setVisibility(View.GONE);
                        doneIcon.setVisibility(View.VISIBLE);
                        indicator.setAnimation(null);
                        container.setBackgroundResource(R.drawable.background_item_task_checklist);
                        ViewUtils.setProgressColor(adapter.activity,R.color.color_item_task_checklist,indicator);
                        // Passing null removes every pending callback and message on the adapter's
                        // handler, not only this row's; the null check skips adapters with no
                        // handler set.
                        if (adapter.handler != null) {
                            adapter.handler.removeCallbacksAndMessages(null);
                        }
                        // When a task is done, it can be given a quality.
                        if (adapter.doits.get(position).isDone() && adapter.doits.get(position).getQuality().equals("")) {
                            // Only type 1 tasks are rated. The test above treats an empty quality
                            // string as not yet rated, and getQuality must not return null there
                            // or equals throws.
                            if (adapter.doits.get(position).getType() == 1) {
                                // With no logged-in user, nothing is sent and no dialog is shown.
                                if (adapter.userSettings.isLoggedIn()) {
                                    final String userId = adapter.userSettings.getUserId();
                                    final String taskId = adapter.doits.get(position).getTaskId();
                                    // The quality sent is always "Good", and it goes out before
                                    // the user sees the dialog.
                                    final String qualityStr = "Good";
                                    // A new API service is built on each completion and stored on
                                    // the adapter, replacing any earlier apiService and
                                    // addDoitCall.
                                    adapter.apiService = RetrofitClient.createApiService(adapter.activity);
                                    adapter.addDoitCall = adapter.apiService.setTaskQuality(userId, taskId, qualityStr);
                                    if (adapter.addDoitCall != null) {
                                        adapter.addDoitCall.enqueue(new AddDoitCalendarResultCallback(adapter));
                                    }
                                    // The view lookups below search adapter.dialog.dialog, so this
                                    // call has to come first.
                                    adapter.dialog.showWithLayout(R.layout.my_dialog_quality_percent_in_doit);
                                    TextView bodyDialog = (TextView) adapter.dialog.dialog.findViewById(R.id.body);
                                    TextView dialogBtnNo = (TextView) adapter.dialog.dialog.findViewById(R.id.btn_cancel);
                                    Button btnClose = (Button) adapter.dialog.dialog.findViewById(R.id.btn_confirm);
                                    if (bodyDialog != null) {
                                        // The title is wrapped in single quotes and formatted into
                                        // text_after_done_task_dialog2; for example, a title Run
                                        // is passed as 'Run'.
                                        String bodyDialogPart1 = "'";
                                        String bodyDialogPart2 = adapter.doits.get(position).getTitle();
                                        String bodyDialogPart3 = "'";
                                        String bodyDialogPart4 = ViewUtils
                                                .newBuilder(bodyDialogPart1)
                                                .append(bodyDialogPart2)
                                                .append(bodyDialogPart3)
                                                .toString();
                                        String bodyDialogStr =
                                                adapter.activity.getString(R.string.text_after_done_task_dialog2,
                                                        bodyDialogPart4);
                                        bodyDialog.setText(bodyDialogStr);
                                    }
                                    // The close icon may be absent from the layout; when it is
                                    // found, tapping it cancels the dialog.
                                    RelativeLayout closeIcon = (RelativeLayout) adapter.dialog.dialog.findViewById(R.id.r_close_dialog);
                                    if (closeIcon != null) {
                                        closeIcon.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                adapter.dialog.dialog.cancel();
                                            }
                                        });
                                    }
                                    // Confirming also just cancels the dialog.
                                    adapter.dialog.setListener(new ConfirmDialog.ConfirmListener() {
                                        @Override
                                        public void onConfirm(androidx.appcompat.app.AlertDialog dialog) {
                                            adapter.dialog.dialog.cancel();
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
            // Only 4xx replies have their error body read as JSON; exceptions from reading or
            // parsing are printed and go no further.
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
