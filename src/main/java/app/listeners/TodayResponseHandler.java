/*
 * Handles the reply to a request for the Today list of tasks and, on success, rebuilds the
 * fragment's task list adapter and attaches the row listeners to it. Its callbacks read and write
 * fields of the TodayFragment it was built with: todayTasks, tasks, dialog, retryCount, and the
 * views and preferences the fragment exposes. On a reply whose body reports status 200, the list
 * is stored, the adapter is replaced, the percentage is updated and the empty-state text is chosen
 * from tabType. The play, delete and edit listeners look tasks up in todayTasks by position when
 * they fire, while the others use the model the adapter hands them. Failed replies and transport
 * errors stop the loading indicators, show the retry button and show a message.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.adapters.PostponeSpinnerAdapter;
import app.dialogs.ConfirmDialog;

import app.network.NetworkUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.sylavex.sylavex.Activities.AddTaskActivity;
import com.sylavex.sylavex.Activities.TaskDetailsActivity;
import com.sylavex.sylavex.Adapters.Adapter_TaskHomeList;
import com.sylavex.sylavex.Models.AfterTwelveBodyModel;
import com.sylavex.sylavex.Models.GetDOitResponseModel;
import com.sylavex.sylavex.Models.GetDOitResponseModel2;
import com.sylavex.sylavex.Models.TasksChecklistSelectedMultiDeleteModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.SwipeLayout.SwipeRevealLayout;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.TodayFragment;

import org.json.JSONObject;

/**
 * A Retrofit callback bound to one fragment and one tab type. A new instance is needed for each
 * tab type because tabType is fixed at construction and only decides which empty-state message is
 * shown.
 */
public class TodayResponseHandler implements Callback<GetDOitResponseModel> {

    /**
     * The fragment whose fields and views every callback reads and replaces. It is held for the
     * life of this callback, and all UI work goes through it.
     */
    public final TodayFragment fragment;
    /**
     * The tab key that is compared against "all", "upcoming" and "done" when the returned list is
     * empty. Any other value falls through to the sidebar check and then to hiding the empty view.
     */
    public final String tabType;

    /**
     * Stores both arguments as they are given. Nothing is read from the fragment until a reply
     * arrives.
     */
    public TodayResponseHandler(TodayFragment fragment, String tabType) {
        this.fragment = fragment;
        this.tabType = tabType;
    }

