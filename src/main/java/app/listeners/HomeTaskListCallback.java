/*
 * Handles the reply to a task-list request for a ListFragment and turns it into the fragment's
 * visible list. On success it stores the tasks in the static ListFragment.taskList and builds a
 * fresh Adapter_TaskHomeList over that list. It then attaches listeners for play/pause, swipe
 * delete and edit, long-press and tap selection, marking a task done, and opening task details.
 * Those listeners open ConfirmDialog layouts and start follow-up calls through AddOrgTaskCallback,
 * AddDoItCallback, ListMainInfoCallback or static ListFragment helpers. They share state through
 * fragment fields such as dialogBuilder, spinnerIndex and the stored Call fields, and they look
 * tasks up by adapter position in taskList. On an error response or a failed call it shows a
 * message, hides the loader and shows the retry button.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.sylavex.sylavex.Activities.AddTaskActivity;
import com.sylavex.sylavex.Activities.TaskDetailsActivity;
import com.sylavex.sylavex.Adapters.Adapter_TaskHomeList;
import com.sylavex.sylavex.Models.AddDOitResponseModel;
import com.sylavex.sylavex.Models.AddDOitResponseModelOrg;
import com.sylavex.sylavex.Models.AfterTwelveBodyModel;
import com.sylavex.sylavex.Models.DaysAddTaskModel;
import com.sylavex.sylavex.Models.GetDOitResponseModel;
import com.sylavex.sylavex.Models.GetDOitResponseModel2;
import com.sylavex.sylavex.Models.TasksChecklistSelectedMultiDeleteModel;
import com.sylavex.sylavex.Models.TasksmaininfoModel;
import com.sylavex.sylavex.Models.UpdateDOitModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.SwipeLayout.SwipeRevealLayout;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.ListFragment;

import app.adapters.PostponeSpinnerAdapter;
import app.dialogs.ConfirmDialog;
import app.dialogs.SnackbarHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Retrofit callback for one task-list call. It holds no state of its own beyond the three
 * constructor values, and reads and writes everything else through the fragment.
 */
public class HomeTaskListCallback implements Callback<GetDOitResponseModel> {
    /**
     * Every view, helper, API service and stored Call this callback touches is reached through
     * this fragment. onResponse does nothing when the fragment's activity field is null.
     */
    public final ListFragment fragment;
    /**
     * The only value the code checks is 1. When the mode is 1 and the returned list is empty, the
     * fragment's open dialog is cancelled.
     */
    public final int mode;
    /**
     * Label of the day tab that made the request. Substring matching on this label picks the
     * adapter's day key. It is also passed on to the progress start and stop calls, to
     * AddDoItCallback and to the importance filter listener, so it must not be null.
     */
    public final String dayTab;

    /**
     * Stores the three values without checking them. A null dayTab reaches a contains call in the
     * success branch and throws there.
     */
    public HomeTaskListCallback(ListFragment fragment, int mode, String dayTab) {
        this.fragment = fragment;
        this.mode = mode;
        this.dayTab = dayTab;
    }

