/*
 * Shows one task or checklist item fetched from the server and lets the user start or stop its
 * timer, mark it done, edit it and play its voice note. onCreate applies the saved language, binds
 * the views, reads the task id and type from the extras and calls loadTask. loadTask's callback
 * stores the reply in taskModel and renders it, or shows a retry button. The click handlers read
 * taskModel and send requests whose replies are handled by callback classes given the affected
 * views. updateHandler repeats progress reports while a task plays, and playHandler refreshes the
 * audio position.
 */
package com.sylavex.sylavex.Activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Models.AddDOitResponseModel;
import com.sylavex.sylavex.Models.GetDOitOneTaskResponseModel;
import com.sylavex.sylavex.Models.GetDOitOneTaskResponseModel2;
import com.sylavex.sylavex.Models.PlayPauseProgressDOitResponseModel;
import com.sylavex.sylavex.Models.PlayPauseProgressOneTaskDOitResponseModel;
import com.sylavex.sylavex.Utilities.circularprogressindicator.CircularProgressIndicator;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import app.callbacks.PlayPauseResponseCallback;
import app.callbacks.PlayPauseProgressCallback;
import app.callbacks.TaskPlayPauseCallback;
import app.callbacks.TaskDoneCallback;
import app.callbacks.PlaybackCompletionListener;
import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.dialogs.AppPrefs;
import app.dialogs.ConfirmDialog;
import app.dialogs.SnackbarHelper;

