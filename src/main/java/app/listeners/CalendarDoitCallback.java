/*
 * Handles the server's task-list reply for the calendar screen and keeps all of its state on the
 * CalendarFragment it was given. A successful reply with status 200 stores the returned tasks on
 * the fragment and replaces the list adapter with a new Adapter_TaskHomeListCalendar. It then
 * attaches the adapter's handlers for play/pause, swipe delete/edit, long-press and select, done,
 * and opening a task, and finally shows the empty-state text for the active filter. Every error
 * path hides the loader, stops the swipe refresh, shows the retry button and shows a snackbar. The
 * handlers look tasks up in fragment.tasks by adapter position, so they always read the list
 * stored by the latest reply. CalendarItemListener and CalendarItemChangeListener get this
 * callback and reach the fragment through its fragment field.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavex.sylavex.Activities.TaskDetailsActivity;
import com.sylavex.sylavex.Adapters.Adapter_TaskHomeListCalendar;
import com.sylavex.sylavex.Models.GetDOitResponseModel;
import com.sylavex.sylavex.Models.GetDOitResponseModel2;
import com.sylavex.sylavex.Models.TasksChecklistSelectedMultiDeleteModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.CalendarFragment;

import org.json.JSONObject;

import app.dialogs.ConfirmDialog;
import androidx.appcompat.app.AlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for one task-list request; a new instance is built per request with the filter
 * that request used.
 */
public class CalendarDoitCallback implements Callback<GetDOitResponseModel> {

    /**
     * Owner of every view, helper and database touched here; the inner listeners and the two
     * listener classes read it long after onResponse returns.
     */
    public final CalendarFragment fragment;
    /**
     * Filter of the request that produced this reply; only used to pick the empty-list message
     * ("all", "upcoming" or "done").
     */
    public final String filter;

    public CalendarDoitCallback(CalendarFragment fragment, String filter) {
        this.fragment = fragment;
        this.filter = filter;
    }