    /**
     * Every branch hides the loading indicator and stops the swipe refresh, including the one
     * for a non-200 body code.
     */
    @Override
    public void onResponse(final Call<GetDOitResponseModel> call, Response<GetDOitResponseModel> response) {
        // These four locals are filled by the two error branches that share the single showMessage
        // call at the end of the method. The success branch and the 4xx branch return before that
        // call.
        SnackbarHelper messageHelper;
        Activity activity;
        RelativeLayout relativeLayout;
        String message;
        // With no activity, the method returns before touching any view, so the loader, the retry
        // button and the refresh spinner keep their current state.
        if (this.fragment.activity == null) {
            return;
        }
        // The HTTP status is outside the 2xx range. Transport failures never reach here; they go
        // to onFailure.
        if (!response.isSuccessful()) {
            int i = response.code();
            // Codes outside 400–499 get the generic network text. For example, a 500 takes this
            // branch, while a 404 goes to the else branch, which tries to show the server's own
            // message.
            if (i < 400 || i >= 500) {
                this.fragment.swipeRefreshLayout.setRefreshing(false);
                // 8 is View.GONE and 0 is View.VISIBLE, so the loader is removed and the
                // retry button is shown.
                this.fragment.loadingIndicator.setVisibility(8);
                this.fragment.btnTry.setVisibility(0);
                messageHelper = this.fragment.networkErrorDialog;
                activity = this.fragment.activity;
                relativeLayout = this.fragment.containerLayout;
                message = this.fragment.getString(R.string.pls_check_network);
            } else {
                try {
                    // The error body is read as a JSON object and its "message" string is shown. A
                    // null body, a body that is not JSON, or a missing key throws, and the catch
                    // below shows the generic network text instead.
                    JSONObject jSONObject = new JSONObject(response.errorBody().string());
                    // The message is shown before the views are reset. Both the try path and the
                    // catch path return here, so the shared showMessage at the end never runs
                    // twice.
                    this.fragment.networkErrorDialog.showMessage(this.fragment.activity, this.fragment.containerLayout, jSONObject.getString("message"));
                    this.fragment.loadingIndicator.setVisibility(8);
                    this.fragment.btnTry.setVisibility(0);
                    this.fragment.swipeRefreshLayout.setRefreshing(false);
                    return;
                } catch (Exception unused) {
                    // Fallback for any exception while reading or parsing the error body. The
                    // views end in the same state as on the try path.
                    this.fragment.loadingIndicator.setVisibility(8);
                    this.fragment.btnTry.setVisibility(0);
                    this.fragment.networkErrorDialog.showMessage(this.fragment.activity, this.fragment.containerLayout, this.fragment.getString(R.string.pls_check_network));
                    this.fragment.swipeRefreshLayout.setRefreshing(false);
                    return;
                }
            }
        } else if (response.body() == null || response.body().getStatusCode() != 200) {
            this.fragment.swipeRefreshLayout.setRefreshing(false);
            this.fragment.loadingIndicator.setVisibility(8);
            this.fragment.btnTry.setVisibility(0);
            messageHelper = this.fragment.networkErrorDialog;
            activity = this.fragment.activity;
            relativeLayout = this.fragment.containerLayout;
            message = this.fragment.getString(R.string.problem_login);
        } else {
            this.fragment.loadingIndicator.setVisibility(8);
            // On success the retry button is hidden even if the list is empty; the dialog
            // check below handles the empty case only for mode 1.
            this.fragment.btnTry.setVisibility(8);
            this.fragment.swipeRefreshLayout.setRefreshing(false);
            // The server's list becomes the shared static list. The listeners below index it by
            // adapter position instead of keeping their own copy.
            List<GetDOitResponseModel2> data = response.body().getData();
            // Because taskList is static, every successful response replaces the list that any
            // other code reading ListFragment.taskList sees.
            ListFragment.taskList = data;
            // Only in mode 1 does an empty result close the fragment's dialog. Other modes leave
            // it open even when nothing came back.
            if (this.mode == 1 && data.size() == 0) {
                Dialog dialog = this.fragment.dialog;
                if (dialog != null) {
                    dialog.cancel();
                }
            }
            // The first substring that matches wins. "My Today list" gives "today", a tab
            // containing "Tomarrow" gives "tomorrow", "Someday" gives "someday", and anything
            // else, such as a picked date label, gives "selected_date".
            String str = this.dayTab.contains("Today") ? "today" : this.dayTab.contains("Tomarrow") ? "tomorrow" : this.dayTab.contains("Someday") ? "someday" : "selected_date";

            // Clears every pending runnable and message on the outgoing adapter's handler, so work
            // it had queued does not fire after the adapter is discarded. On the first load there
            // is no adapter and this step is skipped.
            if (this.fragment.taskListAdapter != null) this.fragment.taskListAdapter.handler.removeCallbacksAndMessages(null);
            // The new adapter shares the same list object as ListFragment.taskList, so a position
            // given to a listener indexes both. It also receives the percentage from the response
            // body and an empty string as its last argument.
            this.fragment.taskListAdapter = new Adapter_TaskHomeList(this.fragment.activity, ListFragment.taskList, str, response.body().getPercentage(), "");
            this.fragment.recyclerView.setAdapter(this.fragment.taskListAdapter);

            // Decision order: with no network, show a snackbar. If the task is not dated today,
            // offer to move it first. If it is playing, stop it. If it is done, only clear the
            // handler. Otherwise start it, unless another task is already playing.
            this.fragment.taskListAdapter.playPauseListener = new Adapter_TaskHomeList.OnPlayPauseListener() {
                @Override
                public void onPlayPause(final int position, final ImageView imageView, final LoadingWavy progressBar, final Handler handler) {
                    // Filled by the two fall-through cases, "another task running" and "no
                    // network", so that one showSnackbar call at the end serves both.
                    SnackbarHelper snackbarHelper;
                    Activity activity;
                    RelativeLayout relativeLayout;
                    int i;
                    if (app.network.NetworkUtils.isNetworkAvailable(HomeTaskListCallback.this.fragment.activity)) {
                        // The task's do date is compared with the fragment's current date string.
                        // On a mismatch, the timer is not started; a confirm dialog offers an
                        // update that marks the task as today.
                        if (!ListFragment.taskList.get(position).getDoDate().equals(HomeTaskListCallback.this.fragment.getCurrentDateString())) {
                            // Replaces the fragment's shared dialogBuilder. The close and cancel
                            // handlers read fragment.dialogBuilder.dialog when clicked, so they
                            // act on whichever dialog is stored there at that moment.
                            HomeTaskListCallback.this.fragment.dialogBuilder = new ConfirmDialog(HomeTaskListCallback.this.fragment.activity);
                            HomeTaskListCallback.this.fragment.dialogBuilder.showWithLayout(R.layout.my_dialog_play_pause_move_someday_to_today_doit);
                            // These views are declared final so the confirm listener can show
                            // progress, hide the button and anchor snackbars inside this dialog.
                            final LoadingWavy progressBar12 = (LoadingWavy) HomeTaskListCallback.this.fragment.dialogBuilder.dialog.findViewById(R.id.progressBar12);
                            TextView textView2 = (TextView) HomeTaskListCallback.this.fragment.dialogBuilder.dialog.findViewById(R.id.btn_cancel);
                            final Button button6 = (Button) HomeTaskListCallback.this.fragment.dialogBuilder.dialog.findViewById(R.id.btn_confirm);
                            final RelativeLayout layout5 = (RelativeLayout) HomeTaskListCallback.this.fragment.dialogBuilder.dialog.findViewById(R.id.r_mm);
                            RelativeLayout layout11 = (RelativeLayout) HomeTaskListCallback.this.fragment.dialogBuilder.dialog.findViewById(R.id.r_close_dialog);
                            // The close area is optional in the layout and is wired only when
                            // found. The btn_cancel view looked up above is used at the end
                            // without a null check.
                            if (layout11 != null) {
                                layout11.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        HomeTaskListCallback.this.fragment.dialogBuilder.dialog.cancel();
                                    }
                                });
                            }
                            // Confirming sends an update request for the task. The dialog stays
                            // open while the request is pending, and AddOrgTaskCallback receives
                            // the dialog and its views to finish the flow.
                            HomeTaskListCallback.this.fragment.dialogBuilder.setListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm(androidx.appcompat.app.AlertDialog shownDialog) {
                                    Activity activity = HomeTaskListCallback.this.fragment.activity;
                                    // With no activity attached, confirming does nothing at all,
                                    // not even the network check.
                                    if (activity != null) {
                                        // When offline, the snackbar is anchored inside the dialog
                                        // layout, and the dialog stays open so the user can try
                                        // again.
                                        if (!app.network.NetworkUtils.isNetworkAvailable(activity)) {
                                            ListFragment listFragment = HomeTaskListCallback.this.fragment;
                                            listFragment.dialogHelper.showSnackbar(listFragment.activity, layout5, listFragment.getString(R.string.pls_check_network));
                                            return;
                                        }
                                        ListFragment listFragment = HomeTaskListCallback.this.fragment;
                                        // The task is read from taskList by position when the user
                                        // confirms, not when the dialog opened. If a newer
                                        // response replaced the list in between, the same position
                                        // can point at a different task.
                                        GetDOitResponseModel2 model = ListFragment.taskList.get(position);
                                        // The dialog is captured now and handed to
                                        // AddOrgTaskCallback, which then gets this dialog even if
                                        // fragment.dialogBuilder is replaced later.
                                        androidx.appcompat.app.AlertDialog currentDialog = HomeTaskListCallback.this.fragment.dialogBuilder.dialog;
                                        // Sets the timer state preference to 0 before the update
                                        // is sent.
                                        listFragment.prefsHelper.setTimerState(0);
                                        // 0 is VISIBLE and 4 is INVISIBLE: the progress shows and
                                        // the confirm button disappears but keeps its space, which
                                        // stops a second tap while the request runs.
                                        progressBar12.setVisibility(0);
                                        button6.setVisibility(4);
                                        // Both lists hold exactly one entry each and are passed to
                                        // the request model and to the callback, so they describe
                                        // the same single day and alarm.
                                        ArrayList<DaysAddTaskModel> days = new ArrayList<>();
                                        ArrayList<String> alarmIds = new ArrayList<>();
                                        // Refreshes the fragment's todayDate field as a side
                                        // effect. The comparison below calls getTodayDate again
                                        // instead of reading the field.
                                        listFragment.todayDate = listFragment.getTodayDate();
                                        DaysAddTaskModel dayModel = new DaysAddTaskModel();
                                        dayModel.setDay(model.getDoDate());
                                        // The today flag uses getTodayDate, which is a different
                                        // method from the getCurrentDateString check that opened
                                        // this dialog.
                                        dayModel.setToday(model.getDoDate().equals(listFragment.getTodayDate()));
                                        days.add(dayModel);
                                        // String.valueOf on a String alarm id returns it
                                        // unchanged, and turns a null id into the text "null".
                                        alarmIds.add(String.valueOf(model.getAlarmId()));
                                        // Most fields are copied from the listed task. The type is
                                        // forced to 1 and the today flag is forced to true,
                                        // whatever the task held before.
                                        UpdateDOitModel updateModel = new UpdateDOitModel();
                                        updateModel.setTaskId(model.getTaskId());
                                        updateModel.setUserId(model.getUserId());
                                        updateModel.setTitle(model.getTitle());
                                        // The importance is converted to a String for the update
                                        // model.
                                        updateModel.setImportance(String.valueOf(model.getImportance()));
                                        updateModel.setDays(days);
                                        updateModel.setFloating(model.getFloating());
                                        updateModel.setoClock(model.getoClock());
                                        updateModel.setDurationString(model.getDurationString());
                                        updateModel.setTargetId(model.getTargetId());
                                        updateModel.setTarget(model.getTarget());
                                        updateModel.setType(1);
                                        updateModel.setColor(model.getColor());
                                        updateModel.setoClock_Vibration(model.isoClock_Vibration());
                                        updateModel.setoClock_Ringtone(model.isoClock_Ringtone());
                                        updateModel.setoClock_Notification(model.isoClock_Notification());
                                        updateModel.setMoreInfoText(model.getMoreInfoText());
                                        updateModel.setAlarmId(alarmIds);
                                        updateModel.setRepeat(model.getRepeat());
                                        updateModel.setRepeatExpireDate(model.getRepeatExpireDate());
                                        updateModel.setExpireType(model.getExpireType());
                                        updateModel.setToday(true);
                                        // The whole update model is sent as JSON in one multipart
                                        // form field named "task". The same part is also kept in
                                        // the fragment's requestBody field.
                                        okhttp3.MultipartBody.Part taskPart = listFragment.requestBody = okhttp3.MultipartBody.Part.createFormData("task",
                                                new com.google.gson.Gson().toJson(updateModel));
                                        // The pending call is kept on the fragment as updateCall
                                        // and enqueued only when the service returns one.
                                        // AddOrgTaskCallback then handles the reply with the
                                        // dialog, views, task, day list and alarm ids.
                                        Call<AddDOitResponseModelOrg> updateCall = listFragment.apiService.updateTaskFile(taskPart);
                                        listFragment.updateCall = updateCall;
                                        if (updateCall != null) {
                                            updateCall.enqueue(new AddOrgTaskCallback(listFragment, currentDialog, progressBar12, button6, model, days, alarmIds,
                                                    layout5));
                                        }
                                    }
                                }
                            });
                            // The cancel text only closes the dialog; no request is sent. This
                            // view is not null-checked, unlike the close area.
                            textView2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    HomeTaskListCallback.this.fragment.dialogBuilder.dialog.cancel();
                                }
                            });
                            // Returns so that the shared snackbar at the end of the listener is
                            // not shown for this path.
                            return;
                        } else if (ListFragment.taskList.get(position).isPlayStatus()) {
                            HomeTaskListCallback homeTaskListCallback = HomeTaskListCallback.this;
                            homeTaskListCallback.fragment.stopProgressTask(position, imageView, progressBar, handler, homeTaskListCallback.fragment.containerLayout, HomeTaskListCallback.this.dayTab);
                            return;
                        } else if (ListFragment.taskList.get(position).isDone()) {
                            handler.removeCallbacksAndMessages(null);
                            return;
                        } else {
                            // Check whether another task is already running
                            List<GetDOitResponseModel2> tasks = ListFragment.taskList;
                            // The tapped task is not playing, because the branch above handled
                            // that case. So any hit in this scan is a different task. Example: if
                            // the task at index 3 plays and index 1 is tapped, the loop stops at 3
                            // and the snackbar is shown.
                            boolean hasRunningTask = false;
                            for (int j = 0; j < tasks.size(); j++) {
                                if (tasks.get(j).isPlayStatus()) {
                                    hasRunningTask = true;
                                    break;
                                }
                            }
                            if (!hasRunningTask) {
                                HomeTaskListCallback homeTaskListCallback2 = HomeTaskListCallback.this;
                                // The new task starts only when no task in the list is marked as
                                // playing, which allows one running timer at a time.
                                homeTaskListCallback2.fragment.startProgressTask(position, imageView, progressBar, homeTaskListCallback2.fragment.containerLayout, HomeTaskListCallback.this.dayTab);
                                return;
                            }
                            // Falls through to the shared snackbar with the you_have_running text.
                            snackbarHelper = HomeTaskListCallback.this.fragment.dialogHelper;
                            activity = HomeTaskListCallback.this.fragment.activity;
                            relativeLayout = HomeTaskListCallback.this.fragment.containerLayout;
                            i = R.string.you_have_running;
                        }
                    } else {
                        // Network check failed: the same shared snackbar is shown with the network
                        // text.
                        snackbarHelper = HomeTaskListCallback.this.fragment.dialogHelper;
                        activity = HomeTaskListCallback.this.fragment.activity;
                        relativeLayout = HomeTaskListCallback.this.fragment.containerLayout;
                        i = R.string.pls_check_network;
                    }
                    // Uses dialogHelper, anchored on the fragment's main container, unlike the
                    // response-level errors, which go through networkErrorDialog.
                    snackbarHelper.showSnackbar(activity, relativeLayout, HomeTaskListCallback.this.fragment.getString(i));
                }
            };

            // Both swipe actions act only when the swiped row reports itself open. A call on a
            // closed row is ignored.
            this.fragment.taskListAdapter.swipeListener = new Adapter_TaskHomeList.OnSwipeActionListener() {
                @Override
                public void onDelete(SwipeRevealLayout swipeRevealLayout, final int position, final GetDOitResponseModel2 taskModel) {
                    // Today's tasks first get a choice dialog: its confirm leads to the postpone
                    // flow and its cancel text leads to the delete flow. Tasks for other days go
                    // straight to the delete dialog.
                    if (swipeRevealLayout.opened) {
                        TextView textView;
                        View.OnClickListener listener;
                        if (taskModel.getDoDate().equals(HomeTaskListCallback.this.fragment.getCurrentDateString())) {
                            HomeTaskListCallback.this.fragment.dialogBuilder = new ConfirmDialog(HomeTaskListCallback.this.fragment.activity);
                            HomeTaskListCallback.this.fragment.dialogBuilder.showWithLayout(R.layout.my_dialog_cancel_postpone_doit);
                            // textView is assigned in both branches. Its click listener is set
                            // once after the branch, using the listener each branch builds.
                            textView = (TextView) HomeTaskListCallback.this.fragment.dialogBuilder.dialog.findViewById(R.id.btn_cancel);
                            Button button3 = (Button) HomeTaskListCallback.this.fragment.dialogBuilder.dialog.findViewById(R.id.btn_confirm);
                            RelativeLayout layout3 = (RelativeLayout) HomeTaskListCallback.this.fragment.dialogBuilder.dialog.findViewById(R.id.r_close_dialog);
                            if (layout3 != null) {
                                layout3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        HomeTaskListCallback.this.fragment.dialogBuilder.dialog.cancel();
                                    }
                                });
                            }
                            // Confirming the choice dialog closes it and opens the postpone dialog
                            // in its place.
                            HomeTaskListCallback.this.fragment.dialogBuilder.setListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm(androidx.appcompat.app.AlertDialog shownDialog) {
                                    // The first dialog is cancelled before dialogBuilder is
                                    // replaced, so the close handlers then reach the postpone
                                    // dialog.
                                    shownDialog.cancel();
                                    HomeTaskListCallback.this.fragment.dialogBuilder = new ConfirmDialog(HomeTaskListCallback.this.fragment.activity);
                                    HomeTaskListCallback.this.fragment.dialogBuilder.showWithLayout(R.layout.my_dialog_postpone_doit);
                                    // The progress view, confirm button and layout are final so
                                    // the postpone confirm can pass them to the ListFragment
                                    // helpers.
                                    final LoadingWavy progressBar = (LoadingWavy) HomeTaskListCallback.this.fragment.dialogBuilder.dialog.findViewById(R.id.progressBar12);
                                    TextView textView1 = (TextView) HomeTaskListCallback.this.fragment.dialogBuilder.dialog.findViewById(R.id.btn_cancel);
                                    final Button button2 = (Button) HomeTaskListCallback.this.fragment.dialogBuilder.dialog.findViewById(R.id.btn_confirm);
                                    Spinner spinner = (Spinner) HomeTaskListCallback.this.fragment.dialogBuilder.dialog.findViewById(R.id.spinner_postponeTitle);
                                    final RelativeLayout layout2 = (RelativeLayout) HomeTaskListCallback.this.fragment.dialogBuilder.dialog.findViewById(R.id.r_main_d1);
                                    RelativeLayout layout1 = (RelativeLayout) HomeTaskListCallback.this.fragment.dialogBuilder.dialog.findViewById(R.id.r_close_dialog);
                                    // The close area is optional; when present it cancels the
                                    // postpone dialog.
                                    if (layout1 != null) {
                                        layout1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                HomeTaskListCallback.this.fragment.dialogBuilder.dialog.cancel();
                                            }
                                        });
                                    }
                                    // The spinner is filled from the fragment's list_PostPone
                                    // entries, with a custom row layout for the drop-down.
                                    ArrayAdapter<String> adapter = new PostponeSpinnerAdapter(HomeTaskListCallback.this.fragment.activity, HomeTaskListCallback.this.fragment.list_PostPone);
                                    adapter.setDropDownViewResource(R.layout.row_layout_postpone);
                                    spinner.setAdapter(adapter);
                                    // The choice is stored in the fragment's spinnerIndex field,
                                    // not in the dialog. Only positions 0 and 1 change it, so any
                                    // other position leaves the value from an earlier selection.
                                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                                            if (pos == 0) {
                                                HomeTaskListCallback.this.fragment.spinnerIndex = 0;
                                            } else if (pos == 1) {
                                                HomeTaskListCallback.this.fragment.spinnerIndex = 1;
                                            }
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> adapterView) {
                                        }
                                    });
                                    // Confirming the postpone dialog runs the choice in
                                    // spinnerIndex. 0 moves the task to tomorrow, 1 sends it to
                                    // "someday", and any other value returns without doing
                                    // anything.
                                    HomeTaskListCallback.this.fragment.dialogBuilder.setListener(new ConfirmDialog.ConfirmListener() {
                                        @Override
                                        public void onConfirm(androidx.appcompat.app.AlertDialog postponeDialog) {
                                            SnackbarHelper snackbarHelper;
                                            Exception error;
                                            int spinnerIndex = HomeTaskListCallback.this.fragment.spinnerIndex;
                                            // Because spinnerIndex is a fragment field, it can
                                            // still hold the value chosen in an earlier dialog
                                            // until this spinner reports a selection.
                                            if (spinnerIndex != 0) {
                                                if (spinnerIndex != 1) {
                                                    return;
                                                }
                                                // Each branch checks the network on its own and
                                                // anchors the snackbar inside the postpone dialog,
                                                // which stays open.
                                                if (!app.network.NetworkUtils.isNetworkAvailable(HomeTaskListCallback.this.fragment.activity)) {
                                                    snackbarHelper = HomeTaskListCallback.this.fragment.dialogHelper;
                                                    snackbarHelper.showSnackbar(HomeTaskListCallback.this.fragment.activity, layout2, HomeTaskListCallback.this.fragment.getString(R.string.pls_check_network));
                                                    return;
                                                }
                                                try {
                                                    // For "someday", the task id and type are read from
                                                    // taskList by position. The tomorrow branch instead
                                                    // copies the taskModel passed to onDelete.
                                                    AfterTwelveBodyModel model = new AfterTwelveBodyModel();
                                                    model.setTaskId(ListFragment.taskList.get(position).getTaskId());
                                                    model.setType(ListFragment.taskList.get(position).getType());
                                                    // The first numeric argument is 1 and the action
                                                    // string is "someday". The helper also receives the
                                                    // button, progress view, current dialog and layout
                                                    // so it can update them.
                                                    ListFragment.submitAfterTwelveTasks(HomeTaskListCallback.this.fragment, 1, model, "someday", button2, progressBar, HomeTaskListCallback.this.fragment.dialogBuilder.dialog, layout2);
                                                    return;
                                                } catch (Exception e) {
                                                    error = e;
                                                }
                                            } else {
                                                if (!app.network.NetworkUtils.isNetworkAvailable(HomeTaskListCallback.this.fragment.activity)) {
                                                    snackbarHelper = HomeTaskListCallback.this.fragment.dialogHelper;
                                                    snackbarHelper.showSnackbar(HomeTaskListCallback.this.fragment.activity, layout2, HomeTaskListCallback.this.fragment.getString(R.string.pls_check_network));
                                                    return;
                                                }
                                                // Full copy of the swiped task for the
                                                // move-to-tomorrow helper. The single progress value
                                                // fills both progress1 and progress2.
                                                TasksChecklistSelectedMultiDeleteModel model2 = new TasksChecklistSelectedMultiDeleteModel();
                                                model2.setTaskId(taskModel.getTaskId());
                                                model2.setUserId(taskModel.getUserId());
                                                model2.setTargetId(taskModel.getTargetId());
                                                model2.setTarget(taskModel.getTarget());
                                                model2.setTargetDate(taskModel.getTargetDate());
                                                model2.setTitle(taskModel.getTitle());
                                                model2.setImportance(taskModel.getImportance());
                                                model2.setDoDay(taskModel.getDoDay());
                                                model2.setDoDate(taskModel.getDoDate());
                                                model2.setFloating(taskModel.getFloating());
                                                model2.setOClock(taskModel.getoClock());
                                                model2.setAlarmTime(taskModel.getAlarmTime());
                                                model2.setOClock_Vibration(taskModel.isoClock_Vibration());
                                                model2.setOClock_Ringtone(taskModel.isoClock_Ringtone());
                                                model2.setOClock_Notification(taskModel.isoClock_Notification());
                                                model2.setDurationString(taskModel.getDurationString());
                                                model2.setColor(taskModel.getColor());
                                                model2.setMoreInfoText(taskModel.getMoreInfoText());
                                                model2.setMoreInfoVoice(taskModel.getMoreInfoVoice());
                                                model2.setCreationDate(taskModel.getCreationDate());
                                                model2.setPlayPauseShowHide(taskModel.isPlayPauseShowHide());
                                                model2.setPlayStatus(taskModel.isPlayStatus());
                                                model2.setDone(taskModel.isDone());
                                                model2.setProgress1(taskModel.getProgress());
                                                model2.setProgress2(taskModel.getProgress());
                                                model2.setQuality(taskModel.getQuality());
                                                model2.setAlarmId(taskModel.getAlarmId());
                                                model2.setWorkTime(taskModel.getWorkTime());
                                                model2.setWorkTime2(taskModel.getWorkTime2());
                                                model2.setTaskRemainTime(taskModel.getTaskRemainTime());
                                                model2.setForcedDone(taskModel.isForcedDone());
                                                model2.setType(taskModel.getType());
                                                model2.setRepeat(taskModel.getRepeat());
                                                model2.setRepeatExpireDate(taskModel.getRepeatExpireDate());
                                                model2.setExpireType(taskModel.getExpireType());
                                                model2.setEstimate(taskModel.isEstimate());
                                                try {
                                                    // Passes the dialog stored in the fragment at
                                                    // confirm time, together with the dialog's button,
                                                    // progress view and layout.
                                                    ListFragment.callCallMoveTaskToTomorrow(HomeTaskListCallback.this.fragment, model2, button2, progressBar, HomeTaskListCallback.this.fragment.dialogBuilder.dialog, layout2);
                                                    return;
                                                } catch (Exception e) {
                                                    error = e;
                                                }
                                            }
                                            // Reached only when one of the two helper calls
                                            // throws. Every other path has returned before this
                                            // line.
                                            error.printStackTrace();
                                        }
                                    });
                                }
                            });
                            // The cancel text of the choice dialog does not simply close it: it
                            // swaps the choice dialog for the delete confirmation.
                            listener = new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The choice dialog is cancelled first, then dialogBuilder is
                                    // replaced, so the close handlers afterwards act on the delete
                                    // dialog.
                                    HomeTaskListCallback.this.fragment.dialogBuilder.dialog.cancel();
                                    HomeTaskListCallback.this.fragment.dialogBuilder = new ConfirmDialog(HomeTaskListCallback.this.fragment.activity);
                                    HomeTaskListCallback.this.fragment.dialogBuilder.showWithLayout(R.layout.my_dialog_cancel_doit);
                                    final LoadingWavy progressBar = (LoadingWavy) HomeTaskListCallback.this.fragment.dialogBuilder.dialog.findViewById(R.id.progressBar12);
                                    TextView textView3 = (TextView) HomeTaskListCallback.this.fragment.dialogBuilder.dialog.findViewById(R.id.btn_cancel);
                                    final Button button2 = (Button) HomeTaskListCallback.this.fragment.dialogBuilder.dialog.findViewById(R.id.btn_confirm);
                                    // The r_d_del_account layout serves as the snackbar anchor
                                    // inside the delete dialog.
                                    final RelativeLayout layout2 = (RelativeLayout) HomeTaskListCallback.this.fragment.dialogBuilder.dialog.findViewById(R.id.r_d_del_account);
                                    RelativeLayout layout1 = (RelativeLayout) HomeTaskListCallback.this.fragment.dialogBuilder.dialog.findViewById(R.id.r_close_dialog);
                                    if (layout1 != null) {
                                        layout1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                HomeTaskListCallback.this.fragment.dialogBuilder.dialog.cancel();
                                            }
                                        });
                                    }
                                    // Confirming deletes the task through the same helper as
                                    // "someday", with the action string "delete". It uses the
                                    // swiped taskModel's id and type.
                                    HomeTaskListCallback.this.fragment.dialogBuilder.setListener(new ConfirmDialog.ConfirmListener() {
                                        @Override
                                        public void onConfirm(androidx.appcompat.app.AlertDialog shownDialog) {
                                            if (!app.network.NetworkUtils.isNetworkAvailable(HomeTaskListCallback.this.fragment.activity)) {
                                                HomeTaskListCallback.this.fragment.dialogHelper.showSnackbar(HomeTaskListCallback.this.fragment.activity, layout2, HomeTaskListCallback.this.fragment.getString(R.string.pls_check_network));
                                                return;
                                            }
                                            AfterTwelveBodyModel model = new AfterTwelveBodyModel();
                                            model.setTaskId(taskModel.getTaskId());
                                            model.setType(taskModel.getType());
                                            try {
                                                // Exceptions from the helper are only printed, and
                                                // the dialog stays as it is.
                                                ListFragment.submitAfterTwelveTasks(HomeTaskListCallback.this.fragment, 1, model, "delete", button2, progressBar, HomeTaskListCallback.this.fragment.dialogBuilder.dialog, layout2);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                    TextView textView4 = (TextView) HomeTaskListCallback.this.fragment.dialogBuilder.dialog.findViewById(R.id.text);
                                    // The delete dialog's cancel text is optional here and only
                                    // closes the dialog.
                                    if (textView3 != null) {
                                        textView3.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                HomeTaskListCallback.this.fragment.dialogBuilder.dialog.cancel();
                                            }
                                        });
                                    }
                                }
                            };
                        } else {
                            // Tasks not dated today skip the postpone choice and open the same
                            // delete dialog and confirm logic as the today path above.
                            HomeTaskListCallback.this.fragment.dialogBuilder = new ConfirmDialog(HomeTaskListCallback.this.fragment.activity);
                            HomeTaskListCallback.this.fragment.dialogBuilder.showWithLayout(R.layout.my_dialog_cancel_doit);
                            final LoadingWavy progressBar = (LoadingWavy) HomeTaskListCallback.this.fragment.dialogBuilder.dialog.findViewById(R.id.progressBar12);
                            textView = (TextView) HomeTaskListCallback.this.fragment.dialogBuilder.dialog.findViewById(R.id.btn_cancel);
                            final Button button2 = (Button) HomeTaskListCallback.this.fragment.dialogBuilder.dialog.findViewById(R.id.btn_confirm);
                            final RelativeLayout layout2 = (RelativeLayout) HomeTaskListCallback.this.fragment.dialogBuilder.dialog.findViewById(R.id.r_d_del_account);
                            RelativeLayout layout1 = (RelativeLayout) HomeTaskListCallback.this.fragment.dialogBuilder.dialog.findViewById(R.id.r_close_dialog);
                            if (layout1 != null) {
                                layout1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        HomeTaskListCallback.this.fragment.dialogBuilder.dialog.cancel();
                                    }
                                });
                            }
                            HomeTaskListCallback.this.fragment.dialogBuilder.setListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm(androidx.appcompat.app.AlertDialog shownDialog) {
                                    if (!app.network.NetworkUtils.isNetworkAvailable(HomeTaskListCallback.this.fragment.activity)) {
                                        HomeTaskListCallback.this.fragment.dialogHelper.showSnackbar(HomeTaskListCallback.this.fragment.activity, layout2, HomeTaskListCallback.this.fragment.getString(R.string.pls_check_network));
                                        return;
                                    }
                                    AfterTwelveBodyModel model = new AfterTwelveBodyModel();
                                    model.setTaskId(taskModel.getTaskId());
                                    model.setType(taskModel.getType());
                                    try {
                                        ListFragment.submitAfterTwelveTasks(HomeTaskListCallback.this.fragment, 1, model, "delete", button2, progressBar, HomeTaskListCallback.this.fragment.dialogBuilder.dialog, layout2);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            TextView textView4 = (TextView) HomeTaskListCallback.this.fragment.dialogBuilder.dialog.findViewById(R.id.text);
                            // Without a cancel view there is nothing to wire, so the method
                            // returns before the shared setOnClickListener below.
                            if (textView == null) {
                                return;
                            }
                            listener = new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    HomeTaskListCallback.this.fragment.dialogBuilder.dialog.cancel();
                                }
                            };
                        }
                        // Attaches the listener chosen by the branch: the delete-flow opener for
                        // today's tasks, or a plain cancel for other days.
                        textView.setOnClickListener(listener);
                    }
                }

                @Override
                public void onEdit(SwipeRevealLayout swipeRevealLayout, int pos, final GetDOitResponseModel2 taskModel) {
                    if (swipeRevealLayout.opened) {
                        final ConfirmDialog confirmDialog = new ConfirmDialog(HomeTaskListCallback.this.fragment.activity);
                        confirmDialog.showWithLayout(R.layout.my_dialog_edit_targets);
                        TextView titleView = (TextView) confirmDialog.dialog.findViewById(R.id.text);
                        TextView cancelView = (TextView) confirmDialog.dialog.findViewById(R.id.btn_cancel);
                        Button confirmButton = (Button) confirmDialog.dialog.findViewById(R.id.btn_confirm);
                        LoadingWavy progressBar = (LoadingWavy) confirmDialog.dialog.findViewById(R.id.progressBarDialogDel);
                        RelativeLayout mainLayout = (RelativeLayout) confirmDialog.dialog.findViewById(R.id.r_main_d1);
                        RelativeLayout relativeLayout = (RelativeLayout) confirmDialog.dialog.findViewById(R.id.r_close_dialog);
                        Resources resources;
                        int titleRes;
                        // Type 1 gets the edit_task title; every other type gets the
                        // edit_check_list title.
                        if (taskModel.getType() == 1) {
                            resources = HomeTaskListCallback.this.fragment.getResources();
                            titleRes = R.string.edit_task;
                        } else {
                            resources = HomeTaskListCallback.this.fragment.getResources();
                            titleRes = R.string.edit_check_list;
                        }
                        titleView.setText(resources.getString(titleRes));

                        // The close area is optional and only cancels this local dialog. This
                        // dialog is not stored in fragment.dialogBuilder.
                        if (relativeLayout != null) {
                            relativeLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    confirmDialog.dialog.cancel();
                                }
                            });
                        }
                        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(androidx.appcompat.app.AlertDialog shownDialog) {
                                // The dialog closes before the main-info request and the launch of
                                // the edit screen.
                                confirmDialog.dialog.cancel();
                                String mainInfoDate = HomeTaskListCallback.this.fragment.getMainInfoDate();
                                // Requests the main info for the fragment's main-info date with
                                // the stored token. The call is kept on the fragment as
                                // mainInfoCall.
                                Call<TasksmaininfoModel> mainInfoCall = HomeTaskListCallback.this.fragment.apiService.getTasksMainInfo(HomeTaskListCallback.this.fragment.prefsHelper.getToken(), mainInfoDate);
                                HomeTaskListCallback.this.fragment.mainInfoCall = mainInfoCall;

                                if (mainInfoCall != null) {
                                    // ListMainInfoCallback handles the reply. The request runs
                                    // while the edit screen is being opened, not before it.
                                    mainInfoCall.enqueue(new ListMainInfoCallback(HomeTaskListCallback.this.fragment));
                                }
                                // Both preference flags are set before the activity starts,
                                // whether or not the activity below is launched.
                                HomeTaskListCallback.this.fragment.prefsHelper.setEditOrAdd(true);
                                HomeTaskListCallback.this.fragment.prefsHelper.setRefreshAfterEdit(true);
                                // The edit screen is launched only when the fragment still has an
                                // activity.
                                if (HomeTaskListCallback.this.fragment.activity != null) {
                                    Intent intent = new Intent(HomeTaskListCallback.this.fragment.activity, AddTaskActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("type", taskModel.getType());
                                    // The tab position is passed as the text "0", not as an int.
                                    bundle.putString("tab_pos_when_send_add_task", "0");
                                    bundle.putString("home_doit_list_id", taskModel.getTaskId());
                                    bundle.putString("home_doit_list_title", taskModel.getTitle());
                                    bundle.putString("home_doit_list_important", taskModel.getImportance());
                                    // Date and day are joined with a comma and a space. For
                                    // example, a do date "D" and a do day "Mon" give "D, Mon".
                                    bundle.putString("home_doit_list_days", taskModel.getDoDate() + ", " + taskModel.getDoDay());
                                    bundle.putString("home_doit_list_target_id", taskModel.getTargetId());
                                    bundle.putString("home_doit_list_target", taskModel.getTarget());
                                    bundle.putString("home_doit_list_target_date", taskModel.getTargetDate());
                                    bundle.putString("home_doit_list_floating", taskModel.getFloating());
                                    bundle.putString("home_doit_list_oclock", taskModel.getoClock());
                                    bundle.putString("home_doit_list_alarm_time", taskModel.getAlarmTime());
                                    bundle.putString("home_doit_list_repeat", taskModel.getRepeat());
                                    bundle.putString("home_doit_list_repeatExpireDate", taskModel.getRepeatExpireDate());
                                    bundle.putInt("home_doit_list_repeat_ExpireType", taskModel.getExpireType());
                                    bundle.putString("home_doit_list_alarm_id", taskModel.getAlarmId());
                                    bundle.putBoolean("home_doit_list_vibration", taskModel.isoClock_Vibration());
                                    bundle.putBoolean("home_doit_list_ringtone", taskModel.isoClock_Ringtone());
                                    bundle.putBoolean("home_doit_list_notification", taskModel.isoClock_Notification());
                                    bundle.putString("home_doit_list_duration", taskModel.getDurationString());
                                    bundle.putString("home_doit_list_color", taskModel.getColor());
                                    bundle.putString("home_doit_list_more_info", taskModel.getMoreInfoText());
                                    bundle.putString("home_doit_list_more_info_voice", taskModel.getMoreInfoVoice());
                                    // Always true here, so AddTaskActivity receives this launch as
                                    // an update of an existing task or checklist.
                                    bundle.putBoolean("home_doit_type_update_task_checklist", true);
                                    intent.putExtras(bundle);
                                    // Uses request code 10, the same code as the details screen
                                    // launched from a tap.
                                    HomeTaskListCallback.this.fragment.startActivityForResult(intent, 10);
                                }
                            }
                        });
                    }
                }
            };

            this.fragment.taskListAdapter.longClickListener = new Adapter_TaskHomeList.OnTaskLongClickListener() {
                @Override
                public void onTaskLongClick(GetDOitResponseModel2 task, int position) {
                    String tabType = HomeTaskListCallback.this.dayTab;

                    // The icon depends on whether the task at this position in taskList is dated
                    // today. It reads taskList by position, not the task argument.
                    if (ListFragment.taskList.get(position).getDoDate().equals(HomeTaskListCallback.this.fragment.getCurrentDateString())) {
                        HomeTaskListCallback.this.fragment.infoIcon.setImageResource(R.drawable.ic_delete_item_vec_today2);
                    } else {
                        HomeTaskListCallback.this.fragment.infoIcon.setImageResource(R.drawable.ic_trash_multi_select_delete);
                    }

                    // Records in preferences that the close icon should show and, below, that a
                    // long press happened.
                    HomeTaskListCallback.this.fragment.prefsHelper.setShowCloseIcon(true);

                    HomeTaskListCallback.this.fragment.emptyLayout.setVisibility(View.VISIBLE);
                    // The overlay and content layouts get the fragment's options and
                    // importance-filter click handlers; the filter handler receives this
                    // callback's day tab.
                    HomeTaskListCallback.this.fragment.overlayLayout.setOnClickListener(new ListOptionsClickListener(HomeTaskListCallback.this.fragment));
                    HomeTaskListCallback.this.fragment.contentLayout.setOnClickListener(new ImportanceFilterClickListener(HomeTaskListCallback.this.fragment, tabType));

                    HomeTaskListCallback.this.fragment.prefsHelper.setLongPress(true);

                    // Selection is a toggle. A task already stored is removed, so long-pressing
                    // the same task twice leaves it unselected.
                    boolean exists = HomeTaskListCallback.this.fragment.selectedDeleteDb.getSelectedMultiDeleteDao().existsTaskByTaskId(task.getTaskId());
                    if (exists) {
                        TasksChecklistSelectedMultiDeleteModel model = new TasksChecklistSelectedMultiDeleteModel();
                        // The count returned for this task id becomes the id of an otherwise empty
                        // model, and deleteTask receives that model.
                        int id = HomeTaskListCallback.this.fragment.selectedDeleteDb.getSelectedMultiDeleteDao().countTasksByTaskId(task.getTaskId());
                        model.setId(id);
                        HomeTaskListCallback.this.fragment.selectedDeleteDb.getSelectedMultiDeleteDao().deleteTask(model);
                    } else {
                        // A first selection stores a full copy of the task, with its progress in
                        // both progress fields.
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

                        HomeTaskListCallback.this.fragment.selectedDeleteDb.getSelectedMultiDeleteDao().insertTask(model);
                    }

                    // Called after the database change so the fragment can update its views for
                    // the new selection state.
                    ListFragment.hideEmptyList(HomeTaskListCallback.this.fragment);
                }
            };

            // A tap in select mode toggles the same database entry as a long press, but does not
            // change icons, preferences or layouts.
            this.fragment.taskListAdapter.selectListener = new Adapter_TaskHomeList.OnTaskSelectListener() {
                @Override
                public void onTaskSelected(GetDOitResponseModel2 task) {
                    boolean exists = HomeTaskListCallback.this.fragment.selectedDeleteDb.getSelectedMultiDeleteDao().existsTaskByTaskId(task.getTaskId());
                    if (exists) {
                        TasksChecklistSelectedMultiDeleteModel model = new TasksChecklistSelectedMultiDeleteModel();
                        int id = HomeTaskListCallback.this.fragment.selectedDeleteDb.getSelectedMultiDeleteDao().countTasksByTaskId(task.getTaskId());
                        model.setId(id);
                        HomeTaskListCallback.this.fragment.selectedDeleteDb.getSelectedMultiDeleteDao().deleteTask(model);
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

                        HomeTaskListCallback.this.fragment.selectedDeleteDb.getSelectedMultiDeleteDao().insertTask(model);
                    }

                    // Same follow-up as after a long-press toggle.
                    ListFragment.hideEmptyList(HomeTaskListCallback.this.fragment);
                }
            };

            this.fragment.taskListAdapter.doneListener = new Adapter_TaskHomeList.OnDoneClickListener() {
                @Override
                public void onDoneClick(final GetDOitResponseModel2 task, int position, ImageView doneIcon, LoadingWavy progressBar) {
                    // The network is checked before any branch, so an offline tap only shows the
                    // snackbar.
                    if (!app.network.NetworkUtils.isNetworkAvailable(HomeTaskListCallback.this.fragment.activity)) {
                        HomeTaskListCallback.this.fragment.dialogHelper.showSnackbar(HomeTaskListCallback.this.fragment.activity, HomeTaskListCallback.this.fragment.containerLayout, HomeTaskListCallback.this.fragment.getString(R.string.pls_check_network));
                        return;
                    }
                    if (task.getDoDate().equals(HomeTaskListCallback.this.fragment.getCurrentDateString())) {
                        ListFragment listFragment = HomeTaskListCallback.this.fragment;
                        String taskId = task.getTaskId();
                        String title = task.getTitle();
                        // The done state before the request is captured and handed to
                        // AddDoItCallback together with the title and tab.
                        boolean done = task.isDone();
                        String tab = HomeTaskListCallback.this.dayTab;
                        // The row's progress view shows and its done icon becomes invisible until
                        // AddDoItCallback handles the reply.
                        progressBar.setVisibility(0);
                        doneIcon.setVisibility(4);
                        // Sends the token, the task id and the current time formatted by the
                        // fragment. The pending call is kept on the fragment as addTaskCall.
                        Call<AddDOitResponseModel> doneCall = listFragment.apiService.setCheckTaskDone(listFragment.prefsHelper.getToken(), taskId,
                                listFragment.formatDateTime(System.currentTimeMillis()));
                        listFragment.addTaskCall = doneCall;
                        if (doneCall != null) {
                            doneCall.enqueue(new AddDoItCallback(listFragment, progressBar, done, title, tab, doneIcon));
                        }
                    } else if (!task.isDone()) {
                        HomeTaskListCallback.this.fragment.dialogBuilder = new ConfirmDialog(HomeTaskListCallback.this.fragment.activity);
                        HomeTaskListCallback.this.fragment.dialogBuilder.showWithLayout(R.layout.my_dialog_play_pause_move_someday_to_today_doit);
                        // The body text is replaced with someday_to_today_playPause_ch. The body
                        // view is used without a null check.
                        TextView textView = (TextView) HomeTaskListCallback.this.fragment.dialogBuilder.dialog.findViewById(R.id.body);
                        final LoadingWavy pb = (LoadingWavy) HomeTaskListCallback.this.fragment.dialogBuilder.dialog.findViewById(R.id.progressBar12);
                        textView.setText(HomeTaskListCallback.this.fragment.getString(R.string.someday_to_today_playPause_ch));
                        TextView cancelBtn = (TextView) HomeTaskListCallback.this.fragment.dialogBuilder.dialog.findViewById(R.id.btn_cancel);
                        final Button confirmBtn = (Button) HomeTaskListCallback.this.fragment.dialogBuilder.dialog.findViewById(R.id.btn_confirm);
                        final RelativeLayout mm = (RelativeLayout) HomeTaskListCallback.this.fragment.dialogBuilder.dialog.findViewById(R.id.r_mm);
                        RelativeLayout closeBtn = (RelativeLayout) HomeTaskListCallback.this.fragment.dialogBuilder.dialog.findViewById(R.id.r_close_dialog);
                        if (closeBtn != null) {
                            closeBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    HomeTaskListCallback.this.fragment.dialogBuilder.dialog.cancel();
                                }
                            });
                        }
                        // Confirming checks the network again, with the snackbar anchored inside
                        // the dialog.
                        HomeTaskListCallback.this.fragment.dialogBuilder.setListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(androidx.appcompat.app.AlertDialog shownDialog) {
                                if (!app.network.NetworkUtils.isNetworkAvailable(HomeTaskListCallback.this.fragment.activity)) {
                                    HomeTaskListCallback.this.fragment.dialogHelper.showSnackbar(HomeTaskListCallback.this.fragment.activity, mm, HomeTaskListCallback.this.fragment.getString(R.string.pls_check_network));
                                    return;
                                }
                                // Full copy of the task, built in the same way as the
                                // postpone-to-tomorrow copy.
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
                                // Uses the same move helper as the postpone dialog's first option,
                                // passing this dialog and its views for the helper to update.
                                ListFragment.callCallMoveTaskToTomorrow(HomeTaskListCallback.this.fragment, model, confirmBtn, pb, HomeTaskListCallback.this.fragment.dialogBuilder.dialog, mm);
                            }
                        });
                        // The cancel text only closes the dialog; no request is sent.
                        cancelBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                HomeTaskListCallback.this.fragment.dialogBuilder.dialog.cancel();
                            }
                        });
                    }
                }
            };

            // A tap opens the details screen with just the task id and type. It uses request code
            // 10, like the edit launch.
            this.fragment.taskListAdapter.clickListener = new Adapter_TaskHomeList.OnTaskClickListener() {
                @Override
                public void onTaskClick(GetDOitResponseModel2 task) {
                    Intent intent = new Intent(HomeTaskListCallback.this.fragment.activity, TaskDetailsActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putString("task_id1", task.getTaskId());
                    bundle.putInt("task_type1", task.getType());

                    intent.putExtras(bundle);
                    HomeTaskListCallback.this.fragment.startActivityForResult(intent, 10);
                }
            };
            // Returns so that the shared error message below is never shown after a successful
            // load.
            return;
        }
        // Reached only from the non-4xx HTTP error, which shows the network text, and from the
        // missing or non-200 body, which shows the problem_login text.
        messageHelper.showMessage(activity, relativeLayout, message);
    }

    @Override
    public void onFailure(Call<GetDOitResponseModel> call, Throwable t) {
        // With no activity attached, no message is shown and no views are changed.
        if (this.fragment.activity != null) {
            this.fragment.networkErrorDialog.showMessage(this.fragment.activity, this.fragment.containerLayout, this.fragment.getString(R.string.pls_check_network));
            if (this.fragment.loadingIndicator != null) {
                this.fragment.loadingIndicator.setVisibility(8);
            }
            if (this.fragment.btnTry != null) {
                this.fragment.btnTry.setVisibility(0);
            }
            if (this.fragment.swipeRefreshLayout != null) {
                this.fragment.swipeRefreshLayout.setRefreshing(false);
            }
        }
    }
}
