/*
 * Connects the task screen's views to AddTaskActivity. bind gets the context from the Finder and
 * builds an AddTaskActivityBinding. Its constructor looks up required views, stores most of them
 * in activity fields, attaches click handlers and a text watcher, then loads four string arrays.
 * Most handlers forward to activity methods, but the record, play, voice-delete, edit and dates
 * handlers run their logic here on shared activity state such as recordingStopped, isPlaying,
 * playbackPosition and the static audioFilePath. The edit handler validates the form, builds an
 * UpdateDOitModel, stores alarm ids locally and enqueues a multipart update. unbind reverses the
 * binding and works only once.
 */
package com.sylavex.sylavex.Activities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import view.util.DebouncedClickListener;
import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

import com.sylavex.sylavex.Models.AddDOitResponseModel;
import com.sylavex.sylavex.Models.AddDOitResponseModelOrg;
import com.sylavex.sylavex.Models.DaysAddTaskModel;
import com.sylavex.sylavex.Models.GetAlarmIdModel;
import com.sylavex.sylavex.Models.TargetSelectedDateDaysModel;
import com.sylavex.sylavex.Models.UpdateDOitModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.MyEdt;
import com.sylavex.sylavex.Utilities.RecordingAnim;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import app.util.ViewUtils;
import app.network.NetworkUtils;
import com.google.gson.Gson;
import app.callbacks.AddTaskDialogDismissListener;
import app.callbacks.AddTaskEditResponseCallback;
import app.callbacks.AddTaskResponseCallback2;
import app.callbacks.CancelDialogClickListener;
import app.callbacks.DateStatisticsClickListener;
import app.cache.multidelete.TaskDaoImpl;
import app.dialogs.ConfirmDialog;
import app.dialogs.SnackbarHelper;

import retrofit2.Call;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * The binding framework calls bind with the activity as target. The target is cast to T, whose
 * bound is AddTaskActivity, so a target of another type fails with a ClassCastException before any
 * view is looked up.
 */
public class AddTaskActivity$$ViewBinder<T extends com.sylavex.sylavex.Activities.AddTaskActivity> implements ViewBinder {

    @Override
    public Unbinder bind(final Finder finder, final Object target, final Object source) {
        // Resources are read from the source's context. They are used only for the string arrays
        // loaded at the end of the binding constructor.
        final Context context = finder.getContext(source);
        return new AddTaskActivityBinding<>((T) target, finder, source, context.getResources());
    }

    /**
     * Holds the bound state for one activity instance. target is kept until unbind, and each view
     * that got a listener is held in its own field so unbind can detach it.
     */
    public static class AddTaskActivityBinding<T extends com.sylavex.sylavex.Activities.AddTaskActivity> implements Unbinder {

        /**
         * The activity whose fields are filled. It is null after unbind, which the guard at the
         * start of unbind relies on.
         */
        public T target;

        /**
         * Only views given a listener are kept here. Views that are just assigned to activity
         * fields are cleared through target in unbind.
         */
        public View moreInfoRecordingView;
        public View moreInfoPlayView;
        public View moreInfoDeleteView;
        public View sendToPoolView;
        public View sendToPool2View;
        public View editView;
        public View lMoreView;
        public View edtMoreInfoView;
        /**
         * Kept so that unbind can pass the same instance to removeTextChangedListener. A newly
         * created watcher would not match the one that was added.
         */
        public TextWatcher moreInfoTextWatcher;
        public View rOclockPrntView;
        public View rRepeatRView;
        public View rTargetView;
        public View btnTryMainView;
        public View l5View;
        public View rDatesView;
        public View rBtnBackView;