import app.network.NetworkUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public class TaskDetailsActivity extends AppCompatActivity {

    /**
     * Read from the extras keys task_id1 (default empty) and task_type1 (default 1). loadTask
     * sends both, and playAudio picks the voice folder by whether taskType is 1.
     */
    public String taskId;
    public int taskType;
    /**
     * Starts empty and is replaced by each successful load. The click handlers read it, so until
     * the first load finishes they see an empty model's values.
     */
    public GetDOitOneTaskResponseModel2 taskModel;
    /**
     * One minute, in milliseconds, between progress reports while the task plays.
     */
    public long updateIntervalMs = 60 * 1000;

    public Bundle extras;
    public AppPrefs preferences;
    public SnackbarHelper toaster;
    public ConfirmDialog apiClient;
    public ApiService taskService;
    public Call<AddDOitResponseModel> addDoitCall;
    /**
     * Latest done-toggle request sent by sub7.
     */
    public Call<AddDOitResponseModel> doneCall;

    @BindView(R.id.progress_playing) public CircularProgressIndicator progress_playing;
    @BindView(R.id.target_title) public TextView target_title;
    @BindView(R.id.task_title) public TextView task_title;
    @BindView(R.id.mProgressBarPlaying) public LoadingWavy mProgressBarPlaying;
    /**
     * Shown by sub7 while a not-done item is being marked done.
     */
    @BindView(R.id.mProgressBarPlayingChecklist) public LoadingWavy mProgressBarPlayingChecklist;

    /**
     * Shown by sub7 while a done item is being unmarked.
     */
    @BindView(R.id.mProgressBarPlayingChecklist2) public LoadingWavy mProgressBarPlayingChecklist2;
    @BindView(R.id.icon_flag_priority) public ImageView icon_flag_priority;
    @BindView(R.id.txt_alarm2) public TextView txt_alarm2;
    @BindView(R.id.txt_taskDuration) public TextView txt_taskDuration;
    @BindView(R.id.txt_note) public TextView txt_note;
    @BindView(R.id.icon_done) public ImageView icon_done;
    @BindView(R.id.r_btn_edit) public RelativeLayout r_btn_edit;
    @BindView(R.id.play_pause) public ImageView play_pause;
    @BindView(R.id.r_more_details) public RelativeLayout r_more_details;
    @BindView(R.id.chronometer_worked_time) public Chronometer chronometer_worked_time;
    @BindView(R.id.image_arrow_right) public ImageView image_arrow_right;
    @BindView(R.id.scrollView) public ScrollView scrollView;
    @BindView(R.id.progressBar_taskDetails) public LoadingWavy progressBar_taskDetails;
    @BindView(R.id.btnTry_taskDetails) public TextView btnTry_taskDetails;
    @BindView(R.id.image_rectangle_checklist) public ImageView image_rectangle_checklist;
    @BindView(R.id.r_recording) public RelativeLayout r_recording;
    @BindView(R.id.r_textWorkTimeTotalTime) public RelativeLayout r_textWorkTimeTotalTime;
    @BindView(R.id.r_play_pause) public RelativeLayout r_play_pause;
    @BindView(R.id.r_activityMain) public RelativeLayout r_activityMain;
    @BindView(R.id.r_icon_done) public RelativeLayout r_icon_done;
    @BindView(R.id.playDuration) public TextView playDuration;
    @BindView(R.id.playSeekBar) public SeekBar playSeekBar;
    @BindView(R.id.moreInfoPlay) public ImageView moreInfoPlay;
    @BindView(R.id.moreInfoPlayProgress) public LoadingWavy moreInfoPlayProgress;
    @BindView(R.id.view_color_target) public View view_color_target;

    /**
     * True means the next tap on r_more_details lifts the note's line limit; sub3 flips it on
     * every tap.
     */
    public boolean isNoteExpanded = true;
    /**
     * True means the next tap on moreInfoPlay starts playback; false means it pauses.
     */
    public boolean isPlayingAudio = true;
    /**
     * audioUrl is built by playAudio. moreInfoVoice is assigned only when a loaded model has a
     * non-empty voice file; otherwise it keeps its previous value.
     */
    public String audioUrl, moreInfoVoice;
    /**
     * Playback position in milliseconds, saved on pause and passed to seekTo by the next
     * playAudio; starts at 0.
     */
    public int playPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate; its language value feeds the locale set below.
        preferences = new AppPrefs(TaskDetailsActivity.this);
        super.onCreate(savedInstanceState);
        // The locale is written into the resources' configuration before setContentView, so
        // strings and layouts inflated from here on use the saved language.
        Locale locale = new Locale(preferences.getLanguage());
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        setContentView(R.layout.activity_task_details);
        // Must follow setContentView, because the binder looks views up in the inflated layout and
        // throws when a required id is missing.
        ButterKnife.bind(TaskDetailsActivity.this);
        extras = getIntent().getExtras();
        // Every request on this screen goes through taskService.
        taskService = RetrofitClient.createApiService(TaskDetailsActivity.this);
        toaster = new SnackbarHelper();
        apiClient = new ConfirmDialog(this);


        // On a new instance updateHandler is still null, so this branch creates it; an existing
        // handler has its pending runnables cleared instead.
        if (updateHandler != null) {
            updateHandler.removeCallbacksAndMessages(null);
        } else {
            updateHandler = new Handler();
        }
        // An empty model keeps the click handlers from reading null before loadTask succeeds.
        taskModel = new GetDOitOneTaskResponseModel2();
        chronometer_worked_time.setText("00:00:00");
        // Edit stays disabled and dimmed until a loaded model shows that it may be edited.
        r_btn_edit.setEnabled(false);
        r_btn_edit.setAlpha(0.3f);

        // Without extras no request is made, and the layout stays as inflated.
        if (extras != null) {
            taskId = extras.getString("task_id1", "");
            taskType = extras.getInt("task_type1", 1);
            // When offline, only a message is shown; the retry button is not revealed on this
            // path.
            if (!NetworkUtils.isNetworkAvailable(TaskDetailsActivity.this)) {
                toaster.showMessage(TaskDetailsActivity.this, r_activityMain, getString(R.string.pls_check_network));
            }else{
                loadTask(taskId, taskType);
            }
        }

    }

    @OnClick(R.id.image_rectangle_checklist)
    public void sub7(View view) {
        if (!NetworkUtils.isNetworkAvailable(TaskDetailsActivity.this)) {
            toaster.showMessage(TaskDetailsActivity.this, r_activityMain, getString(R.string.pls_check_network));
        } else {
            final String taskId = taskModel.getTaskId();
            final String taskTitle = taskModel.getTitle();
            final boolean checked = taskModel.isDone();
            final ImageView iconDone = icon_done;
            final LoadingWavy progressOn = mProgressBarPlayingChecklist;
            final LoadingWavy progressOff = mProgressBarPlayingChecklist2;
            String checkTime = "";

            if (!checked) {
                progressOn.setVisibility(View.VISIBLE);//on
                progressOff.setVisibility(View.INVISIBLE);//off
            } else {
                progressOn.setVisibility(View.INVISIBLE);
                progressOff.setVisibility(View.VISIBLE);
            }
            // The done icon stays hidden while the request is in flight.
            iconDone.setVisibility(View.INVISIBLE);
            // The device's current time, formatted by formatTime, is sent as the moment of the
            // check.
            checkTime = formatTime(System.currentTimeMillis());
            doneCall = taskService.setCheckTaskDone(preferences.getUserId(), taskId, checkTime);
            if (doneCall != null) {
                doneCall.enqueue(new TaskDoneCallback(TaskDetailsActivity.this, progressOn, progressOff, checked, taskTitle, iconDone));
            }
        }

    }

    /**
     * Formats a millisecond timestamp as hour, minute and second in the default time zone, with
     * the hour unpadded: 21:05:07 gives "21:05:07" and 9:05:07 gives "9:05:07". The English locale
     * keeps the digits independent of the language set in onCreate. Any exception yields "xx".
     */
    public final String formatTime(long currentTime) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("H:mm:ss", new Locale("en"));
            String time = sdf.format(new Date(currentTime));
            return time;
        } catch (Exception e) {
            return "xx";
        }
    }

    /**
     * Sends playTask for the model's task with the current click time, hiding btnPlay behind the
     * spinner. PlayPauseResponseCallback receives both views and handles the reply.
     */
    public final void startPlay(GetDOitOneTaskResponseModel2 taskModel, ImageView btnPlay, LoadingWavy progPlaying) {
        final String taskId = taskModel.getTaskId();
        final ImageView btnPlayRecord = btnPlay;
        final LoadingWavy progRecord = progPlaying;
        progRecord.setVisibility(View.VISIBLE);
        btnPlayRecord.setVisibility(View.INVISIBLE);
        String clickTime = formatTime(System.currentTimeMillis());
        playPauseCall = taskService.playTask(preferences.getUserId(), taskId, clickTime);
        if (playPauseCall != null) {
            playPauseCall.enqueue(new PlayPauseResponseCallback(TaskDetailsActivity.this, progRecord, btnPlayRecord));
        }
    }

    public Call<PlayPauseProgressDOitResponseModel> playPauseCall;
    public Call<PlayPauseProgressOneTaskDOitResponseModel> playProgressCall;

    /**
     * Sends one getOneTaskProgress request for the model's task. The repeating runnable in
     * loadTask calls it every updateIntervalMs, and TaskPlayPauseCallback receives the activity to
     * apply the reply. The method is static, so the activity is passed in explicitly.
     */
    public static void reportPlayProgress(TaskDetailsActivity activity, GetDOitOneTaskResponseModel2 taskModel) {
        final String taskId = taskModel.getTaskId();
        String clickTime = activity.formatTime(System.currentTimeMillis());
        activity.playProgressCall = activity.taskService.getOneTaskProgress(activity.preferences.getUserId(), taskId, clickTime);
        if (activity.playProgressCall != null) {
            activity.playProgressCall.enqueue(new TaskPlayPauseCallback(activity));
        }
    }

    /**
     * Called by sub2 when the model reports that it is playing. It sends stopTask with the current
     * time plus the sort and sidebar titles from preferences. It hands the handler, spinner and
     * button to PlayPauseProgressCallback.
     */
    public final void resumePlay(GetDOitOneTaskResponseModel2 taskModel, ImageView btnPlay, LoadingWavy progPlaying, Handler handlerForResume) {
        final String taskId = taskModel.getTaskId();
        final ImageView btnPlayResume = btnPlay;
        final LoadingWavy progResume = progPlaying;

        progResume.setVisibility(View.VISIBLE);
        btnPlayResume.setVisibility(View.INVISIBLE);
        final String clickTime = formatTime(System.currentTimeMillis());
        playPauseCall = taskService.stopTask(preferences.getUserId(), taskId, clickTime, preferences.getSortTitle(), preferences.getSelectedSidebarTitle());
        if (playPauseCall != null) {
            playPauseCall.enqueue(new PlayPauseProgressCallback(TaskDetailsActivity.this, handlerForResume, progResume, btnPlayResume));
        }
    }

    public Call<GetDOitOneTaskResponseModel> taskCall;

    /**
     * Hides the content and retry button, shows the spinner, then enqueues getOneTask. Retrofit
     * delivers the callbacks on the main thread, so views are updated directly. Only an HTTP
     * success whose body carries statusCode 200 renders the task; every other path ends with the
     * retry button shown.
     */
    public final void loadTask(String taskId, int taskType) {
        if (scrollView != null) {
            scrollView.setVisibility(View.INVISIBLE);
        }
        if (progressBar_taskDetails != null) {
            progressBar_taskDetails.setVisibility(View.VISIBLE);
        }
        if (btnTry_taskDetails != null) {
            btnTry_taskDetails.setVisibility(View.INVISIBLE);
        }
        taskCall = taskService.getOneTask(preferences.getUserId(), taskId, taskType);
        if (taskCall != null) {
            taskCall.enqueue(new Callback<GetDOitOneTaskResponseModel>() {

                @Override
                public void onResponse(Call<GetDOitOneTaskResponseModel> call, Response<GetDOitOneTaskResponseModel> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            GetDOitOneTaskResponseModel res = response.body();
                            int status = res.getStatusCode();
                            // The HTTP call can succeed while the body's statusCode is not 200. In
                            // that case nothing is rendered, and only the retry button is shown.
                            if (status == 200) {
                                // Stored before rendering so that later clicks act on the new
                                // state.
                                taskModel = response.body().getData();
                                // Type 1 is rendered as a timed task; any other type is rendered
                                // as a checklist item.
                                if (taskModel.getType() == 1) { // task
                                    // A done task shows the tick, keeps edit disabled and freezes
                                    // the chronometer at the server's worked time.
                                    if (taskModel.isDone()) {// when task is done
                                        play_pause.setImageResource(R.drawable.ic_tick_circle_vec_task_details);
                                        r_btn_edit.setEnabled(false);
                                        r_btn_edit.setAlpha(0.3f);
                                        chronometer_worked_time.stop();
                                        chronometer_worked_time.setText(taskModel.getWorkTime2());
                                    } else {
                                        if (taskModel.isPlayStatus()) {// when task is play
                                            r_btn_edit.setEnabled(false);
                                            r_btn_edit.setAlpha(0.3f);
                                            play_pause.setImageResource(R.drawable.ic_pause_details_task);
                                            // The runnable re-posts itself before reporting, so a
                                            // report goes out every updateIntervalMs until
                                            // updateHandler's callbacks are removed in onDestroy,
                                            // sub2 or onCreate.
                                            updateHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    updateHandler.postDelayed(this, updateIntervalMs);
                                                    reportPlayProgress(TaskDetailsActivity.this, taskModel);
                                                }
                                            }, updateIntervalMs);
                                            long dueWorkingTime = 0;

                                            // workTime2 is read as hours:minutes:seconds; for
                                            // example, "01:02:03" gives 3600000 + 120000 + 3000 =
                                            // 3723000 ms. Parsing runs seconds, then minutes, then
                                            // hours. On a missing part or a bad number, the values
                                            // parsed before the failure are kept and the rest stay
                                            // 0.
                                            String[] workedTime = taskModel.getWorkTime2().split(":");
                                            int secsWorked = 0;
                                            int minsWorked = 0;
                                            int hoursWorked = 0;
                                            try {
                                                secsWorked = Integer.parseInt(workedTime[2]) * 1000;
                                                minsWorked = Integer.parseInt(workedTime[1]) * 60000;
                                                hoursWorked = Integer.parseInt(workedTime[0]) * 3600000;
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                            dueWorkingTime = (hoursWorked) + (minsWorked) + secsWorked;
                                            // Setting the base that far in the past makes the
                                            // chronometer continue counting from the time already
                                            // worked.
                                            chronometer_worked_time.setBase(SystemClock.elapsedRealtime() - dueWorkingTime);
                                            chronometer_worked_time.start();
                                            chronometer_worked_time.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                                                @Override
                                                public void onChronometerTick(Chronometer arg0) {
                                                    // Splits elapsed milliseconds into h, m and s. For
                                                    // example, 3723000 gives h = 1, m = 123000 / 60000 =
                                                    // 2 and s = 3000 / 1000 = 3, shown as "01:02:03",
                                                    // which replaces the chronometer's own text.
                                                    long time = SystemClock.elapsedRealtime() - arg0.getBase();
                                                    int h = (int) (time / 3600000);
                                                    int m = (int) (time - h * 3600000) / 60000;
                                                    int s = (int) (time - h * 3600000 - m * 60000) / 1000;
                                                    chronometer_worked_time.setText(String.format("%02d", h) + ":" + String.format("%02d", m) + ":" + String.format("%02d", s));

                                                    // Built unpadded, such as "/1h 2m", to match the
                                                    // form written to txt_taskDuration below. The check
                                                    // is a string match, so it fires on the ticks of the
                                                    // exact minute that equals the duration. The
                                                    // chronometer then stops and shows the server's
                                                    // worked time.
                                                    StringBuilder fullTimeWorked = new StringBuilder()
                                                            .append("/")
                                                            .append(String.format("%01d",h))
                                                            .append("h")
                                                            .append(" ")
                                                            .append(String.format("%01d",m))
                                                            .append("m");

                                                    // stop once the worked time reaches the task duration
                                                    if (fullTimeWorked.toString().equals(txt_taskDuration.getText().toString())) {
                                                        chronometer_worked_time.stop();
                                                        chronometer_worked_time.setText(taskModel.getWorkTime2());
                                                    }
                                                }
                                            });

                                        } else {// when task is pause
                                            // A paused task may be edited.
                                            play_pause.setImageResource(R.drawable.ic_play_details_task);
                                            r_btn_edit.setEnabled(true);
                                            r_btn_edit.setAlpha(1f);
                                            chronometer_worked_time.stop();
                                            chronometer_worked_time.setText(taskModel.getWorkTime2());
                                        }
                                        // Every not-done timed task shows the time row and play
                                        // controls and hides the checklist marker.
                                        r_textWorkTimeTotalTime.setVisibility(View.VISIBLE);
                                        image_rectangle_checklist.setVisibility(View.INVISIBLE);
                                        progress_playing.setVisibility(View.VISIBLE);
                                        r_play_pause.setVisibility(View.VISIBLE);
                                        icon_done.setVisibility(View.INVISIBLE);
                                    }

                                } else { // checklist
                                    // Checklist items hide the time row and play controls.
                                    r_textWorkTimeTotalTime.setVisibility(View.GONE);
                                    image_rectangle_checklist.setVisibility(View.VISIBLE);
                                    progress_playing.setVisibility(View.INVISIBLE);
                                    r_play_pause.setVisibility(View.INVISIBLE);
                                    // A done item shows the done shapes and keeps edit disabled; a
                                    // not-done item shows the tick icon on the plain shape and
                                    // enables edit.
                                    if (taskModel.isDone()) {
                                        icon_done.setVisibility(View.VISIBLE);
                                        image_rectangle_checklist.setImageResource(R.drawable.ic_checklist_shape_done_task_details);
                                        r_icon_done.setBackgroundResource(R.drawable.ic_checklist_shape_done_task_details_chokosh);
                                        r_btn_edit.setEnabled(false);
                                        r_btn_edit.setAlpha(0.3f);
                                    } else {
                                        image_rectangle_checklist.setImageResource(R.drawable.ic_checklist_shape_task_details);
                                        r_icon_done.setBackgroundResource(R.drawable.ic_checklist_shape_task_details_chokosh);
                                        icon_done.setVisibility(View.VISIBLE);
                                        icon_done.setImageResource(R.drawable.ic_tick_circle_vec_task_details);
                                        r_btn_edit.setEnabled(true);
                                        r_btn_edit.setAlpha(1f);
                                    }
                                }

                                // Content is revealed only after the type-specific state above has
                                // been set.
                                if (scrollView != null) {
                                    scrollView.setVisibility(View.VISIBLE);
                                }
                                if (progressBar_taskDetails != null) {
                                    progressBar_taskDetails.setVisibility(View.INVISIBLE);
                                }
                                if (btnTry_taskDetails != null) {
                                    btnTry_taskDetails.setVisibility(View.INVISIBLE);
                                }

                                progress_playing.setCurrentProgress(taskModel.getProgress());
                                task_title.setText(taskModel.getTitle());

                                // set color
                                view_color_target.getBackground().setColorFilter(Color.parseColor(taskModel.getColor()), PorterDuff.Mode.SRC_ATOP);

                                // Importance "1" uses ic_flag_priority3 and "3" uses
                                // ic_flag_priority1; any other value leaves the flag background
                                // unchanged.
                                if (taskModel.getImportance().equals("1")) {
                                    icon_flag_priority.setBackgroundResource(R.drawable.ic_flag_priority3);
                                } else if (taskModel.getImportance().equals("2")) {
                                    icon_flag_priority.setBackgroundResource(R.drawable.ic_flag_priority2);
                                } else if (taskModel.getImportance().equals("3")) {
                                    icon_flag_priority.setBackgroundResource(R.drawable.ic_flag_priority1);
                                }

                                target_title.setText(getString(R.string.goal)+": "+taskModel.getTarget());
                                // An empty alarm time shows ": ---".
                                txt_alarm2.setText(taskModel.getoClock().equals("") ? ": ---": (": " + taskModel.getoClock()));
                                txt_note.setText(getString(R.string.note)+": "+(taskModel.getMoreInfoText().equals("")? "---": taskModel.getMoreInfoText()));
                                // Posted so the line count is read after the new text has been
                                // laid out. Under 4 lines the expand toggle is hidden; 4 is also
                                // the collapsed limit that sub3 restores.
                                txt_note.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (txt_note.getLineCount() < 4) {
                                            r_more_details.setVisibility(View.GONE);
                                        } else {
                                            r_more_details.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });

                                // The duration is split on ':' and its first two parts become
                                // hours and minutes, so "01:30" gives "/1h 30m". Integer parsing
                                // drops leading zeros to match the tick format above. Fewer than
                                // two parts, or a non-number, throws.
                                String duration = taskModel.getDurationString();
                                String[] timeParts = duration.split(":");
                                int hours = Integer.parseInt(timeParts[0]);
                                int minutes = Integer.parseInt(timeParts[1]);
                                txt_taskDuration.setText("/" + hours + "h" + " " + minutes + "m");

                                // Without a voice file, the recording row and its play button are
                                // disabled and dimmed.
                                if (taskModel.getMoreInfoVoice().equals("")) {
                                    r_recording.setEnabled(false);
                                    r_recording.setAlpha(0.3f);
                                    moreInfoPlay.setEnabled(false);

                                } else {
                                    moreInfoVoice = taskModel.getMoreInfoVoice();
                                    r_recording.setEnabled(true);
                                    r_recording.setAlpha(1f);
                                    moreInfoPlay.setEnabled(true);
                                }
                                // Skips the failure handling below.
                                return;
                            }
                        }
                        // Reached when the body is null or its statusCode is not 200. After the
                        // retry button is shown, control falls through to the generic message.
                        if (scrollView != null) {
                            scrollView.setVisibility(View.INVISIBLE);
                        }
                        if (progressBar_taskDetails != null) {
                            progressBar_taskDetails.setVisibility(View.INVISIBLE);
                        }
                        if (btnTry_taskDetails != null) {
                            btnTry_taskDetails.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // For 4xx codes, the server's "message" field from the error body is shown
                        // and the method returns. If the body can't be read or parsed, the generic
                        // message follows instead.
                        int code = response.code();
                        if (code >= 400 && code < 500) {
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                toaster.showMessage(TaskDetailsActivity.this, r_activityMain, jObjError.getString("message"));

                                if (scrollView != null) {
                                    scrollView.setVisibility(View.INVISIBLE);
                                }
                                if (progressBar_taskDetails != null) {
                                    progressBar_taskDetails.setVisibility(View.INVISIBLE);
                                }
                                if (btnTry_taskDetails != null) {
                                    btnTry_taskDetails.setVisibility(View.VISIBLE);
                                }
                                return;

                            } catch (Exception e) {
                                if (scrollView != null) {
                                    scrollView.setVisibility(View.INVISIBLE);
                                }
                                if (progressBar_taskDetails != null) {
                                    progressBar_taskDetails.setVisibility(View.INVISIBLE);
                                }
                                if (btnTry_taskDetails != null) {
                                    btnTry_taskDetails.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            if (scrollView != null) {
                                scrollView.setVisibility(View.INVISIBLE);
                            }
                            if (progressBar_taskDetails != null) {
                                progressBar_taskDetails.setVisibility(View.INVISIBLE);
                            }
                            if (btnTry_taskDetails != null) {
                                btnTry_taskDetails.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                    // Shown on every path that does not render, except a 4xx with a readable
                    // message.
                    toaster.showMessage(TaskDetailsActivity.this, r_activityMain, getString(R.string.problem_login));
                }

                @Override
                public void onFailure(Call<GetDOitOneTaskResponseModel> call, Throwable t) {
                    // A transport failure, such as no connection or a timeout, gets the same
                    // generic message and the retry button.
                    toaster.showMessage(TaskDetailsActivity.this, r_activityMain, getString(R.string.problem_login));


                    if (scrollView != null) {
                        scrollView.setVisibility(View.INVISIBLE);
                    }
                    if (progressBar_taskDetails != null) {
                        progressBar_taskDetails.setVisibility(View.INVISIBLE);
                    }
                    if (btnTry_taskDetails != null) {
                        btnTry_taskDetails.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Created in onCreate; carries the repeating progress-report runnable.
     */
    public Handler updateHandler;

    @Override
    public void onDestroy() {
        // Removing all callbacks stops both self-reposting runnables before the activity goes
        // away. The player is released so its resources are freed.
        updateHandler.removeCallbacksAndMessages(null);
        playHandler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);

        // 10 is the request code sub5 uses. The result code and data are ignored, and the task is
        // always reloaded.
        switch(requestCode) {
            case 10:
                // Reset so the handlers don't act on the pre-edit model while the reload is in
                // flight.
                taskModel = new GetDOitOneTaskResponseModel2();
                if (extras != null) {
                    taskId = extras.getString("task_id1", "");
                    taskType = extras.getInt("task_type1", 1);
                    if (!NetworkUtils.isNetworkAvailable(TaskDetailsActivity.this)) {
                        toaster.showMessage(TaskDetailsActivity.this, r_activityMain, getString(R.string.pls_check_network));
                    }else{
                        loadTask(taskId, taskType);
                    }
                }
                break;
        }
    }


    @OnClick(R.id.btnTry_taskDetails)
    public void sub6(View view) {
        // Retry shows the spinner first, then restores the retry button if the device is still
        // offline.
        scrollView.setVisibility(View.INVISIBLE);
        btnTry_taskDetails.setVisibility(View.INVISIBLE);
        progressBar_taskDetails.setVisibility(View.VISIBLE);

        if (!NetworkUtils.isNetworkAvailable(TaskDetailsActivity.this)) {
            toaster.showMessage(TaskDetailsActivity.this, r_activityMain, getString(R.string.pls_check_network));
            scrollView.setVisibility(View.INVISIBLE);
            progressBar_taskDetails.setVisibility(View.INVISIBLE);
            btnTry_taskDetails.setVisibility(View.VISIBLE);
        } else {
            loadTask(taskId, taskType);
        }
    }

    @OnClick(R.id.r_btn_back)
    public void sub(View view) {
        // Closing the screen leads to onDestroy, which clears the handlers and the player.
        finish();
    }


    @OnClick(R.id.r_btn_edit)
    public void sub5(View view) {
        // Sets two preference flags and copies the loaded model's fields into extras for
        // AddTaskActivity. It starts that activity with request code 10, so its return triggers a
        // reload. The days extra joins date and day with ", ", and the checklist flag is always
        // false here.
        preferences.setEditOrAdd(true);
        preferences.setDoneEditeButtonDoit(true);
        Intent intent = new Intent(TaskDetailsActivity.this, AddTaskActivity.class);
        Bundle b = new Bundle();
        b.putInt("type", taskModel.getType());
        b.putString("tab_pos_when_send_add_task", "0");
        b.putString("home_doit_list_id", taskModel.getTaskId());
        b.putString("home_doit_list_title", taskModel.getTitle());
        b.putString("home_doit_list_important", taskModel.getImportance());
        b.putString("home_doit_list_days", taskModel.getDoDate() + ", " +taskModel.getDoDay());
        b.putString("home_doit_list_target_id", taskModel.getTargetId());
        b.putString("home_doit_list_target", taskModel.getTarget());
        b.putString("home_doit_list_target_date", taskModel.getTargetDate());
        b.putString("home_doit_list_floating", taskModel.getFloating());
        b.putString("home_doit_list_oclock", taskModel.getoClock());
        b.putString("home_doit_list_alarm_time", taskModel.getAlarmTime());
        b.putString("home_doit_list_repeat", taskModel.getRepeat());
        b.putString("home_doit_list_repeatExpireDate", taskModel.getRepeatExpireDate());
        b.putInt("home_doit_list_repeat_ExpireType", taskModel.getExpireType());
        b.putString("home_doit_list_alarm_id", taskModel.getAlarmId());
        b.putBoolean("home_doit_list_vibration", taskModel.isoClock_Vibration());
        b.putBoolean("home_doit_list_ringtone", taskModel.isoClock_Ringtone());
        b.putBoolean("home_doit_list_notification", taskModel.isoClock_Notification());
        b.putString("home_doit_list_duration", taskModel.getDurationString());
        b.putString("home_doit_list_color", taskModel.getColor());
        b.putString("home_doit_list_more_info", taskModel.getMoreInfoText());
        b.putString("home_doit_list_more_info_voice", taskModel.getMoreInfoVoice());
        b.putBoolean("home_doit_type_update_task_checklist", false);
        intent.putExtras(b);
        startActivityForResult(intent, 10);
    }

    @OnClick(R.id.play_pause)
    public void sub2(View view) {
        // Offline taps only show a message. A playing model gets resumePlay, a done one only
        // cancels pending reports, and any other model gets startPlay.
        if (!NetworkUtils.isNetworkAvailable(TaskDetailsActivity.this)) {
            toaster.showMessage(TaskDetailsActivity.this, r_activityMain, getString(R.string.pls_check_network));
            return;
        }

        if (taskModel.isPlayStatus()) {// when task is play
            // updateHandler goes to PlayPauseProgressCallback together with the spinner and
            // button.
            resumePlay(taskModel, play_pause, mProgressBarPlaying, updateHandler);
        } else {// when task is pause
            if (taskModel.isDone()) {// when task is done
                // A done task cancels pending progress reports and sends no request.
                updateHandler.removeCallbacksAndMessages(null);
                return;
            }
            if (!taskModel.isPlayStatus()) {
                startPlay(taskModel, play_pause, mProgressBarPlaying);
            } else {
                toaster.showMessage(TaskDetailsActivity.this, r_activityMain, getString(R.string.you_have_running));
            }
        }


    }

    @OnClick(R.id.r_more_details)
    public void sub3(View view) {
        // Switches txt_note between a very large line limit and 4 lines, rotating the arrow to
        // show which state is active.
        if (isNoteExpanded) {
            txt_note.setMaxLines(10000000);
            isNoteExpanded = false;
            image_arrow_right.setRotation(180);
        } else {
            // 4 matches the threshold loadTask uses to decide whether this toggle is shown.
            txt_note.setMaxLines(4);
            isNoteExpanded = true;
            image_arrow_right.setRotation(0);
        }

    }


//    Audio

    @OnClick(R.id.moreInfoPlay)
    public void sub4(View v) {
        try {
            if (isPlayingAudio) {
                PlayAudioTask playAudioTask = new PlayAudioTask(moreInfoPlay, moreInfoPlayProgress);
                playAudioTask.execute();
                isPlayingAudio = false;
                moreInfoPlay.setBackgroundResource(R.drawable.ic_pause_vec);
            } else {
                isPlayingAudio = true;
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                    // Saved so the next playAudio resumes here through seekTo.
                    playPosition = mediaPlayer.getCurrentPosition();
                }

                // Stops the position updater while playback is paused.
                playHandler.removeCallbacksAndMessages(null);
                moreInfoPlay.setBackgroundResource(R.drawable.ic_play_more_info);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created by playAudio, and released before each replacement and in onDestroy.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Loads and starts the voice note off the main thread. onPreExecute and onPostExecute run on
     * the main thread and swap the button and loading views around the blocking playAudio call.
     */
    public class PlayAudioTask extends AsyncTask<String, Void, Boolean> {

        public String audioPath;
        public ImageView playButton;
        public LoadingWavy loadingView;

        public PlayAudioTask(ImageView playButton, LoadingWavy loadingView) {
            this.audioPath = audioPath;
            this.playButton = playButton;
            this.loadingView = loadingView;

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            playButton.setVisibility(View.INVISIBLE);
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public Boolean doInBackground(String... args) {
            boolean result = true;
            try {
                playAudio(TaskDetailsActivity.this);

            } catch (IllegalArgumentException | IllegalStateException
                    | SecurityException e) {
                result = false;
                e.printStackTrace();
            }

            return result;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            playButton.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Created with the looper of the thread constructing the activity, which is the main thread,
     * so posted runnables update views there.
     */
    public Handler playHandler = new Handler();

    /**
     * Builds the file URL from moreInfoVoice under a folder chosen by whether taskType is 1, and
     * replaces any previous player. It prepares the new player synchronously, which blocks, so it
     * runs from doInBackground. It then resumes at playPosition and starts
     * PlaybackProgressUpdater. An IOException from setDataSource or prepare is only logged.
     */
    public static void playAudio(TaskDetailsActivity activity) {
        if (activity.taskType == 1) {
            activity.audioUrl = RetrofitClient.hostUrl("https://api.taskapp.example/uploads/files/task/" + activity.moreInfoVoice);
        } else {
            activity.audioUrl = RetrofitClient.hostUrl("https://api.taskapp.example/uploads/files/checktask/" + activity.moreInfoVoice);
        }

        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.release();
        }
        activity.mediaPlayer = new MediaPlayer();

        try {
            activity.mediaPlayer.setDataSource(activity.audioUrl);

            activity.mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }

        final int mediaFileLengthInMilliseconds = activity.mediaPlayer.getDuration();

        // A new player reports position 0, so the seek bar's maximum is set to the duration in
        // milliseconds, the same unit the updater uses for progress.
        if (activity.mediaPlayer.getCurrentPosition() == 0) {
            activity.playSeekBar.setMax(mediaFileLengthInMilliseconds);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(mediaFileLengthInMilliseconds);
            long seconds = TimeUnit.MILLISECONDS.toSeconds(mediaFileLengthInMilliseconds);
            StringBuilder playTime = new StringBuilder()
                    .append(String.format("%02d", minutes))
                    .append(String.format("%02d", seconds));
        }

        // Resumes where the last pause left off, or at 0 on the first play.
        activity.mediaPlayer.seekTo(activity.playPosition);
        activity.mediaPlayer.start();

        // Completion is handled by PlaybackCompletionListener, which is given the activity.
        activity.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(activity));

        // The method is static, so the inner updater is created through the activity. A 0 ms delay
        // starts it on playHandler's next turn.
        PlaybackProgressUpdater playbackProgressUpdater = activity.new PlaybackProgressUpdater();
        activity.playHandler.postDelayed(playbackProgressUpdater, 0);

    }

    /**
     * Shows the player's position as minutes:seconds and moves the seek bar; for example, 75500 ms
     * gives 75 s, which is 1 minute and 15 seconds, shown as "01:15". It re-posts itself with no
     * delay, repeating until playHandler's callbacks are removed.
     */
    public class PlaybackProgressUpdater implements Runnable {

        @Override
        public void run() {
            // Once mediaPlayer is null, the updater stops re-posting itself.
            if (mediaPlayer != null) {
                int currentPosition = mediaPlayer.getCurrentPosition();
                int seconds = (currentPosition / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;

                StringBuilder playTimeStr = new StringBuilder()
                        .append("")
                        .append(String.format("%02d", minutes))
                        .append(":")
                        .append(String.format("%02d", seconds));

                if (playDuration != null) {
                    playDuration.setText(playTimeStr.toString());
                }
                if (playSeekBar != null) {
                    playSeekBar.setProgress(currentPosition);
                }
                if (playHandler != null) {
                    playHandler.postDelayed(this, 0);
                }
            }

        }
    }

}
