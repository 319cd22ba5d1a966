/*
 * Renders a list of task models as RecyclerView rows with two stacked layers. The primary views
 * are the ones without a suffix (r_main and its icons); the views ending in "2" form a second
 * layer that becomes visible when the row is selected. bindDoitRow sets text, time labels, icons
 * and click handlers for each row. It chooses them from the task type (1 has a progress ring and
 * play button, any other value shows a checklist box), the done and playing flags, the tabType
 * string ("today", "someday", "tomorrow" or "selected_date") and comparisons of the task dates
 * against the device clock. Row selection is tracked per position in selectionToggles, and user
 * actions are passed to listener interfaces that the host assigns. When a playing timed row is
 * bound, one adapter-wide CountDownTimer and one self-rescheduling refresh Runnable on handler are
 * started.
 */
package com.sylavex.sylavex.Adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylavex.sylavex.Models.AddDOitResponseModel;
import com.sylavex.sylavex.Models.GetDOitResponseModel2;
import com.sylavex.sylavex.Models.PlayPauseProgressDOitResponseModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.SwipeLayout.SwipeRevealLayout;
import com.sylavex.sylavex.Utilities.circularprogressindicator.CircularProgressIndicator;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import app.adapters.PlayPauseProgressCalendarCallback;
import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.dialogs.AppPrefs;
import app.core.main.helpers.AlphaTouchListener;
import app.dialogs.ConfirmDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

/**
 * Extends the raw RecyclerView.Adapter, so onBindViewHolder must cast each holder to MyViewHolder.
 * Every row uses the one layout created in onCreateViewHolder.
 */
public class Adapter_TaskHomeListCalendar extends RecyclerView.Adapter {

    /**
     * Backing list that rows and click handlers read by position. Its size when the adapter is
     * constructed sets the length of selectionCounts and selectionToggles, which are indexed by
     * the same positions.
     */
    public List<GetDOitResponseModel2> doits;
    public Activity activity;
    public ConfirmDialog dialog;
    /**
     * tabType is compared to "today", "someday", "tomorrow" and "selected_date" throughout
     * binding. dateFilter is read only in the "selected_date" branch as year/month/day, where the
     * day may be followed by a comma and more text; an empty dateFilter skips that branch.
     */
    public String tabType, dateFilter;
    /**
     * The listener fields are public and are called directly from the click handlers, so the host
     * must assign all of them before the user can tap a row.
     */
    public PlayPauseListener playPauseListener;
    public SelectListener selectListener;
    public LongClickListener longClickListener;
    public DeleteEditListener deleteEditListener;
    public DoitClickListener openListener;
    public DoneListener doneListener;
    /**
     * Preferences read during binding: theme name, long-press selection mode, bedtime and wake-up
     * times, user id and the two spinner titles sent with progress requests.
     */
    public AppPrefs userSettings;
    /**
     * Rebuilt from RetrofitClient on every refresh tick rather than once in the constructor.
     */
    public ApiService apiService;
    public Call<AddDOitResponseModel> addDoitCall;
    /**
     * Only one countdown exists for the whole adapter. Binding a playing row cancels the previous
     * timer through stopCountDown before it starts a new one, so only the latest playing bind
     * updates its clock labels.
     */
    public CountDownTimer countDownTimer = null;
    /**
     * Created in the constructor. It carries the refresh Runnable and is also handed to
     * playPauseListener, so the host posts to the same queue.
     */
    public Handler handler;
    /**
     * Holds the single pending refresh chain. Each bind of a playing row removes the old Runnable
     * from handler before replacing it, so two chains never overlap.
     */
    private Runnable refreshRunnable;
    public ArrayList<Integer> selectionCounts = new ArrayList<>();
    /**
     * Per-position toggle counter for the selection layers. An even value means the next select
     * tap or long press shows the second layer, and an odd value hides it again. For example, 0
     * becomes 1 when the row is selected and 2 when it is deselected.
     */
    public ArrayList<Integer> selectionToggles = new ArrayList<>();
    /**
     * elapsedRealtime of the last accepted play/pause tap in the "today" tab. It starts at 0, so a
     * first tap passes the five-second check once the device has been up for more than five
     * seconds.
     */
    public long lastClickTime = 0;
    /**
     * Delay between progress refreshes for the playing task: 60 × 1000 ms, one minute. The delay
     * applies before the first request as well.
     */
    public long refreshIntervalMillis = 60 * 1000;