        /**
         * Lookups run in a fixed sequence, and each listener is attached as soon as its view is
         * found. If a required lookup throws partway through, the views found before it already
         * have handlers, but this binding object is never returned.
         */
        public AddTaskActivityBinding(final T target, final Finder finder, final Object source, Resources res) {
            // Stored first because every listener below reads target at click time, and unbind
            // checks this field for null.
            this.target = target;

            // findRequiredViewAsType looks up the view and casts it in one step. The quoted text
            // only describes the field for the lookup's error report.
            target.value_oclock = finder.findRequiredViewAsType(source, R.id.value_oclock, "field 'value_oclock'", TextView.class);
            target.spinner_Target = finder.findRequiredViewAsType(source, R.id.spinner_Target, "field 'spinner_Target'", TextView.class);
            target.text_days = finder.findRequiredViewAsType(source, R.id.text_days, "field 'text_days'", TextView.class);
            target.tv_1 = finder.findRequiredViewAsType(source, R.id.tv1, "field 'tv_1'", TextView.class);
            target.textRepeat = finder.findRequiredViewAsType(source, R.id.textRepeat, "field 'textRepeat'", TextView.class);
            target.textRepeat2 = finder.findRequiredViewAsType(source, R.id.textRepeat2, "field 'textRepeat2'", TextView.class);
            target.textRepeatDay = finder.findRequiredViewAsType(source, R.id.textRepeatDay, "field 'textRepeatDay'", TextView.class);
            RelativeLayout recordingTextView = finder.findRequiredViewAsType(source, R.id.r_recording, "field 'r_recording'", RelativeLayout.class);
            target.tv_recording_text = finder.findRequiredViewAsType(source, R.id.tv_recording_text, "field 'tv_recording_text'", TextView.class);
            // The view is kept both as the activity's moreInfoRecording field and in this binding,
            // so unbind can remove the inline handler attached below.
            View moreInfoRecordingView = finder.findRequiredView(source, R.id.moreInfoRecording, "field 'moreInfoRecording' and method 'sub7'");
            target.moreInfoRecording = (ImageView) moreInfoRecordingView;
            this.moreInfoRecordingView = moreInfoRecordingView;
            // Toggles voice recording. Without RECORD_AUDIO the click only requests the permission
            // and does nothing else, so the user must tap again after granting it. With the
            // permission, recordingStopped selects between the start and stop branches.
            moreInfoRecordingView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    AddTaskActivity activity = target;
                    try {
                        // Uses request code 200, the same code the play button uses for its
                        // storage permission request.
                        if (ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO")
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.RECORD_AUDIO"}, 200);
                        } else if (activity.recordingStopped) {
                            // The flags are set before startRecording(). If it throws an
                            // IOException the recorder is already released, so the flag is put
                            // back and the UI stays as it was.
                            activity.recordingStopped = false;
                            activity.useRecordedFile = true;
                            try {
                                activity.startRecording();
                            } catch (IOException e) {
                                e.printStackTrace();
                                activity.recordingStopped = true;
                                return;
                            }
                            // Starting sets the label to the start_recording text. The edit
                            // handler compares tv_recording_text with this same string to refuse
                            // saving while a recording runs, so the two must stay in step.
                            activity.tv_recording_text.setText(activity.getString(R.string.start_recording));
                            activity.tv_recording_text.setTextColor(activity.getResources()
                                    .getColor(android.R.color.holo_red_light));
                            activity.moreInfoRecording.setBackgroundResource(R.drawable.ic_stop_more_info);
                            // Play and delete are disabled and dimmed to 0.3 alpha during
                            // recording. The stop branch sets both back to enabled at full alpha.
                            activity.moreInfoPlay.setEnabled(false);
                            activity.moreInfoPlay.setAlpha(0.3F);
                            activity.moreInfoDelete.setEnabled(false);
                            activity.moreInfoDelete.setAlpha(0.3F);
                            // The animation view is made visible before its animation starts, and
                            // the recording duration text is shown next to it.
                            activity.ivRecordingAnim.setVisibility(View.VISIBLE);
                            activity.recordingDuration.setVisibility(View.VISIBLE);
                            activity.ivRecordingAnim.animation.start();
                            // The player row is hidden while recording. The stop branch shows it
                            // again with the play duration reset to 00:00.
                            activity.r_playing.setVisibility(View.GONE);
                        } else {
                            // The flag is set before stopRecording, so even if stopRecording
                            // throws, the next click takes the start branch. In that case the UI
                            // reset below is skipped by the outer catch.
                            activity.recordingStopped = true;
                            activity.stopRecording();
                            activity.moreInfoPlay.setEnabled(true);
                            activity.moreInfoPlay.setAlpha(1.0F);
                            activity.moreInfoDelete.setEnabled(true);
                            activity.moreInfoDelete.setAlpha(1.0F);
                            activity.ivRecordingAnim.setVisibility(View.GONE);
                            activity.recordingDuration.setVisibility(View.GONE);
                            activity.ivRecordingAnim.animation.stop();
                            activity.recordingDuration.setVisibility(View.GONE);
                            activity.tv_recording_text.setText("");
                            activity.moreInfoRecording.setBackgroundResource(R.drawable.ic_recording);
                            activity.r_playing.setVisibility(View.VISIBLE);
                            activity.playDuration.setText("00:00");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The play view is kept as the activity's moreInfoPlay field and here for unbind. The
            // record and delete handlers also enable and dim it.
            View moreInfoPlayView = finder.findRequiredView(source, R.id.moreInfoPlay, "field 'moreInfoPlay' and method 'sub8'");
            target.moreInfoPlay = (ImageView) moreInfoPlayView;
            this.moreInfoPlayView = moreInfoPlayView;
            // Play and pause toggle for the recorded voice. It is guarded by a media read
            // permission that is chosen according to the running API level.
            moreInfoPlayView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    AddTaskActivity activity = target;
                    String permission;
                    // From API level 33, audio read access uses the granular READ_MEDIA_AUDIO
                    // permission. Older levels use READ_EXTERNAL_STORAGE.
                    if (Build.VERSION.SDK_INT >= 33) {
                        permission = "android.permission.READ_MEDIA_AUDIO";
                    } else {
                        permission = "android.permission.READ_EXTERNAL_STORAGE";
                    }
                    try {
                        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(activity, new String[]{permission}, 200);
                        } else if (activity.isPlaying) {
                            // execute gets an empty argument array. The task receives its views
                            // through its constructor instead.
                            activity.new PreparePlaybackTask(activity.moreInfoPlay, activity.moreInfoPlayProgress).execute(new String[0]);
                            activity.isPlaying = false;
                            activity.moreInfoPlay.setBackgroundResource(R.drawable.ic_pause_vec);
                            activity.moreInfoRecording.setEnabled(false);
                            activity.moreInfoRecording.setAlpha(0.3F);
                            activity.moreInfoDelete.setEnabled(false);
                            activity.moreInfoDelete.setAlpha(0.3F);
                        } else {
                            // The flag is set first, so if a view update below throws, the next
                            // click still goes to the start path.
                            activity.isPlaying = true;
                            MediaPlayer player = activity.player;
                            // player may still be null if playback never got going. The pause
                            // and saving of the position are skipped then, but the handler and UI
                            // are still reset.
                            if (player != null) {
                                player.pause();
                                // The saved position lets a later start resume where the pause
                                // happened. The delete handler resets it to 0.
                                activity.playbackPosition = activity.player.getCurrentPosition();
                            }
                            // A null token removes every pending callback and message on
                            // playHandler, which stops any queued updates for the paused player.
                            activity.playHandler.removeCallbacksAndMessages(null);
                            activity.moreInfoRecording.setEnabled(true);
                            activity.moreInfoRecording.setAlpha(1.0F);
                            activity.moreInfoDelete.setEnabled(true);
                            activity.moreInfoDelete.setAlpha(1.0F);
                            // Record and delete are enabled again here, the reverse of the start
                            // path, and the button goes back to the play icon.
                            activity.moreInfoPlay.setBackgroundResource(R.drawable.ic_play_more_info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // This field is assigned after the play handler that reads it. That works because the
            // handler only reads it when clicked, after the constructor has finished.
            target.moreInfoPlayProgress = finder.findRequiredViewAsType(source, R.id.moreInfoPlayProgress, "field 'moreInfoPlayProgress'", LoadingWavy.class);
            View moreInfoDeleteView = finder.findRequiredView(source, R.id.moreInfoDelete, "field 'moreInfoDelete' and method 'sub9'");
            target.moreInfoDelete = (ImageView) moreInfoDeleteView;
            this.moreInfoDeleteView = moreInfoDeleteView;
            moreInfoDeleteView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    // Deletes the voice note. In edit mode it is deleted on the server; otherwise
                    // the local recording file is removed.
                    AddTaskActivity activity = target;
                    // Position and seek bar are reset before either path, so they are zeroed even
                    // when the delete returns early or fails.
                    activity.playbackPosition = 0;
                    activity.playSeekBar.setProgress(0);
                    if (activity.session.isDoneEditeButtonDoit()) {
                        String voiceUrl = activity.voiceFileExtra;
                        // In edit mode a null or non-empty voiceFileExtra is handled as a voice stored
                        // on the server. Only an empty string falls through to deleting the local
                        // file.
                        if (voiceUrl == null || !voiceUrl.equals("")) {
                            // the voice is stored on the server, so it is deleted there
                            if (!NetworkUtils.isNetworkAvailable(activity)) {
                                activity.messageHelper.show(activity, activity.r_main1,
                                        activity.getString(R.string.pls_check_network));
                                return;
                            }
                            // With a null or empty task id nothing is sent, and the click returns
                            // without any UI change.
                            String taskId = activity.homeListId;
                            if (taskId != null && !taskId.equals("")) {
                                Call<AddDOitResponseModel> call;
                                // taskType 1 uses the task voice endpoint. Any other value uses
                                // the check-task voice endpoint.
                                if (activity.taskType == 1) {
                                    call = activity.apiService.deleteTaskVoice(activity.session.getUserId(), taskId);
                                } else {
                                    call = activity.apiService.deleteCheckTaskVoice(activity.session.getUserId(), taskId);
                                }
                                // The call is kept on the activity, and AddTaskResponseCallback2
                                // receives the activity. Any UI change after a server delete
                                // therefore happens in that callback, not here.
                                activity.deleteVoiceCall = call;
                                // A null call is not enqueued, but it still replaces the previous
                                // deleteVoiceCall reference.
                                if (call != null) {
                                    call.enqueue(new AddTaskResponseCallback2(activity));
                                }
                            }
                            return;
                        }
                    }
                    // Without a recording, the local path is not touched and nothing changes on
                    // screen.
                    if (!activity.hasRecording()) {
                        return;
                    }
                    try {
                        // The static audioFilePath is refreshed before use, so later readers see
                        // the path that was just deleted.
                        AddTaskActivity.audioFilePath = activity.getRecordingPath();
                        File file = new File(AddTaskActivity.audioFilePath);
                        // The UI switches to the deleted state only when the file existed and
                        // delete returned true. Otherwise the click ends with the controls
                        // unchanged.
                        if (!file.exists() || !file.delete()) {
                            return;
                        }
                        // After deletion, play and delete are disabled and the player row is
                        // hidden. The record button is left enabled for a new take.
                        activity.tv_recording_text.setText(activity.getString(R.string.delete_recording));
                        activity.moreInfoPlay.setEnabled(false);
                        activity.moreInfoPlay.setAlpha(0.3F);
                        activity.moreInfoDelete.setEnabled(false);
                        activity.moreInfoDelete.setAlpha(0.3F);
                        activity.r_playing.setVisibility(View.GONE);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            });
            // The recording animation, durations, seek bar and player row are bound here, after
            // the record and play handlers that use them. This is fine because those handlers read
            // them only at click time.
            target.ivRecordingAnim = finder.findRequiredViewAsType(source, R.id.ivRecordingAnim, "field 'ivRecordingAnim'", RecordingAnim.class);
            target.recordingDuration = finder.findRequiredViewAsType(source, R.id.recordingDuration, "field 'recordingDuration'", TextView.class);
            target.playDuration = finder.findRequiredViewAsType(source, R.id.playDuration, "field 'playDuration'", TextView.class);
            target.playSeekBar = finder.findRequiredViewAsType(source, R.id.playSeekBar, "field 'playSeekBar'", SeekBar.class);
            target.r_playing = finder.findRequiredViewAsType(source, R.id.r_playing, "field 'r_playing'", RelativeLayout.class);
            target.progressBar12 = finder.findRequiredViewAsType(source, R.id.progressBar12, "field 'progressBar12'", LoadingWavy.class);
            target.progressBar12_add_more = finder.findRequiredViewAsType(source, R.id.progressBar12_add_more, "field 'progressBar12_add_more'", LoadingWavy.class);
            View sendToPoolView = finder.findRequiredView(source, R.id.btn_SendtoPool, "field 'btn_SendtoPool' and method 'sub10'");
            target.btn_SendtoPool = (Button) sendToPoolView;
            this.sendToPoolView = sendToPoolView;
            sendToPoolView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    // Both pool buttons call submitTask and differ only in the argument: 1 here, 2
                    // for the second button.
                    target.submitTask(1);
                }
            });
            View sendToPool2View = finder.findRequiredView(source, R.id.btn_SendtoPool2, "field 'btn_SendtoPool2' and method 'sub12'");
            target.btn_SendtoPool2 = (Button) sendToPool2View;
            this.sendToPool2View = sendToPool2View;
            sendToPool2View.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    target.submitTask(2);
                }
            });
            target.l_btns = finder.findRequiredViewAsType(source, R.id.l_btns, "field 'l_btns'", LinearLayout.class);
            View editView = finder.findRequiredView(source, R.id.btn_Edite, "field 'btn_Edite' and method 'sub11'");
            target.btn_Edite = (Button) editView;
            this.editView = editView;
            // Saves edits to an existing task. The checks run in order, and the first failing one
            // picks the message shown at the end. The valid path with a network returns early
            // after enqueueing the update, so no message is shown then.
            editView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    AddTaskActivity activity = target;
                    int messageRes;
                    // The days are valid when the days label is not the select_dates placeholder
                    // and the DAO counts at least one selected date, or when Someday is switched
                    // on, which is enough by itself. For example, with Someday off, a changed
                    // label but zero stored dates, pls_days_doit is shown.
                    if (!activity.text_days.getText().toString().equals(activity.getString(R.string.select_dates))
                            && ((TaskDaoImpl) activity.database.getDao()).countSelectedDates() != 0
                            || activity.switch_Someday.isChecked()) {
                        if (ViewUtils.isEmpty(activity.edt_Title)) {
                            messageRes = R.string.pls_title_doit;
                        } else if (activity.priorityValue == 0) {
                            messageRes = R.string.pls_insert_priority;
                        } else if (activity.mainTim_selected.getText().toString().equals("00:00") && activity.durationMode == 1
                                && !activity.durationSource.equals("0") && activity.r_1.getVisibility() == View.VISIBLE
                                || activity.mainTim_selected.getText().toString().equals("00:00") && activity.durationMode == 0
                                && activity.durationSource.equals("0") && activity.r_1.getVisibility() == View.VISIBLE
                                || activity.mainTim_selected.getText().toString().equals("00:00") && activity.durationMode == 0
                                && !activity.durationSource.equals("0") && activity.r_1.getVisibility() == View.VISIBLE) {
                            messageRes = R.string.pls_minimum_time_doit;
                        } else if (activity.tv_recording_text.getText().toString()
                                .equals(activity.getString(R.string.start_recording))) {
                            messageRes = R.string.pls_stop_recording;
                        } else {
                            // The loading indicator replaces the edit button before the network
                            // check. If the device is offline, both are swapped back further down.
                            activity.progressBar12.setVisibility(View.VISIBLE);
                            activity.btn_Edite.setVisibility(View.GONE);
                            if (NetworkUtils.isNetworkAvailable(activity)) {
                                int taskType = activity.taskType;
                                // a recording still running is stopped before the task is sent
                                if (!activity.recordingStopped) {
                                    // Unlike the record button's stop branch, this path also
                                    // releases the recorder. The UI reset matches that branch.
                                    activity.recordingStopped = true;
                                    activity.stopRecording();
                                    activity.releaseRecorder();
                                    activity.moreInfoPlay.setEnabled(true);
                                    activity.moreInfoPlay.setAlpha(1.0F);
                                    activity.moreInfoDelete.setEnabled(true);
                                    activity.moreInfoDelete.setAlpha(1.0F);
                                    activity.ivRecordingAnim.setVisibility(View.GONE);
                                    activity.recordingDuration.setVisibility(View.GONE);
                                    activity.ivRecordingAnim.animation.stop();
                                    activity.recordingDuration.setVisibility(View.GONE);
                                    activity.tv_recording_text.setText("");
                                    activity.r_playing.setVisibility(View.VISIBLE);
                                    activity.playDuration.setText("00:00");
                                }
                                // mainTime is derived from the displayed duration text by
                                // moreInfoHelper. The type 1 branch later sends "0" when mainTime
                                // is empty or equals "00 h 00 min".
                                activity.mainTime = activity.moreInfoHelper.formatMainTime(activity.mainTim_selected.getText().toString());
                                if (!activity.session.getSelectedTargetInDoitTitle().toString().equals("")) {
                                    activity.spinner_Target.getText().toString()
                                            .equals(activity.getString(R.string.select_or_add_target));
                                }
                                // An alarm label showing the set_an_alarm placeholder means no
                                // alarm and is sent as an empty oClock value. Any other label text
                                // is sent as the alarm time.
                                if (activity.value_oclock.getText().toString()
                                        .equals(activity.getString(R.string.set_an_alarm))) {
                                    activity.oClockValue = "";
                                } else {
                                    activity.oClockValue = activity.value_oclock.getText().toString();
                                }
                                // The static path is refreshed and resolved through
                                // getRealPathFromUri. The File object is built whether or not a
                                // recording exists.
                                AddTaskActivity.audioFilePath = activity.getRecordingPath();
                                File file = new File(activity.getRealPathFromUri(Uri.parse(AddTaskActivity.audioFilePath)));
                                // days and alarmIds are rebuilt on every save, so entries from an
                                // earlier attempt are not sent again.
                                activity.days = new ArrayList<>();
                                activity.alarmIds = new ArrayList<>();
                                // The target date takes precedence over the until-date. For
                                // example, target "" with until-date "2/5" gives "2/5", and a set
                                // target date is used whatever the until-date.
                                activity.expireDate = activity.selectedDate.equals("") ? activity.selectedUntilDate : activity.selectedDate;
                                // repeatExpireType is 1 for until-date only and 2 for target date only. When both or
                                // neither are set it keeps its previous value.
                                if (!activity.selectedUntilDate.equals("") && activity.selectedDate.equals("")) {
                                    activity.repeatExpireType = 1;
                                } else if (activity.selectedUntilDate.equals("") && !activity.selectedDate.equals("")) {
                                    activity.repeatExpireType = 2;
                                }
                                // Someday produces a single day entry titled Someday, not marked
                                // as today, with one random alarm id. No alarm entry is saved on
                                // this path.
                                if (activity.switch_Someday.isChecked()) {
                                    DaysAddTaskModel dayModel = new DaysAddTaskModel();
                                    dayModel.setDay("Someday");
                                    dayModel.setToday(false);
                                    activity.days.add(dayModel);
                                    Random random = new Random();
                                    activity.alarmIds.add(String.valueOf(Math.abs(random.nextInt())));
                                } else {
                                    // Each stored selected date becomes one day entry, marked as
                                    // today when its title matches getTodayLabel(). The DAO list
                                    // is fetched again for every read in the loop.
                                    for (int i = 0; i < ((ArrayList) ((TaskDaoImpl) activity.database.getDao()).getAllSelectedDates()).size(); i++) {
                                        DaysAddTaskModel dayModel = new DaysAddTaskModel();
                                        dayModel.setDay(((TargetSelectedDateDaysModel) ((ArrayList) ((TaskDaoImpl) activity.database.getDao())
                                                .getAllSelectedDates()).get(i)).getTitle());
                                        dayModel.setToday(((TargetSelectedDateDaysModel) ((ArrayList) ((TaskDaoImpl) activity.database.getDao())
                                                .getAllSelectedDates()).get(i)).getTitle().equals(activity.getTodayLabel()));
                                        activity.days.add(dayModel);
                                        // Each day gets its own random alarm id. randomAlarmId keeps
                                        // the most recent one.
                                        activity.randomAlarmId = Math.abs(new Random().nextInt());
                                        activity.alarmIds.add(String.valueOf(activity.randomAlarmId));
                                        // saveAlarmEntry runs for each date only when an alarm
                                        // label is set. It receives the expire date and expire
                                        // type computed above.
                                        if (!activity.value_oclock.getText().toString()
                                                .equals(activity.getString(R.string.set_an_alarm))) {
                                            activity.saveAlarmEntry(((TargetSelectedDateDaysModel) ((ArrayList) ((TaskDaoImpl) activity.database.getDao())
                                                    .getAllSelectedDates()).get(i)).getTitle(), activity.expireDate, activity.repeatExpireType);
                                        }
                                    }
                                }
                                // The audio part is built from the file in every case. Only the
                                // hasRecording() branches of the call choice below send it.
                                String name = file.getName();
                                MediaType mediaType = MediaType.parse("audio/*");
                                activity.audioPart = MultipartBody.Part.createFormData("file", name, RequestBody.create(mediaType, file));
                                UpdateDOitModel model = new UpdateDOitModel();
                                model.setTaskId(activity.homeListId);
                                model.setUserId(activity.session.getUserId());
                                model.setTitle(activity.edt_Title.getText().toString().trim());
                                model.setImportance(String.valueOf(activity.priorityValue));
                                // For a single-day task the days list is replaced by one entry for
                                // singleDayTitle. alarmIds still holds the ids generated for the
                                // dates above, so the two lists can differ in length.
                                if (activity.isSingleDay) {
                                    activity.days = new ArrayList<>();
                                    DaysAddTaskModel singleDayModel = new DaysAddTaskModel();
                                    singleDayModel.setDay(activity.singleDayTitle);
                                    singleDayModel.setToday(activity.singleDayTitle.equals(activity.getTodayLabel()));
                                    activity.days.add(singleDayModel);
                                }
                                model.setDays(activity.days);
                                model.setFloating(activity.floating);
                                model.setoClock(activity.oClockValue);
                                model.setColor(activity.session.getTargetInDoitColor());
                                model.setoClock_Vibration(activity.vibrationSelected);
                                model.setoClock_Ringtone(activity.ringtoneSelected);
                                model.setoClock_Notification(false);
                                model.setMoreInfoText(activity.edt_MoreInfo.getText().toString().trim());
                                // The voice field in the JSON is left empty. Any recording is sent
                                // as the separate file part.
                                model.setMoreInfoVoice("");
                                model.setAlarmId(activity.alarmIds);
                                model.setAlarmTime(activity.alarmTimeValue);
                                // Repeat data is sent only when an expire date exists and the
                                // repeat label differs from the default repeat string. Otherwise
                                // repeat, expire date and expire type are cleared to "" and 0. For
                                // example, an until-date "2/5" with a non-default label sends that
                                // label, "2/5" and type 1.
                                if (!activity.expireDate.equals("") && !activity.textRepeat2.getText().toString()
                                        .equals(activity.getResources().getString(R.string.repeat))) {
                                    model.setRepeat(activity.textRepeat2.getText().toString());
                                    model.setRepeatExpireDate(activity.expireDate);
                                    model.setExpireType(activity.repeatExpireType);
                                } else {
                                    model.setRepeat("");
                                    model.setRepeatExpireDate("");
                                    model.setExpireType(0);
                                }
                                // Type 1 carries the main time, the displayed duration and an
                                // empty target time. Every other taskType is sent as type 2
                                // without these fields.
                                if (taskType == 1) {
                                    model.setMainTime(!activity.mainTime.equals("") && !activity.mainTime.equals("00 h 00 min")
                                            ? activity.mainTime : "0");
                                    model.setDuration(activity.mainTim_selected.getText().toString());
                                    model.setTargetTime("");
                                    model.setType(1);
                                } else {
                                    model.setType(2);
                                }
                                // A selected target id equal to the fixed constant is sent as an
                                // empty id. Likewise, a title of "unTarget" is sent as an empty
                                // title.
                                model.setTargetId(activity.session.getSelectedTargetInDoitId().equals("00000000-0000-0000-0000-000000000000") ? ""
                                        : activity.session.getSelectedTargetInDoitId());
                                model.setTarget(activity.session.getSelectedTargetInDoitTitle().equals("unTarget") ? "" : activity.session.getSelectedTargetInDoitTitle());
                                model.setToday(false);
                                // The model is serialized with Gson into the task form part. That
                                // part is sent alongside the audio part when a recording exists.
                                activity.taskBody = MultipartBody.Part.createFormData("task", new Gson().toJson(model));
                                // Each alarm id is stored together with the task title in its own
                                // transaction. setTransactionSuccessful runs only if insert did
                                // not throw, and endTransaction in finally closes the transaction
                                // either way.
                                for (int i = 0; i < activity.alarmIds.size(); i++) {
                                    GetAlarmIdModel alarmIdModel = new GetAlarmIdModel();
                                    alarmIdModel.setTitleDOit(activity.edt_Title.getText().toString());
                                    // An empty id is stored as 0. For example, "" becomes "0" and
                                    // parses to 0, and "12345" parses to 12345.
                                    alarmIdModel.setAlarmId(Integer.parseInt(activity.alarmIds.get(i).equals("") ? "0"
                                            : activity.alarmIds.get(i)));
                                    TaskDaoImpl dao = (TaskDaoImpl) activity.database.getDao();
                                    dao.database.beginTransaction();
                                    try {
                                        dao.alarmDoItInserter.insert(alarmIdModel);
                                        dao.database.setTransactionSuccessful();
                                    } finally {
                                        dao.database.endTransaction();
                                    }
                                }
                                // Only types 1 and 2 pick a call. Any other type leaves
                                // addTaskCall2 as it was, and an old call could then be enqueued
                                // again.
                                if (taskType == 1) {
                                    // With a recording, the files endpoint gets both the task part
                                    // and the audio part. Without one, only the task part is sent.
                                    activity.addTaskCall2 = activity.hasRecording()
                                            ? activity.apiService.updateTaskFiles(activity.taskBody, activity.audioPart)
                                            : activity.apiService.updateTaskFile(activity.taskBody);
                                } else if (taskType == 2) {
                                    activity.addTaskCall2 = activity.hasRecording()
                                            ? activity.apiService.updateCheckTask(activity.taskBody, activity.audioPart)
                                            : activity.apiService.updateCheckTaskFile(activity.taskBody);
                                }
                                // enqueue runs asynchronously and AddTaskEditResponseCallback
                                // handles the result. The return skips the message at the end of
                                // the handler.
                                Call<AddDOitResponseModelOrg> updateTaskCall = activity.addTaskCall2;
                                if (updateTaskCall != null) {
                                    updateTaskCall.enqueue(new AddTaskEditResponseCallback(activity));
                                }
                                return;
                            }
                            // Offline: the loading indicator is hidden, the edit button is shown
                            // again, and the network message is chosen.
                            activity.progressBar12.setVisibility(View.GONE);
                            activity.btn_Edite.setVisibility(View.VISIBLE);
                            messageRes = R.string.pls_check_network;
                        }
                    } else {
                        messageRes = R.string.pls_days_doit;
                    }
                    // Shared exit for every validation message and the offline message. The
                    // message is shown over r_main1 through messageHelper.
                    activity.messageHelper.show(activity, activity.r_main1, activity.getString(messageRes));
                }
            });
            TextView btnAdvanceView = finder.findRequiredViewAsType(source, R.id.btn_advance, "field 'btn_advance'", TextView.class);
            // l_more forwards to sub1_1_, a different method from the sub1_1 bound to btnTryMain
            // below.
            View l_moreView = finder.findRequiredView(source, R.id.l_more, "field 'l_more' and method 'sub1_1_'");
            target.l_more = (RelativeLayout) l_moreView;
            this.lMoreView = l_moreView;
            l_moreView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    target.sub1_1_(view);
                }
            });
            target.image_arrow_down_more = finder.findRequiredViewAsType(source, R.id.image_arrow_down_more, "field 'image_arrow_down_more'", ImageView.class);
            target.r_advance = finder.findRequiredViewAsType(source, R.id.r_advance, "field 'r_advance'", RelativeLayout.class);
            target.edt_Title = finder.findRequiredViewAsType(source, R.id.edt_Title, "field 'edt_Title'", MyEdt.class);
            View edtMoreInfoView = finder.findRequiredView(source, R.id.edt_MoreInfo, "field 'edt_MoreInfo' and method 'onTextChangedV2'");
            target.edt_MoreInfo = (MyEdt) edtMoreInfoView;
            this.edtMoreInfoView = edtMoreInfoView;
            // Only onTextChanged forwards, passing the text to onTextChangedV2. The before and
            // after callbacks do nothing.
            moreInfoTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    target.onTextChangedV2(s);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            ((TextView) edtMoreInfoView).addTextChangedListener(moreInfoTextWatcher);
            target.tvCount2 = finder.findRequiredViewAsType(source, R.id.tvCount2, "field 'tvCount2'", TextView.class);
            target.title_addDOit = finder.findRequiredViewAsType(source, R.id.txtToolbarTitle, "field 'title_addDOit'", TextView.class);
            View rOclockPrntViewView = finder.findRequiredView(source, R.id.r_oclock_prnt, "field 'r_oclock_prnt' and method 'sub1'");
            target.r_oclock_prnt = (RelativeLayout) rOclockPrntViewView;
            this.rOclockPrntView = rOclockPrntViewView;
            rOclockPrntViewView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    target.sub1(view);
                }
            });
            // r_main1 is the parent view that the handlers above use to show messages.
            target.r_main1 = finder.findRequiredViewAsType(source, R.id.r_main1, "field 'r_main1'", RelativeLayout.class);
            View rRepeatRView = finder.findRequiredView(source, R.id.r_repeat_r, "field 'r_repeat_r' and method 'sub16'");
            RelativeLayout rRepeatRLayout = (RelativeLayout) rRepeatRView;
            this.rRepeatRView = rRepeatRView;
            rRepeatRView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    target.sub16(view);
                }
            });
            RelativeLayout r_spinner_daysView = finder.findRequiredViewAsType(source, R.id.r_spinner_days, "field 'r_spinner_days'", RelativeLayout.class);
            // The l_mainTim_idealTime view is stored as r_1. Its visibility is part of the edit
            // handler's main-time check.
            target.r_1 = finder.findRequiredViewAsType(source, R.id.l_mainTim_idealTime, "field 'r_1'", LinearLayout.class);
            View rTargetView = finder.findRequiredView(source, R.id.r_target, "field 'r_target' and method 'sub4'");
            RelativeLayout rTargetLayout = (RelativeLayout) rTargetView;
            this.rTargetView = rTargetView;
            rTargetView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    target.sub4(view);
                }
            });
            target.btn_back = finder.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
            TextView noticeTaskView = finder.findRequiredViewAsType(source, R.id.noticeTask, "field 'noticeTask'", TextView.class);
            target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
            target.r_r2 = finder.findRequiredViewAsType(source, R.id.r_r2, "field 'r_r2'", RelativeLayout.class);
            View btnTryMainView = finder.findRequiredView(source, R.id.btnTryMain, "field 'btnTryMain' and method 'sub1_1'");
            target.btnTryMain = (TextView) btnTryMainView;
            this.btnTryMainView = btnTryMainView;
            btnTryMainView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    target.sub1_1(view);
                }
            });
            target.progressBarMain = finder.findRequiredViewAsType(source, R.id.progressBarMain, "field 'progressBarMain'", LoadingWavy.class);
            target.spinner_priority = finder.findRequiredViewAsType(source, R.id.spinner_priority, "field 'spinner_priority'", Spinner.class);
            target.mainTim_selected = finder.findRequiredViewAsType(source, R.id.mainTim_selected, "field 'mainTim_selected'", TextView.class);
            View l5ItemView = finder.findRequiredView(source, R.id.l5, "field 'l5' and method 'sub17'");
            RelativeLayout l5Layout = (RelativeLayout) l5ItemView;
            this.l5View = l5ItemView;
            l5ItemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    target.sub17(view);
                }
            });
            View rDatesView = finder.findRequiredView(source, R.id.r_dates, "field 'r_dates' and method 'sub5'");
            target.r_dates = (RelativeLayout) rDatesView;
            this.rDatesView = rDatesView;
            rDatesView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    // Opens a dialog that lists the selected days. Add-more, dismiss and cancel
                    // are handled by separate listener classes that receive the activity.
                    AddTaskActivity activity = target;
                    // dialog listing the selected days
                    ConfirmDialog daysDialog = new ConfirmDialog(activity);
                    daysDialog.showWithLayout(R.layout.my_dialog_days);
                    // The three dialog views are written to activity fields, replacing any left
                    // from a previously opened dialog.
                    activity.btnAddMore = (RelativeLayout) daysDialog.dialog.findViewById(R.id.btn_add_more);
                    activity.selectedDatesList = (RecyclerView) daysDialog.dialog.findViewById(R.id.recyclerView_days_selected_date_list);
                    activity.emptyDatesText = (TextView) daysDialog.dialog.findViewById(R.id.txt_empty_select_date_days);
                    RecyclerView daysRecyclerView = activity.selectedDatesList;
                    // If the list view is not found, the list is not set up or filled, but
                    // btnAddMore still gets its listener below.
                    if (daysRecyclerView != null) {
                        daysRecyclerView.setHasFixedSize(true);
                        activity.selectedDatesList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                        activity.showSelectedDates();
                    }
                    activity.btnAddMore.setOnClickListener(new DateStatisticsClickListener(activity));
                    daysDialog.dialog.setOnDismissListener(new AddTaskDialogDismissListener(activity));
                    // The cancel listener receives both the activity and this ConfirmDialog
                    // instance.
                    daysDialog.dialog.findViewById(R.id.btn_cancel).setOnClickListener(new CancelDialogClickListener(activity, daysDialog));
                }
            });
            // switch_Someday is read by the edit handler's days check and decides the Someday path
            // when the task is built.
            target.switch_Someday = finder.findRequiredViewAsType(source, R.id.switch_Someday, "field 'switch_Someday'", SwitchCompat.class);
            target.txt_switch_Someday = finder.findRequiredViewAsType(source, R.id.txt_switch_Someday, "field 'txt_switch_Someday'", TextView.class);
            // r_btn_back is bound only for its click, which calls sub5. No activity field receives
            // this view.
            View rBtnBackView = finder.findRequiredView(source, R.id.r_btn_back, "method 'sub5'");
            this.rBtnBackView = rBtnBackView;
            rBtnBackView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    target.sub5(view);
                }
            });


            // The string arrays are loaded last, after all views. They come from the resources of
            // the context obtained in bind.
            target.list_priority = res.getStringArray(R.array.list_priority);
            target.list_hour_number_picker = res.getStringArray(R.array.list_hour_number_picker);
            target.list_minute_number_picker = res.getStringArray(R.array.list_minute_number_picker);
            target.list_repeat = res.getStringArray(R.array.list_repeat);
        }

        /**
         * Must run only once per binding. Because target is cleared at the end, a second call
         * fails the null check and throws.
         */
        @Override
        public void unbind() {
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

            // Activity fields are cleared first, and then listeners are removed from the views
            // held here. Views never stored in an activity field, such as r_repeat_r, are
            // reachable only through this binding.
            target.value_oclock = null;
            target.spinner_Target = null;
            target.text_days = null;
            target.tv_1 = null;
            target.textRepeat = null;
            target.textRepeat2 = null;
            target.textRepeatDay = null;
            target.tv_recording_text = null;
            target.moreInfoRecording = null;
            target.moreInfoPlay = null;
            target.moreInfoPlayProgress = null;
            target.moreInfoDelete = null;
            target.ivRecordingAnim = null;
            target.recordingDuration = null;
            target.playDuration = null;
            target.playSeekBar = null;
            target.r_playing = null;
            target.progressBar12 = null;
            target.progressBar12_add_more = null;
            target.btn_SendtoPool = null;
            target.btn_SendtoPool2 = null;
            target.l_btns = null;
            target.btn_Edite = null;
            target.l_more = null;
            target.image_arrow_down_more = null;
            target.r_advance = null;
            target.edt_Title = null;
            target.edt_MoreInfo = null;
            target.tvCount2 = null;
            target.title_addDOit = null;
            target.r_oclock_prnt = null;
            target.r_main1 = null;
            target.r_1 = null;
            target.btn_back = null;
            target.scrollView = null;
            target.r_r2 = null;
            target.btnTryMain = null;
            target.progressBarMain = null;
            target.spinner_priority = null;
            target.mainTim_selected = null;
            target.r_dates = null;
            target.switch_Someday = null;
            target.txt_switch_Someday = null;


            // Each held view loses its listener before the reference is dropped, so a click after
            // unbind no longer runs a handler that reads target.
            moreInfoRecordingView.setOnClickListener(null);
            moreInfoRecordingView = null;
            moreInfoPlayView.setOnClickListener(null);
            moreInfoPlayView = null;
            moreInfoDeleteView.setOnClickListener(null);
            moreInfoDeleteView = null;
            sendToPoolView.setOnClickListener(null);
            sendToPoolView = null;
            sendToPool2View.setOnClickListener(null);
            sendToPool2View = null;
            editView.setOnClickListener(null);
            editView = null;
            lMoreView.setOnClickListener(null);
            lMoreView = null;
            ((TextView) edtMoreInfoView).removeTextChangedListener(moreInfoTextWatcher);
            moreInfoTextWatcher = null;
            edtMoreInfoView = null;
            rOclockPrntView.setOnClickListener(null);
            rOclockPrntView = null;
            rRepeatRView.setOnClickListener(null);
            rRepeatRView = null;
            rTargetView.setOnClickListener(null);
            rTargetView = null;
            btnTryMainView.setOnClickListener(null);
            btnTryMainView = null;
            l5View.setOnClickListener(null);
            l5View = null;
            rDatesView.setOnClickListener(null);
            rDatesView = null;
            rBtnBackView.setOnClickListener(null);
            rBtnBackView = null;


            // Clearing target last is what makes a second unbind throw.
            this.target = null;
        }
    }

}