    @Override
    public void onResponse(Call<GetDOitResponseModel> call, Response<GetDOitResponseModel> response) {
        // A reply that arrives after the fragment lost its activity is dropped without touching
        // any view.
        if (fragment.activity != null) {

            if (response.isSuccessful() && response.body() != null) {

                // The HTTP call can succeed while the body still reports a failure; only status
                // code 200 counts as success.
                if (response.body().getStatusCode() == 200) {

                    fragment.progressBar13.setVisibility(View.GONE);
                    fragment.btnTry.setVisibility(View.GONE);

                    fragment.swipRefresh.setRefreshing(false);
                    // The list is replaced, not merged, so every position-based lookup below
                    // refers to this reply's order.
                    fragment.tasks = response.body().getData();

                    // Clears anything still queued on the old adapter's handler before the adapter
                    // is replaced, so timers of the old adapter stop posting updates.
                    if (fragment.taskAdapter != null) fragment.taskAdapter.handler.removeCallbacksAndMessages(null);
                    // The adapter gets the new task list, the fixed mode string "today", the
                    // reply's percentage and an empty final argument.
                    fragment.taskAdapter = new Adapter_TaskHomeListCalendar(
                            fragment.activity,
                            fragment.tasks,
                            "today",
                            response.body().getPercentage(),
                            ""
                    );
                    fragment.recyclerView1.setAdapter(fragment.taskAdapter);

                    // Play/pause handler: a task not dated today is first offered a move to today;
                    // otherwise a playing task is paused, a done task only has its handler
                    // cleared, and any other task starts only when no task in the list is playing.
                    fragment.taskAdapter.playPauseListener = new Adapter_TaskHomeListCalendar.PlayPauseListener() {
                        @Override
                        public void playPauseDOit(int position, ImageView play_pause, LoadingWavy loadingWavy,
                                            final Handler handler) {
                            // Nothing is attempted offline; the else branch at the bottom shows
                            // the network snackbar instead.
                            if (app.network.NetworkUtils.isNetworkAvailable(fragment.activity)) {
                                // Date check comes first, so a task on another date never reaches
                                // pause or play here, even if it is playing.
                                if (!fragment.tasks.get(position).getDoDate().equals(fragment.getCurrentDate())) {
                                    // The dialog is stored on the fragment; the close and cancel
                                    // handlers below cancel whatever dialog that field holds when
                                    // they run.
                                    fragment.dialogBuilder = new ConfirmDialog(fragment.activity);
                                    fragment.dialogBuilder.showWithLayout(R.layout.my_dialog_play_pause_move_someday_to_today_doit);
                                    // These views come from the layout given to showWithLayout, so
                                    // they are looked up after that call.
                                    final LoadingWavy progressBar = fragment.dialogBuilder.dialog.findViewById(R.id.progressBar12);
                                    TextView btn_close = fragment.dialogBuilder.dialog.findViewById(R.id.btn_cancel);
                                    Button btn_confirm = fragment.dialogBuilder.dialog.findViewById(R.id.btn_confirm);
                                    final RelativeLayout moveLayout = fragment.dialogBuilder.dialog.findViewById(R.id.r_mm);
                                    RelativeLayout close = fragment.dialogBuilder.dialog.findViewById(R.id.r_close_dialog);
                                    // The close area may be missing from the layout, so it is
                                    // wired only when found.
                                    if (close != null) {
                                        close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                fragment.dialogBuilder.dialog.cancel();
                                            }
                                        });
                                    }

                                    fragment.dialogBuilder.setListener(new ConfirmDialog.ConfirmListener() {
                                        @Override
                                        public void onConfirm(AlertDialog dialog) {
                                            // Confirmation can come later than the reply, so the
                                            // activity and the network are checked again at that
                                            // moment.
                                            if (fragment.activity != null) {
                                                if (!app.network.NetworkUtils.isNetworkAvailable(fragment.activity)) {
                                                    fragment.utilities.show(
                                                            fragment.activity,
                                                            moveLayout,
                                                            fragment.getString(R.string.pls_check_network)
                                                    );
                                                } else {
                                                    // Mode 1 of updateTask is used for the move to
                                                    // today; it also gets the button, loader, dialog and
                                                    // layout so it can drive the dialog while the
                                                    // request runs.
                                                    fragment.updateTask(1, position, btn_confirm,
                                                            progressBar, fragment.dialogBuilder.dialog,
                                                            moveLayout);
                                                }
                                            }
                                        }
                                    });

                                    btn_close.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            fragment.dialogBuilder.dialog.cancel();
                                        }
                                    });
                                } else if (fragment.tasks.get(position).isPlayStatus()) {
                                    // A playing task is paused here; a task dated today but not
                                    // playing falls through to the done check and then to play.
                                    fragment.pauseTask(position, play_pause, loadingWavy, handler);
                                } else if (fragment.tasks.get(position).isDone()) {
                                    // A done task cannot be played again; only the messages queued
                                    // on its row handler are dropped.
                                    handler.removeCallbacksAndMessages(null);
                                } else {
                                    // At most one task may run at a time: the list is scanned and
                                    // the loop stops at the first playing task.
                                    boolean isOneRunning = false;
                                    for (int k = 0; k < fragment.tasks.size(); k++) {
                                        if (fragment.tasks.get(k).isPlayStatus()) {
                                            isOneRunning = true;
                                            break;
                                        }
                                    }

                                    if (!isOneRunning) {
                                        fragment.playTask(position, play_pause, loadingWavy);
                                    } else {
                                        // Example: with task 0 playing, pressing play on task 2
                                        // scans index 0, finds it playing and shows this message
                                        // instead of starting task 2.
                                        fragment.snackbarHelper.show(
                                                fragment.activity,
                                                fragment.rootLayout,
                                                fragment.getString(R.string.you_have_running)
                                        );
                                    }
                                }
                            } else {
                                fragment.snackbarHelper.show(
                                        fragment.activity,
                                        fragment.rootLayout,
                                        fragment.getString(R.string.pls_check_network)
                                );
                            }
                        }
                    };

                    // Swipe delete and edit are handled by CalendarItemListener, which reaches the
                    // fragment through this callback.
                    fragment.taskAdapter.deleteEditListener = new CalendarItemListener(this);

                    // Long press enters multi-select mode: it shows the selection menu, wires its
                    // delete and close areas, and toggles the pressed task in the selection
                    // database.
                    fragment.taskAdapter.longClickListener = new Adapter_TaskHomeListCalendar.LongClickListener() {
                        @Override
                        public void OnLongClick(GetDOitResponseModel2 task, int pos) {
                            // The delete icon differs for a task dated today and a task on any
                            // other date.
                            if (fragment.tasks.get(pos).getDoDate().equals(fragment.getCurrentDate())) {
                                fragment.deleteIcon.setImageResource(R.drawable.ic_delete_item_vec_today2);
                            } else {
                                fragment.deleteIcon.setImageResource(R.drawable.ic_trash_multi_select_delete);
                            }

                            // Both preference flags record that multi-select mode is on.
                            fragment.prefs.setShowCloseIcon(true);
                            fragment.longPressMenu.setVisibility(View.VISIBLE);

                            // The delete and close areas get fresh listeners on every long press;
                            // each call replaces the previous ones.
                            fragment.deleteLayout.setOnClickListener(new CalendarDoitDialogClickListener(fragment));
                            fragment.closeLayout.setOnClickListener(new CalendarRefreshClickListener(fragment));
                            fragment.prefs.setLongPress(true);

                            // Selection is a toggle: a task already stored is removed, any other
                            // task is copied into a new row.
                            if (fragment.selectedDb.getSelectedMultiDeleteDao().existsTaskByTaskId(task.getTaskId())) {
                                TasksChecklistSelectedMultiDeleteModel model = new TasksChecklistSelectedMultiDeleteModel();
                                // The row to remove is identified by setting the model's id to the
                                // value countTasksByTaskId returns for this task id.
                                model.setId(fragment.selectedDb.getSelectedMultiDeleteDao().countTasksByTaskId(task.getTaskId()));
                                fragment.selectedDb.getSelectedMultiDeleteDao().deleteTask(model);
                            } else {
                                // The stored copy holds the task's full field set so the selection
                                // can be acted on later without the adapter list.
                                TasksChecklistSelectedMultiDeleteModel model = new TasksChecklistSelectedMultiDeleteModel();

                                model.setTaskId(task.getTaskId());
                                model.setUserId(task.getUserId());
                                model.setTargetId(task.getTargetId());

                                model.setTarget(task.getTarget());

                                model.setTargetDate(task.getTargetDate());
                                model.setTitle(task.getTitle());
                                model.setImportance(task.getImportance());
                                model.setDoDay(task.getDoDay());
                                model.setDoDate(task.getDoDate());
                                model.setFloating(task.getFloating());

                                model.setOClock(task.getoClock());
                                model.setAlarmTime(task.getAlarmTime());
                                model.setOClock_Vibration(task.isoClock_Vibration());
                                model.setOClock_Ringtone(task.isoClock_Ringtone());
                                model.setOClock_Notification(task.isoClock_Notification());

                                model.setColor(task.getColor());

                                model.setMoreInfoText(task.getMoreInfoText());
                                model.setMoreInfoVoice(task.getMoreInfoVoice());
                                model.setCreationDate(task.getCreationDate());
                                model.setPlayPauseShowHide(task.isPlayPauseShowHide());
                                model.setPlayStatus(task.isPlayStatus());
                                model.setDone(task.isDone());
                                // Both progress fields are filled from the same getProgress value.
                                model.setProgress1(task.getProgress());
                                model.setProgress2(task.getProgress());
                                model.setQuality(task.getQuality());
                                model.setAlarmId(task.getAlarmId());
                                model.setWorkTime(task.getWorkTime());
                                model.setWorkTime2(task.getWorkTime2());
                                model.setTaskRemainTime(task.getTaskRemainTime());

                                model.setForcedDone(task.isForcedDone());
                                model.setType(task.getType());
                                model.setRepeat(task.getRepeat());
                                model.setRepeatExpireDate(task.getRepeatExpireDate());
                                model.setExpireType(task.getExpireType());
                                model.setEstimate(task.isEstimate());

                                fragment.selectedDb.getSelectedMultiDeleteDao().insertTask(model);
                            }

                            // Called after every toggle, adding or removing, so the selection UI
                            // reflects the new database state.
                            fragment.hideEmptySelection();
                        }
                    };

                    // Plain tap while selecting toggles the task the same way as a long press,
                    // without touching the menu or preferences.
                    fragment.taskAdapter.selectListener = new Adapter_TaskHomeListCalendar.SelectListener() {
                        @Override
                        public void OnSelectClick(GetDOitResponseModel2 task) {
                            if (fragment.selectedDb.getSelectedMultiDeleteDao().existsTaskByTaskId(task.getTaskId())) {
                                TasksChecklistSelectedMultiDeleteModel model = new TasksChecklistSelectedMultiDeleteModel();
                                model.setId(fragment.selectedDb.getSelectedMultiDeleteDao().countTasksByTaskId(task.getTaskId()));
                                fragment.selectedDb.getSelectedMultiDeleteDao().deleteTask(model);
                            } else {
                                TasksChecklistSelectedMultiDeleteModel model = new TasksChecklistSelectedMultiDeleteModel();

                                model.setTaskId(task.getTaskId());
                                model.setUserId(task.getUserId());
                                model.setTargetId(task.getTargetId());

                                model.setTarget(task.getTarget());

                                model.setTargetDate(task.getTargetDate());
                                model.setTitle(task.getTitle());
                                model.setImportance(task.getImportance());
                                model.setDoDay(task.getDoDay());
                                model.setDoDate(task.getDoDate());
                                model.setFloating(task.getFloating());

                                model.setOClock(task.getoClock());
                                model.setAlarmTime(task.getAlarmTime());
                                model.setOClock_Vibration(task.isoClock_Vibration());
                                model.setOClock_Ringtone(task.isoClock_Ringtone());
                                model.setOClock_Notification(task.isoClock_Notification());

                                // Unlike the long-press copy, this copy also stores the duration
                                // string.
                                model.setDurationString(task.getDurationString());
                                model.setColor(task.getColor());

                                model.setMoreInfoText(task.getMoreInfoText());
                                model.setMoreInfoVoice(task.getMoreInfoVoice());
                                model.setCreationDate(task.getCreationDate());
                                model.setPlayPauseShowHide(task.isPlayPauseShowHide());
                                model.setPlayStatus(task.isPlayStatus());
                                model.setDone(task.isDone());
                                model.setProgress1(task.getProgress());
                                model.setProgress2(task.getProgress());
                                model.setQuality(task.getQuality());
                                model.setAlarmId(task.getAlarmId());
                                model.setWorkTime(task.getWorkTime());
                                model.setWorkTime2(task.getWorkTime2());
                                model.setTaskRemainTime(task.getTaskRemainTime());

                                model.setForcedDone(task.isForcedDone());
                                model.setType(task.getType());
                                model.setRepeat(task.getRepeat());
                                model.setRepeatExpireDate(task.getRepeatExpireDate());
                                model.setExpireType(task.getExpireType());
                                model.setEstimate(task.isEstimate());

                                fragment.selectedDb.getSelectedMultiDeleteDao().insertTask(model);
                            }

                            fragment.hideEmptySelection();
                        }
                    };

                    // Done toggling is handled by CalendarItemChangeListener, built on this
                    // callback.
                    fragment.taskAdapter.doneListener = new CalendarItemChangeListener(this);

                    // Tapping a task opens its details screen with the task id and type as extras.
                    fragment.taskAdapter.openListener = new Adapter_TaskHomeListCalendar.DoitClickListener() {
                        @Override
                        public void OnDOitClick(GetDOitResponseModel2 task) {
                            Intent detailsIntent = new Intent(fragment.activity,
                                    TaskDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("task_id1", task.getTaskId());
                            bundle.putInt("task_type1", task.getType());
                            detailsIntent.putExtras(bundle);
                            // Request code 10 is the value the fragment's onActivityResult
                            // receives when the details screen closes.
                            fragment.startActivityForResult(detailsIntent, 10);
                        }
                    };

                    // Listeners are attached even when getData returned null; only the empty-state
                    // handling is skipped, and r_empty keeps its current visibility.
                    if (fragment.tasks == null) return;

                    // Each empty case returns early so the r_empty hide at the end does not run;
                    // example: filter "upcoming" with zero tasks shows message_upcoming_sidebar
                    // and returns.
                    if (fragment.tasks.size() == 0 && filter.equals("all")) {
                        fragment.r_empty.setVisibility(View.VISIBLE);
                        fragment.empty_textView_tabsHome.setText(fragment.getString(R.string.tab_today_tomorrow_someday_empty_text));
                        return;
                    } else if (fragment.tasks.size() == 0 && filter.equals("upcoming")) {
                        fragment.r_empty.setVisibility(View.VISIBLE);
                        fragment.empty_textView_tabsHome.setText(fragment.getString(R.string.message_upcoming_sidebar));
                        return;
                    } else if (fragment.tasks.size() == 0 && filter.equals("done")) {
                        fragment.r_empty.setVisibility(View.VISIBLE);
                        fragment.empty_textView_tabsHome.setText(fragment.getString(R.string.message_done_sidebar));
                        return;
                    } else if (fragment.tasks.size() == 0 && fragment.prefs.getSelectedSidebarTitle().equals("target_id")) {
                        fragment.r_empty.setVisibility(View.VISIBLE);
                        fragment.empty_textView_tabsHome.setText(fragment.getString(R.string.message_target_sidebar));
                        return;
                    }
                } else {
                    // A non-200 status code stops the loader and refresh state and offers a retry.
                    fragment.swipRefresh.setRefreshing(false);
                    fragment.btnTry.setVisibility(View.VISIBLE);
                    fragment.progressBar13.setVisibility(View.GONE);
                    fragment.r_empty.setVisibility(View.GONE);
                    fragment.snackbarHelper.show(
                            fragment.activity,
                            fragment.rootLayout,
                            fragment.getString(R.string.problem_login)
                    );
                    return;
                }
            } else {
                // A 4xx reply is expected to carry a JSON body with a message field; for example a
                // 401 with such a body shows that server text, while a 500 skips to the generic
                // message below.
                if (response.code() >= 400 && response.code() < 500) {
                    try {
                        // errorBody().string() reads the body, and a missing body, invalid JSON or
                        // a missing message key all land in the catch below.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        fragment.snackbarHelper.show(
                                fragment.activity,
                                fragment.rootLayout,
                                jObjError.getString("message")
                        );
                        fragment.progressBar13.setVisibility(View.GONE);
                        fragment.btnTry.setVisibility(View.VISIBLE);
                        fragment.r_empty.setVisibility(View.GONE);
                        fragment.swipRefresh.setRefreshing(false);
                        return;
                    } catch (Exception ignored) {
                        // Any failure while reading the server message falls back to the generic
                        // problem_login text with the same view changes.
                        fragment.progressBar13.setVisibility(View.GONE);
                        fragment.btnTry.setVisibility(View.VISIBLE);
                        fragment.r_empty.setVisibility(View.GONE);
                        fragment.snackbarHelper.show(
                                fragment.activity,
                                fragment.rootLayout,
                                fragment.getString(R.string.problem_login)
                        );
                        fragment.swipRefresh.setRefreshing(false);
                        return;
                    }
                }

                // Non-success replies outside 400–499 end here, then r_empty is hidden by the line
                // below.
                fragment.swipRefresh.setRefreshing(false);
                fragment.btnTry.setVisibility(View.VISIBLE);
                fragment.progressBar13.setVisibility(View.GONE);
                fragment.snackbarHelper.show(
                        fragment.activity,
                        fragment.rootLayout,
                        fragment.getString(R.string.problem_login)
                );
            }

            // Reached after a 200 reply with tasks or an unmatched empty case, and after a non-4xx
            // error; 4xx errors, non-200 bodies and the empty-state cases return before it.
            fragment.r_empty.setVisibility(View.GONE);
        }
    }

    /**
     * Network or conversion failure: same generic message and view reset as the error replies.
     */
    @Override
    public void onFailure(Call<GetDOitResponseModel> call, Throwable error) {
        if (fragment.activity != null) {

            fragment.snackbarHelper.show(
                    fragment.activity,
                    fragment.rootLayout,
                    fragment.getString(R.string.problem_login)
            );

            // Each view is null-checked before use in this path.
            if (fragment.progressBar13 != null) fragment.progressBar13.setVisibility(View.GONE);
            if (fragment.btnTry != null) fragment.btnTry.setVisibility(View.VISIBLE);
            if (fragment.r_empty != null) fragment.r_empty.setVisibility(View.GONE);
            if (fragment.swipRefresh != null) fragment.swipRefresh.setRefreshing(false);
        }
    }
}
