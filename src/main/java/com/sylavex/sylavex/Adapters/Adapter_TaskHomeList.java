/*
 * Fills a RecyclerView with task rows and routes each row's taps, long presses, swipe buttons and
 * done/play control to listener interfaces, which must be assigned before the first click.
 * onBindViewHolder decides what a row shows from three things: the task's type (1 is a timed task,
 * anything else a checklist item), its done and playing flags, and the listType string ("today",
 * "tomorrow", "someday" or "selected_date"). The date and time helpers at the bottom compare
 * creation dates, clock times and the AppPrefs sleep window. Each row has two mirrored layers,
 * r_main and r_main2, and a per-position counter in selectionCounts flips between them to show
 * multi-select state. While a timed task plays, one adapter-wide CountDownTimer updates its clock
 * every second, and a runnable on handler, keyed by progressSyncToken, reports progress through
 * ApiService once per refreshIntervalMs.
 */
package com.sylavex.sylavex.Adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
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

import app.adapters.PlayPauseProgressCallback;
import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.dialogs.AppPrefs;
import app.core.main.helpers.AlphaTouchListener;
import app.dialogs.ConfirmDialog;

import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

public class Adapter_TaskHomeList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and read back in onCreateViewHolder: 1 inflates
     * a task row, 2 the dotted progress row.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 2;
    /**
     * Used for inflating colours, strings and drawables, and for building ApiService, AppPrefs and
     * ConfirmDialog. The adapter holds it for its whole lifetime.
     */
    public Activity activity;
    /**
     * The rows, indexed by adapter position. Every listener and timer closure reads
     * tasks.get(position) when its event fires, so replacing an item in place changes what a later
     * click acts on.
     */
    public List<GetDOitResponseModel2> tasks;
    public Call<AddDOitResponseModel> addTaskCall;
    /**
     * Rebuilt on each progress-sync run instead of being created once.
     */
    public ApiService apiClient;
    /**
     * Selects list-specific behaviour. onBindViewHolder compares it with "today", "tomorrow",
     * "someday" and "selected_date"; any other value follows only the not-today and not-someday
     * paths.
     */
    public String listType;
    /**
     * Source of the user id, theme, sleep window, spinner titles and long-press flag. Each is read
     * at bind or click time, not cached.
     */
    public AppPrefs prefsHelper;
    public ConfirmDialog dbHelper;

    public OnTaskClickListener clickListener;

    /**
     * One timer serves the whole adapter; cancelTimer stops the old one before a playing row
     * creates a new one.
     */
    public CountDownTimer countDownTimer = null;

    /**
     * Read only by the selected_date branch, which parses it as year/month/day separated by
     * slashes and drops anything after a comma in the day part. An empty string skips that block.
     */
    public String selectedDate;
    /**
     * Runs the repeating progress sync. It is created in the constructor and is also passed into
     * every OnPlayPauseListener call.
     */
    public Handler handler;
    // token for the progress sync runnable posted on handler
    private final Object progressSyncToken = new Object();

    public ArrayList<Integer> checkStates;
    /**
     * One counter per task position. An even count means the next toggle selects the row, an odd
     * count means it deselects it: 0 selects and becomes 1, 1 deselects and becomes 2.
     */
    public ArrayList<Integer> selectionCounts;
    public OnTaskSelectListener selectListener;


    /**
     * Fired on a tap while long-press mode is on. onBindViewHolder does the visual toggle itself
     * after calling it.
     */
    public interface OnTaskSelectListener {
        void onTaskSelected(GetDOitResponseModel2 task);
    }

    /**
     * Fired by a long press on any non-estimate row that has selection handlers, with the row's
     * bind-time position.
     */
    public interface OnTaskLongClickListener {
        void onTaskLongClick(GetDOitResponseModel2 task,int position);
    }
    public OnTaskLongClickListener longClickListener;


    /**
     * Called when the done control of an undone, non-estimate task whose type is not 2 is tapped.
     * It receives the row's play/pause view, its loading dots and the adapter handler.
     */
    public interface OnPlayPauseListener {
        void onPlayPause(int position, ImageView playPauseBtn, LoadingWavy progressBar, Handler handler);
    }
    public OnPlayPauseListener playPauseListener;


    /**
     * Called only for type-2 tasks; the done icon and loading dots of the row are passed along.
     */
    public interface OnDoneClickListener {
        void onDoneClick(GetDOitResponseModel2 task,int position, ImageView doneIcon, LoadingWavy progressBar);
    }
    public OnDoneClickListener doneListener;

    /**
     * Both buttons pass the row's SwipeRevealLayout together with the bind-time position and the
     * task.
     */
    public interface OnSwipeActionListener {
        void onEdit(SwipeRevealLayout layout, int position, GetDOitResponseModel2 task);
        void onDelete(SwipeRevealLayout layout, int position, GetDOitResponseModel2 task);
    }
    public OnSwipeActionListener swipeListener;


    /**
     * The plain open action, used whenever a tap does not go to select mode.
     */
    public interface OnTaskClickListener {
        void onTaskClick(GetDOitResponseModel2 task);
    }

    /**
     * elapsedRealtime of the last accepted play/pause tap in the today list. All rows share it, so
     * a tap on one row blocks taps on every row for 5 seconds.
     */
    public long lastClickTime = 0;
    // interval between progress syncs of the playing task
    public long refreshIntervalMs = 60000L;

    /**
     * tasks must not be null here, because its size seeds the per-position lists.
     */
    public Adapter_TaskHomeList(Activity activity, List<GetDOitResponseModel2> tasks,
                                String listType, String layoutViewType,
                                String selectedDate) {

        checkStates = new ArrayList<>();
        selectionCounts = new ArrayList<>();
        this.activity = activity;
        this.tasks = tasks;
        this.listType = listType;
        this.selectedDate = selectedDate;
        dbHelper = new ConfirmDialog(activity);
        prefsHelper = new AppPrefs(activity);

        // Both lists get one zero per task present now. Positions added to tasks later have no
        // entry, and selectionCounts.get on them throws IndexOutOfBoundsException.
        for (int i = 0; i < tasks.size(); i++) checkStates.add(0);

        for (int i = 0; i < tasks.size(); i++) selectionCounts.add(0);

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        } else {
            // new Handler() attaches to the current thread's Looper, so the adapter has to be
            // constructed on a thread that has one, normally the main thread.
            handler = new Handler();
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports no rows.
        return tasks != null ? tasks.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return (position == getItemCount() - 1) && false ? VIEW_PROG : VIEW_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unknown view types fall through to the task row layout as well.
        if (viewType == VIEW_PROG) {
            // Both layouts are inflated with attachToRoot false, because RecyclerView attaches the
            // row itself.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_layout_progress_bar, parent, false);
            return new ProgressHolder(v);
        } else if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_layout_task_home_calendar, parent, false);
            return new MyViewHolder(v);
        }

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_task_home_calendar, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Task rows are filled below; ProgressHolder rows only get their dot settings at the end.
        if (holder instanceof MyViewHolder) {
            final MyViewHolder Item = (MyViewHolder) holder;

            // Each field ending in 2 is the copy of the same view in the r_main2 layer, which is
            // shown while the row is selected, so both copies are filled together.
            Item.doit_Title.setText(tasks.get(position).getTitle());
            Item.doit_Title2.setText(tasks.get(position).getTitle());
            Item.progress_playing.setCurrentProgress(tasks.get(position).getProgress());
            Item.progress_playing2.setCurrentProgress(tasks.get(position).getProgress());

            // getDurationString must be "hours:minutes" with numeric parts. A missing colon throws
            // ArrayIndexOutOfBoundsException and non-digits throw NumberFormatException, and
            // nothing here catches either. For example, "1:05" gives hours 1 and minutes 5.
            String[] parts = tasks.get(position).getDurationString().split(":");
            int hours = (int) Math.floor(Integer.parseInt(parts[0]));
            int minutes = Integer.parseInt(parts[1]);

            String remainsHours_h = tasks.get(position).getWorkTime3() < 60 ?
                    String.valueOf(tasks.get(position).getWorkTime3()) :
                    (int) Math.floor(tasks.get(position).getWorkTime3() / 60) + "";

            int remainsMinutes_j = tasks.get(position).getWorkTime3() % 60;

            String hours_title, minutes_title;
            // Zero becomes "0" so the string checks below can compare against "0".
            hours_title = hours == 0 ? "0" : hours + "";
            minutes_title = minutes == 0 ? "0" : minutes + "";

            if (tasks.get(position).getType() == 1) { // timer
                // Timed rows hide the checklist boxes on both layers and show the progress rings.
                Item.image_rectangle_checklist.setVisibility(View.INVISIBLE);
                Item.image_rectangle_checklist2.setVisibility(View.INVISIBLE);
                Item.progress_playing.setVisibility(View.VISIBLE);
                Item.progress_playing2.setVisibility(View.VISIBLE);

                // Zero-padded clock form: hours 1 and minutes 5 give "01:05h".
                String tmp_hours = String.format("%02d", Integer.parseInt(hours_title)) + ":"
                        + String.format("%02d", Integer.parseInt(minutes_title)) + "h";

                // Compact form: 1 and 5 give "1h 5m", 0 and 45 give "45m", and 2 and 0 give "2h "
                // with the minutes dropped.
                String tmp_minutes = !hours_title.equals("0")
                        ? hours_title + "h " + (!minutes_title.equals("0") ? minutes_title + "m" : "")
                        : minutes_title + "m";

                Item.minimum_time_title.setText(tasks.get(position).isPlayStatus() ? tmp_hours : tmp_minutes);
                Item.minimum_time_title2.setText(!tasks.get(position).isPlayStatus() ? tmp_minutes : tmp_hours);

                // For timed tasks, done only toggles the tick; the checklist branch below also
                // swaps drawables.
                if (tasks.get(position).isDone())
                    Item.icon_done.setVisibility(View.VISIBLE);
                else
                    Item.icon_done.setVisibility(View.INVISIBLE);

                if (tasks.get(position).isPlayStatus()) {
                    // A playing task's duration text is blanked, so the countdown in oclock_title
                    // is the only time shown.
                    Item.minimum_time_title.setText("");
                    Item.minimum_time_title2.setText("");

                    cancelTimer();
                    // getPlayingTaskField scans the whole list and returns the remaining time of
                    // the first undone playing task, which need not be this row's. "00:25:30"
                    // becomes 1,530,000 ms; with no playing task it returns "" and toMillis gives
                    // 0.
                    final long millisec = toMillis(getPlayingTaskField(2));

                    // Ticks once a second. The anonymous class captures Item and the bind-time
                    // position.
                    countDownTimer = new CountDownTimer(millisec, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // A recycled holder reports a different adapter position, and a
                            // stopped task clears isPlayStatus; in either case the timer cancels
                            // itself instead of writing into a row it no longer belongs to.
                            if (Item.getAdapterPosition() != position || !tasks.get(position).isPlayStatus()) {
                                cancel();
                                return;
                            }
                            // Example: 3,723,000 ms left is 3723 s, which gives 3 seconds, 62
                            // minutes mod 60 = 2, and 1 hour, so "01:02:03". Hours wrap at 24, so
                            // 25 hours left shows as 01.
                            int seconds = (int) (millisUntilFinished / 1000) % 60;
                            int minutes = (int) ((millisUntilFinished / (1000L * 60)) % 60);
                            int hours = (int) ((millisUntilFinished / (1000L * 60 * 60)) % 24);
                            // The same text goes to both layers.
                            Item.oclock_title.setText((tasks.get(position).getWorkTime3() > 0) || tasks.get(position).isPlayStatus() ? (String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds)) : "");
                            Item.oclock_title2.setText((tasks.get(position).getWorkTime3() > 0) || tasks.get(position).isPlayStatus() ? (String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds)) : "");
                        }

                        @Override
                        public void onFinish() {}
                    };
                    countDownTimer.start();

                    // A repeating runnable that syncs progress every refreshIntervalMs. It
                    // re-posts itself first, so later steps that throw do not stop the cycle.
                    // Each bind of a playing row replaces the earlier chain, and
                    // handler.removeCallbacksAndMessages stops it.
                    handler.removeCallbacksAndMessages(progressSyncToken);
                    // The first run comes refreshIntervalMs after the bind (60000 ms by default).
                    // The token is what lets the removeCallbacksAndMessages call above find and
                    // drop this chain.
                    handler.postAtTime(new Runnable() {
                        public void run() {
                            handler.postAtTime(this, progressSyncToken, SystemClock.uptimeMillis() + refreshIntervalMs);

                            // sync playing task to server
                            int mPostion = position;
                            // Views are read from the holder at run time, so if the holder was
                            // rebound, the callback gets the views of the row it shows now.
                            RelativeLayout r_main = Item.r_main;
                            TextView oclock_title = Item.oclock_title;
                            TextView oclock_title2 = Item.oclock_title2;
                            ImageView play_pause = Item.play_pause;
                            ImageView icon_done = Item.icon_done;
                            CircularProgressIndicator progress_playing = Item.progress_playing;
                            CircularProgressIndicator progress_playing2 = Item.progress_playing2;

                            // Overwrites the shared apiClient field on each run.
                            apiClient = RetrofitClient.createApiService(activity);
                            // The user id and task id are read at run time, and the task id comes
                            // from the task at the captured position.
                            String userIden2 = prefsHelper.getUserId();
                            String taskIden = tasks.get(mPostion).getTaskId();
                            long time = System.currentTimeMillis();

                            String dateTime;
                            try {
                                // The hour pattern has one letter, so 9 o'clock formats as
                                // "9:mm:ss" without a leading zero; the English locale keeps the
                                // digits ASCII.
                                SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyy/MM/dd H:mm:ss", new Locale("en"));
                                String dateTime2 = datetimeFormat.format(new Date(time));
                                dateTime = dateTime2;
                            } catch (Exception e) {
                                // If formatting throws, "xx" is sent instead of a timestamp.
                                dateTime = "xx";
                            }

                            String priority = prefsHelper.getPrioritySpinnerTitle();
                            String status = prefsHelper.getStatusSpinnerTitle();
                            // The priority and status spinner titles come from prefs at the moment
                            // of the run, not from the row.
                            Call<PlayPauseProgressDOitResponseModel> call = apiClient.progressTask(userIden2, taskIden, dateTime, priority, status);
                            // The request runs asynchronously. PlayPauseProgressCallback receives
                            // this adapter, the position and the row's ring, play, done and main
                            // views for handling the reply.
                            if (call != null) call.enqueue(new PlayPauseProgressCallback(Adapter_TaskHomeList.this, progress_playing, mPostion, progress_playing2, play_pause, icon_done, r_main));

                        }
                    }, progressSyncToken, SystemClock.uptimeMillis() + refreshIntervalMs);
                }
            } else {
                // Checklist items show a checkbox shape in place of the progress ring.
                Item.image_rectangle_checklist.setVisibility(View.VISIBLE);
                Item.image_rectangle_checklist2.setVisibility(View.VISIBLE);
                Item.progress_playing.setVisibility(View.INVISIBLE);
                Item.progress_playing2.setVisibility(View.INVISIBLE);
                if (tasks.get(position).isDone()) {
                    Item.icon_done.setVisibility(View.VISIBLE);
                    // Done and undone use different tick and box drawables. The second layer's box
                    // gets its own drawable only in the undone state.
                    Item.icon_done.setBackgroundResource(R.drawable.ic_tick_circle_vec);
                    Item.image_rectangle_checklist.setBackgroundResource(R.drawable.ic_checklist_shape_done);
                    Item.image_rectangle_checklist2.setBackgroundResource(R.drawable.ic_checklist_shape_done);
                } else {
                    Item.icon_done.setVisibility(View.INVISIBLE);
                    Item.icon_done.setBackgroundResource(R.drawable.ic_empty_tick_circle_vec);
                    Item.image_rectangle_checklist.setBackgroundResource(R.drawable.ic_checklist_shape);
                    Item.image_rectangle_checklist2.setBackgroundResource(R.drawable.ic_checklist_shape2);
                }

                SpannableString spanString = new SpannableString(tasks.get(position).getTitle());
                spanString.setSpan(new StrikethroughSpan(), 0, tasks.get(position).getTitle().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                if (tasks.get(position).isDone()) {
                    // A done checklist item shows spanableView and greys the title, unless the
                    // theme preference equals the dark string, in which case both states use the
                    // dark-theme text colour.
                    Item.spanableView.setVisibility(View.VISIBLE);
                    if(!prefsHelper.getTheme().equals(activity.getString(R.string.dark)))
                        Item.doit_Title.setTextColor(ContextCompat.getColor(activity, R.color.color_11));
                    else
                        Item.doit_Title.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryText_darkTheme));
                } else {
                    Item.spanableView.setVisibility(View.INVISIBLE);
                    if(!prefsHelper.getTheme().equals(activity.getString(R.string.dark)))
                        Item.doit_Title.setTextColor(ContextCompat.getColor(activity, R.color.black));
                    else
                        Item.doit_Title.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryText_darkTheme));
                }
            }

            // Uses the position captured at bind time. swipeListener is called without a null
            // check, so it must be assigned before any tap.
            Item.image_delete_button.setOnClickListener(v -> {
                swipeListener.onDelete(Item.mSwipeRevealLayout,position,tasks.get(position));
            });
            Item.image_edit_button.setOnClickListener(v -> {
                swipeListener.onEdit(Item.mSwipeRevealLayout,position,tasks.get(position));
            });

            // Done (Single Click)
            Item.r_done_icon_done.setOnClickListener(v -> {
                // Estimate tasks ignore the done control entirely. Type 2 goes straight to
                // doneListener; for other types only an undone task reaches play/pause, and a done
                // one ignores the tap.
                if (!tasks.get(position).isEstimate()) {
                    if (tasks.get(position).getType() == 2) {
                        doneListener.onDoneClick(tasks.get(position), position, Item.icon_done,Item.mProgressBarPlaying);
                    } else {
                        if (!tasks.get(position).isDone()) { // task not is done?
                            if (listType.equals("today")) {  // today
                                // Today list only: a tap within 5000 ms of the last accepted one
                                // is dropped. If a tap is accepted at 10,000 ms elapsed, one at
                                // 13,000 is ignored and one at 15,500 goes through and becomes the
                                // new reference.
                                if (SystemClock.elapsedRealtime() - lastClickTime < 5000){
                                    return;
                                }else {
                                    // The adapter's handler is handed over together with the row's
                                    // views.
                                    playPauseListener.onPlayPause(position, Item.play_pause, Item.mProgressBarPlaying,handler);
                                    lastClickTime = SystemClock.elapsedRealtime();
                                } // elapsedRealtime in milliseconds
                            } else { // Not Today
                                // Other lists neither throttle nor update lastClickTime.
                                playPauseListener.onPlayPause(position, Item.play_pause, Item.mProgressBarPlaying, handler);
                            }
                        }
                    }
                }
            });

            //region done tasks of any list type
            if (tasks.get(position).isDone()) {
                // Done tasks never show play/pause; the tick is forced visible only for the timed
                // type.
                Item.play_pause.setVisibility(View.INVISIBLE);
                if (tasks.get(position).getType() == 1) Item.icon_done.setVisibility(View.VISIBLE);
                if (!listType.equals("today")) { // not today
                    // getCreationDate must start with a 10-character "yyyy-MM-dd". It becomes
                    // "yyyy/MM/dd" for isPastDate, and a shorter string throws
                    // StringIndexOutOfBoundsException.
                    String fixedCreationDate = tasks.get(position).getCreationDate().substring(0, 10).replace("-", "/");
                    // Selection handlers are attached only to rows created today or later. Rows
                    // from earlier days keep whatever handlers the holder already carried, except
                    // for the r_main tap set further down.
                    if (!isPastDate(fixedCreationDate)) {

                        // The tap handler repeated in every selection block works like this: with
                        // long-press mode on and a non-estimate task, it notifies selectListener.
                        // On an even count it shows r_main2 and the radio button and hides r_main
                        // and the swipe layout; on an odd count it reverses that. Then it
                        // increments the count. Otherwise the tap opens the task through
                        // clickListener.
                        Item.r_main.setOnClickListener(v -> {
                            if (prefsHelper.isLongPress() && !tasks.get(position).isEstimate()) {
                                selectListener.onTaskSelected(tasks.get(position));
                                if (selectionCounts.get(position) % 2 == 0) {
                                    Item.progress_playing.setFillBackgroundEnabled(true);
                                    Item.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                                    Item.r_main.setVisibility(View.INVISIBLE);
                                    Item.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                                    Item.r_main2.setVisibility(View.VISIBLE);
                                } else {
                                    Item.progress_playing.setFillBackgroundEnabled(false);
                                    Item.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                                    Item.r_main.setVisibility(View.VISIBLE);
                                    Item.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                                    Item.r_main2.setVisibility(View.INVISIBLE);
                                }
                                selectionCounts.set(position, selectionCounts.get(position) + 1);
                            } else {
                                clickListener.onTaskClick(tasks.get(position));
                            }
                        });
                        // The same toggle on the selected layer, but with no fallback: outside
                        // long-press mode, a tap on r_main2 does nothing.
                        Item.r_main2.setOnClickListener(v -> {
                            if (prefsHelper.isLongPress() && !tasks.get(position).isEstimate()) {
                                selectListener.onTaskSelected(tasks.get(position));
                                if (selectionCounts.get(position) % 2 == 0) {
                                    Item.progress_playing.setFillBackgroundEnabled(true);
                                    Item.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                                    Item.r_main.setVisibility(View.INVISIBLE);
                                    Item.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                                    Item.r_main2.setVisibility(View.VISIBLE);
                                } else {
                                    Item.progress_playing.setFillBackgroundEnabled(false);
                                    Item.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                                    Item.r_main.setVisibility(View.VISIBLE);
                                    Item.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                                    Item.r_main2.setVisibility(View.INVISIBLE);
                                }
                                selectionCounts.set(position, selectionCounts.get(position) + 1);
                            }
                        });
                        // A long press toggles selection regardless of the long-press preference.
                        // It calls longClickListener first and returns true, so no tap is
                        // delivered after it.
                        Item.r_main.setOnLongClickListener(v -> {
                            if (!tasks.get(position).isEstimate()) {
                                longClickListener.onTaskLongClick(tasks.get(position),position);
                                if (selectionCounts.get(position) % 2 == 0) {
                                    Item.progress_playing.setFillBackgroundEnabled(true);
                                    Item.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                                    Item.r_main.setVisibility(View.INVISIBLE);
                                    Item.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                                    Item.r_main2.setVisibility(View.VISIBLE);
                                } else {
                                    Item.progress_playing.setFillBackgroundEnabled(false);
                                    Item.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                                    Item.r_main.setVisibility(View.VISIBLE);
                                    Item.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                                    Item.r_main2.setVisibility(View.INVISIBLE);
                                }
                                selectionCounts.set(position, selectionCounts.get(position) + 1);
                            }
                            return true;
                        });

                        // A long press on the selected layer behaves the same as on r_main.
                        Item.r_main2.setOnLongClickListener(v -> {
                            if (!tasks.get(position).isEstimate()) {
                                longClickListener.onTaskLongClick(tasks.get(position),position);
                                if (selectionCounts.get(position) % 2 == 0) {
                                    Item.progress_playing.setFillBackgroundEnabled(true);
                                    Item.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                                    Item.r_main.setVisibility(View.INVISIBLE);
                                    Item.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                                    Item.r_main2.setVisibility(View.VISIBLE);
                                } else {
                                    Item.progress_playing.setFillBackgroundEnabled(false);
                                    Item.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                                    Item.r_main.setVisibility(View.VISIBLE);
                                    Item.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                                    Item.r_main2.setVisibility(View.INVISIBLE);
                                }
                                selectionCounts.set(position, selectionCounts.get(position) + 1);
                            }
                            return true;
                        });
                    }
                }

                // Replaces the r_main tap handler set above, so a done row opens on tap; its
                // long-press and r_main2 handlers stay. Only the someday block later sets an
                // r_main tap handler again.
                Item.r_main.setOnClickListener(v -> {
                    clickListener.onTaskClick(tasks.get(position));
                });
            } else {
                //region today list type
                if (listType.equals("today")) {
                    // Today's undone rows hide the tick; the play control's look is set further
                    // down.
                    Item.icon_done.setVisibility(View.INVISIBLE);
                    if (tasks.get(position).isPlayStatus()) {
                        // A playing row gets the highlighted background and a white ring
                        // background.
                        Item.r_main.setBackgroundResource(R.drawable.background_item_task_checklist_is_playing);
                        Item.progress_playing.setProgressBackgroundColor(activity.getResources().getColor(R.color.white));

                        // Stores this position under "play_PAUSE_After_PlayPositionState" in the
                        // shared preferences. apply writes asynchronously, and every bind of a
                        // playing row rewrites the value.
                        SharedPreferences.Editor editor = prefsHelper.prefs.edit();
                        editor.putInt("play_PAUSE_After_PlayPositionState", position);
                        editor.apply();

                        // Progress background animation
                        Animation anim = new AlphaAnimation(0.0f, 1.0f);
                        // Fades from 0 to 1 over 500 ms after a 20 ms offset, then reverses, with
                        // infinite repeats, so the ring blinks continuously.
                        anim.setDuration(500); //You can manage the time of the blink with this parameter
                        anim.setBackgroundColor(activity.getResources().getColor(R.color.progress_intro_go_color_done));
                        anim.setStartOffset(20);
                        anim.setRepeatMode(Animation.REVERSE);
                        anim.setRepeatCount(Animation.INFINITE);
                        Item.progress_playing.startAnimation(anim);

                        // While a task plays, a tap always opens it; this branch sets no select
                        // toggle and no long-press handler.
                        Item.r_main.setOnClickListener(v -> {
                            clickListener.onTaskClick(tasks.get(position));
                        });

                    } else {
                        // Idle today rows get the normal background and ring colour, plus the full
                        // set of selection handlers.
                        Item.r_main.setBackgroundResource(R.drawable.background_item_task_checklist);
                        Item.progress_playing.setProgressBackgroundColor(activity.getResources().getColor(R.color.color_item_task_checklist));

                        Item.r_main.setOnClickListener(v -> {
                            if (prefsHelper.isLongPress() && !tasks.get(position).isEstimate()) {
                                selectListener.onTaskSelected(tasks.get(position));
                                if (selectionCounts.get(position) % 2 == 0) {
                                    Item.progress_playing.setFillBackgroundEnabled(true);
                                    Item.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                                    Item.r_main.setVisibility(View.INVISIBLE);
                                    Item.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                                    Item.r_main2.setVisibility(View.VISIBLE);
                                } else {
                                    Item.progress_playing.setFillBackgroundEnabled(false);
                                    Item.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                                    Item.r_main.setVisibility(View.VISIBLE);
                                    Item.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                                    Item.r_main2.setVisibility(View.INVISIBLE);
                                }
                                selectionCounts.set(position, selectionCounts.get(position) + 1);
                            } else {
                                clickListener.onTaskClick(tasks.get(position));
                            }
                        });
                        Item.r_main2.setOnClickListener(v -> {
                            if (prefsHelper.isLongPress() && !tasks.get(position).isEstimate()) {
                                selectListener.onTaskSelected(tasks.get(position));
                                if (selectionCounts.get(position) % 2 == 0) {
                                    Item.progress_playing.setFillBackgroundEnabled(true);
                                    Item.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                                    Item.r_main.setVisibility(View.INVISIBLE);
                                    Item.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                                    Item.r_main2.setVisibility(View.VISIBLE);
                                } else {
                                    Item.progress_playing.setFillBackgroundEnabled(false);
                                    Item.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                                    Item.r_main.setVisibility(View.VISIBLE);
                                    Item.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                                    Item.r_main2.setVisibility(View.INVISIBLE);
                                }
                                selectionCounts.set(position, selectionCounts.get(position) + 1);
                            }
                        });

                        Item.r_main.setOnLongClickListener(v -> {
                            if (!tasks.get(position).isEstimate()) {
                                longClickListener.onTaskLongClick(tasks.get(position),position);
                                if (selectionCounts.get(position) % 2 == 0) {
                                    Item.progress_playing.setFillBackgroundEnabled(true);
                                    Item.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                                    Item.r_main.setVisibility(View.INVISIBLE);
                                    Item.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                                    Item.r_main2.setVisibility(View.VISIBLE);
                                } else {
                                    Item.progress_playing.setFillBackgroundEnabled(false);
                                    Item.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                                    Item.r_main.setVisibility(View.VISIBLE);
                                    Item.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                                    Item.r_main2.setVisibility(View.INVISIBLE);
                                }
                                selectionCounts.set(position, selectionCounts.get(position) + 1);
                            }
                            return true;
                        });

                        Item.r_main2.setOnLongClickListener(v -> {
                            if (!tasks.get(position).isEstimate()) {
                                longClickListener.onTaskLongClick(tasks.get(position),position);
                                if (selectionCounts.get(position) % 2 == 0) {
                                    Item.progress_playing.setFillBackgroundEnabled(true);
                                    Item.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                                    Item.r_main.setVisibility(View.INVISIBLE);
                                    Item.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                                    Item.r_main2.setVisibility(View.VISIBLE);
                                } else {
                                    Item.progress_playing.setFillBackgroundEnabled(false);
                                    Item.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                                    Item.r_main.setVisibility(View.VISIBLE);
                                    Item.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                                    Item.r_main2.setVisibility(View.INVISIBLE);
                                }
                                selectionCounts.set(position, selectionCounts.get(position) + 1);
                            }
                            return true;
                        });
                    }

                    // This first check covers rows with a clock time. Both checks only enable
                    // play; neither disables it.
                    if (tasks.get(position).getoClock() != null) {
                        if (!TextUtils.isEmpty(tasks.get(position).getoClock())) { // Oclock of task
                            // Bed and wake times as minutes since midnight, for example "23:00" is
                            // 1380 and "07:00" is 420.
                            long startSleepTime = toMinutes(prefsHelper.getGoToBed());
                            long endSleepTime = toMinutes(prefsHelper.getWakeUp());
                            // When wake is not earlier than bed, the sleep span lies within one
                            // day and "now" must fall outside it: with 13:00 to 15:00 (780 to
                            // 900), 16:00 (960) passes.
                            if (endSleepTime >= startSleepTime) {
                                if (toMinutes(currentTimeString()) < startSleepTime || toMinutes(currentTimeString()) > endSleepTime) {
                                    // The clock time must be earlier than, or equal to, the
                                    // current minute.
                                    if (!TextUtils.isEmpty(tasks.get(position).getoClock()) && (isTimeBeforeNow(tasks.get(position).getoClock()) || tasks.get(position).getoClock().equals(currentTimeString()))) {
                                        Item.play_pause.setAlpha(1f);
                                        Item.play_pause.setEnabled(true);
                                    }
                                }
                            } else {
                                // Otherwise the span crosses midnight and "now" must lie between
                                // wake and bed: with 1380 and 420, 10:00 (600) passes and 02:00
                                // (120) fails.
                                if (toMinutes(currentTimeString()) < startSleepTime && toMinutes(currentTimeString()) > endSleepTime) {
                                    if (!TextUtils.isEmpty(tasks.get(position).getoClock()) && (isTimeBeforeNow(tasks.get(position).getoClock()) || tasks.get(position).getoClock().equals(currentTimeString()))) {
                                        Item.play_pause.setAlpha(1f);
                                        Item.play_pause.setEnabled(true);
                                    }
                                }
                            }
                        }
                    }

                    // A second pass with the same window test that also accepts a task with no
                    // clock time. TextUtils.isEmpty is true for null, so the equals call is never
                    // reached with null.
                    long startSleepTime = toMinutes(prefsHelper.getGoToBed());
                    long endSleepTime = toMinutes(prefsHelper.getWakeUp());
                    if (endSleepTime >= startSleepTime) {
                        if (toMinutes(currentTimeString()) < startSleepTime || toMinutes(currentTimeString()) > endSleepTime) {
                            if (TextUtils.isEmpty(tasks.get(position).getoClock()) || isTimeBeforeNow(tasks.get(position).getoClock()) || tasks.get(position).getoClock().equals(currentTimeString())) {
                                Item.play_pause.setAlpha(1f);
                                Item.play_pause.setEnabled(true);
                            }
                        }
                    } else {
                        if (toMinutes(currentTimeString()) < startSleepTime && toMinutes(currentTimeString()) > endSleepTime) {
                            if (TextUtils.isEmpty(tasks.get(position).getoClock()) || isTimeBeforeNow(tasks.get(position).getoClock()) || tasks.get(position).getoClock().equals(currentTimeString())) {
                                Item.play_pause.setAlpha(1f);
                                Item.play_pause.setEnabled(true);
                            }
                        }
                    }
                } else {
                    // Undone rows outside today get selection handlers only when created today or
                    // later.
                    String fixedCreationDate = tasks.get(position).getCreationDate().substring(0, 10).replace("-", "/");
                    if (!isPastDate(fixedCreationDate)) {

                        Item.r_main.setOnClickListener(v -> {
                            if (prefsHelper.isLongPress() && !tasks.get(position).isEstimate()) {
                                selectListener.onTaskSelected(tasks.get(position));
                                if (selectionCounts.get(position) % 2 == 0) {
                                    Item.progress_playing.setFillBackgroundEnabled(true);
                                    Item.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                                    Item.r_main.setVisibility(View.INVISIBLE);
                                    Item.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                                    Item.r_main2.setVisibility(View.VISIBLE);
                                } else {
                                    Item.progress_playing.setFillBackgroundEnabled(false);
                                    Item.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                                    Item.r_main.setVisibility(View.VISIBLE);
                                    Item.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                                    Item.r_main2.setVisibility(View.INVISIBLE);
                                }
                                selectionCounts.set(position, selectionCounts.get(position) + 1);
                            } else {
                                clickListener.onTaskClick(tasks.get(position));
                            }
                        });
                        Item.r_main2.setOnClickListener(v -> {
                            if (prefsHelper.isLongPress() && !tasks.get(position).isEstimate()) {
                                selectListener.onTaskSelected(tasks.get(position));
                                if (selectionCounts.get(position) % 2 == 0) {
                                    Item.progress_playing.setFillBackgroundEnabled(true);
                                    Item.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                                    Item.r_main.setVisibility(View.INVISIBLE);
                                    Item.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                                    Item.r_main2.setVisibility(View.VISIBLE);
                                } else {
                                    Item.progress_playing.setFillBackgroundEnabled(false);
                                    Item.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                                    Item.r_main.setVisibility(View.VISIBLE);
                                    Item.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                                    Item.r_main2.setVisibility(View.INVISIBLE);
                                }
                                selectionCounts.set(position, selectionCounts.get(position) + 1);
                            }
                        });
                        Item.r_main.setOnLongClickListener(v -> {
                            if (!tasks.get(position).isEstimate()) {
                                longClickListener.onTaskLongClick(tasks.get(position),position);
                                if (selectionCounts.get(position) % 2 == 0) {
                                    Item.progress_playing.setFillBackgroundEnabled(true);
                                    Item.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                                    Item.r_main.setVisibility(View.INVISIBLE);
                                    Item.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                                    Item.r_main2.setVisibility(View.VISIBLE);
                                } else {
                                    Item.progress_playing.setFillBackgroundEnabled(false);
                                    Item.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                                    Item.r_main.setVisibility(View.VISIBLE);
                                    Item.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                                    Item.r_main2.setVisibility(View.INVISIBLE);
                                }
                                selectionCounts.set(position, selectionCounts.get(position) + 1);
                            }
                            return true;
                        });

                        Item.r_main2.setOnLongClickListener(v -> {
                            if (!tasks.get(position).isEstimate()) {
                                longClickListener.onTaskLongClick(tasks.get(position),position);
                                if (selectionCounts.get(position) % 2 == 0) {
                                    Item.progress_playing.setFillBackgroundEnabled(true);
                                    Item.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                                    Item.r_main.setVisibility(View.INVISIBLE);
                                    Item.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                                    Item.r_main2.setVisibility(View.VISIBLE);
                                } else {
                                    Item.progress_playing.setFillBackgroundEnabled(false);
                                    Item.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                                    Item.r_main.setVisibility(View.VISIBLE);
                                    Item.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                                    Item.r_main2.setVisibility(View.INVISIBLE);
                                }
                                selectionCounts.set(position, selectionCounts.get(position) + 1);
                            }
                            return true;
                        });
                    }

                    // Play and tick are hidden for undone rows in every non-today list; the
                    // visibility block further down can show play_pause again.
                    Item.play_pause.setVisibility(View.INVISIBLE);
                    Item.icon_done.setVisibility(View.INVISIBLE);
                }
                //endregion
            }
            //endregion

            //region someday list type
            if (listType.equals("someday")) {
                // Someday rows have no clock or repeat icon; the catch only prints a
                // NullPointerException.
                try {
                    Item.icon_oclock_title.setVisibility(View.GONE);
                    Item.icon_oclock_title2.setVisibility(View.GONE);
                    Item.doit_repeat_icon.setVisibility(View.GONE);
                    Item.doit_repeat_icon2.setVisibility(View.GONE);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                // Someday rows always get selection handlers, done or not, replacing any set above
                // for this holder.
                Item.r_main.setOnClickListener(v -> {
                    if (prefsHelper.isLongPress() && !tasks.get(position).isEstimate()) {
                        selectListener.onTaskSelected(tasks.get(position));
                        if (selectionCounts.get(position) % 2 == 0) {
                            Item.progress_playing.setFillBackgroundEnabled(true);
                            Item.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                            Item.r_main.setVisibility(View.INVISIBLE);
                            Item.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                            Item.r_main2.setVisibility(View.VISIBLE);
                        } else {
                            Item.progress_playing.setFillBackgroundEnabled(false);
                            Item.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                            Item.r_main.setVisibility(View.VISIBLE);
                            Item.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                            Item.r_main2.setVisibility(View.INVISIBLE);
                        }
                        selectionCounts.set(position, selectionCounts.get(position) + 1);
                    } else {
                        clickListener.onTaskClick(tasks.get(position));
                    }
                });
                Item.r_main2.setOnClickListener(v -> {
                    if (prefsHelper.isLongPress() && !tasks.get(position).isEstimate()) {
                        selectListener.onTaskSelected(tasks.get(position));
                        if (selectionCounts.get(position) % 2 == 0) {
                            Item.progress_playing.setFillBackgroundEnabled(true);
                            Item.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                            Item.r_main.setVisibility(View.INVISIBLE);
                            Item.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                            Item.r_main2.setVisibility(View.VISIBLE);
                        } else {
                            Item.progress_playing.setFillBackgroundEnabled(false);
                            Item.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                            Item.r_main.setVisibility(View.VISIBLE);
                            Item.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                            Item.r_main2.setVisibility(View.INVISIBLE);
                        }
                        selectionCounts.set(position, selectionCounts.get(position) + 1);
                    }
                });
                Item.r_main.setOnLongClickListener(v -> {
                    if (!tasks.get(position).isEstimate()) {
                        longClickListener.onTaskLongClick(tasks.get(position),position);
                        if (selectionCounts.get(position) % 2 == 0) {
                            Item.progress_playing.setFillBackgroundEnabled(true);
                            Item.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                            Item.r_main.setVisibility(View.INVISIBLE);
                            Item.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                            Item.r_main2.setVisibility(View.VISIBLE);
                        } else {
                            Item.progress_playing.setFillBackgroundEnabled(false);
                            Item.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                            Item.r_main.setVisibility(View.VISIBLE);
                            Item.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                            Item.r_main2.setVisibility(View.INVISIBLE);
                        }
                        selectionCounts.set(position, selectionCounts.get(position) + 1);
                    }
                    return true;
                });

                Item.r_main2.setOnLongClickListener(v -> {
                    if (!tasks.get(position).isEstimate()) {
                        longClickListener.onTaskLongClick(tasks.get(position),position);
                        if (selectionCounts.get(position) % 2 == 0) {
                            Item.progress_playing.setFillBackgroundEnabled(true);
                            Item.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                            Item.r_main.setVisibility(View.INVISIBLE);
                            Item.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                            Item.r_main2.setVisibility(View.VISIBLE);
                        } else {
                            Item.progress_playing.setFillBackgroundEnabled(false);
                            Item.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                            Item.r_main.setVisibility(View.VISIBLE);
                            Item.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                            Item.r_main2.setVisibility(View.INVISIBLE);
                        }
                        selectionCounts.set(position, selectionCounts.get(position) + 1);
                    }
                    return true;
                });
            } else { // not someday
                try {
                    // The clock icon is hidden when there is no clock time. It is shown while
                    // "yyyy/MM/dd HH:mm", built from the creation date and clock time, is still
                    // ahead of now, and hidden once it has passed or fails to parse as a date.
                    if (TextUtils.isEmpty(tasks.get(position).getoClock())) {
                        Item.icon_oclock_title.setVisibility(View.GONE);
                        Item.icon_oclock_title2.setVisibility(View.GONE);
                    } else {
                        if (!isDateTimeBeforeNow(tasks.get(position).getCreationDate().substring(0, 10).replace("-", "/") + " " + tasks.get(position).getoClock())) {
                            Item.icon_oclock_title.setVisibility(View.VISIBLE);
                            Item.icon_oclock_title2.setVisibility(View.VISIBLE);
                        } else {
                            Item.icon_oclock_title.setVisibility(View.GONE);
                            Item.icon_oclock_title2.setVisibility(View.GONE);
                        }
                    }

                    // A non-empty repeat string shows the repeat icons. A null repeat throws
                    // NullPointerException, caught below, and the repeat icons keep their previous
                    // visibility.
                    if (!tasks.get(position).getRepeat().equals("")) {
                        Item.doit_repeat_icon.setVisibility(View.VISIBLE);
                        Item.doit_repeat_icon2.setVisibility(View.VISIBLE);
                    } else {
                        Item.doit_repeat_icon.setVisibility(View.GONE);
                        Item.doit_repeat_icon2.setVisibility(View.GONE);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            //endregion

            // Progress background of selected date items
            if (listType.equals("selected_date") && !tasks.get(position).isDone()) {
                // Undone rows for a chosen date get the same playing and idle styling as today's
                // list.
                if (tasks.get(position).isPlayStatus()) {
                    Item.r_main.setBackgroundResource(R.drawable.background_item_task_checklist_is_playing);
                    Item.progress_playing.setProgressBackgroundColor(activity.getResources().getColor(R.color.white));

                    // Progress background animation
                    Animation anim = new AlphaAnimation(0.0f, 1.0f);
                    anim.setDuration(500); //You can manage the time of the blink with this parameter
                    anim.setBackgroundColor(activity.getResources().getColor(R.color.progress_intro_go_color_done));
                    anim.setStartOffset(20);
                    anim.setRepeatMode(Animation.REVERSE);
                    anim.setRepeatCount(Animation.INFINITE);
                    Item.progress_playing.startAnimation(anim);
                } else {
                    Item.r_main.setBackgroundResource(R.drawable.background_item_task_checklist);
                    Item.progress_playing.setProgressBackgroundColor(activity.getResources().getColor(R.color.color_item_task_checklist));
                }

                // selectedDate is split on "/" into year, month and day; the day part is cut at
                // the first comma and its spaces removed. Non-numeric parts throw
                // NumberFormatException, which is not caught.
                if (!selectedDate.equals("")) {
                    Calendar todayDate = Calendar.getInstance();
                    int year = Integer.parseInt(selectedDate.split("/")[0]);
                    int month = Integer.parseInt(selectedDate.split("/")[1]);
                    int day = Integer.parseInt(selectedDate.split("/")[2].split(",")[0].replace(" ", ""));

                    // Zero-padded "yyyy-MM-dd" strings: one for today and one for today's day
                    // number plus one, each compared with the selected date built the same way.
                    String todayStartDate2 = String.format(Locale.ENGLISH, "%02d", todayDate.get(Calendar.YEAR)) + "-" + String.format(Locale.ENGLISH, "%02d", (todayDate.get(Calendar.MONTH) + 1)) + "-" + String.format(Locale.ENGLISH, "%02d", todayDate.get(Calendar.DAY_OF_MONTH));
                    String todayEndDate2 = String.format(Locale.ENGLISH, "%02d", todayDate.get(Calendar.YEAR)) + "-" + String.format(Locale.ENGLISH, "%02d", (todayDate.get(Calendar.MONTH) + 1)) + "-" + String.format(Locale.ENGLISH, "%02d", (todayDate.get(Calendar.DAY_OF_MONTH) + 1));
                    String selectedDate2 = String.format(Locale.ENGLISH, "%02d", year) + "-" + String.format(Locale.ENGLISH, "%02d", month) + "-" + String.format(Locale.ENGLISH, "%02d", day);

                    // whether the selected date lies before today
                    boolean isOld = false;
                    // isOld becomes true only when the selected date is strictly before today.
                    // Equal, later or unparseable dates leave it false.
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));

                    try {
                        if (dateParser.parse(selectedDate2).before(dateParser.parse(todayStartDate2)))
                            isOld = true;
                        else if (dateParser.parse(selectedDate2).equals(dateParser.parse(todayStartDate2)))
                            isOld = false;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Selection handlers are attached for today or later dates.
                    if (!isOld || todayStartDate2.contains(selectedDate2) || todayEndDate2.contains(selectedDate2)) {
                        Item.r_main.setOnClickListener(v -> {
                            if (prefsHelper.isLongPress() && !tasks.get(position).isEstimate()) {
                                selectListener.onTaskSelected(tasks.get(position));
                                if (selectionCounts.get(position) % 2 == 0) {
                                    Item.progress_playing.setFillBackgroundEnabled(true);
                                    Item.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                                    Item.r_main.setVisibility(View.INVISIBLE);
                                    Item.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                                    Item.r_main2.setVisibility(View.VISIBLE);
                                } else {
                                    Item.progress_playing.setFillBackgroundEnabled(false);
                                    Item.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                                    Item.r_main.setVisibility(View.VISIBLE);
                                    Item.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                                    Item.r_main2.setVisibility(View.INVISIBLE);
                                }
                                selectionCounts.set(position, selectionCounts.get(position) + 1);
                            } else {
                                clickListener.onTaskClick(tasks.get(position));
                            }
                        });
                        Item.r_main2.setOnClickListener(v -> {
                            if (prefsHelper.isLongPress() && !tasks.get(position).isEstimate()) {
                                selectListener.onTaskSelected(tasks.get(position));
                                if (selectionCounts.get(position) % 2 == 0) {
                                    Item.progress_playing.setFillBackgroundEnabled(true);
                                    Item.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                                    Item.r_main.setVisibility(View.INVISIBLE);
                                    Item.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                                    Item.r_main2.setVisibility(View.VISIBLE);
                                } else {
                                    Item.progress_playing.setFillBackgroundEnabled(false);
                                    Item.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                                    Item.r_main.setVisibility(View.VISIBLE);
                                    Item.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                                    Item.r_main2.setVisibility(View.INVISIBLE);
                                }
                                selectionCounts.set(position, selectionCounts.get(position) + 1);
                            }
                        });
                        Item.r_main.setOnLongClickListener(v -> {
                            if (!tasks.get(position).isEstimate()) {
                                longClickListener.onTaskLongClick(tasks.get(position),position);
                                if (selectionCounts.get(position) % 2 == 0) {
                                    Item.progress_playing.setFillBackgroundEnabled(true);
                                    Item.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                                    Item.r_main.setVisibility(View.INVISIBLE);
                                    Item.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                                    Item.r_main2.setVisibility(View.VISIBLE);
                                } else {
                                    Item.progress_playing.setFillBackgroundEnabled(false);
                                    Item.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                                    Item.r_main.setVisibility(View.VISIBLE);
                                    Item.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                                    Item.r_main2.setVisibility(View.INVISIBLE);
                                }
                                selectionCounts.set(position, selectionCounts.get(position) + 1);
                            }
                            return true;
                        });

                        Item.r_main2.setOnLongClickListener(v -> {
                            if (!tasks.get(position).isEstimate()) {
                                longClickListener.onTaskLongClick(tasks.get(position),position);
                                if (selectionCounts.get(position) % 2 == 0) {
                                    Item.progress_playing.setFillBackgroundEnabled(true);
                                    Item.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                                    Item.r_main.setVisibility(View.INVISIBLE);
                                    Item.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                                    Item.r_main2.setVisibility(View.VISIBLE);
                                } else {
                                    Item.progress_playing.setFillBackgroundEnabled(false);
                                    Item.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                                    Item.r_main.setVisibility(View.VISIBLE);
                                    Item.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                                    Item.r_main2.setVisibility(View.INVISIBLE);
                                }
                                selectionCounts.set(position, selectionCounts.get(position) + 1);
                            }
                            return true;
                        });
                    }
                }
            }

            //region Priority icon
            if (tasks.get(position).getImportance().equals("1")) {
                // Importance "1" maps to the priority3 flag and "3" to priority1. Any other value
                // leaves the drawable from the view's previous bind, and a null importance throws.
                Item.icon_flag_priority.setBackgroundResource(R.drawable.ic_flag_priority3);
                Item.icon_flag_priority2.setBackgroundResource(R.drawable.ic_flag_priority3);
            } else if (tasks.get(position).getImportance().equals("2")) {
                Item.icon_flag_priority.setBackgroundResource(R.drawable.ic_flag_priority2);
                Item.icon_flag_priority2.setBackgroundResource(R.drawable.ic_flag_priority2);
            } else if (tasks.get(position).getImportance().equals("3")) {
                Item.icon_flag_priority.setBackgroundResource(R.drawable.ic_flag_priority1);
                Item.icon_flag_priority2.setBackgroundResource(R.drawable.ic_flag_priority1);
            }
            //endregion

            // Play pause
            if (listType.equals("today")) {
                // In the today list, only timed tasks get a play/pause look. Done tasks are dimmed
                // to 0.2 and disabled on both layers. Playing tasks get the pause icon, are
                // enabled, and show the highlighted background and blinking ring. Idle tasks get
                // the play icon and normal styling, with enablement left to the sleep-window
                // checks.
                if (tasks.get(position).getType() == 1) {
                    if (tasks.get(position).isDone()) {
                        Item.play_pause.setAlpha(0.2f);
                        Item.play_pause.setEnabled(false);
                        Item.play_pause2.setAlpha(0.2f);
                        Item.play_pause2.setEnabled(false);
                    } else {
                        if (tasks.get(position).isPlayStatus()) {
                            Item.play_pause.setAlpha(1f);
                            Item.play_pause.setEnabled(true);
                            Item.play_pause.setBackgroundResource(R.drawable.ic_pause_vec);

                            Item.r_main.setBackgroundResource(R.drawable.background_item_task_checklist_is_playing);
                            Item.progress_playing.setProgressBackgroundColor(activity.getResources().getColor(R.color.white));
                            // background animation
                            Animation anim = new AlphaAnimation(0.0f, 1.0f);
                            anim.setDuration(500); //You can manage the time of the blink with this parameter
                            anim.setBackgroundColor(activity.getResources().getColor(R.color.progress_intro_go_color_done));
                            anim.setStartOffset(20);
                            anim.setRepeatMode(Animation.REVERSE);
                            anim.setRepeatCount(Animation.INFINITE);
                            Item.progress_playing.startAnimation(anim);
                        } else {
                            Item.play_pause.setBackgroundResource(R.drawable.ic_play_vec);
                            Item.r_main.setBackgroundResource(R.drawable.background_item_task_checklist);
                            Item.progress_playing.setProgressBackgroundColor(activity.getResources().getColor(R.color.color_item_task_checklist));
                        }
                    }
                }
            } else {
                // Every other list shows the play icon on the normal background.
                Item.play_pause.setBackgroundResource(R.drawable.ic_play_vec);
                Item.r_main.setBackgroundResource(R.drawable.background_item_task_checklist);
            }

            if (listType.equals("today")) {
                // Play/pause shows only for undone timed tasks in the today, someday and tomorrow
                // lists.
                Item.play_pause.setVisibility(tasks.get(position).getType() != 1 || tasks.get(position).isDone() ? View.INVISIBLE : View.VISIBLE);
                Item.play_pause2.setVisibility(tasks.get(position).getType() != 1 || tasks.get(position).isDone() ? View.INVISIBLE : View.VISIBLE);
            } else if (listType.equals("someday") || listType.equals("tomorrow")) {
                Item.play_pause.setVisibility(tasks.get(position).getType() != 1 || tasks.get(position).isDone() ? View.INVISIBLE : View.VISIBLE);
                Item.play_pause2.setVisibility(tasks.get(position).getType() != 1 || tasks.get(position).isDone() ? View.INVISIBLE : View.VISIBLE);
            } else if (listType.equals("selected_date")) {
                // Selected-date lists show play/pause on the main layer only, styled the same way
                // as in today's list.
                if (tasks.get(position).getType() == 1 && !tasks.get(position).isDone()) {
                    Item.play_pause.setVisibility(View.VISIBLE);
                    if (tasks.get(position).isPlayStatus()) {
                        Item.play_pause.setAlpha(1f);
                        Item.play_pause.setEnabled(true);
                        Item.play_pause.setBackgroundResource(R.drawable.ic_pause_vec);
                        Item.r_main.setBackgroundResource(R.drawable.background_item_task_checklist_is_playing);
                        Item.progress_playing.setProgressBackgroundColor(activity.getResources().getColor(R.color.white));
                        // background animation
                        Animation anim = new AlphaAnimation(0.0f, 1.0f);
                        anim.setDuration(500); //You can manage the time of the blink with this parameter
                        anim.setBackgroundColor(activity.getResources().getColor(R.color.progress_intro_go_color_done));
                        anim.setStartOffset(20);
                        anim.setRepeatMode(Animation.REVERSE);
                        anim.setRepeatCount(Animation.INFINITE);
                        Item.progress_playing.startAnimation(anim);
                    } else {
                        Item.play_pause.setBackgroundResource(R.drawable.ic_play_vec);
                        Item.r_main.setBackgroundResource(R.drawable.background_item_task_checklist);
                        Item.progress_playing.setProgressBackgroundColor(activity.getResources().getColor(R.color.color_item_task_checklist));
                    }
                } else {
                    Item.play_pause.setVisibility(View.INVISIBLE);
                }
            } else {
                // Any other list type hides it.
                Item.play_pause.setVisibility(View.INVISIBLE);
            }
            if (tasks.get(position).isDone()) {
                // Done rows cannot be swiped to edit or delete. Undone rows are unlocked again.
                Item.mSwipeRevealLayout.setLockDrag(true);
            } else {
                Item.mSwipeRevealLayout.setLockDrag(false);
            }

            try {
                // The task colour tints both colour bars' backgrounds with SRC_ATOP. Only
                // StringIndexOutOfBoundsException is caught, so an unrecognised colour string
                // throws IllegalArgumentException out of the bind.
                Item.view_color_target.getBackground().setColorFilter(Color.parseColor(tasks.get(position).getColor()), PorterDuff.Mode.SRC_ATOP);
                Item.view_color_target2.getBackground().setColorFilter(Color.parseColor(tasks.get(position).getColor()), PorterDuff.Mode.SRC_ATOP);
            } catch (StringIndexOutOfBoundsException error) {
                error.fillInStackTrace();
            }
            try {
                // Only the exact string "#FFFFFF" hides the bars; any other spelling of white
                // stays visible.
                if (tasks.get(position).getColor().equals("#FFFFFF")) {
                    Item.view_color_target.setVisibility(View.INVISIBLE);
                    Item.view_color_target2.setVisibility(View.INVISIBLE);
                } else {
                    Item.view_color_target.setVisibility(View.VISIBLE);
                    Item.view_color_target2.setVisibility(View.VISIBLE);
                }
            } catch (Exception error) {
                error.printStackTrace();
            }

            // The today list uses its own delete icon.
            if (listType.equals("today"))
                Item.image_delete_button.setImageResource(R.drawable.ic_delete_item_vec_today);
            else
                Item.image_delete_button.setImageResource(R.drawable.ic_delete_item_vec);
        }
        else if (holder instanceof ProgressHolder) {
            ProgressHolder myholder = (ProgressHolder) holder;
            // Three dots, with a duration of 500.
            myholder.progressBarEndlessD.setDotsCount(3);
            myholder.progressBarEndlessD.setDuration(500);
        }
    }

    // checks whether date passed it or not
    public final boolean isPastDate(String date) {
        // Builds today's "yyyy-MM-dd", turns the input's slashes into dashes and compares the
        // parsed days. It returns true only for dates strictly before today; today, later dates
        // and unparseable input give false.
        Calendar todayDate = Calendar.getInstance();
        String todayStartDate2 = String.format(Locale.ENGLISH, "%02d", todayDate.get(Calendar.YEAR)) + "-" + String.format(Locale.ENGLISH, "%02d", (todayDate.get(Calendar.MONTH) + 1)) + "-" + String.format(Locale.ENGLISH, "%02d", todayDate.get(Calendar.DAY_OF_MONTH));

        String date2 = date.replaceAll("/", "-");

        boolean isOld = false;
        // The English locale keeps digit parsing independent of the device language.
        // SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over
        // instead of failing.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));

        try {
            if (dateParser.parse(date2).before(dateParser.parse(todayStartDate2))) {
                isOld = true;
            } else if (dateParser.parse(date2).equals(dateParser.parse(todayStartDate2))) {
                isOld = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return isOld;
    }

    public void cancelTimer() {
        // Only stops the timer; the field still points at it afterwards.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    /**
     * Compares against the current "HH:mm". Returns true when the given "HH:mm" is strictly
     * before it; parse failure returns false.
     */
    public final boolean isTimeBeforeNow(String timeHM) {
        // Both strings parse onto the same base day, so only hours and minutes are compared, and a
        // time equal to the current minute is not before. The input must not be null, because
        // parse then throws NullPointerException, which is not caught.
        String now = (String) DateFormat.format("HH:mm", new java.util.Date());
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", new Locale("en"));
        try {
            Date d1 = sdf.parse(timeHM);
            Date d2 = sdf.parse(now);
            if (d1 != null) return d1.before(d2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Checks a "yyyy/MM/dd HH:mm" string against now at minute resolution. A time within the
     * current minute counts as not before, and a parse failure returns false.
     */
    public final boolean isDateTimeBeforeNow(String dateTimeHM) {
        // "now" is formatted with the same pattern it is parsed with, which drops the seconds.
        String now = (String) DateFormat.format("yyyy/MM/dd HH:mm", new java.util.Date());
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm", new Locale("en"));
        try {
            Date d1 = sdf.parse(dateTimeHM);
            Date d2 = sdf.parse(now);
            if (d1 != null) return d1.before(d2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    public final String currentTimeString() {
        // Current wall-clock time as zero-padded 24-hour "HH:mm" with English digits, such as
        // "09:05", which is the form toMinutes and the clock-time comparisons expect.
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTimeInMillis(System.currentTimeMillis());
        Format formatter = new SimpleDateFormat("HH:mm", new Locale("en"));
        return formatter.format(rightNow.getTime());
    }
    /**
     * Converts "HH:mm" to minutes since midnight: "07:30" gives 450. A string containing "- - "
     * gives 0. Errors are caught after any partial work, so "07:xx" keeps the 420 from the hours,
     * and null returns 0.
     */
    public final long toMinutes(String str) {
        int hours = 0;
        int minutes = 0;
        try {
            if (!str.contains("- - ")) {
                String[] dateSplit = str.split(":");
                hours = Integer.parseInt(dateSplit[0]) * 60;
                minutes = Integer.parseInt(dateSplit[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hours + minutes;
    }

    /**
     * Finds the first task by index that is not done and is playing, and returns one of its fields
     * by code: 0 title, 2 remaining time as "HH:mm:ss", 3 and 4 progress, 5 its index, 6 clock
     * time. If no task plays, or the code is another value, it returns "".
     */
    public final String getPlayingTaskField(int type) {
        String result = "";
        for (int i = 0; i < tasks.size(); i++) {
            if (!tasks.get(i).isDone()) {
                if (tasks.get(i).isPlayStatus()) {
                    if (type == 0)
                        result = tasks.get(i).getTitle();
                    else if (type == 2) {
                        // getTaskRemainTime is split on ":", and an empty part counts as 0.
                        String[] parts = tasks.get(i).getTaskRemainTime().split(":");
                        int hours = 0, minutes, seconds;
                        try {
                            // If hours fail to parse, hours stays 0 and minutes and seconds are
                            // zeroed, giving "00:00:00". If only minutes fail, hours survive.
                            hours = Integer.parseInt(parts[0].equals("") ? "0" : parts[0]);
                            minutes = Integer.parseInt(parts[1].equals("") ? "0" : parts[1]);
                            // seconds are parsed on their own so hours and minutes survive a missing part
                            try {
                                // For example, "1:5" has no third part: parts[2] throws, seconds
                                // become 0, and the result is "01:05:00".
                                seconds = Integer.parseInt(parts[2].equals("") ? "0" : parts[2]);
                            } catch (Exception e) {
                                e.printStackTrace();
                                seconds = 0;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            minutes = 0;
                            seconds = 0;
                        }
                        // Always two digits per field, the form toMillis expects.
                        result = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                    } else if (type == 3)
                        result = String.valueOf(tasks.get(i).getProgress());
                    else if (type == 4)
                        result = String.valueOf(tasks.get(i).getProgress());
                    else if (type == 5) result = String.valueOf(i);
                    else if (type == 6) result = tasks.get(i).getoClock();

                    // Stops at the first match, so later playing tasks are ignored.
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Converts "HH:mm:ss" to milliseconds: "01:02:03" gives 3000 + 120000 + 3600000 = 3,723,000.
     */
    public final long toMillis(String stringTime) {
        String[] parts = stringTime.split(":");
        int hour = 0, minute = 0, second = 0;
        try {
            // Seconds are parsed first, so a string without a seconds part, such as "01:02", fails
            // before minutes and hours and returns 0.
            second = Integer.parseInt(parts[2]) * 1000;
            minute = Integer.parseInt(parts[1]) * 60000;
            // The products are int, so hours above 596 overflow before the sum is widened to long.
            hour = Integer.parseInt(parts[0]) * 3600000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the parts parsed before a failure count: "05:xx:10" returns 10,000.
        return second + minute + hour;
    }

    /**
     * Holder for the dotted loading row. It is a static class, so it keeps no reference to the
     * adapter.
     */
    public static class ProgressHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progressBarEndlessD)
        public LoadingWavy progressBarEndlessD;

        public ProgressHolder(View v) {
            super(v);
            // ButterKnife.bind fills progressBarEndlessD from v and throws if the view cannot be
            // bound.
            ButterKnife.bind(this, v);
        }
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter. It carries two copies of
     * most views: the plain ones in r_main, and the ones ending in 2 in r_main2, the layer shown
     * during selection.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.doit_Title)
        public TextView doit_Title;

        @BindView(R.id.minimum_time_title)
        public TextView minimum_time_title;

        @BindView(R.id.oclock_title)
        public TextView oclock_title;

        @BindView(R.id.spanableView)
        public View spanableView;

        @BindView(R.id.doit_repeat_icon)
        public ImageView doit_repeat_icon;

        @BindView(R.id.icon_oclock_title)
        public ImageView icon_oclock_title;

        /**
         * The tap target for done and play/pause; its click handler is replaced on every bind.
         */
        @BindView(R.id.r_done_icon_done)
        public RelativeLayout r_done_icon_done;

        @BindView(R.id.icon_done)
        public ImageView icon_done;

        @BindView(R.id.image_rectangle_checklist)
        public ImageView image_rectangle_checklist;

        @BindView(R.id.icon_flag_priority)
        public ImageView icon_flag_priority;

        /**
         * The normal layer of the row; selection hides it and shows r_main2.
         */
        @BindView(R.id.r_main)
        public RelativeLayout r_main;

        @BindView(R.id.play_pause)
        public ImageView play_pause;

        @BindView(R.id.mProgressBarPlaying)
        public LoadingWavy mProgressBarPlaying;

        @BindView(R.id.progress_playing)
        public CircularProgressIndicator progress_playing;

        @BindView(R.id.doit_Title2)
        public TextView doit_Title2;

        @BindView(R.id.minimum_time_title2)
        public TextView minimum_time_title2;

        @BindView(R.id.oclock_title2)
        public TextView oclock_title2;

        @BindView(R.id.doit_repeat_icon2)
        public ImageView doit_repeat_icon2;

        @BindView(R.id.icon_oclock_title2)
        public ImageView icon_oclock_title2;

        @BindView(R.id.icon_flag_priority2)
        public ImageView icon_flag_priority2;

        @BindView(R.id.r_main2)
        public RelativeLayout r_main2;

        @BindView(R.id.play_pause2)
        public ImageView play_pause2;

        @BindView(R.id.progress_playing2)
        public CircularProgressIndicator progress_playing2;

        /**
         * Shown together with r_main2 when a row is selected.
         */
        @BindView(R.id.r_radio_button_multi_select)
        public RelativeLayout r_radio_button_multi_select;

        @BindView(R.id.image_edit_button)
        public ImageView image_edit_button;

        @BindView(R.id.image_delete_button)
        public ImageView image_delete_button;

        /**
         * Hidden while the row is selected, and drag-locked for done tasks.
         */
        @BindView(R.id.mSwipeRevealLayout)
        public SwipeRevealLayout mSwipeRevealLayout;

        @BindView(R.id.image_rectangle_checklist2)
        public ImageView image_rectangle_checklist2;

        /**
         * The colour bars are tinted from the task's colour string and hidden for "#FFFFFF".
         */
        @BindView(R.id.view_color_target)
        public View view_color_target;

        @BindView(R.id.view_color_target2)
        public View view_color_target2;

        public MyViewHolder(View itemView) {
            super(itemView);
            // All annotated fields are filled here, so they must be bound before any use in
            // onBindViewHolder.
            ButterKnife.bind(this, itemView);

            // The touch listener is set once per holder, while the click handler on the same view
            // is reassigned at every bind.
            r_done_icon_done.setOnTouchListener(new AlphaTouchListener(0.2f));
        }
    }


}