    /**
     * Retrofit delivers this for every HTTP reply, whether it succeeded or not. Control takes one
     * of four paths: a missing body, a body with status 200, a body with any other status, or an
     * unsuccessful HTTP code split into 4xx and the rest.
     */
    @Override
    public void onResponse(
            Call<GetDOitResponseModel> call,
            Response<GetDOitResponseModel> response) {

        // When the fragment has no activity, the reply is dropped before any view or field is
        // touched. Nothing is hidden or reset in that case.
        if (fragment.activity == null) return;
        // isSuccessful covers HTTP 2xx only. The body's own status code is checked separately
        // below, so a 2xx reply can still take the error path.
        if (response.isSuccessful()) {
            // A successful HTTP reply with no body is treated as an error. It resets the
            // indicators like the other error paths but shows the problem_login string instead of
            // the network message.
            if (response.body() == null) {
                fragment.swipRefresh.setRefreshing(false);fragment.progressBar13.setVisibility(View.GONE);
                fragment.btnTry.setVisibility(View.VISIBLE);
                fragment.r_empty.setVisibility(View.GONE);
                fragment.h.show(fragment.activity, fragment.activityMainContainer,fragment.getString(R.string.problem_login));
                return;
            }
            // The application-level status inside the body must be exactly 200 for the list to be
            // used. Any other value takes the path described after this block.
            if (response.body().getStatusCode() == 200) {
                fragment.progressBar13.setVisibility(View.GONE);
                fragment.btnTry.setVisibility(View.GONE);fragment.swipRefresh.setRefreshing(false);

                 // The returned list replaces todayTasks outright, and it may be null. Every
                 // position-based listener below reads from this field, so it must keep matching
                 // the adapter that is built from it next.
                 fragment.todayTasks=response.body().getData();
                // The old adapter's handler is cleared of all queued callbacks and messages before
                // it is replaced. Without this, work the old adapter posted could keep running
                // against rows that are no longer shown.
                if (fragment.tasks != null) fragment.tasks.handler.removeCallbacksAndMessages(null);
                // The adapter receives the same list reference stored in todayTasks, the "today"
                // key, the percentage from the body and an empty final string.
                fragment.tasks = new Adapter_TaskHomeList(fragment.activity,fragment.todayTasks,"today",response.body().getPercentage(),"");
                fragment.recyclerView1.setAdapter(fragment.tasks);
                // A null list is counted as 0, so updatePercentageUI always receives a size and
                // never the list itself.
                fragment.updatePercentageUI(fragment.todayTasks == null ? 0 : fragment.todayTasks.size());

                fragment.tasks.playPauseListener = (position, playIcon, progressBar, workHandler) -> {
                    // When NetworkUtils.isNetworkAvailable returns false, only the network message is shown. Otherwise a
                    // playing task is paused, a done task only has its pending handler callbacks
                    // cleared, and a new task starts only while no other task in todayTasks is
                    // running.
                    if (NetworkUtils.isNetworkAvailable(fragment.activity)) {
                        // The three task states are tested in order: playing, then done, then
                        // idle. A task that is both playing and done is therefore paused rather
                        // than cleared.
                        if (fragment.todayTasks.get(position).isPlayStatus()) {
                            fragment.pausePlayingTask(position, progressBar, playIcon, workHandler);
                        } else if (fragment.todayTasks.get(position).isDone()) {
                            workHandler.removeCallbacksAndMessages(null);
                        } else if (!fragment.isAnyTaskRunning(fragment.todayTasks)) {
                            fragment.startPlayingTask(position, progressBar, playIcon);
                        } else {
                            fragment.h.show(fragment.activity, fragment.activityMainContainer,fragment.getString(R.string.you_have_running));
                        }
                    } else {
                        fragment.h.show(fragment.activity, fragment.activityMainContainer,fragment.getString(R.string.pls_check_network));
                    }
                };

                // Swipe actions only act while the row's SwipeRevealLayout reports isOpened; a
                // swipe callback on a closed row does nothing.
                fragment.tasks.swipeListener = new Adapter_TaskHomeList.OnSwipeActionListener() {
                    @Override
                    public void onDelete(SwipeRevealLayout layout, int position, GetDOitResponseModel2 model) {
                        // The delete flow chains dialogs through fragment.dialog. The confirm
                        // button leads to a postpone dialog with a spinner, and btn_cancel leads
                        // to a delete dialog. Each step replaces fragment.dialog, and the close
                        // handlers read it at click time, so they always cancel the dialog that is
                        // currently shown.
                        if (layout.isOpened) {
                            (fragment.dialog = new ConfirmDialog(fragment.activity)).showWithLayout(R.layout.my_dialog_cancel_postpone_doit);
                            // The local name tvPostpone holds the btn_cancel view. Its click
                            // handler below opens the delete-confirmation dialog, not the postpone
                            // dialog.
                            TextView tvPostpone = (TextView) fragment.dialog.dialog.findViewById(R.id.btn_cancel);
                            Button btnConfirm = (Button) fragment.dialog.dialog.findViewById(R.id.btn_confirm);
                            RelativeLayout closeDialog = (RelativeLayout) fragment.dialog.dialog.findViewById(R.id.r_close_dialog);

                            // Not every layout has a close area, so the handler is attached only
                            // when the view is found.
                            if (closeDialog != null) {
                                closeDialog.setOnClickListener(view -> {
                                    fragment.dialog.dialog.cancel();
                                });
                            }
                            // The confirm action cancels the first dialog before the postpone
                            // dialog is created and assigned to fragment.dialog. The views looked
                            // up next belong to that new dialog.
                            fragment.dialog.setListener(dialog -> {
                                dialog.cancel();
                                (fragment.dialog = new ConfirmDialog(fragment.activity)).showWithLayout(R.layout.my_dialog_postpone_doit);

                                // The progress bar and confirm button are passed on to the
                                // TodayFragment postpone methods, which receive them together with
                                // the dialog.
                                LoadingWavy progressBar = (LoadingWavy) fragment.dialog.dialog.findViewById(R.id.progressBar12);
                                TextView tvPostpone2 = (TextView) fragment.dialog.dialog.findViewById(R.id.btn_cancel);
                                Button btnConfirm2 = (Button) fragment.dialog.dialog.findViewById(R.id.btn_confirm);
                                // The spinner's position is copied into fragment.retryCount, which
                                // the confirm listener reads as the postpone option. Position 0
                                // gives 0, position 1 gives 1, and any other position leaves the
                                // previous value unchanged.
                                Spinner spinner = (Spinner) fragment.dialog.dialog.findViewById(R.id.spinner_postponeTitle);
                                RelativeLayout rMainD = (RelativeLayout) fragment.dialog.dialog.findViewById(R.id.r_main_d1);


                                RelativeLayout closeDialog2 = (RelativeLayout) fragment.dialog.dialog.findViewById(R.id.r_close_dialog);

                                if (closeDialog2 != null) {
                                    closeDialog2.setOnClickListener(view -> {
                                        fragment.dialog.dialog.cancel();
                                    });
                                }
                                // The spinner entries come from fragment.list_PostPone, and each
                                // drop-down row uses row_layout_postpone.
                                ArrayAdapter<String> adapter = new PostponeSpinnerAdapter(fragment.activity, fragment.list_PostPone);
                                adapter.setDropDownViewResource(R.layout.row_layout_postpone);
                                spinner.setAdapter(adapter);


                                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                        // Each listed case returns as soon as it has stored its
                                        // option. The default case stores nothing.
                                        switch (i) {
                                            case 0:
                                                fragment.retryCount = 0;
                                                return;
                                            case 1:
                                                fragment.retryCount = 1;
                                                return;
                                            default:
                                        }
                                    }

                                    public void onNothingSelected(AdapterView<?> adapterView) {
                                    }
                                });

                                // The option is read when confirm is pressed, not when the spinner
                                // changes. So the last stored retryCount decides the action: 0
                                // postpones to the next day, 1 sends the "someday" request, and
                                // any other value does nothing.
                                fragment.dialog.setListener(dialog2 -> {
                                    int option = fragment.retryCount;
                                    switch (option) {
                                        case 0:
                                            // Without a network, only a snackbar anchored on this
                                            // dialog's r_main_d1 view is shown, and the dialog
                                            // stays open.
                                            if (NetworkUtils.isNetworkAvailable(fragment.activity)) {
                                                // Option 0 copies every field of the task at this
                                                // position into a
                                                // TasksChecklistSelectedMultiDeleteModel before
                                                // postponeTaskToNextDay is called. The task's single
                                                // progress value fills both progress1 and progress2.
                                                TasksChecklistSelectedMultiDeleteModel hm = new TasksChecklistSelectedMultiDeleteModel();
                                                hm.setTaskId(fragment.todayTasks.get(position).getTaskId());
                                                hm.setUserId(fragment.todayTasks.get(position).getUserId());
                                                hm.setTargetId(fragment.todayTasks.get(position).getTargetId());
                                                hm.setTarget(fragment.todayTasks.get(position).getTarget());
                                                hm.setTargetDate(fragment.todayTasks.get(position).getTargetDate());
                                                hm.setTitle(fragment.todayTasks.get(position).getTitle());
                                                hm.setImportance(fragment.todayTasks.get(position).getImportance());
                                                hm.setDoDay(fragment.todayTasks.get(position).getDoDay());
                                                hm.setDoDate(fragment.todayTasks.get(position).getDoDate());
                                                hm.setFloating(fragment.todayTasks.get(position).getFloating());
                                                hm.setOClock(fragment.todayTasks.get(position).getoClock());
                                                hm.setAlarmTime(fragment.todayTasks.get(position).getAlarmTime());
                                                hm.setOClock_Vibration(fragment.todayTasks.get(position).isoClock_Vibration());
                                                hm.setOClock_Ringtone(fragment.todayTasks.get(position).isoClock_Ringtone());
                                                hm.setOClock_Notification(fragment.todayTasks.get(position).isoClock_Notification());
                                                hm.setDurationString(fragment.todayTasks.get(position).getDurationString());
                                                hm.setColor(fragment.todayTasks.get(position).getColor());
                                                hm.setMoreInfoText(fragment.todayTasks.get(position).getMoreInfoText());
                                                hm.setMoreInfoVoice(fragment.todayTasks.get(position).getMoreInfoVoice());
                                                hm.setCreationDate(fragment.todayTasks.get(position).getCreationDate());
                                                hm.setPlayPauseShowHide(fragment.todayTasks.get(position).isPlayPauseShowHide());
                                                hm.setPlayStatus(fragment.todayTasks.get(position).isPlayStatus());
                                                hm.setDone(fragment.todayTasks.get(position).isDone());
                                                hm.setProgress1(fragment.todayTasks.get(position).getProgress());
                                                hm.setProgress2(fragment.todayTasks.get(position).getProgress());
                                                hm.setQuality(fragment.todayTasks.get(position).getQuality());
                                                hm.setAlarmId(fragment.todayTasks.get(position).getAlarmId());
                                                hm.setWorkTime(fragment.todayTasks.get(position).getWorkTime());
                                                hm.setWorkTime2(fragment.todayTasks.get(position).getWorkTime2());
                                                hm.setTaskRemainTime(fragment.todayTasks.get(position).getTaskRemainTime());
                                                hm.setForcedDone(fragment.todayTasks.get(position).isForcedDone());
                                                hm.setType(fragment.todayTasks.get(position).getType());
                                                hm.setRepeat(fragment.todayTasks.get(position).getRepeat());
                                                hm.setRepeatExpireDate(fragment.todayTasks.get(position).getRepeatExpireDate());
                                                hm.setExpireType(fragment.todayTasks.get(position).getExpireType());
                                                hm.setEstimate(fragment.todayTasks.get(position).isEstimate());

                                                // Any exception from postponeTaskToNextDay is caught
                                                // and only printed. The dialog, button and progress
                                                // bar are left as the method left them.
                                                try {
                                                    TodayFragment.postponeTaskToNextDay(fragment, hm, btnConfirm2, progressBar, fragment.dialog.dialog);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                fragment.h.showSnackbar(fragment.activity, rMainD,fragment.getString(R.string.pls_check_network));
                                            }
                                            break;
                                        // Option 1 sends only the task id and type, through
                                        // postponeAfterTwelve with the count 1 and the "someday"
                                        // key.
                                        case 1:
                                            if (NetworkUtils.isNetworkAvailable(fragment.activity)) {
                                                try {
                                                    // The body is built inside the try block, so a
                                                    // failure while reading todayTasks at this position
                                                    // is also caught and printed.
                                                    AfterTwelveBodyModel hm = new AfterTwelveBodyModel();
                                                    hm.setTaskId(fragment.todayTasks.get(position).getTaskId());
                                                    hm.setType(fragment.todayTasks.get(position).getType());

                                                    TodayFragment.postponeAfterTwelve(fragment, 1, hm, "someday", btnConfirm2, progressBar, fragment.dialog.dialog);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                fragment.h.showSnackbar(fragment.activity, rMainD, fragment.getString(R.string.pls_check_network));
                                            }
                                    }

                                });
                            });
                            // The cancel button swaps the first dialog for the delete-confirmation
                            // layout. The task is then removed through postponeAfterTwelve with
                            // the "delete" key, not through a separate delete call.
                            tvPostpone.setOnClickListener(view -> {
                                fragment.dialog.dialog.cancel();
                                (fragment.dialog = new ConfirmDialog(fragment.activity)).showWithLayout(R.layout.my_dialog_cancel_doit);

                                LoadingWavy progressBar = (LoadingWavy) fragment.dialog.dialog.findViewById(R.id.progressBar12);
                                TextView tvCancel = (TextView) fragment.dialog.dialog.findViewById(R.id.btn_cancel);
                                Button btnConfirm2 = (Button) fragment.dialog.dialog.findViewById(R.id.btn_confirm);
                                // In the delete layout, network snackbars are anchored on
                                // r_d_del_account rather than r_main_d1.
                                RelativeLayout rMainD = (RelativeLayout) fragment.dialog.dialog.findViewById(R.id.r_d_del_account);
                                RelativeLayout closeDialog2 = (RelativeLayout) fragment.dialog.dialog.findViewById(R.id.r_close_dialog);

                                if (closeDialog2 != null) {
                                    closeDialog2.setOnClickListener(view1 -> {
                                        fragment.dialog.dialog.cancel();
                                    });
                                }

                                // Confirming the delete does not cancel the dialog here. The
                                // dialog is handed to postponeAfterTwelve, together with the
                                // button and progress bar.
                                fragment.dialog.setListener(dialog2 -> {
                                    if (NetworkUtils.isNetworkAvailable(fragment.activity)) {
                                        AfterTwelveBodyModel hm = new AfterTwelveBodyModel();
                                        hm.setTaskId(fragment.todayTasks.get(position).getTaskId());
                                        hm.setType(fragment.todayTasks.get(position).getType());
                                        try {
                                            // This call uses the same body and count as the
                                            // "someday" postpone and differs only in the "delete"
                                            // key.
                                            TodayFragment.postponeAfterTwelve(fragment,1, hm,"delete", btnConfirm2, progressBar, fragment.dialog.dialog);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        fragment.h.showSnackbar(fragment.activity, rMainD, fragment.getString(R.string.pls_check_network));

                                    }
                                });

                                TextView text = (TextView) fragment.dialog.dialog.findViewById(R.id.text);


                                if (tvCancel != null) {
                                    tvCancel.setOnClickListener(view2 -> {
                                        fragment.dialog.dialog.cancel();
                                    });
                                }
                            });

                        }
                    }

                    // Editing opens a confirmation dialog held in a local variable rather than
                    // fragment.dialog. Confirming it starts AddTaskActivity with the task's fields
                    // passed as extras.
                    @Override
                    public void onEdit(SwipeRevealLayout layout, int position, GetDOitResponseModel2 model) {
                        if (layout.isOpened) {
                            // Because this dialog is local, the close handler and confirm listener
                            // cancel this exact instance, whatever fragment.dialog holds at that
                            // moment.
                            ConfirmDialog dialog = new ConfirmDialog(fragment.activity);
                            dialog.showWithLayout(R.layout.my_dialog_edit_targets);

                            TextView text = (TextView) dialog.dialog.findViewById(R.id.text);
                            TextView tvCancel = (TextView) dialog.dialog.findViewById(R.id.btn_cancel);
                            Button btnConfirm = (Button) dialog.dialog.findViewById(R.id.btn_confirm);
                            LoadingWavy progressBar = (LoadingWavy) dialog.dialog.findViewById(R.id.progressBarDialogDel);
                            RelativeLayout rMainD = (RelativeLayout) dialog.dialog.findViewById(R.id.r_main_d1);

                            RelativeLayout closeDialog = (RelativeLayout) dialog.dialog.findViewById(R.id.r_close_dialog);
                            // The title depends on the task type: type 1 shows edit_task, and
                            // every other type shows edit_check_list.
                            text.setText(
                                    fragment.todayTasks.get(position).getType() == 1
                                            ? fragment.getResources().getString(R.string.edit_task)
                                            : fragment.getResources().getString(R.string.edit_check_list)
                            );

                            if (closeDialog != null) {
                                closeDialog.setOnClickListener(view12 -> {
                                    dialog.dialog.cancel();
                                });
                            }
                            // The confirm action closes the dialog first, then starts the info
                            // refresh, sets the two preferences and launches the editor, in that
                            // order.
                            dialog.setListener(dialog2 -> {
                                dialog.dialog.cancel();

                                // The current day label is the date argument of the main-info
                                // request that follows.
                                String adddate = fragment.getCurrentDayLabel();

                                // A refresh of the tasks main info is started before the editor
                                // opens. Its result goes to TaskInfoCallback and does not
                                // block the Intent below.
                                fragment.call5_ = fragment.apiService.getTasksMainInfo(fragment.appPrefs.getToken(), adddate);

                                if (fragment.call5_ != null) {
                                    fragment.call5_.enqueue(new TaskInfoCallback(fragment));
                                }

                                // Both flags are written before the editor starts, so
                                // AddTaskActivity can read them as soon as it opens.
                                fragment.appPrefs.setDoneEditeButtonDoit(true);
                                fragment.appPrefs.setEditOrAdd(true);

                                // The activity is checked again because it can be gone by the time
                                // the dialog is confirmed, long after the reply was handled.
                                if (fragment.activity != null) {
                                    Intent intent = new Intent(fragment.activity, AddTaskActivity.class);
                                    Bundle extras = new Bundle();
                                    // The type is passed as an int under "type", and the other
                                    // task fields go under "home_doit_list_" keys. The
                                    // "tab_pos_when_send_add_task" value is the string "0", not a
                                    // number.
                                    extras.putInt("type", fragment.todayTasks.get(position).getType());
                                    extras.putString("tab_pos_when_send_add_task", "0");
                                    extras.putString("home_doit_list_id", fragment.todayTasks.get(position).getTaskId());
                                    extras.putString("home_doit_list_title", fragment.todayTasks.get(position).getTitle());
                                    extras.putString("home_doit_list_important", fragment.todayTasks.get(position).getImportance());
                                    // Date and day are joined into one extra. For example, a
                                    // doDate of "D" and a doDay of "W" give "D, W".
                                    extras.putString("home_doit_list_days", fragment.todayTasks.get(position).getDoDate() + ", " + fragment.todayTasks.get(position).getDoDay());
                                    extras.putString("home_doit_list_target_id", fragment.todayTasks.get(position).getTargetId());
                                    extras.putString("home_doit_list_target", fragment.todayTasks.get(position).getTarget());
                                    extras.putString("home_doit_list_target_date", fragment.todayTasks.get(position).getTargetDate());
                                    extras.putString("home_doit_list_floating", fragment.todayTasks.get(position).getFloating());
                                    extras.putString("home_doit_list_oclock", fragment.todayTasks.get(position).getoClock());
                                    extras.putString("home_doit_list_alarm_time", fragment.todayTasks.get(position).getAlarmTime());
                                    extras.putString("home_doit_list_repeat", fragment.todayTasks.get(position).getRepeat());
                                    extras.putString("home_doit_list_repeatExpireDate", fragment.todayTasks.get(position).getRepeatExpireDate());
                                    extras.putInt("home_doit_list_repeat_ExpireType", fragment.todayTasks.get(position).getExpireType());
                                    extras.putString("home_doit_list_alarm_id", fragment.todayTasks.get(position).getAlarmId());
                                    extras.putBoolean("home_doit_list_vibration", fragment.todayTasks.get(position).isoClock_Vibration());
                                    extras.putBoolean("home_doit_list_ringtone", fragment.todayTasks.get(position).isoClock_Ringtone());
                                    extras.putBoolean("home_doit_list_notification", fragment.todayTasks.get(position).isoClock_Notification());
                                    extras.putString("home_doit_list_duration", fragment.todayTasks.get(position).getDurationString());
                                    extras.putString("home_doit_list_color", fragment.todayTasks.get(position).getColor());
                                    extras.putString("home_doit_list_more_info", fragment.todayTasks.get(position).getMoreInfoText());
                                    extras.putString("home_doit_list_more_info_voice", fragment.todayTasks.get(position).getMoreInfoVoice());
                                    extras.putBoolean("home_doit_type_update_task_checklist", false);
                                    intent.putExtras(extras);
                                    // Both the editor and the details screen are started with
                                    // request code 10, so their results arrive under the same
                                    // code.
                                    fragment.startActivityForResult(intent, 10);
                                }

                            });
                        }
                    }
                };
                // A long press switches the fragment into multi-select mode and then toggles this
                // task's selection, exactly as the select listener does.
                fragment.tasks.longClickListener = (model, position) -> {

                    // The delete icon is changed, the close-icon preference is set, the normal
                    // parent layout is hidden and the long-press menu is shown.
                    fragment.info_delete.setImageResource(R.drawable.ic_delete_item_vec_today2);
                    fragment.appPrefs.setShowCloseIcon(true);
                    fragment.parentLayout.setVisibility(View.GONE);
                    fragment.menuLongPressTasks.setVisibility(View.VISIBLE);
                    fragment.r_delete.setOnClickListener((new TodayDoitActionListener(fragment)));
                    fragment.r_close.setOnClickListener(new TodayStartClickListener(fragment));

                    // The long-press preference is set before the selection row is written, so it
                    // is already true when showEmptyState runs below.
                    fragment.appPrefs.setLongPress(true);

                    // a task already marked for deletion is unmarked, otherwise it is stored as marked
                    if(fragment.myDbManagerSelectedTask.getSelectedMultiDeleteDao().existsTaskByTaskId(model.getTaskId())) {

                        // Removal builds a model carrying only an id and passes it to deleteTask.
                        TasksChecklistSelectedMultiDeleteModel hm = new TasksChecklistSelectedMultiDeleteModel();

                        // The id comes from countTasksByTaskId for this task id; no other field is
                        // set on the model passed to deleteTask.
                        hm.setId(fragment.myDbManagerSelectedTask.getSelectedMultiDeleteDao().countTasksByTaskId(model.getTaskId()));

                        fragment.myDbManagerSelectedTask.getSelectedMultiDeleteDao().deleteTask(hm);

                    } else {

                        // An unselected task is stored as a full copy of the row model. The single
                        // progress value fills both progress1 and progress2, the same mapping used
                        // by the next-day postpone.
                        TasksChecklistSelectedMultiDeleteModel hm = new TasksChecklistSelectedMultiDeleteModel();

                        hm.setTaskId(model.getTaskId());
                        hm.setUserId(model.getUserId());
                        hm.setTargetId(model.getTargetId());
                        hm.setTarget(model.getTarget());
                        hm.setTargetDate(model.getTargetDate());
                        hm.setTitle(model.getTitle());
                        hm.setImportance(model.getImportance());
                        hm.setDoDay(model.getDoDay());
                        hm.setDoDate(model.getDoDate());
                        hm.setFloating(model.getFloating());
                        hm.setOClock(model.getoClock());
                        hm.setAlarmTime(model.getAlarmTime());
                        hm.setOClock_Vibration(model.isoClock_Vibration());
                        hm.setOClock_Ringtone(model.isoClock_Ringtone());
                        hm.setOClock_Notification(model.isoClock_Notification());
                        hm.setDurationString(model.getDurationString());
                        hm.setColor(model.getColor());
                        hm.setMoreInfoText(model.getMoreInfoText());
                        hm.setMoreInfoVoice(model.getMoreInfoVoice());
                        hm.setCreationDate(model.getCreationDate());
                        hm.setPlayPauseShowHide(model.isPlayPauseShowHide());
                        hm.setPlayStatus(model.isPlayStatus());
                        hm.setDone(model.isDone());
                        hm.setProgress1(model.getProgress());
                        hm.setProgress2(model.getProgress());
                        hm.setQuality(model.getQuality());
                        hm.setAlarmId(model.getAlarmId());
                        hm.setWorkTime(model.getWorkTime());
                        hm.setWorkTime2(model.getWorkTime2());
                        hm.setTaskRemainTime(model.getTaskRemainTime());
                        hm.setForcedDone(model.isForcedDone());
                        hm.setType(model.getType());
                        hm.setRepeat(model.getRepeat());
                        hm.setRepeatExpireDate(model.getRepeatExpireDate());
                        hm.setExpireType(model.getExpireType());
                        hm.setEstimate(model.isEstimate());

                        // The insert goes into the selection table kept by
                        // myDbManagerSelectedTask. Tasks selected later through selectListener are
                        // written there as well.
                        fragment.myDbManagerSelectedTask.getSelectedMultiDeleteDao().insertTask(hm);

                    }

                    // After each toggle, showEmptyState runs on the fragment, so the screen is
                    // updated from the new selection.
                    TodayFragment.showEmptyState(fragment);
                };

                // A plain tap while selecting toggles the task in the selection table and does
                // nothing else. Unlike the long press, it does not change any views or
                // preferences.
                fragment.tasks.selectListener = model -> {
                    // Selection is keyed by task id, so pressing the same task twice removes it
                    // again.
                    if(fragment.myDbManagerSelectedTask.getSelectedMultiDeleteDao().existsTaskByTaskId(model.getTaskId())) {

                        TasksChecklistSelectedMultiDeleteModel hm = new TasksChecklistSelectedMultiDeleteModel();
                        hm.setId(fragment.myDbManagerSelectedTask.getSelectedMultiDeleteDao().countTasksByTaskId(model.getTaskId()));
                        fragment.myDbManagerSelectedTask.getSelectedMultiDeleteDao().deleteTask(hm);

                    }
                    else {
                        // The copied fields are the same ones the long-press branch stores, in the
                        // same order.
                        TasksChecklistSelectedMultiDeleteModel hm = new TasksChecklistSelectedMultiDeleteModel();

                        hm.setTaskId(model.getTaskId());
                        hm.setUserId(model.getUserId());
                        hm.setTargetId(model.getTargetId());
                        hm.setTarget(model.getTarget());
                        hm.setTargetDate(model.getTargetDate());
                        hm.setTitle(model.getTitle());
                        hm.setImportance(model.getImportance());
                        hm.setDoDay(model.getDoDay());
                        hm.setDoDate(model.getDoDate());
                        hm.setFloating(model.getFloating());
                        hm.setOClock(model.getoClock());
                        hm.setAlarmTime(model.getAlarmTime());
                        hm.setOClock_Vibration(model.isoClock_Vibration());
                        hm.setOClock_Ringtone(model.isoClock_Ringtone());
                        hm.setOClock_Notification(model.isoClock_Notification());
                        hm.setDurationString(model.getDurationString());
                        hm.setColor(model.getColor());
                        hm.setMoreInfoText(model.getMoreInfoText());
                        hm.setMoreInfoVoice(model.getMoreInfoVoice());
                        hm.setCreationDate(model.getCreationDate());
                        hm.setPlayPauseShowHide(model.isPlayPauseShowHide());
                        hm.setPlayStatus(model.isPlayStatus());
                        hm.setDone(model.isDone());
                        hm.setProgress1(model.getProgress());
                        hm.setProgress2(model.getProgress());
                        hm.setQuality(model.getQuality());
                        hm.setAlarmId(model.getAlarmId());
                        hm.setWorkTime(model.getWorkTime());
                        hm.setWorkTime2(model.getWorkTime2());
                        hm.setTaskRemainTime(model.getTaskRemainTime());
                        hm.setForcedDone(model.isForcedDone());
                        hm.setType(model.getType());
                        hm.setRepeat(model.getRepeat());
                        hm.setRepeatExpireDate(model.getRepeatExpireDate());
                        hm.setExpireType(model.getExpireType());
                        hm.setEstimate(model.isEstimate());

                        fragment.myDbManagerSelectedTask.getSelectedMultiDeleteDao().insertTask(hm);
                    }

                    TodayFragment.showEmptyState(fragment);
                };

                // Marking a task done is attempted only when NetworkUtils.isNetworkAvailable returns true; otherwise only
                // the message is shown.
                fragment.tasks.doneListener = (model, position, doneIcon, progressBar) -> {
                    // The check runs at tap time, so a task tapped while offline is left unchanged
                    // in the list.
                    if (!NetworkUtils.isNetworkAvailable(fragment.activity)) {
                        fragment.h.show(fragment.activity, fragment.activityMainContainer, fragment.getString(R.string.pls_check_network));
                    } else {
                        // markTaskAsDone receives the task's current done flag together with the
                        // row's icon and progress bar, which it can update.
                        fragment.markTaskAsDone(model.getTaskId(), model.getTitle(), model.isDone(), progressBar, doneIcon);
                    }
                };


                // A tap opens the details screen with only the task id and type. Everything else
                // has to be loaded there from that id.
                fragment.tasks.clickListener = model -> {
                    Intent intent = new Intent(fragment.activity, TaskDetailsActivity.class);
                    Bundle extras = new Bundle();
                    extras.putString("task_id1", model.getTaskId());
                    extras.putInt("task_type1", model.getType());
                    intent.putExtras(extras);
                    fragment.startActivityForResult(intent, 10);
                };

                // A null list leaves r_empty as it was before this reply; only a non-null list
                // reaches the empty-state checks.
                if (fragment.todayTasks == null) return;
                // The checks run in order: tabType "all", "upcoming" and "done" first, then the
                // sidebar selection. For example, an empty list with tabType "today" and sidebar
                // title "target_id" shows message_target_sidebar.
                if (fragment.todayTasks.size() == 0 && tabType.equals("all")) {
                    fragment.r_empty.setVisibility(View.VISIBLE);
                    fragment.empty_textView_tabsHome.setText(fragment.getString(R.string.tab_today_tomorrow_someday_empty_text));
                } else if (fragment.todayTasks.size() == 0 && tabType.equals("upcoming")) {
                    fragment.r_empty.setVisibility(View.VISIBLE);
                    fragment.empty_textView_tabsHome.setText(fragment.getString(R.string.message_upcoming_sidebar));
                } else if (fragment.todayTasks.size() == 0 && tabType.equals("done")) {
                    fragment.r_empty.setVisibility(View.VISIBLE);
                    fragment.empty_textView_tabsHome.setText(fragment.getString(R.string.message_done_sidebar));
                } else if (fragment.todayTasks.size() == 0 && fragment.appPrefs.getSelectedSidebarTitle().equals("target_id")) {
                    fragment.r_empty.setVisibility(View.VISIBLE);
                    fragment.empty_textView_tabsHome.setText(fragment.getString(R.string.message_target_sidebar));
                } else {
                    fragment.r_empty.setVisibility(View.GONE);
                }

                // This return keeps the status-200 path from reaching the r_empty hide at the end
                // of the method.
                return;
            }

            // A successful reply whose status code is not 200 stops the loading indicators, shows
            // the retry button and the network message, then returns.
            fragment.swipRefresh.setRefreshing(false);fragment.progressBar13.setVisibility(View.GONE);
            fragment.btnTry.setVisibility(View.VISIBLE);
            fragment.r_empty.setVisibility(View.GONE);
            fragment.h.show(fragment.activity, fragment.activityMainContainer, fragment.getString(R.string.pls_check_network));
            return;
        } else {
            // For a 4xx code, the error body is expected to be a JSON object with a "message"
            // field, and that text is shown to the user.
            if (response.code() >= 400 && response.code() < 500) {
                try {

                    // If the error body is missing, is not JSON or lacks "message", the exception
                    // is caught below. The generic network message is shown instead, with the same
                    // indicator reset.
                    JSONObject jObjError = new JSONObject(response.errorBody().string());
                    fragment.h.show(fragment.activity, fragment.activityMainContainer, jObjError.getString("message"));
                    fragment.progressBar13.setVisibility(View.GONE);
                    fragment.btnTry.setVisibility(View.VISIBLE);
                    fragment.r_empty.setVisibility(View.GONE);
                    fragment.swipRefresh.setRefreshing(false);
                } catch (Exception e) {
                    fragment.progressBar13.setVisibility(View.GONE);
                    fragment.btnTry.setVisibility(View.VISIBLE);
                    fragment.r_empty.setVisibility(View.GONE);
                    fragment.h.show(fragment.activity, fragment.activityMainContainer, fragment.getString(R.string.pls_check_network));
                    fragment.swipRefresh.setRefreshing(false);
                }
            } else {
                fragment.swipRefresh.setRefreshing(false);
                fragment.btnTry.setVisibility(View.VISIBLE);
                fragment.progressBar13.setVisibility(View.GONE);
                fragment.h.show(fragment.activity, fragment.activityMainContainer, fragment.getString(R.string.pls_check_network));
            }
        }

        // Only the unsuccessful-HTTP branches reach this line, because every 2xx path returns
        // earlier. It hides the empty view after any error.
        fragment.r_empty.setVisibility(View.GONE);

    }



    /**
     * Retrofit calls this when no HTTP reply was obtained. The same message and indicator reset
     * are applied as for a failed reply.
     */
    @Override
    public void onFailure(Call<GetDOitResponseModel> call, Throwable t) {
        // Nothing is shown or changed once the fragment has no activity.
        if (this.fragment.activity != null) {
            this.fragment.h.show(this.fragment.activity, this.fragment.activityMainContainer, this.fragment.getString(R.string.pls_check_network));
            // Each view is null-checked on its own, so a missing view is skipped while the others
            // are still reset.
            if (this.fragment.progressBar13 != null) {
                this.fragment.progressBar13.setVisibility(View.GONE);
            }

            if (this.fragment.btnTry != null) {
                this.fragment.btnTry.setVisibility(View.VISIBLE);
            }

            if (this.fragment.r_empty != null) {
                this.fragment.r_empty.setVisibility(View.GONE);
            }

            if (this.fragment.swipRefresh != null) {
                this.fragment.swipRefresh.setRefreshing(false);
            }
        }
    }
}