    /**
     * Stores the list, tab type and date filter, then creates the dialog and the preferences
     * wrapper. It then fills both selection lists with one zero per task, so mDoits must be
     * non-null and at its full size here. The currentJalaliDate argument is not stored.
     */
    public Adapter_TaskHomeListCalendar(Activity mActivity, List<GetDOitResponseModel2> mDoits, String type,
                                        String currentJalaliDate, String dateFilter) {
        this.activity = mActivity;
        this.doits = mDoits;
        this.tabType = type;
        this.dateFilter = dateFilter;
        dialog = new ConfirmDialog(activity);
        userSettings = new AppPrefs(mActivity);
        // These loops give every position a 0 entry, so selectionToggles.get(position) works for
        // every task that exists at construction and each row starts with even parity, meaning not
        // selected.
        for (int i = 0; i < mDoits.size(); i++) {
            selectionCounts.add(0);
        }
        for (int i = 0; i < mDoits.size(); i++) {
            selectionToggles.add(0);
        }
        // Makes sure handler exists. new Handler() binds to the Looper of the thread running the
        // constructor, so the adapter must be built on a thread that has one, such as the main
        // thread.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        } else {
            handler = new Handler();
        }
    }

    /**
     * Inflates row_layout_task_home_calendar into parent without attaching it, as RecyclerView
     * requires. getItemViewType returns the position, but the layout is the same for every type.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.row_layout_task_home_calendar, parent, false);
        return new MyViewHolder(itemView);
    }




    /**
     * Holds the row views, with each field bound by ButterKnife from its resource id. Fields with
     * a "2" suffix mirror the primary ones on the second layer. r_main, mSwipeRevealLayout,
     * r_main2 and r_radio_button_multi_select are swapped between visible and invisible to show
     * whether the row is selected.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.doit_title) public TextView doit_Title;
        @BindView(R.id.doit_title2) public TextView doit_Title2;
        @BindView(R.id.play_pause) public ImageView play_pause;
        @BindView(R.id.play_pause2) public ImageView play_pause2;
        @BindView(R.id.progress_playing) public CircularProgressIndicator progress_playing;
        @BindView(R.id.progress_playing2) public CircularProgressIndicator progress_playing2;
        @BindView(R.id.r_main) public RelativeLayout r_main;
        @BindView(R.id.r_main2) public RelativeLayout r_main2;
        @BindView(R.id.view_color_target) public View view_color_target;
        @BindView(R.id.view_color_target2) public View view_color_target2;
        @BindView(R.id.mSwipeRevealLayout) public SwipeRevealLayout mSwipeRevealLayout;
        @BindView(R.id.spanable_view) public View spanableView;
        @BindView(R.id.r_done_icon_done) public RelativeLayout r_done_icon_done;
        @BindView(R.id.icon_done) public ImageView icon_done;
        @BindView(R.id.image_rectangle_checklist) public ImageView image_rectangle_checklist;
        @BindView(R.id.image_rectangle_checklist2) public ImageView image_rectangle_checklist2;
        @BindView(R.id.r_radio_button_multi_select) public RelativeLayout r_radio_button_multi_select;
        @BindView(R.id.progressBarPlaying) public LoadingWavy mProgressBarPlaying;
        @BindView(R.id.minimum_time_title) public TextView minimum_time_title;
        @BindView(R.id.minimum_time_title2) public TextView minimum_time_title2;
        @BindView(R.id.oclock_title) public TextView oclock_title;
        @BindView(R.id.oclock_title2) public TextView oclock_title2;
        @BindView(R.id.doit_repeat_icon) public ImageView doit_repeat_icon;
        @BindView(R.id.doit_repeat_icon2) public ImageView doit_repeat_icon2;
        @BindView(R.id.icon_flag_priority) public ImageView icon_flag_priority;
        @BindView(R.id.icon_flag_priority2) public ImageView icon_flag_priority2;
        @BindView(R.id.icon_oclock_title) public ImageView icon_oclock_title;
        @BindView(R.id.icon_oclock_title2) public ImageView icon_oclock_title2;
        @BindView(R.id.image_delete_button) public ImageView image_delete_button;
        @BindView(R.id.image_edit_button) public ImageView image_edit_button;

        public MyViewHolder(View view) {
            super(view);
            // The fields are filled only by this call, so it must run before any field, such as
            // r_done_icon_done below, is used.
            ButterKnife.bind(this, view);
            // The touch listener receives 0.2f. Its effect is set in AlphaTouchListener.
            r_done_icon_done.setOnTouchListener(new AlphaTouchListener(0.2f));
        }
    }


    /**
     * Delegates all work to bindDoitRow after casting, so this adapter creates only MyViewHolder
     * instances.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        bindDoitRow(viewHolder, position);
    }


    /**
     * Binds one row in a fixed order: titles and progress, duration labels and type-specific
     * visuals, then the delete, edit and done handlers, then tab-dependent click and long-click
     * handlers, priority flag, play button state, color marker and date-based enabling.
     * setOnClickListener replaces any earlier listener, so when several branches set a handler on
     * the same view, the one set last in this order is the one that runs.
     */
    public void bindDoitRow(MyViewHolder viewHolder, int position) {
        viewHolder.doit_Title.setText(doits.get(position).getTitle());
        viewHolder.doit_Title2.setText(doits.get(position).getTitle());
        viewHolder.progress_playing.setCurrentProgress(doits.get(position).getProgress());
        viewHolder.progress_playing2.setCurrentProgress(doits.get(position).getProgress());

        // getDurationString must contain at least one colon. Index 1 is read directly, so a value
        // without a colon throws ArrayIndexOutOfBoundsException and a non-numeric part throws
        // NumberFormatException. For example, "1:05" gives hoursStr "1" and minutesStr "05".
        String hoursStr = doits.get(position).getDurationString().split(":")[0];
        String minutesStr = doits.get(position).getDurationString().split(":")[1];

        // The parsed value is already an int, so Math.floor leaves it unchanged. "1" gives hours
        // 1.
        int hours = (int) Math.floor(Integer.parseInt(hoursStr));
        int minutes = Integer.parseInt(minutesStr);
        int workTime3Hours, workTime3Minutes;
        // Splits the workTime3 minute count into hours and minutes. For example, 45 gives 0 h 45
        // m, and 135 gives 135 / 60 = 2 h and 135 % 60 = 15 m.
        if (doits.get(position).getWorkTime3() < 60) {
            workTime3Hours = 0;
            workTime3Minutes = doits.get(position).getWorkTime3();
        } else {
            workTime3Hours = (int) Math.floor(doits.get(position).getWorkTime3() / 60);
            workTime3Minutes = doits.get(position).getWorkTime3() % 60;
        }
        String totalTimeH, totalTimeM;
        // Turns the parsed numbers back into strings. A zero becomes "0", which the cover
        // formatting below tests for with equals("0").
        if (hours == 0) { totalTimeH = "0"; } else { totalTimeH = hours + ""; }
        if (minutes == 0) { totalTimeM = "0"; } else { totalTimeM = minutes + ""; }
        String playingCover = "";
        String nonPlayingCover = "";
        // Type 1 is the timed kind: the checklist boxes are hidden and the progress rings are
        // shown. Every other type takes the checklist path in the else branch.
        if (doits.get(position).getType() == 1) {
            viewHolder.image_rectangle_checklist.setVisibility(View.INVISIBLE);
            viewHolder.image_rectangle_checklist2.setVisibility(View.INVISIBLE);
            viewHolder.progress_playing.setVisibility(View.VISIBLE);
            viewHolder.progress_playing2.setVisibility(View.VISIBLE);
            // playingCover pads both parts to two digits and adds "h". For hours 1 and minutes 5
            // it gives "01:05h"; for 0 and 30 it gives "00:30h".
            playingCover = String.format("%02d", Integer.parseInt(totalTimeH)) + ":" +
                    String.format("%02d", Integer.parseInt(totalTimeM)) + "h";
            // nonPlayingCover shows only the parts that are not zero. Hours 1 and minutes 5 give
            // "1h 5m", hours 2 and minutes 0 give "2h " with a trailing space, and hours 0 and
            // minutes 30 give "30m".
            if (!totalTimeH.equals("0"))
                nonPlayingCover = totalTimeH + "h " + (!totalTimeM.equals("0") ? totalTimeM + "m" : "");
             else
                nonPlayingCover = totalTimeM + "m";
            viewHolder.minimum_time_title.setText(doits.get(position).isPlayStatus() ? playingCover : nonPlayingCover);
            viewHolder.minimum_time_title2.setText(doits.get(position).isPlayStatus() ? playingCover : nonPlayingCover);
            // For timed tasks only the done icon's visibility is set here; its drawable is chosen
            // only in the checklist branch.
            if (doits.get(position).isDone()) {
                viewHolder.icon_done.setVisibility(View.VISIBLE);
            } else {
                viewHolder.icon_done.setVisibility(View.INVISIBLE);
            }
            // A playing row clears its minimum-time labels and shows a running countdown in
            // oclock_title instead, so the covers set just above are replaced immediately.
            if (doits.get(position).isPlayStatus()) {
                viewHolder.minimum_time_title.setText("");
                viewHolder.minimum_time_title2.setText("");
                // Cancels any countdown started by an earlier bind, so only one timer writes to
                // the clock labels.
                stopCountDown();
                // The start value comes from the first task in the list that is playing and not
                // done, which need not be this row. For example, a remaining time of "01:30:00"
                // gives 5,400,000 ms, ticking once per second. If no task qualifies,
                // findPlayingTaskValue returns "" and the countdown length is 0.
                countDownTimer = new CountDownTimer(parseDurationMillis(findPlayingTaskValue(2)), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Splits the remaining milliseconds into clock parts. For 5,399,000 ms:
                        // 5399 s gives seconds 5399 % 60 = 59, minutes 89 % 60 = 29 and hours 1,
                        // shown as "01:29:59". Hours wrap at 24.
                        int seconds = (int) (millisUntilFinished / 1000) % 60;
                        int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                        int hours = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 24);
                        // The time is shown only when workTime3 is positive or the task is
                        // playing; otherwise the label is set to "".
                        viewHolder.oclock_title.setText(doits.get(position).getWorkTime3() > 0 || doits.get(position).isPlayStatus() ?
                                String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds): "");
                        viewHolder.oclock_title2.setText(doits.get(position).getWorkTime3() > 0 || doits.get(position).isPlayStatus() ?
                                String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds): "");
                    }
                    // Reaching zero does nothing, so the labels keep the text of the last tick.
                    @Override
                    public void onFinish() {

                    }
                }.start();

                // Refreshes the playing task's progress from the server every interval
                if (refreshRunnable != null) {
                    // Removes the pending Runnable from an earlier bind before a new one is
                    // created, keeping a single refresh chain.
                    handler.removeCallbacks(refreshRunnable);
                }
                refreshRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Once the activity is finishing or destroyed, the Runnable returns before
                        // it reposts itself, which ends the chain.
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        // Reposts before doing any work, so the next tick is already queued even
                        // if a later step in this run throws.
                        handler.postDelayed(this, refreshIntervalMillis);
                        // Reads the views from the captured holder on each tick, so the request
                        // callback updates whatever that holder shows at the time.
                        RelativeLayout r_main = viewHolder.r_main;
                        TextView oclock_title = viewHolder.oclock_title;
                        TextView oclock_title2 = viewHolder.oclock_title2;
                        ImageView play_pause = viewHolder.play_pause;
                        ImageView icon_done = viewHolder.icon_done;
                        CircularProgressIndicator progress_playing = viewHolder.progress_playing;
                        CircularProgressIndicator progress_playing2 = viewHolder.progress_playing2;
                        apiService = RetrofitClient.createApiService(activity);
                        String xid = userSettings.getUserId();
                        String taskId = doits.get(position).getTaskId();
                        // Sends the current device time formatted as "yyyy/MM/dd H:mm:ss" with an
                        // English locale, so the digits are ASCII. The "xx" initial value is sent
                        // only if formatting throws.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd H:mm:ss", new Locale("en"));
                        Date currentDate = new Date(System.currentTimeMillis());
                        String currentJalaliDate = "xx";
                        try {
                            currentJalaliDate = sdf.format(currentDate);
                        } catch (Exception ignored) {}
                        // The spinner titles stored in preferences go with every progress request
                        // alongside the user id, task id and timestamp.
                        String priorityType = userSettings.getPrioritySpinnerTitle();
                        String statusType = userSettings.getStatusSpinnerTitle();
                        Call<PlayPauseProgressDOitResponseModel> c = apiService.progressTask(xid, taskId, currentJalaliDate, priorityType, statusType);
                        // The response is handled by PlayPauseProgressCalendarCallback, which
                        // receives this adapter, the position and the row's progress, play, done
                        // and container views. No request is made when progressTask returns null.
                        if (c != null) {
                            c.enqueue(new PlayPauseProgressCalendarCallback(Adapter_TaskHomeListCalendar.this, progress_playing, position,
                                    progress_playing2, play_pause, icon_done, r_main));
                        }
                    }
                };
                // The first refresh runs one full interval after binding, not immediately.
                handler.postDelayed(refreshRunnable, refreshIntervalMillis);

            }
        } else {
            // Checklist-style rows show the box image instead of the progress ring. The done flag
            // chooses between the ticked and empty circle and the two box shapes, and the
            // second-layer box gets its own undone shape.
            viewHolder.image_rectangle_checklist.setVisibility(View.VISIBLE);
            viewHolder.image_rectangle_checklist2.setVisibility(View.VISIBLE);
            viewHolder.progress_playing.setVisibility(View.INVISIBLE);
            viewHolder.progress_playing2.setVisibility(View.INVISIBLE);
            if (doits.get(position).isDone()) {
                viewHolder.icon_done.setVisibility(View.VISIBLE);
                viewHolder.icon_done.setBackgroundResource(R.drawable.ic_tick_circle_vec);
                viewHolder.image_rectangle_checklist.setBackgroundResource(R.drawable.ic_checklist_shape_done);
                viewHolder.image_rectangle_checklist2.setBackgroundResource(R.drawable.ic_checklist_shape_done);
            } else {
                viewHolder.icon_done.setVisibility(View.INVISIBLE);
                viewHolder.icon_done.setBackgroundResource(R.drawable.ic_empty_tick_circle_vec);
                viewHolder.image_rectangle_checklist.setBackgroundResource(R.drawable.ic_checklist_shape);
                viewHolder.image_rectangle_checklist2.setBackgroundResource(R.drawable.ic_checklist_shape2);
            }
            Spannable spannable = new SpannableString(doits.get(position).getTitle());
            spannable.setSpan(new StrikethroughSpan(),
                    0, doits.get(position).getTitle().length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The done state is shown by making spanableView visible and picking a title color.
            // Only doit_Title is recolored; doit_Title2 keeps its layout color.
            if (doits.get(position).isDone()) {
                viewHolder.spanableView.setVisibility(View.VISIBLE);
                // The theme is compared to the R.string.dark text. In the dark theme both done and
                // undone titles use colorPrimaryText_darkTheme; in other themes done titles use
                // color_11 and undone ones use black.
                if (!userSettings.getTheme().equals(activity.getString(R.string.dark))) {
                    viewHolder.doit_Title.setTextColor(ContextCompat.getColor(activity, R.color.color_11));
                } else {
                    viewHolder.doit_Title.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryText_darkTheme));
                }
            } else {
                viewHolder.spanableView.setVisibility(View.INVISIBLE);
                if (!userSettings.getTheme().equals(activity.getString(R.string.dark))) {
                    viewHolder.doit_Title.setTextColor(ContextCompat.getColor(activity, R.color.black));
                } else {
                    viewHolder.doit_Title.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryText_darkTheme));
                }
            }
        }

        // Passes the swipe layout, task and position to the host. Whether a tap gets here depends
        // on the enabled state set at the end of this method from the task date.
        viewHolder.image_delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteEditListener.OnDeleteClick(viewHolder.mSwipeRevealLayout, doits.get(position), position);
            }
        });

        viewHolder.image_edit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteEditListener.OnEditClick(viewHolder.mSwipeRevealLayout, doits.get(position), position);
            }
        });

        // Routes taps on the done area. Nothing happens for tasks dated before today or for
        // estimate tasks. Type 2 goes to doneListener; any other type that is not done goes to
        // playPauseListener. The date test uses the first ten characters of doDate with "-"
        // changed to "/", so doDate must be at least ten characters long.
        viewHolder.r_done_icon_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String todayDate = doits.get(position).getDoDate().substring(0, 10).replace("-", "/");
                if (!isDateBeforeToday(todayDate)) {
                    if (!doits.get(position).isEstimate()) {
                        if (doits.get(position).getType() == 2) {
                            doneListener.OnDoneClick(doits.get(position), position,
                                    viewHolder.icon_done, viewHolder.mProgressBarPlaying);
                        } else if (!doits.get(position).isDone()) {
                            // Only the "today" tab rate-limits play/pause taps; every other tab
                            // forwards every tap.
                            if (tabType.equals("today")) {
                                long now = SystemClock.elapsedRealtime();
                                // Ignores repeated taps within five seconds
                                if (now - lastClickTime < 5000) {
                                    return;
                                }
                                playPauseListener.playPauseDOit(position, viewHolder.play_pause,
                                        viewHolder.mProgressBarPlaying, handler);
                                // The time is recorded after the listener returns, so the
                                // five-second window starts from the last accepted tap.
                                lastClickTime = SystemClock.elapsedRealtime();
                            } else {
                                playPauseListener.playPauseDOit(position, viewHolder.play_pause,
                                        viewHolder.mProgressBarPlaying, handler);
                            }
                        }
                    }
                }
            }
        });

        // Done rows hide the play button; timed done rows also show the done icon. The click and
        // long-click handlers are chosen below.
        if (doits.get(position).isDone()) {
            viewHolder.play_pause.setVisibility(View.INVISIBLE);
            if (doits.get(position).getType() == 1) {
                viewHolder.icon_done.setVisibility(View.VISIBLE);
            }

            // This branch is deliberately empty: in the "today" tab, or when the task date is
            // before today, no selection handlers are attached for done rows here.
            if (tabType.equals("today") || isDateBeforeToday(doits.get(position).
                                            getDoDate().substring(0, 10).replace("-", "/"))) {
            } else {
                viewHolder.r_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With long-press mode on in preferences and a task that is not an
                        // estimate, a tap toggles selection. Otherwise it opens the task through
                        // openListener.
                        if (userSettings.isLongPress() && !doits.get(position).isEstimate()) {
                            selectListener.OnSelectClick(doits.get(position));
                            // An even toggle count means the row is about to become selected
                            if (selectionToggles.get(position) %2 == 0) {
                                viewHolder.progress_playing.setFillBackgroundEnabled(true);
                                viewHolder.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                                viewHolder.r_main.setVisibility(View.INVISIBLE);
                                viewHolder.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                                viewHolder.r_main2.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.progress_playing.setFillBackgroundEnabled(false);
                                viewHolder.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                                viewHolder.r_main.setVisibility(View.VISIBLE);
                                viewHolder.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                                viewHolder.r_main2.setVisibility(View.INVISIBLE);
                            }
                            // The counter is incremented after the layers are swapped, so the next
                            // toggle on this position goes the other way. It is stored by
                            // position, not by task.
                            selectionToggles.set(position, selectionToggles.get(position) + 1);
                        } else {
                            openListener.OnDOitClick(doits.get(position));
                        }
                    }
                });

                // Taps on the second layer only toggle selection. Unlike r_main, there is no
                // fallback that opens the task.
                viewHolder.r_main2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (userSettings.isLongPress() && !doits.get(position).isEstimate()) {
                            selectListener.OnSelectClick(doits.get(position));
                            if (selectionToggles.get(position) %2 == 0) {
                                viewHolder.progress_playing.setFillBackgroundEnabled(true);
                                viewHolder.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                                viewHolder.r_main.setVisibility(View.INVISIBLE);
                                viewHolder.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                                viewHolder.r_main2.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.progress_playing.setFillBackgroundEnabled(false);
                                viewHolder.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                                viewHolder.r_main.setVisibility(View.VISIBLE);
                                viewHolder.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                                viewHolder.r_main2.setVisibility(View.INVISIBLE);
                            }
                            selectionToggles.set(position, selectionToggles.get(position) + 1);

                        }
                    }
                });

                // Long-press selection is attached only for tasks dated today or later. Returning
                // true consumes the event, so a long press does not also fire the click.
                if (!isDateBeforeToday(doits.get(position).getDoDate().substring(0, 10).replace("-", "/"))) {
                    viewHolder.r_main.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (!doits.get(position).isEstimate()) {
                                // The host is notified before the layers change, receiving the
                                // task and its position.
                                longClickListener.OnLongClick(doits.get(position), position);
                                if (selectionToggles.get(position) % 2 == 0) {
                                    viewHolder.progress_playing.setFillBackgroundEnabled(true);
                                    viewHolder.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                                    viewHolder.r_main.setVisibility(View.INVISIBLE);
                                    viewHolder.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                                    viewHolder.r_main2.setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.progress_playing.setFillBackgroundEnabled(false);
                                    viewHolder.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                                    viewHolder.r_main.setVisibility(View.VISIBLE);
                                    viewHolder.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                                    viewHolder.r_main2.setVisibility(View.INVISIBLE);
                                }
                                selectionToggles.set(position, selectionToggles.get(position) + 1);
                            }
                            return true;
                        }
                    });


                    viewHolder.r_main2.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (!doits.get(position).isEstimate()) {
                                longClickListener.OnLongClick(doits.get(position), position);
                                if (selectionToggles.get(position) % 2 == 0) {
                                    viewHolder.progress_playing.setFillBackgroundEnabled(true);
                                    viewHolder.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                                    viewHolder.r_main.setVisibility(View.INVISIBLE);
                                    viewHolder.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                                    viewHolder.r_main2.setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.progress_playing.setFillBackgroundEnabled(false);
                                    viewHolder.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                                    viewHolder.r_main.setVisibility(View.VISIBLE);
                                    viewHolder.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                                    viewHolder.r_main2.setVisibility(View.INVISIBLE);
                                }
                                selectionToggles.set(position, selectionToggles.get(position) + 1);
                            }
                            return true;
                        }
                    });
                }
            }
            // This runs after the branch above for every done row, so r_main's tap always ends up
            // opening the task, replacing any selection handler set just above. The r_main2 and
            // long-click handlers stay as set.
            viewHolder.r_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openListener.OnDOitClick(doits.get(position));
                }
            });

        } else {
            // For undone rows in the "today" tab the done icon is hidden. The play state chooses
            // between a highlighted, pulsing row that opens on tap and a plain row with selection
            // handlers.
            if (tabType.equals("today")) {
                viewHolder.icon_done.setVisibility(View.INVISIBLE);
                if (doits.get(position).isPlayStatus()) {
                    viewHolder.r_main.setBackgroundResource(R.drawable.background_item_task_checklist_is_playing);
                    viewHolder.progress_playing.setProgressBackgroundColor(activity.getResources().getColor(R.color.white));
                    // Stores this row's position in preferences as the playing position.
                    userSettings.setPlayPauseAfterPlayPosition(position);
                    // The ring fades from transparent to opaque over 500 ms after a 20 ms offset,
                    // then reverses indefinitely, so one full pulse takes about one second until
                    // the animation is replaced or cleared.
                    Animation animationProgress = new AlphaAnimation(0.0f, 1.0f);
                    animationProgress.setDuration(500);
                    animationProgress.setBackgroundColor(activity.getResources().getColor(R.color.progress_intro_go_color_done));
                    animationProgress.setStartOffset(20);
                    animationProgress.setRepeatMode(Animation.REVERSE);
                    animationProgress.setRepeatCount(Animation.INFINITE);
                    viewHolder.progress_playing.startAnimation(animationProgress);

                    viewHolder.r_main.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openListener.OnDOitClick(doits.get(position));
                        }
                    });

                } else {
                    // A row that is not playing gets the plain background and ring color and the
                    // same selection-or-open handlers as other tabs.
                    viewHolder.r_main.setBackgroundResource(R.drawable.background_item_task_checklist);
                    viewHolder.progress_playing.setProgressBackgroundColor(activity.getResources().getColor(R.color.color_item_task_checklist));

                    viewHolder.r_main.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (userSettings.isLongPress() && !doits.get(position).isEstimate()) {
                                selectListener.OnSelectClick(doits.get(position));
                                if (selectionToggles.get(position) % 2 == 0) {
                                    viewHolder.progress_playing.setFillBackgroundEnabled(true);
                                    viewHolder.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                                    viewHolder.r_main.setVisibility(View.INVISIBLE);
                                    viewHolder.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                                    viewHolder.r_main2.setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.progress_playing.setFillBackgroundEnabled(false);
                                    viewHolder.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                                    viewHolder.r_main.setVisibility(View.VISIBLE);
                                    viewHolder.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                                    viewHolder.r_main2.setVisibility(View.INVISIBLE);
                                }
                                selectionToggles.set(position, selectionToggles.get(position) + 1);
                            } else {
                                openListener.OnDOitClick(doits.get(position));
                            }
                        }
                    });

                    viewHolder.r_main2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (userSettings.isLongPress() && !doits.get(position).isEstimate()) {
                                selectListener.OnSelectClick(doits.get(position));
                                if (selectionToggles.get(position) %2 == 0) {
                                    viewHolder.progress_playing.setFillBackgroundEnabled(true);
                                    viewHolder.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                                    viewHolder.r_main.setVisibility(View.INVISIBLE);
                                    viewHolder.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                                    viewHolder.r_main2.setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.progress_playing.setFillBackgroundEnabled(false);
                                    viewHolder.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                                    viewHolder.r_main.setVisibility(View.VISIBLE);
                                    viewHolder.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                                    viewHolder.r_main2.setVisibility(View.INVISIBLE);
                                }
                                selectionToggles.set(position, selectionToggles.get(position) + 1);
                            }
                        }
                    });

                    // Long-press selection is attached only when the task date is not before
                    // today.
                    if (!isDateBeforeToday(doits.get(position).getDoDate().substring(0, 10).replace("-", "/"))) {
                        viewHolder.r_main.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                if (!doits.get(position).isEstimate()) {
                                    longClickListener.OnLongClick(doits.get(position), position);
                                    if (selectionToggles.get(position) % 2 == 0) {
                                        viewHolder.progress_playing.setFillBackgroundEnabled(true);
                                        viewHolder.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                                        viewHolder.r_main.setVisibility(View.INVISIBLE);
                                        viewHolder.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                                        viewHolder.r_main2.setVisibility(View.VISIBLE);
                                    } else {
                                        viewHolder.progress_playing.setFillBackgroundEnabled(false);
                                        viewHolder.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                                        viewHolder.r_main.setVisibility(View.VISIBLE);
                                        viewHolder.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                                        viewHolder.r_main2.setVisibility(View.INVISIBLE);
                                    }
                                    selectionToggles.set(position, selectionToggles.get(position) + 1);
                                }
                                return true;
                            }
                        });


                        viewHolder.r_main2.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                if (!doits.get(position).isEstimate()) {
                                    longClickListener.OnLongClick(doits.get(position), position);
                                    if (selectionToggles.get(position) % 2 == 0) {
                                        viewHolder.progress_playing.setFillBackgroundEnabled(true);
                                        viewHolder.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                                        viewHolder.r_main.setVisibility(View.INVISIBLE);
                                        viewHolder.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                                        viewHolder.r_main2.setVisibility(View.VISIBLE);
                                    } else {
                                        viewHolder.progress_playing.setFillBackgroundEnabled(false);
                                        viewHolder.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                                        viewHolder.r_main.setVisibility(View.VISIBLE);
                                        viewHolder.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                                        viewHolder.r_main2.setVisibility(View.INVISIBLE);
                                    }
                                    selectionToggles.set(position, selectionToggles.get(position) + 1);
                                }
                                return true;
                            }
                        });
                    }
                }

                // Play is enabled only outside the sleep window and once the task's time has come
                if (doits.get(position).getoClock() == null || TextUtils.isEmpty(doits.get(position).getoClock())) {

                } else {
                    // Both times are converted to minutes since midnight; "- - " or unparsable
                    // values count as 0.
                    long goToBedMinutes = parseClockMinutes(userSettings.getGoToBed());
                    long wakeUpMinutes = parseClockMinutes(userSettings.getWakeUp());
                    // When wakeUp ≥ goToBed, for example bed 01:00 (60) and wake 07:00 (420), play
                    // is allowed when now < 60 or now > 420. Otherwise, for example bed 23:00
                    // (1380) and wake 07:00 (420), it is allowed only when 420 < now < 1380. In
                    // both cases the task's oClock must also be empty, earlier than now, or equal
                    // to now.
                    if (wakeUpMinutes >= goToBedMinutes ?
                            (parseClockMinutes(getCurrentTime()) < goToBedMinutes || parseClockMinutes(getCurrentTime()) > wakeUpMinutes) &&
                                    (TextUtils.isEmpty(doits.get(position).getoClock()) || isTimeBeforeNow(doits.get(position).getoClock()) || doits.get(position).getoClock().equals(getCurrentTime())) :
                            parseClockMinutes(getCurrentTime()) < goToBedMinutes && parseClockMinutes(getCurrentTime()) > wakeUpMinutes &&
                                    (TextUtils.isEmpty(doits.get(position).getoClock()) || isTimeBeforeNow(doits.get(position).getoClock()) || doits.get(position).getoClock().equals(getCurrentTime()))) {
                    // Only enables play; nothing in this check disables it when the condition
                    // fails.
                    viewHolder.play_pause.setAlpha(1f);
                    viewHolder.play_pause.setEnabled(true);
                    }
                }

                // The same test runs again outside the null/empty guard. TextUtils.isEmpty is true
                // for a null or empty oClock and short-circuits the rest, so for such tasks only
                // the sleep window decides. The date-based block near the end of the method sets
                // play_pause's alpha and enabled state again afterward.
                long goToBedMinutes = parseClockMinutes(userSettings.getGoToBed());
                long wakeUpMinutes = parseClockMinutes(userSettings.getWakeUp());
                if (wakeUpMinutes >= goToBedMinutes ?
                        (parseClockMinutes(getCurrentTime()) < goToBedMinutes || parseClockMinutes(getCurrentTime()) > wakeUpMinutes) &&
                                (TextUtils.isEmpty(doits.get(position).getoClock()) || isTimeBeforeNow(doits.get(position).getoClock()) || doits.get(position).getoClock().equals(getCurrentTime())) :
                        parseClockMinutes(getCurrentTime()) < goToBedMinutes && parseClockMinutes(getCurrentTime()) > wakeUpMinutes &&
                                (TextUtils.isEmpty(doits.get(position).getoClock()) || isTimeBeforeNow(doits.get(position).getoClock()) || doits.get(position).getoClock().equals(getCurrentTime()))) {
                viewHolder.play_pause.setAlpha(1f);
                viewHolder.play_pause.setEnabled(true);
                }


            } else {

                // For undone rows in tabs other than "today", tap and long-press handlers are
                // attached only when the task date is not before today. Past rows keep whatever
                // listeners the recycled views already have.
                if (!isDateBeforeToday(doits.get(position).getDoDate().substring(0, 10).replace("-", "/"))) {
                    viewHolder.r_main.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (userSettings.isLongPress() && !doits.get(position).isEstimate()) {
                                selectListener.OnSelectClick(doits.get(position));
                                if (selectionToggles.get(position) %2 == 0) {
                                    viewHolder.progress_playing.setFillBackgroundEnabled(true);
                                    viewHolder.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                                    viewHolder.r_main.setVisibility(View.INVISIBLE);
                                    viewHolder.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                                    viewHolder.r_main2.setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.progress_playing.setFillBackgroundEnabled(false);
                                    viewHolder.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                                    viewHolder.r_main.setVisibility(View.VISIBLE);
                                    viewHolder.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                                    viewHolder.r_main2.setVisibility(View.INVISIBLE);
                                }
                                selectionToggles.set(position, selectionToggles.get(position) + 1);
                            } else {
                                openListener.OnDOitClick(doits.get(position));
                            }
                        }
                    });

                    viewHolder.r_main2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (userSettings.isLongPress() && !doits.get(position).isEstimate()) {
                                selectListener.OnSelectClick(doits.get(position));
                                if (selectionToggles.get(position) %2 == 0) {
                                    viewHolder.progress_playing.setFillBackgroundEnabled(true);
                                    viewHolder.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                                    viewHolder.r_main.setVisibility(View.INVISIBLE);
                                    viewHolder.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                                    viewHolder.r_main2.setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.progress_playing.setFillBackgroundEnabled(false);
                                    viewHolder.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                                    viewHolder.r_main.setVisibility(View.VISIBLE);
                                    viewHolder.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                                    viewHolder.r_main2.setVisibility(View.INVISIBLE);
                                }
                                selectionToggles.set(position, selectionToggles.get(position) + 1);
                            }
                        }
                    });

                    // Repeats the outer date check, so the long-press handlers follow the same
                    // rule as the tap handlers.
                    if (!isDateBeforeToday(doits.get(position).getDoDate().substring(0, 10).replace("-", "/"))) {
                        viewHolder.r_main.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                if (!doits.get(position).isEstimate()) {
                                    longClickListener.OnLongClick(doits.get(position), position);
                                    if (selectionToggles.get(position) % 2 == 0) {
                                        viewHolder.progress_playing.setFillBackgroundEnabled(true);
                                        viewHolder.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                                        viewHolder.r_main.setVisibility(View.INVISIBLE);
                                        viewHolder.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                                        viewHolder.r_main2.setVisibility(View.VISIBLE);
                                    } else {
                                        viewHolder.progress_playing.setFillBackgroundEnabled(false);
                                        viewHolder.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                                        viewHolder.r_main.setVisibility(View.VISIBLE);
                                        viewHolder.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                                        viewHolder.r_main2.setVisibility(View.INVISIBLE);
                                    }
                                    selectionToggles.set(position, selectionToggles.get(position) + 1);
                                }
                                return true;
                            }
                        });


                        viewHolder.r_main2.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                if (!doits.get(position).isEstimate()) {
                                    longClickListener.OnLongClick(doits.get(position), position);
                                    if (selectionToggles.get(position) % 2 == 0) {
                                        viewHolder.progress_playing.setFillBackgroundEnabled(true);
                                        viewHolder.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                                        viewHolder.r_main.setVisibility(View.INVISIBLE);
                                        viewHolder.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                                        viewHolder.r_main2.setVisibility(View.VISIBLE);
                                    } else {
                                        viewHolder.progress_playing.setFillBackgroundEnabled(false);
                                        viewHolder.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                                        viewHolder.r_main.setVisibility(View.VISIBLE);
                                        viewHolder.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                                        viewHolder.r_main2.setVisibility(View.INVISIBLE);
                                    }
                                    selectionToggles.set(position, selectionToggles.get(position) + 1);
                                }
                                return true;
                            }
                        });
                    }
                }

                // Hides play and done icons for undone rows outside "today". The play-visibility
                // block further down may show play_pause again for "someday", "tomorrow" and
                // "selected_date".
                viewHolder.play_pause.setVisibility(View.INVISIBLE);
                viewHolder.icon_done.setVisibility(View.INVISIBLE);
            }
        }

        // The "someday" tab hides the clock and repeat icons and, whatever the date, attaches tap
        // handlers that replace those set above. A NullPointerException from a missing view is
        // printed and binding continues.
        if (tabType.equals("someday")) {
            try {
                viewHolder.icon_oclock_title.setVisibility(View.GONE);
                viewHolder.icon_oclock_title2.setVisibility(View.GONE);
                viewHolder.doit_repeat_icon.setVisibility(View.GONE);
                viewHolder.doit_repeat_icon2.setVisibility(View.GONE);
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
            viewHolder.r_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userSettings.isLongPress() && !doits.get(position).isEstimate()) {
                        selectListener.OnSelectClick(doits.get(position));
                        if (selectionToggles.get(position) %2 == 0) {
                            viewHolder.progress_playing.setFillBackgroundEnabled(true);
                            viewHolder.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                            viewHolder.r_main.setVisibility(View.INVISIBLE);
                            viewHolder.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                            viewHolder.r_main2.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.progress_playing.setFillBackgroundEnabled(false);
                            viewHolder.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                            viewHolder.r_main.setVisibility(View.VISIBLE);
                            viewHolder.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                            viewHolder.r_main2.setVisibility(View.INVISIBLE);
                        }
                        selectionToggles.set(position, selectionToggles.get(position) + 1);
                    } else {
                        openListener.OnDOitClick(doits.get(position));
                    }
                }
            });

            viewHolder.r_main2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userSettings.isLongPress() && !doits.get(position).isEstimate()) {
                        selectListener.OnSelectClick(doits.get(position));
                        if (selectionToggles.get(position) %2 == 0) {
                            viewHolder.progress_playing.setFillBackgroundEnabled(true);
                            viewHolder.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                            viewHolder.r_main.setVisibility(View.INVISIBLE);
                            viewHolder.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                            viewHolder.r_main2.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.progress_playing.setFillBackgroundEnabled(false);
                            viewHolder.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                            viewHolder.r_main.setVisibility(View.VISIBLE);
                            viewHolder.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                            viewHolder.r_main2.setVisibility(View.INVISIBLE);
                        }
                        selectionToggles.set(position, selectionToggles.get(position) + 1);
                    }
                }
            });


            // Even in "someday", long-press selection is added only for tasks dated today or
            // later.
            if (!isDateBeforeToday(doits.get(position).getDoDate().substring(0, 10).replace("-", "/"))) {
                viewHolder.r_main.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (!doits.get(position).isEstimate()) {
                            longClickListener.OnLongClick(doits.get(position), position);
                            if (selectionToggles.get(position) % 2 == 0) {
                                viewHolder.progress_playing.setFillBackgroundEnabled(true);
                                viewHolder.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                                viewHolder.r_main.setVisibility(View.INVISIBLE);
                                viewHolder.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                                viewHolder.r_main2.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.progress_playing.setFillBackgroundEnabled(false);
                                viewHolder.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                                viewHolder.r_main.setVisibility(View.VISIBLE);
                                viewHolder.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                                viewHolder.r_main2.setVisibility(View.INVISIBLE);
                            }
                            selectionToggles.set(position, selectionToggles.get(position) + 1);
                        }
                        return true;
                    }
                });

                viewHolder.r_main2.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (!doits.get(position).isEstimate()) {
                            longClickListener.OnLongClick(doits.get(position), position);
                            if (selectionToggles.get(position) % 2 == 0) {
                                viewHolder.progress_playing.setFillBackgroundEnabled(true);
                                viewHolder.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                                viewHolder.r_main.setVisibility(View.INVISIBLE);
                                viewHolder.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                                viewHolder.r_main2.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.progress_playing.setFillBackgroundEnabled(false);
                                viewHolder.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                                viewHolder.r_main.setVisibility(View.VISIBLE);
                                viewHolder.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                                viewHolder.r_main2.setVisibility(View.INVISIBLE);
                            }
                            selectionToggles.set(position, selectionToggles.get(position) + 1);
                        }
                        return true;
                    }
                });
            }

        } else {
            // The clock icon shows only when the creation day plus oClock, such as the date prefix
            // followed by " 09:30", is not yet in the past. The repeat icons show when repeat is
            // not "". A null value from any getter ends this try early, leaving the remaining
            // icons as they were.
            try {
                if (TextUtils.isEmpty(doits.get(position).getoClock())) {
                    viewHolder.icon_oclock_title.setVisibility(View.GONE);
                    viewHolder.icon_oclock_title2.setVisibility(View.GONE);
                } else {
                    if (!isDateTimeBeforeNow(doits.get(position).getCreationDate().substring(0, 10).replace("-", "/") + " " + doits.get(position).getoClock())) {
                        viewHolder.icon_oclock_title.setVisibility(View.VISIBLE);
                        viewHolder.icon_oclock_title2.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.icon_oclock_title.setVisibility(View.GONE);
                        viewHolder.icon_oclock_title2.setVisibility(View.GONE);
                    }
                }
                if (!doits.get(position).getRepeat().equals("")) {
                    viewHolder.doit_repeat_icon.setVisibility(View.VISIBLE);
                    viewHolder.doit_repeat_icon2.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.doit_repeat_icon.setVisibility(View.GONE);
                    viewHolder.doit_repeat_icon2.setVisibility(View.GONE);
                }
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
        }

        // In the "selected_date" tab, undone rows get the playing or plain visuals, and selection
        // handlers depend on where dateFilter falls relative to today.
        if (tabType.equals("selected_date")) {
            if (!doits.get(position).isDone()) {
                if (doits.get(position).isPlayStatus()) {
                    viewHolder.r_main.setBackgroundResource(R.drawable.background_item_task_checklist_is_playing);
                    viewHolder.progress_playing.setProgressBackgroundColor(activity.getResources().getColor(R.color.white));
                    Animation animationProgress = new AlphaAnimation(0.0f, 1.0f);
                    animationProgress.setDuration(500);
                    animationProgress.setBackgroundColor(activity.getResources().getColor(R.color.progress_intro_go_color_done));
                    animationProgress.setStartOffset(20);
                    animationProgress.setRepeatMode(Animation.REVERSE);
                    animationProgress.setRepeatCount(Animation.INFINITE);
                    viewHolder.progress_playing.startAnimation(animationProgress);
                } else {
                    viewHolder.r_main.setBackgroundResource(R.drawable.background_item_task_checklist);
                    viewHolder.progress_playing.setProgressBackgroundColor(activity.getResources().getColor(R.color.color_item_task_checklist));
                }
                if (!dateFilter.equals("")) {
                    Calendar calendar = Calendar.getInstance();
                    // dateFilter is split on "/". The day part is cut at the first comma and its
                    // spaces are removed, so "Y/M/D, text" gives three integers. A filter with
                    // fewer than three parts or non-numeric values throws here.
                    String[] filterDateStr = dateFilter.split("/");
                    int filterYya = Integer.parseInt(filterDateStr[0]);
                    int filterMma = Integer.parseInt(filterDateStr[1]);
                    int filterDda = Integer.parseInt(filterDateStr[2].split(",")[0].replace(" ", ""));
                    String currentDate = String.format(Locale.ENGLISH, "%02d", calendar.get(Calendar.YEAR)) +
                            "-" + String.format(Locale.ENGLISH, "%02d", calendar.get(Calendar.MONTH) + 1) +
                            "-" + String.format(Locale.ENGLISH, "%02d", calendar.get(Calendar.DAY_OF_MONTH));
                    // The same as currentDate but with one added to the day number and no month
                    // rollover; day 9 gives "10".
                    String currentMonthSelectedDate = String.format(Locale.ENGLISH, "%02d", calendar.get(Calendar.YEAR)) +
                            "-" + String.format(Locale.ENGLISH, "%02d", calendar.get(Calendar.MONTH) + 1) +
                            "-" + String.format(Locale.ENGLISH, "%02d", calendar.get(Calendar.DAY_OF_MONTH) + 1);

                    // Rebuilds the filter as a zero-padded yyyy-MM-dd string, so it can be
                    // compared as text with the two strings above and parsed with the same
                    // pattern.
                    String filterDate = String.format(Locale.ENGLISH, "%02d", filterYya) +
                            "-" + String.format(Locale.ENGLISH, "%02d", filterMma) +
                            "-" + String.format(Locale.ENGLISH, "%02d", filterDda);
                    boolean dateBeforeTodayBool;
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));
                    try {
                        Date date1 = dateFormat.parse(filterDate);
                        Date date2 = dateFormat.parse(currentDate);
                        // Strictly before: a filter equal to today gives false. A parse failure is
                        // also treated as false, which lets the handlers below be attached.
                        if (date1.before(date2)) {
                            dateBeforeTodayBool = true;
                        } else dateBeforeTodayBool = false;
                    } catch (ParseException e) {
                        e.printStackTrace();
                        dateBeforeTodayBool = false;
                    }
                    // Handlers are attached when the filter is today or later, or when its text
                    // matches today or the day-plus-one string.
                    if (!dateBeforeTodayBool || currentDate.contains(filterDate) || currentMonthSelectedDate.contains(filterDate)) {
                        viewHolder.r_main.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (userSettings.isLongPress() && !doits.get(position).isEstimate()) {
                                    selectListener.OnSelectClick(doits.get(position));
                                    if (selectionToggles.get(position) %2 == 0) {
                                        viewHolder.progress_playing.setFillBackgroundEnabled(true);
                                        viewHolder.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                                        viewHolder.r_main.setVisibility(View.INVISIBLE);
                                        viewHolder.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                                        viewHolder.r_main2.setVisibility(View.VISIBLE);
                                    } else {
                                        viewHolder.progress_playing.setFillBackgroundEnabled(false);
                                        viewHolder.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                                        viewHolder.r_main.setVisibility(View.VISIBLE);
                                        viewHolder.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                                        viewHolder.r_main2.setVisibility(View.INVISIBLE);
                                    }
                                    selectionToggles.set(position, selectionToggles.get(position) + 1);
                                } else {
                                    openListener.OnDOitClick(doits.get(position));
                                }
                            }
                        });

                        viewHolder.r_main2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (userSettings.isLongPress() && !doits.get(position).isEstimate()) {
                                    selectListener.OnSelectClick(doits.get(position));
                                    if (selectionToggles.get(position) % 2 == 0) {
                                        viewHolder.progress_playing.setFillBackgroundEnabled(true);
                                        viewHolder.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                                        viewHolder.r_main.setVisibility(View.INVISIBLE);
                                        viewHolder.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                                        viewHolder.r_main2.setVisibility(View.VISIBLE);
                                    } else {
                                        viewHolder.progress_playing.setFillBackgroundEnabled(false);
                                        viewHolder.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                                        viewHolder.r_main.setVisibility(View.VISIBLE);
                                        viewHolder.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                                        viewHolder.r_main2.setVisibility(View.INVISIBLE);
                                    }
                                    selectionToggles.set(position, selectionToggles.get(position) + 1);
                                }
                            }
                        });

                        // The long-press handlers additionally require that the task's own date is
                        // not before today.
                        if (!isDateBeforeToday(doits.get(position).getDoDate().substring(0, 10).replace("-", "/"))) {
                            viewHolder.r_main.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    if (!doits.get(position).isEstimate()) {
                                        longClickListener.OnLongClick(doits.get(position), position);
                                        if (selectionToggles.get(position) % 2 == 0) {
                                            viewHolder.progress_playing.setFillBackgroundEnabled(true);
                                            viewHolder.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                                            viewHolder.r_main.setVisibility(View.INVISIBLE);
                                            viewHolder.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                                            viewHolder.r_main2.setVisibility(View.VISIBLE);
                                        } else {
                                            viewHolder.progress_playing.setFillBackgroundEnabled(false);
                                            viewHolder.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                                            viewHolder.r_main.setVisibility(View.VISIBLE);
                                            viewHolder.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                                            viewHolder.r_main2.setVisibility(View.INVISIBLE);
                                        }
                                        selectionToggles.set(position, selectionToggles.get(position) + 1);
                                    }
                                    return true;
                                }
                            });


                            viewHolder.r_main2.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    if (!doits.get(position).isEstimate()) {
                                        longClickListener.OnLongClick(doits.get(position), position);
                                        if (selectionToggles.get(position) % 2 == 0) {
                                            viewHolder.progress_playing.setFillBackgroundEnabled(true);
                                            viewHolder.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                                            viewHolder.r_main.setVisibility(View.INVISIBLE);
                                            viewHolder.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                                            viewHolder.r_main2.setVisibility(View.VISIBLE);
                                        } else {
                                            viewHolder.progress_playing.setFillBackgroundEnabled(false);
                                            viewHolder.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                                            viewHolder.r_main.setVisibility(View.VISIBLE);
                                            viewHolder.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                                            viewHolder.r_main2.setVisibility(View.INVISIBLE);
                                        }
                                        selectionToggles.set(position, selectionToggles.get(position) + 1);
                                    }
                                    return true;
                                }
                            });
                        }

                    }
                }
            }
        }



        // Importance "1" uses ic_flag_priority3, "2" uses ic_flag_priority2 and "3" uses
        // ic_flag_priority1. Any other value leaves whatever background the flag views already
        // have; a null importance throws.
        if (doits.get(position).getImportance().equals("1")) {
            viewHolder.icon_flag_priority.setBackgroundResource(R.drawable.ic_flag_priority3);
            viewHolder.icon_flag_priority2.setBackgroundResource(R.drawable.ic_flag_priority3);
        } else if (doits.get(position).getImportance().equals("2")) {
            viewHolder.icon_flag_priority.setBackgroundResource(R.drawable.ic_flag_priority2);
            viewHolder.icon_flag_priority2.setBackgroundResource(R.drawable.ic_flag_priority2);
        } else if (doits.get(position).getImportance().equals("3")) {
            viewHolder.icon_flag_priority.setBackgroundResource(R.drawable.ic_flag_priority1);
            viewHolder.icon_flag_priority2.setBackgroundResource(R.drawable.ic_flag_priority1);
        }

        // In the "today" tab, timed done rows dim both play buttons to 0.2 and disable them. Timed
        // undone rows show pause with the pulsing highlight when playing, or the play icon with
        // the plain background otherwise.
        if (tabType.equals("today")) {
            if (doits.get(position).getType() == 1) {
                if (doits.get(position).isDone()) {
                    if (doits.get(position).isDone()) {
                        viewHolder.play_pause.setAlpha(.2f);
                        viewHolder.play_pause.setEnabled(false);
                        viewHolder.play_pause2.setAlpha(.2f);
                        viewHolder.play_pause2.setEnabled(false);
                    }
                } else {
                    if (doits.get(position).isPlayStatus()) {
                        viewHolder.play_pause.setAlpha(1f);
                        viewHolder.play_pause.setEnabled(true);
                        viewHolder.play_pause.setBackgroundResource(R.drawable.ic_pause_vec);
                        viewHolder.r_main.setBackgroundResource(R.drawable.background_item_task_checklist_is_playing);
                        viewHolder.progress_playing.setProgressBackgroundColor(activity.getResources().getColor(R.color.white));
                        Animation animationProgress = new AlphaAnimation(0.0f, 1.0f);
                        animationProgress.setDuration(500);
                        animationProgress.setBackgroundColor(activity.getResources().getColor(R.color.progress_intro_go_color_done));
                        animationProgress.setStartOffset(20);
                        animationProgress.setRepeatMode(Animation.REVERSE);
                        animationProgress.setRepeatCount(Animation.INFINITE);
                        viewHolder.progress_playing.startAnimation(animationProgress);
                    } else {
                        viewHolder.play_pause.setBackgroundResource(R.drawable.ic_play_vec);
                        viewHolder.r_main.setBackgroundResource(R.drawable.background_item_task_checklist);
                        viewHolder.progress_playing.setProgressBackgroundColor(activity.getResources().getColor(R.color.color_item_task_checklist));
                    }
                }

            }
        } else {
            // Every tab other than "today" resets to the play icon and plain background here,
            // replacing the playing background set in the "selected_date" branch above. The block
            // below sets it again for that tab.
            viewHolder.play_pause.setBackgroundResource(R.drawable.ic_play_vec);
            viewHolder.r_main.setBackgroundResource(R.drawable.background_item_task_checklist);
        }

        // In "today", "someday" and "tomorrow", both play buttons are visible only for undone
        // timed tasks.
        if (tabType.equals("today")) {
            viewHolder.play_pause.setVisibility
                    (doits.get(position).getType() == 1 && !doits.get(position).isDone() ?
                            View.VISIBLE : View.INVISIBLE);
            viewHolder.play_pause2.setVisibility
                    (doits.get(position).getType() == 1 && !doits.get(position).isDone() ?
                            View.VISIBLE : View.INVISIBLE);
        } else if (tabType.equals("someday") || tabType.equals("tomorrow")) {
            viewHolder.play_pause.setVisibility
                    (doits.get(position).getType() == 1 && !doits.get(position).isDone() ?
                            View.VISIBLE : View.INVISIBLE);
            viewHolder.play_pause2.setVisibility
                    (doits.get(position).getType() == 1 && !doits.get(position).isDone() ?
                            View.VISIBLE : View.INVISIBLE);
        } else if (tabType.equals("selected_date") && doits.get(position).getType() == 1 && !doits.get(position).isDone()) {
            viewHolder.play_pause.setVisibility(View.VISIBLE);
            if (doits.get(position).isPlayStatus()) {
                viewHolder.play_pause.setAlpha(1f);
                viewHolder.play_pause.setEnabled(true);
                viewHolder.play_pause.setBackgroundResource(R.drawable.ic_pause_vec);
                viewHolder.r_main.setBackgroundResource(R.drawable.background_item_task_checklist_is_playing);
                viewHolder.progress_playing.setProgressBackgroundColor(activity.getResources().getColor(R.color.white));
                Animation animationProgress = new AlphaAnimation(0.0f, 1.0f);
                animationProgress.setDuration(500);
                animationProgress.setBackgroundColor(activity.getResources().getColor(R.color.progress_intro_go_color_done));
                animationProgress.setStartOffset(20);
                animationProgress.setRepeatMode(Animation.REVERSE);
                animationProgress.setRepeatCount(Animation.INFINITE);
                viewHolder.progress_playing.startAnimation(animationProgress);
            } else {
                viewHolder.play_pause.setBackgroundResource(R.drawable.ic_play_vec);
                viewHolder.r_main.setBackgroundResource(R.drawable.background_item_task_checklist);
                viewHolder.progress_playing.setProgressBackgroundColor(activity.getResources().getColor(R.color.color_item_task_checklist));
            }
        } else {
            viewHolder.play_pause.setVisibility(View.INVISIBLE);
        }

        // Done rows have their swipe layout locked, which keeps the delete and edit buttons from
        // being revealed.
        if (doits.get(position).isDone()) {
            viewHolder.mSwipeRevealLayout.setLocked(true);
        }

        try {
            // Tints the marker's background with the task color using SRC_ATOP. Only a
            // StringIndexOutOfBoundsException from this step is caught and skipped.
            viewHolder.view_color_target.getBackground().setColorFilter(Color.parseColor(doits.get(position).getColor()), PorterDuff.Mode.SRC_ATOP);
            viewHolder.view_color_target2.getBackground().setColorFilter(Color.parseColor(doits.get(position).getColor()), PorterDuff.Mode.SRC_ATOP);
        } catch (StringIndexOutOfBoundsException ex) {
            ex.fillInStackTrace();
        }
        try {
            // The marker is hidden only when the color string is exactly "#FFFFFF", matched
            // case-sensitively. Any exception, such as a null color, is printed and the visibility
            // is left unchanged.
            viewHolder.view_color_target.setVisibility(doits.get(position).getColor().equals("#FFFFFF") ? View.INVISIBLE : View.VISIBLE);
            viewHolder.view_color_target2.setVisibility(doits.get(position).getColor().equals("#FFFFFF") ? View.INVISIBLE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs last, so its alpha and enabled values for play_pause replace those set earlier
        // in the method. The full doDate is passed, but isDateBeforeToday parses only its leading
        // yyyy-MM-dd part and ignores trailing text.
        if (isDateBeforeToday(doits.get(position).getDoDate().replace("-", "/"))) {
            viewHolder.image_delete_button.setAlpha(0.3f);
            viewHolder.image_edit_button.setAlpha(0.3f);
            viewHolder.image_delete_button.setEnabled(false);
            viewHolder.image_edit_button.setEnabled(false);
            viewHolder.play_pause.setAlpha(0.3f);
            viewHolder.play_pause.setEnabled(false);
        } else {
            viewHolder.image_delete_button.setAlpha(1f);
            viewHolder.image_edit_button.setAlpha(1f);
            viewHolder.play_pause.setAlpha(1f);
            viewHolder.play_pause.setEnabled(true);
            viewHolder.image_delete_button.setEnabled(true);
            viewHolder.image_edit_button.setEnabled(true);
        }

        // Needs an exact match with today's "yyyy/MM/dd" string, so a doDate with dashes or a time
        // part always gets the ordinary delete icon.
        if (doits.get(position).getDoDate().equals(getTodayDate())) {
            viewHolder.image_delete_button.setImageResource(R.drawable.ic_delete_item_vec_today);
        } else {
            viewHolder.image_delete_button.setImageResource(R.drawable.ic_delete_item_vec);
        }
    }


    /**
     * Builds today as "yyyy-MM-dd" from Calendar, with the month shifted from 0-based to 1-based,
     * and changes slashes in the target to dashes. It parses both with the same pattern and
     * returns true only when the target day is strictly earlier. For example, a target on the 7th
     * with today the 8th gives true, and the same day gives false.
     */
    public final boolean isDateBeforeToday(String targetDate) {
        Calendar calendar = Calendar.getInstance();
        String currentDate = String.format(Locale.ENGLISH, "%02d", calendar.get(Calendar.YEAR)) +
                "-" + String.format(Locale.ENGLISH, "%02d", calendar.get(Calendar.MONTH) + 1) +
                "-" + String.format(Locale.ENGLISH, "%02d", calendar.get(Calendar.DAY_OF_MONTH));

        targetDate = targetDate.replaceAll("/", "-");
        // Stays null when parsing throws, and Boolean.TRUE.equals(null) is false, so an unparsable
        // date counts as not before today.
        Boolean dateBeforeTodayBool = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));
        try {
            Date date1 = dateFormat.parse(targetDate);
            Date date2 = dateFormat.parse(currentDate);
            if (date1.before(date2)) {
                dateBeforeTodayBool = true;
            } else dateBeforeTodayBool = false;
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return Boolean.TRUE.equals(dateBeforeTodayBool);
    }

    /**
     * Returns 0 when the list is null, so the list can be unset without this method failing.
     */
    @Override
    public int getItemCount() {
        return doits != null ? doits.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so RecyclerView's pool reuses a holder only for the
     * same position and never hands one row's holder to another position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * Implemented by the host to start or pause the task at position. It receives the play button,
     * the loading indicator and this adapter's handler.
     */
    public interface PlayPauseListener {
        void playPauseDOit(int position, ImageView imageView, LoadingWavy mProgressBarPlaying, Handler playhandler);
    }

    /**
     * Called on each selection tap in long-press mode, both when the row becomes selected and when
     * it is deselected.
     */
    public interface SelectListener {
        void OnSelectClick(GetDOitResponseModel2 doit);
    }

    /**
     * Called on each long press of a task that is not an estimate, before the row's layers are
     * toggled.
     */
    public interface LongClickListener {
        void OnLongClick(GetDOitResponseModel2 doit, int position);
    }

    /**
     * Receives the tapped row's swipe layout, task and position for the delete and edit buttons
     * revealed by swiping.
     */
    public interface DeleteEditListener {
        void OnDeleteClick(SwipeRevealLayout mSwipeRevealLayout, GetDOitResponseModel2 doit, int position);

        void OnEditClick(SwipeRevealLayout mSwipeRevealLayout, GetDOitResponseModel2 doit, int position);
    }

    /**
     * Called when a tap opens a task instead of toggling selection.
     */
    public interface DoitClickListener {
        void OnDOitClick(GetDOitResponseModel2 doit);
    }

    /**
     * Called when the done area of a type 2 task is tapped. It receives the done icon and loading
     * indicator so the host can update them.
     */
    public interface DoneListener {
        void OnDoneClick(GetDOitResponseModel2 doit, int position,
                         ImageView imageView, LoadingWavy mProgressBarPlaying);
    }

    /**
     * Cancels the shared countdown if one was started and does nothing otherwise. The field keeps
     * its reference after cancelling.
     */
    public void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    /**
     * Parses both the argument and the current "HH:mm" with the same pattern, so both land on the
     * same base day and only the time of day is compared. For example, "08:15" against 09:00 gives
     * true, an equal time gives false, and unparsable input gives false.
     */
    public final boolean isTimeBeforeNow(String timeS) {
        String currentTime = (String) DateFormat.format("HH:mm", new java.util.Date());
        SimpleDateFormat df = new SimpleDateFormat("HH:mm", new Locale("en"));
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = df.parse(timeS);
            date2 = df.parse(currentTime);
            if (date1 != null && date1.before(date2)) return true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Works like isTimeBeforeNow but compares full "yyyy/MM/dd HH:mm" values, so the day counts
     * too. The comparison is strict at minute precision, and a parse failure returns false.
     */
    public final boolean isDateTimeBeforeNow(String timeS) {
        String currentTime = (String) DateFormat.format("yyyy/MM/dd HH:mm",
                new java.util.Date());
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm", new Locale("en"));
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = df.parse(timeS);
            date2 = df.parse(currentTime);
            if (date1 != null && date1.before(date2)) return true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Returns today's date as "yyyy/MM/dd" in the English locale. Resetting the calendar to its
     * own year, month and day does not change that date.
     */
    public final String getTodayDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        SimpleDateFormat formatWeek = new SimpleDateFormat("EEEE", new Locale("en"));
        String weekN = formatWeek.format(new java.util.Date());

        SimpleDateFormat MonthNum = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        return MonthNum.format(calendar.getTime());
    }

    /**
     * Returns the current 24-hour time as "HH:mm" in the English locale. It is compared with task
     * oClock values as text and as minutes from parseClockMinutes.
     */
    public final String getCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm", new Locale("en"));
        return formatTime.format(calendar.getTime());
    }

    /**
     * Converts "H:M" to minutes since midnight: "07:30" gives 7 × 60 + 30 = 450. A string
     * containing "- - " gives 0. On a failure the minutes built so far are returned: "07:xx" gives
     * 420, while null or a non-numeric hour gives 0.
     */
    public final long parseClockMinutes(String time) {
        long clockMinutes = 0;
        try {
            if (!time.contains("- - ")) {
                String[] oclockValue = time.split(":");
                int startClockTimeH = Integer.parseInt(oclockValue[0]);
                clockMinutes = 60 * startClockTimeH;
                int startClockTimeM = Integer.parseInt(oclockValue[1]);
                clockMinutes = clockMinutes + startClockTimeM;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clockMinutes;
    }

    /**
     * Scans the list for the first task that is not done and is playing, and returns one of its
     * values as a string. numberType 0 gives the title, 1 gives "", 2 gives the remaining time
     * normalized to "HH:MM:SS", 3 and 4 both give the progress, 5 gives the position and 6 gives
     * oClock. With no such task or any other numberType it returns "".
     */
    public final String findPlayingTaskValue(int numberType) {
        for (int position = 0; position < doits.size(); position++) {
            if (!doits.get(position).isDone()) {
                if (doits.get(position).isPlayStatus()) {
                    switch (numberType) {
                        case 0:
                            return doits.get(position).getTitle();
                        case 1:
                            return "";
                        case 2:
                            // Empty parts count as zero, so "1::5" becomes "01:00:05". With fewer
                            // than three parts the exception is caught after the earlier fields
                            // are set, so "2:30" becomes "02:30:00".
                            String[] remainTime = doits.get(position).getTaskRemainTime().split(":");
                            int hour = 0;
                            int minutes = 0;
                            int seconds = 0;
                            try {
                                hour = Integer.parseInt(remainTime[0].equals("") ? "0" : remainTime[0]);
                                minutes = Integer.parseInt(remainTime[1].equals("") ? "0" : remainTime[1]);
                                seconds = Integer.parseInt(remainTime[2].equals("") ? "0" : remainTime[2]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return String.format("%02d:%02d:%02d", hour, minutes, seconds);
                        case 3:
                            return String.valueOf(doits.get(position).getProgress());
                        case 4:
                            return String.valueOf(doits.get(position).getProgress());
                        case 5:
                            return String.valueOf(position);
                        case 6:
                            return doits.get(position).getoClock();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Converts "H:M:S" to milliseconds: "01:30:00" gives 0 + 30 × 60000 + 3600000 = 5,400,000. The
     * seconds part is parsed first, so input without a third part, including "", makes all three
     * values stay 0.
     */
    public final long parseDurationMillis(String targetDuration){
        int seconds = 0, minutes = 0, hours = 0;
        try {
            seconds = 1000 * Integer.parseInt(targetDuration.split(":")[2]);
            minutes = 60000 * Integer.parseInt(targetDuration.split(":")[1]);
            hours = 3600000 * Integer.parseInt(targetDuration.split(":")[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The sum is an int that is widened to long only when returned.
        int countDownMillis = seconds + minutes + hours;
        return countDownMillis;
    }

}
