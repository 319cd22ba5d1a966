/*
 * Drives the screen for creating a new task or checklist entry, or editing an existing one. It
 * reads the launch extras into fields, fills the form and lets the user pick dates, an alarm time,
 * a weekly repeat, a target, a priority, a planned time and a voice note. It then validates the
 * form and uploads it as a multipart request. The edit flag from AppPrefs decides which buttons
 * show and how fields are prefilled. Selected dates live in a local Room table that the form, the
 * duration lookup and submission all read, while the chosen weekdays and the target id, title and
 * color are kept in shared preferences. Network results come back through callback classes that
 * receive this activity and update its public fields and views.
 */
package com.sylavex.sylavex.Activities;

import android.Manifest;
import retrofit2.Callback;
import retrofit2.Call;
import app.network.NetworkUtils;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.InflateException;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Adapters.Adapter_ErrorAddTask;
import com.sylavex.sylavex.Adapters.Adapter_Repeat;
import com.sylavex.sylavex.Adapters.Adapter_Targets_Days_SelectedDate;
import com.sylavex.sylavex.Adapters.Adapter_Year_DateSelected;
import com.sylavex.sylavex.CacheD.MyDbManager;
import com.sylavex.sylavex.Models.AddDOitModel;
import com.sylavex.sylavex.Models.AddDOitResponseModel;
import com.sylavex.sylavex.Models.AddDOitResponseModelOrg;
import com.sylavex.sylavex.Models.AddDOitResponseModelOrg3;
import com.sylavex.sylavex.Models.AfterTwelveResponseModel2;
import com.sylavex.sylavex.Models.CheckBasicFormInfoResponseModel;
import com.sylavex.sylavex.Models.DaysAddTaskModel;
import com.sylavex.sylavex.Models.GetAlarmIdModel;
import com.sylavex.sylavex.Models.TargetSelectedDateDaysModel;
import com.sylavex.sylavex.Models.TargetsListModel;
import com.sylavex.sylavex.Models.TargetsListModel2;
import com.sylavex.sylavex.Models.TasksChecklistSelectedMultiDeleteModel;
import com.sylavex.sylavex.Models.TasksmaininfoModel;
import com.sylavex.sylavex.Models.YearDateSelectedModel;
import com.sylavex.sylavex.Utilities.MyEdt;
import com.sylavex.sylavex.Utilities.RecordingAnim;
import com.sylavex.sylavex.Utilities.Service.MyBroadCastReceiver2;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import com.google.gson.Gson;

import app.callbacks.AddTaskDateListener;
import app.callbacks.AddTaskModeListener;
import app.callbacks.AddTaskResponseCallback;
import app.callbacks.AddTaskSubscriptionCallback;
import app.callbacks.CalendarDateListener;
import app.callbacks.CalendarTabClickListener;
import app.callbacks.CancelClickListener;
import app.callbacks.CancelDialogClickListener3;
import app.callbacks.DialogCancelListener;
import app.callbacks.HourPickerListener;
import app.callbacks.HourPickerValueListener;
import app.callbacks.ListTabClickListener;
import app.callbacks.MinimumTimeConfirmListener;
import app.callbacks.MinutePickerListener;
import app.callbacks.MinutePickerValueListener;
import app.callbacks.RecordingPlaybackCompletionListener;
import app.callbacks.TasksMainInfoResponseCallback;
import app.callbacks.YearSelectedListener;
import app.adapters.PriorityArrayAdapter;
import app.alarm.AlarmScheduler;
import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.cache.multidelete.TaskDaoImpl;
import app.dialogs.AppPrefs;
import app.core.main.helpers.AlphaTouchListener;
import app.dialogs.CenterOffsetScroller;
import app.dialogs.ConfirmDialog;
import app.dialogs.SnackbarHelper;
import app.dialogs.ViewHelper;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class AddTaskActivity extends AppCompatActivity {

    /**
     * Static, so the static helpers and the activity share it. It holds whichever source was
     * assigned last: the local recording file, or a reference to a voice file stored on the
     * server, set in preparePlayback. The deletion code and MediaPlayer both read it, so its value
     * depends on which of those paths ran most recently.
     */
    public static String audioFilePath;
    public AppPrefs session;
    public String targetTitleExtra;
    public ConfirmDialog dialog;
    public String targetDateExtra;
    public ConfirmDialog targetDialog;
    public String oclockExtra;
    public ViewHelper moreInfoHelper;
    public String durationExtra;
    /**
     * Read from the type extra. Value 1 shows the planned-time row r_1, makes onCreate and
     * onActivityResult check the network before showing the form, and selects the task folder in
     * preparePlayback. Any other value hides that row and selects the checklist folder.
     */
    public int taskType;
    public String colorExtra;
    public String moreInfoExtra;
    public String voiceFileExtra;
    public String alarmTimeExtra;
    /**
     * Millisecond offset handed to seekTo when playback starts. stopPlayback sets it back to 0, so
     * the next play starts from the beginning.
     */
    public int playbackPosition;
    public String repeatExtra;
    public String repeatExpireExtra;
    public String tabPosExtra;
    public String taskTitleExtra;
    public String taskMainTimeExtra;
    /**
     * Sound choices of the edited alarm, read from the extras. showTimePickerDialog copies them
     * into vibrationSelected and ringtoneSelected when it opens in edit mode.
     */
    public boolean vibrationOn;
    public MediaRecorder recorder;
    public boolean ringtoneOn;
    public MediaPlayer player;
    public TextView emptyDatesText;
    /**
     * The call for the multipart upload is kept here once submitTask has enqueued it.
     */
    public Call<AddDOitResponseModelOrg> addTaskCall;
    public MultipartBody.Part audioPart;
    public MultipartBody.Part taskBody;
    public MultipartBody.Part extraPart;
    public Call<TargetsListModel> targetsCall;
    public Cursor uriCursor;
    public ApiService apiService;
    public TimePicker timePicker;
    public Call<AddDOitResponseModelOrg> addTaskCall2;
    /**
     * Day entries sent with the task. submitTask rebuilds this list on each submit and fills it in
     * step with alarmIds, one random alarm id per entry.
     */
    public List<DaysAddTaskModel> days;
    @BindView(R.id.btnTryMain)
    public TextView btnTryMain;
    @BindView(R.id.btn_Edite)
    public Button btn_Edite;
    @BindView(R.id.btn_SendtoPool_more)
    public Button btn_SendtoPool;
    @BindView(R.id.btn_SendtoPool2)
    public Button btn_SendtoPool2;
    @BindView(R.id.btn_back)
    public ImageView btn_back;
    public String durationValue;
    public String durationTrimmed;
    public LoadingWavy targetLoading;
    public String mainTimeTrimmed;
    public TextView tryButton;
    public String externalCachePath;
    @BindView(R.id.edt_MoreInfo)
    public MyEdt edt_MoreInfo;
    @BindView(R.id.edt_Title)
    public MyEdt edt_Title;
    public TextView emptyTargetText;
    public RecyclerView targetsRecycler;
    public int selYear;
    public RecyclerView selectedDatesList;
    public int selMonth;
    public int selDay;
    @BindView(R.id.image_arrow_down_more)
    public ImageView image_arrow_down_more;
    @BindView(R.id.ivRecording)
    public RecordingAnim ivRecordingAnim;
    public MyDbManager database;
    /**
     * Set to 0 when editing an existing item and to 1 when adding. sub4 reads it to decide whether
     * the target from the launch extras should be preselected.
     */
    public int addModeFlag;
    /**
     * Expire type from the launch extras. The value 2, together with a non-empty target date, puts
     * the repeat into target-date mode (repeatMode 2).
     */
    public int repeatExpireType;
    public List<String> alarmIds;
    @BindView(R.id.l_btns)
    public LinearLayout l_btns;
    @BindView(R.id.l_more)
    public RelativeLayout l_more;
    @BindArray(R.array.numberPickerArray2)
    public String[] list_hour_number_picker;
    @BindArray(R.array.numberPickerArray)
    public String[] list_minute_number_picker;
    @BindArray(R.array.priorities)
    public String[] list_priority;
    @BindArray(R.array.list_repeat)
    public String[] list_repeat;
    public ArrayList<YearDateSelectedModel> yearList;
    @BindView(R.id.mainTim_selected)
    public TextView mainTim_selected;
    @BindView(R.id.moreInfoDelete)
    public ImageView moreInfoDelete;
    @BindView(R.id.moreInfoPlay)
    public ImageView moreInfoPlay;
    @BindView(R.id.MoreInfoProgress)
    public LoadingWavy moreInfoPlayProgress;
    @BindView(R.id.moreInfoRecording)
    public ImageView moreInfoRecording;
    /**
     * Title to highlight in the target list. It is kept in a field so that onActivityResult and
     * the retry button can call loadTargets again with the same choice.
     */
    public String targetSelection;
    public Bundle extras;
    public String targetTitle1;
    public Call<AddDOitResponseModel> subscriptionCall;
    public String targetTitle2;
    public List<AddDOitResponseModelOrg3> filteredTasks;
    @BindView(R.id.playDuration)
    public TextView playDuration;
    @BindView(R.id.playSeekBar)
    public SeekBar playSeekBar;
    @BindView(R.id.progressBar12)
    public LoadingWavy progressBar12;
    @BindView(R.id.progressBar12_add_more)
    public LoadingWavy progressBar12_add_more;
    @BindView(R.id.progressBarMain)
    public LoadingWavy progressBarMain;
    public Call<TasksmaininfoModel> mainInfoCall;
    public String dateLabel;
    public ArrayList<String> selectedDayNames;
    @BindView(R.id.r_1)
    public LinearLayout r_1;
    @BindView(R.id.l_advance)
    public RelativeLayout r_advance;
    @BindView(R.id.r_dates)
    public RelativeLayout r_dates;
    @BindView(R.id.r_main1)
    public RelativeLayout r_main1;
    @BindView(R.id.r_oclock_prnt)
    public RelativeLayout r_oclock_prnt;
    @BindView(R.id.r_playing)
    public RelativeLayout r_playing;
    @BindView(R.id.r_r2)
    public RelativeLayout r_r2;
    @BindView(R.id.recordingDuration)
    public TextView recordingDuration;
    public String timeLabel;
    public ArrayList<Integer> dayCodes;
    @BindView(R.id.s2)
    public ScrollView scrollView;
    @BindView(R.id.spinner_Target)
    public TextView spinner_Target;
    @BindView(R.id.spinner_priority)
    public Spinner spinner_priority;
    @BindView(R.id.switch_Someday)
    public SwitchCompat switch_Someday;
    public ArrayAdapter<String> priorityAdapter;
    @BindView(R.id.Repeat)
    public TextView textRepeat;
    @BindView(R.id.textRepeat)
    public TextView textRepeat2;
    @BindView(R.id.textRepeatDay)
    public TextView textRepeatDay;
    @BindView(R.id.text_days)
    public TextView text_days;
    @BindView(R.id.title_addDOit)
    public TextView title_addDOit;
    @BindView(R.id.tv_count2)
    public TextView tvCount2;
    @BindView(R.id.tv_1)
    public TextView tv_1;
    @BindView(R.id.tvRecording)
    public TextView tv_recording_text;
    @BindView(R.id.txt_switch_Someday)
    public TextView txt_switch_Someday;
    public SnackbarHelper messageHelper;
    public String homeListId;
    public SnackbarHelper snackbarHelper;
    @BindView(R.id.value_oclock)
    public TextView value_oclock;
    public String homeListTitle;
    public String importance;
    /**
     * Rows of the repeat dialog, one per entry of list_repeat. sub16 rebuilds this list each time
     * the dialog opens.
     */
    public ArrayList<AfterTwelveResponseModel2> repeatItems;
    public String homeDays;
    public RelativeLayout rootLayout;
    public String homeTargetId;
    /**
     * How the weekly repeat ends: 0 means no end has been chosen, 1 means it ends on
     * selectedUntilDate, and 2 means it ends on the target date held in selectedDate.
     */
    public int repeatMode = 0;
    /**
     * Set by sub17. It is 1 when durationValue is the zero marker 00:00:00 or starts with a minus
     * sign, and 0 for any other value.
     */
    public int durationMode = 0;
    /**
     * -1 means no target row has been chosen. sub4 and resetForm both set it back to this value.
     */
    public int selectedTargetIndex = -1;
    /**
     * Priority sent to the server. Spinner position 0 gives 3, position 1 gives 2 and position 2
     * gives 1. submitTask refuses to save while the value is 0.
     */
    public int priorityValue = 3;
    /**
     * Hours and minutes parsed from durationValue in sub17. In most cases any minutes above 60
     * have already been carried into the hour.
     */
    public int durationHour = 0;
    public int durationMinute = 0;
    /**
     * Read by preparePlayback in edit mode. While it is false, a voice file already stored on the
     * server is played instead of the local recording.
     */
    public boolean useRecordedFile = false;
    /**
     * True while no recording is running. submitTask checks it so that an ongoing recording is
     * stopped before the upload starts.
     */
    public boolean recordingStopped = true;
    public boolean isPlaying = true;
    public boolean vibrationSelected = false;
    public boolean ringtoneSelected = true;
    /**
     * Taken from SystemClock.uptimeMillis when the recorder starts. recordTimer subtracts it using
     * the same clock, so changes to the wall clock do not affect the elapsed label.
     */
    public long recordStartTime = 0L;
    /**
     * Created together with the activity on the main thread. The runnables it posts therefore run
     * on the UI thread and can touch views directly.
     */
    public Handler recordHandler = new Handler();
    public long recordElapsed = 0L;
    public long recordElapsedMs = 0L;
    public Handler playHandler = new Handler();
    public ArrayList<TargetsListModel2> targetItems = new ArrayList<>();
    /**
     * Alarm lead offset sent to the server and stored locally. In edit mode it is filled only when
     * the extra is 0, 5, 10 or 15.
     */
    public String alarmTimeValue = "";
    public List<TargetSelectedDateDaysModel> selectedDates = new ArrayList<>();
    /**
     * The until date picked in the repeat dialog. It is empty when no until date has been chosen.
     */
    public String selectedUntilDate = "";
    /**
     * The target date from the launch extras. The repeat dialog can use it as the end of the
     * repeat.
     */
    public String selectedDate = "";
    /**
     * The end date actually sent with the repeat. It is taken from selectedDate or from
     * selectedUntilDate, depending on the repeat mode.
     */
    public String expireDate = "";
    public String mainTime = "";
    public String floating = "";
    public String oClockValue = "";
    /**
     * Set to 1 once durationExtra has been replaced by the main-time extra in sub17. Values from
     * that source skip the minute carry when they are parsed.
     */
    public String durationSource = "0";
    /**
     * Last state of the target-date checkbox in the repeat dialog. In add mode the dialog restores
     * it when it opens again in mode 2.
     */
    public boolean checkboxChecked = false;
    /**
     * True while the advanced section is hidden, which means the next tap on the toggle shows it.
     */
    public boolean moreExpanded = true;
    public boolean checkboxChecked2 = false;
    public int randomAlarmId = 0;
    public Call<AddDOitResponseModel> deleteVoiceCall;
    public RelativeLayout btnAddMore;
    public boolean isSingleDay = false;
    public String singleDayTitle = "";
    // Updates the recording duration label while recording
    public Runnable recordTimer = new Runnable() {
        @Override
        public void run() {
            // The elapsed time is recomputed from the start stamp on every run instead of being
            // counted up. Late or skipped runs therefore do not make the label drift.
            recordElapsed = SystemClock.uptimeMillis() - recordStartTime;
            recordElapsedMs = recordElapsed;

            // Example: 125,400 ms gives 125 seconds, which is split into 2 minutes and 5 seconds
            // and shown as 02:05.
            int secs = (int) (recordElapsedMs / 1000);
            int min = secs / 60;
            secs = secs % 60;
            if (recordingDuration != null) {
                recordingDuration.setText("" +
                        String.format("%02d", min) + ":"
                        + String.format("%02d", secs));
            }
            // Reposts itself with zero delay, so it runs again on the next pass of the main
            // message loop until stopRecording removes it.
            recordHandler.postDelayed(this, 0);
        }
    };

    /**
     * Returns true only when strdate, with its slashes turned into dashes, parses as a yyyy-MM-dd
     * day earlier than today. Today is built field by field with English digits, so both values
     * are compared in the same format. The same day or a later one gives false, and so does text
     * that fails to parse. An empty expire date is such text, so a repeat without an end date
     * passes the check in the repeat dialog.
     */
    public static boolean isDateBeforeToday(AddTaskActivity addTaskActivity, String strdate) {
        String dateToday;
        Calendar calendar = Calendar.getInstance();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(String.format(Locale.ENGLISH, "%02d", calendar.get(Calendar.YEAR))).append("-");
        stringBuilder.append(String.format(Locale.ENGLISH, "%02d", calendar.get(Calendar.MONTH) + 1)).append("-");
        dateToday = stringBuilder.append(String.format(Locale.ENGLISH, "%02d", calendar.get(Calendar.DAY_OF_MONTH))).toString();
        // A value written as yyyy/MM/dd, which is the form getTodayDate produces, becomes
        // yyyy-MM-dd and so matches the parse pattern.
        String strdate2 = strdate.replaceAll("/", "-");
        final SimpleDateFormat sdfformat = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));

        try {
            // Both sides are parsed with the same formatter, so they are midnight values of their
            // days and the comparison is by day only.
            if (sdfformat.parse(strdate2).before(sdfformat.parse(dateToday))) {
                return true;
            }
            sdfformat.parse(strdate2).equals(sdfformat.parse(dateToday));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Deletes the file at the static audioFilePath. Only when that file existed does it also
     * disable the play and delete controls and hide the player row. When audioFilePath has not
     * been assigned yet, new File throws a NullPointerException, which is caught and logged.
     */
    public static void deleteRecordingFile(AddTaskActivity addTaskActivity) {
        try {
            File fileTemp = new File(audioFilePath);
            if (fileTemp.exists()) {
                fileTemp.delete();
                addTaskActivity.moreInfoPlay.setEnabled(false);
                addTaskActivity.moreInfoDelete.setEnabled(false);
                addTaskActivity.r_playing.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the form back to its add-mode defaults: the texts, the planned time, the dates,
     * priority, repeat, target, alarm, the Someday switch and the voice-note controls. After this
     * the selected-dates table holds only today's label, which the later setDefaultDuration call
     * uses to request the duration for that single day.
     */
    public static void resetForm(AddTaskActivity addTaskActivity) {
        addTaskActivity.edt_MoreInfo.setText("");
        addTaskActivity.edt_Title.setText("");
        addTaskActivity.mainTim_selected.setText("00:00");
        ((TaskDaoImpl) addTaskActivity.database.getDao()).clearSelectedDates();

        // Today's label is inserted as the only selected date, so the date row and the duration
        // lookup below refer to one day.
        TargetSelectedDateDaysModel selectedDatesDayList1 = new TargetSelectedDateDaysModel();
        selectedDatesDayList1.setTitle(addTaskActivity.getTodayLabel());
        ((TaskDaoImpl) addTaskActivity.database.getDao()).insertSelectedDate(selectedDatesDayList1);

        addTaskActivity.text_days.setText(addTaskActivity.getTodayLabel());
        // Spinner position 0 corresponds to priorityValue 3 through the listener set in
        // setupPrioritySpinner.
        addTaskActivity.spinner_priority.setSelection(0);
        addTaskActivity.selectedDate = "";
        addTaskActivity.repeatMode = 0;
        addTaskActivity.selectedUntilDate = "";
        addTaskActivity.selectedTargetIndex = -1;
        // The stored target color, title and id, together with the stored target position, go back
        // to their unselected values.
        addTaskActivity.session.prefs.edit().putString("color_target_in_doit_state", "#FFFFFF").apply();
        addTaskActivity.session.prefs.edit().putString("title_selected_target_in_doit_state", "unTarget").apply();
        addTaskActivity.session.prefs.edit().putString("idselected_target_in_doit_state", "").apply();
        addTaskActivity.spinner_Target.setText(addTaskActivity.getString(R.string.select_or_add_target));
        addTaskActivity.session.setPositionSelectedTargetInDoit(String.valueOf(-1));
        addTaskActivity.value_oclock.setText(addTaskActivity.getString(R.string.set_an_alarm));
        addTaskActivity.switch_Someday.setChecked(false);
        addTaskActivity.r_dates.setAlpha(1f);
        addTaskActivity.r_dates.setEnabled(true);

        addTaskActivity.r_oclock_prnt.setAlpha(1f);
        addTaskActivity.r_oclock_prnt.setEnabled(true);
        // The returned date is not used here. setDefaultDuration then requests the planned time
        // for the single selected day.
        addTaskActivity.getTodayDate();
        addTaskActivity.setDefaultDuration(addTaskActivity.tv_1);

        // reset record UI
        addTaskActivity.moreInfoPlayProgress.setVisibility(View.GONE);
        addTaskActivity.ivRecordingAnim.setVisibility(View.GONE);
        addTaskActivity.tv_recording_text.setText(addTaskActivity.getString(R.string.more_info2));
        addTaskActivity.tv_recording_text.setTextColor(addTaskActivity.getResources().getColor(R.color.colorTitle2));
        addTaskActivity.recordingDuration.setText("");
        addTaskActivity.r_playing.setVisibility(View.GONE);
        addTaskActivity.playSeekBar.setProgress(0);
        addTaskActivity.moreInfoPlay.setEnabled(false);
        addTaskActivity.moreInfoPlay.setAlpha(0.3f);
        addTaskActivity.moreInfoDelete.setEnabled(false);
        addTaskActivity.moreInfoDelete.setAlpha(0.3f);
        addTaskActivity.r_playing.setVisibility(View.GONE);

        // delete the recording
        if (addTaskActivity.hasRecording()) {
            // The check runs on the fixed recording path, but the file deleted is the one at
            // audioFilePath. The controls are locked again only when the delete succeeds.
            try {
                File fileTemp = new File(audioFilePath);
                if (fileTemp.exists() && fileTemp.delete()) {
                    addTaskActivity.moreInfoPlay.setEnabled(false);
                    addTaskActivity.moreInfoPlay.setAlpha(0.3f);
                    addTaskActivity.moreInfoDelete.setEnabled(false);
                    addTaskActivity.moreInfoDelete.setAlpha(0.3f);
                    addTaskActivity.r_playing.setVisibility(View.GONE);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the shared confirm dialog with the error layout. dialogMessage is placed into the
     * title format string and each entry of errorMsgList is listed in a vertical RecyclerView. The
     * text sizes follow the font size stored in AppPrefs.
     */
    public static void showErrorDialog(AddTaskActivity addTaskActivity, String dialogMessage, ArrayList errorMsgList) {
        addTaskActivity.dialog.showWithLayout(R.layout.my_dialog_error_add_task);
        TextView btn_cancel = (TextView) addTaskActivity.dialog.dialog.findViewById(R.id.btn_cancel);
        Button btn_confirm = (Button) addTaskActivity.dialog.dialog.findViewById(R.id.btn_confirm);
        TextView text_title = (TextView) addTaskActivity.dialog.dialog.findViewById(R.id.text_title);
        btn_cancel.setTextSize(addTaskActivity.session.getFontSize());
        btn_cancel.setTextSize(addTaskActivity.session.getFontSize());
        text_title.setTextSize(addTaskActivity.session.getFontSize());
        text_title.setText(addTaskActivity.getResources().getString(R.string.title_error_add_task, dialogMessage));
        RelativeLayout r_mm = (RelativeLayout) addTaskActivity.dialog.dialog.findViewById(R.id.r_d_error_add_task);
        RecyclerView mRecyclerView = (RecyclerView) addTaskActivity.dialog.dialog.findViewById(R.id.mRecyclerView);
        mRecyclerView.setHasFixedSize(true);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the normal item order.
        // The same arguments are used for every list in this class.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(addTaskActivity, 1, false));

        Adapter_ErrorAddTask adapter_errorAddTask = new Adapter_ErrorAddTask(addTaskActivity, errorMsgList);
        mRecyclerView.setAdapter(adapter_errorAddTask);
    }

    /**
     * Opens a dialog about the account plan that cannot be cancelled. Plan 1 and plan 2 each get
     * their own title and text, and any other value keeps the layout's own text. Closing goes
     * through DialogCancelListener, cancel goes through CancelDialogClickListener3, and confirm is
     * handed to AddTaskModeListener.
     */
    public static void showValidAccountDialog(AddTaskActivity addTaskActivity, int plan) {
        ConfirmDialog dialog = new ConfirmDialog(addTaskActivity);
        dialog.showWithLayout(R.layout.my_dialog_show_valid_account);
        TextView title = (TextView) dialog.dialog.findViewById(R.id.title);
        TextView text = (TextView) dialog.dialog.findViewById(R.id.text);
        TextView btn_cancel = (TextView) dialog.dialog.findViewById(R.id.btn_cancel);
        Button btn_confirm = (Button) dialog.dialog.findViewById(R.id.btn_confirm);
        RelativeLayout r_mm = (RelativeLayout) dialog.dialog.findViewById(R.id.r_mm);
        // Back presses and taps outside do not dismiss it, so the user has to use one of the wired
        // controls.
        dialog.dialog.setCancelable(false);

        if (plan == 1) {
            title.setText(addTaskActivity.getString(R.string.plan_text1));
            text.setText(addTaskActivity.getString(R.string.plan_text2));
        } else if (plan == 2) {
            title.setText(addTaskActivity.getString(R.string.plan_text1_ch));
            text.setText(addTaskActivity.getString(R.string.plan_text2_ch));
        }
        RelativeLayout r_d_close_btn = (RelativeLayout) dialog.dialog.findViewById(R.id.r_close_dialog);
        if (r_d_close_btn != null) {
            r_d_close_btn.setOnClickListener(new DialogCancelListener(addTaskActivity, dialog));
        }

        dialog.setListener(new AddTaskModeListener(addTaskActivity));

        btn_cancel.setOnClickListener(new CancelDialogClickListener3(addTaskActivity, dialog));
    }

    /**
     * Chooses the audio source, prepares a MediaPlayer and starts playing from playbackPosition,
     * then starts the progress updater. In edit mode, a voice file already stored for the task is
     * played unless a local recording exists and useRecordedFile is set. Without a stored file,
     * the local recording is used if there is one. In add mode the local recording path is always
     * used. prepare() is synchronous, and in this class the method is called from
     * PreparePlaybackTask.doInBackground.
     */
    public static void preparePlayback(AddTaskActivity addTaskActivity) {
        if (addTaskActivity.session.isDoneEditeButtonDoit()) {
            String voiceFile = addTaskActivity.voiceFileExtra;
            if (voiceFile != null && !voiceFile.equals("")) {
                if (!addTaskActivity.hasRecording() || !addTaskActivity.useRecordedFile) {
                    // the voice file is stored on the server
                    if (addTaskActivity.taskType == 1)
                        audioFilePath = RetrofitClient.hostUrl("https://api.planner.example/uploads/files/task/" + addTaskActivity.voiceFileExtra);
                    else
                        audioFilePath = RetrofitClient.hostUrl("https://api.planner.example/uploads/files/checktask/" + addTaskActivity.voiceFileExtra);
                } else {
                    audioFilePath = addTaskActivity.getRecordingPath();
                }
            } else if (!addTaskActivity.hasRecording()) {
                addTaskActivity.moreInfoPlay.setEnabled(false);
                addTaskActivity.moreInfoDelete.setEnabled(false);
                addTaskActivity.moreInfoPlay.setAlpha(0.3f);
                addTaskActivity.moreInfoDelete.setAlpha(0.3f);
            } else {
                audioFilePath = addTaskActivity.getRecordingPath();
            }
        } else {
            audioFilePath = addTaskActivity.getRecordingPath();
        }

        addTaskActivity.player = new MediaPlayer();
        // An IOException from setDataSource or prepare is logged and not rethrown.
        try {
            addTaskActivity.player.setDataSource(audioFilePath);
            addTaskActivity.player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }

        int duration = addTaskActivity.player.getDuration();

        // The seek bar's maximum is set to the track length in milliseconds only when playback
        // starts from the beginning. This is the same unit PlaybackProgressUpdater uses for
        // progress.
        if (addTaskActivity.player.getCurrentPosition() == 0) {
            addTaskActivity.playSeekBar.setMax(duration);

            long minute = TimeUnit.MILLISECONDS.toMinutes(duration);
            long second = TimeUnit.MILLISECONDS.toSeconds(duration);
            String.format("%02d", minute);
            String.format("%02d", second);
        }
        // Resumes from the saved position. The position is 0 after stopPlayback.
        addTaskActivity.player.seekTo(addTaskActivity.playbackPosition);
        addTaskActivity.player.start();

        // RecordingPlaybackCompletionListener receives the activity so it can update the controls
        // when the track ends.
        addTaskActivity.player.setOnCompletionListener(new RecordingPlaybackCompletionListener(addTaskActivity));
        // The updater is an inner-class instance, so it reads this activity's player and views.
        // Posting it with zero delay runs it on the handler's main thread at the next chance.
        addTaskActivity.playHandler.postDelayed(addTaskActivity.new PlaybackProgressUpdater(), 0);
    }

    /**
     * Validates the form and, when online, uploads the task. type 1 stands for the main save
     * button and any other value for the add-more button. It decides which button is swapped for
     * its progress bar and is passed on to AddTaskResponseCallback. The checks run in order and
     * stop at the first failure: dates (unless Someday is on), title, priority, a planned time
     * while that row is visible, and an ongoing recording. After passing them it stops any
     * recording, builds the day entries and alarm ids, stores alarm rows locally and sends an
     * AddDOitModel as JSON.
     */
    public final void submitTask(int type) {
        AddDOitModel model;
        Call<AddDOitResponseModelOrg> call2;
        // Dates count as missing when the label still shows the prompt or the selected-dates table
        // is empty. The Someday switch waives both conditions.
        if ((text_days.getText().toString().equals(getString(R.string.select_dates)) ||
                ((TaskDaoImpl) database.getDao()).countSelectedDates() == 0) && !switch_Someday.isChecked()) {
            // Incomplete information.
            messageHelper.showMessage(this, r_main1, getString(R.string.pls_days_doit));
            return;
        } else if (edt_Title.getText().toString().trim().equals("")) {
            messageHelper.showMessage(this, r_main1, getString(R.string.pls_title_doit));
            return;
        } else if (priorityValue == 0) {
            messageHelper.showMessage(this, r_main1, getString(R.string.pls_insert_priority));
            return;
        } else if (mainTim_selected.getText().toString().equals("00:00") && !tv_1.getText().toString().equals(getString(R.string.task_duration) + "(00:00)")
                && r_1.getVisibility() == View.VISIBLE) {
            messageHelper.showMessage(this, r_main1, getString(R.string.pls_minimum_time_doit));
            return;
        } else if (tv_recording_text.getText().toString().equals(getString(R.string.start_recording))) {
            // While a recording runs, the label holds the start_recording text, and that text is
            // how an active recording is detected here. This branch only shows a message, so the
            // upload branch below is skipped.
            messageHelper.showMessage(this, r_main1, getString(R.string.pls_stop_recording));
        } else {
            // Only the pressed button is hidden behind its progress bar, and the offline branch
            // below swaps the two back.
            if (type == 1) {
                progressBar12.setVisibility(View.VISIBLE);
                btn_SendtoPool.setVisibility(View.INVISIBLE);
            } else {
                progressBar12_add_more.setVisibility(View.VISIBLE);
                btn_SendtoPool2.setVisibility(View.INVISIBLE);
            }

            if (!NetworkUtils.isNetworkAvailable(this)) {
                if (type == 1) {
                    progressBar12.setVisibility(View.INVISIBLE);
                    btn_SendtoPool.setVisibility(View.VISIBLE);
                } else {
                    progressBar12_add_more.setVisibility(View.INVISIBLE);
                    btn_SendtoPool2.setVisibility(View.VISIBLE);
                }
                messageHelper.showMessage(this, r_main1, getString(R.string.pls_check_network));
            } else {
                // A recording that is still running is stopped first, so the recorder has released
                // the file before it is attached, and the controls switch to the playback state.
                if (!recordingStopped) {
                    recordingStopped = true;
                    stopRecording();

                    moreInfoPlay.setEnabled(true);
                    moreInfoPlay.setAlpha(1);
                    moreInfoDelete.setEnabled(true);
                    moreInfoDelete.setAlpha(1);
                    ivRecordingAnim.setVisibility(View.GONE);
                    recordingDuration.setVisibility(View.GONE);
                    ivRecordingAnim.animation.stop();
                    recordingDuration.setVisibility(View.GONE);
                    tv_recording_text.setText("");
                    moreInfoRecording.setBackgroundResource(R.drawable.ic_recording);
                    r_playing.setVisibility(View.VISIBLE);
                    playDuration.setText("00:00");
                }

                // ViewHelper converts the HH:mm label into the main-time text. Further down, that
                // text is compared with 00 h 00 min to decide whether 0 is sent.
                mainTime = moreInfoHelper.formatMainTime(mainTim_selected.getText().toString());
                if (!session.getSelectedTargetInDoitTitle().toString().equals("")) {
                    spinner_Target.getText().toString().equals(getString(R.string.select_or_add_target));
                }
                // The alarm label shows the placeholder until a time has been picked, so the
                // placeholder maps to an empty oClock value.
                if (value_oclock.getText().toString().equals(getString(R.string.set_an_alarm))) {
                    oClockValue = "";
                } else oClockValue = value_oclock.getText().toString();

                // The upload file is always the fixed recording path. It is attached only when
                // hasRecording finds that file.
                audioFilePath = getRecordingPath();
                File file = new File(getRealPathFromUri(Uri.parse(audioFilePath)));
                // days and alarmIds are rebuilt on every submit and grow together, one alarm id
                // per day entry.
                days = new ArrayList<>();

                alarmIds = new ArrayList<>();

                // 1: repeat until a date, 2: repeat until the target date
                int expireType = 0;

                // Example: with the repeat label still showing its placeholder the type is 0, with
                // only an until date it is 1, and with only a target date it is 2. With both or
                // neither set it stays 0.
                if (textRepeat2.getText().toString().equals(getResources().getString(R.string.repeat))) {
                    expireType = 0;
                } else if (!selectedUntilDate.equals("") && selectedDate.equals("")) {
                    expireType = 1;
                } else if (selectedUntilDate.equals("") && !selectedDate.equals("")) {
                    expireType = 2;
                }

                // A Someday task gets a single Someday entry and one random alarm id, and no local
                // alarm row is saved for it.
                if (switch_Someday.isChecked()) {
                    DaysAddTaskModel daysAddTaskModel = new DaysAddTaskModel();
                    daysAddTaskModel.setDay("Someday");
                    daysAddTaskModel.setToday(false);
                    days.add(daysAddTaskModel);

                    Random r = new Random();
                    alarmIds.add(String.valueOf(Math.abs(r.nextInt())));
                } else {
                    // One day entry per row of the selected-dates table. An entry is flagged as
                    // today when its title equals the text returned by getTodayLabel.
                    for (int i = 0; i < ((ArrayList<TargetSelectedDateDaysModel>) ((TaskDaoImpl) database.getDao()).getAllSelectedDates()).size(); i++) {
                        DaysAddTaskModel daysAddTaskModel = new DaysAddTaskModel();
                        daysAddTaskModel.setDay(((ArrayList<TargetSelectedDateDaysModel>) ((TaskDaoImpl) database.getDao()).getAllSelectedDates()).get(i).getTitle());
                        daysAddTaskModel.setToday(((ArrayList<TargetSelectedDateDaysModel>) ((TaskDaoImpl) database.getDao()).getAllSelectedDates()).get(i).getTitle().equals(getTodayLabel()));
                        days.add(daysAddTaskModel);

                        // A fresh random id for each day. It is stored as text in alarmIds and
                        // also kept in randomAlarmId.
                        randomAlarmId = Math.abs(new Random().nextInt());
                        alarmIds.add(String.valueOf(randomAlarmId));

                        // A local alarm row is written only when an alarm time has been picked. It
                        // uses the day title together with the expire values computed above.
                        if (!value_oclock.getText().toString().equals(getString(R.string.set_an_alarm)))
                            saveAlarmEntry(((ArrayList<TargetSelectedDateDaysModel>) ((TaskDaoImpl) database.getDao()).getAllSelectedDates()).get(i).getTitle(), expireDate, expireType);
                    }
                }

                String fileName = file.getName();
                MediaType mediaType = MediaType.parse("audio/*");
                audioPart = MultipartBody.Part.createFormData("file", fileName, RequestBody.create(mediaType, file));

                model = new AddDOitModel();
                model.setUserId(session.getUserId());
                model.setTitle(edt_Title.getText().toString().trim());
                model.setMoreInfoText(edt_MoreInfo.getText().toString().trim());
                model.setImportance(String.valueOf(priorityValue));
                model.setDays(days);
                model.setFloating(floating);
                model.setoClock(oClockValue);
                model.setColor(session.getTargetInDoitColor());
                model.setoClock_Vibration(vibrationSelected);
                model.setoClock_Ringtone(ringtoneSelected);
                model.setoClock_Notification(false);
                // Tasks (tab not 1) carry the main time, the duration and type 1, and a main time
                // that is empty or zero is sent as 0. Checklists (tab 1) are sent as type 2
                // without those fields.
                if (session.getTabPosDialog() != 1) {
                    model.setMainTime(!mainTime.equals("") && !mainTime.equals("00 h 00 min") ? mainTime : "0");
                    model.setTargetTime("");
                    model.setDuration(mainTim_selected.getText().toString());
                    model.setType(1);
                } else {
                    model.setType(2);
                }

                // The id consisting only of zeros is sent as an empty target id.
                if (session.getSelectedTargetInDoitId().equals("00000000-0000-0000-0000-000000000000")) {
                    model.setTargetId("");
                } else {
                    model.setTargetId(session.getSelectedTargetInDoitId());
                }
                // The title unTarget is sent as an empty target name.
                if (session.getSelectedTargetInDoitTitle().equals("unTarget"))
                    model.setTarget("");
                else
                    model.setTarget(session.getSelectedTargetInDoitTitle());
                model.setAlarmId(alarmIds);
                model.setAlarmTime(alarmTimeValue);
                // The repeat fields are empty while the repeat label still shows its placeholder.
                // Otherwise the label's comma-joined weekday text and expireDate are sent.
                model.setRepeat(textRepeat2.getText().toString().equals(getResources().getString(R.string.repeat)) ? "" : textRepeat2.getText().toString());
                model.setRepeatExpireDate(textRepeat2.getText().toString().equals(getResources().getString(R.string.repeat)) ? "" : expireDate);
                model.setExpireType(expireType);
                model.setToday(false);
                // The whole model is serialized with Gson into a form field named task.
                taskBody = MultipartBody.Part.createFormData("task", new Gson().toJson(model));

                // Each alarm id is stored locally with the task title. parseInt succeeds here
                // because the ids were produced from ints above.
                for (int i = 0; i < alarmIds.size(); i++) {
                    GetAlarmIdModel getAlarmIdModel = new GetAlarmIdModel();
                    getAlarmIdModel.setTitleDOit(edt_Title.getText().toString());
                    getAlarmIdModel.setAlarmId(Integer.parseInt(alarmIds.get(i)));
                    ((TaskDaoImpl) database.getDao()).insertAlarm(getAlarmIdModel);
                }
                // Four endpoints are possible: checklist or task, each with or without the audio
                // part.
                if (session.getTabPosDialog() == 1) {
                    if (hasRecording()) {
                        call2 = apiService.addCheckTaskWithFiles(taskBody, audioPart);
                    } else {
                        call2 = apiService.addCheckTaskFile(taskBody);
                    }
                } else {
                    if (hasRecording()) {
                        call2 = apiService.addTaskWithFiles(taskBody, audioPart);
                    } else {
                        call2 = apiService.addTaskFile(taskBody);
                    }
                }

                // AddTaskResponseCallback receives type so it can restore the button that was
                // hidden.
                addTaskCall = call2;
                if (call2 != null) {
                    call2.enqueue(new AddTaskResponseCallback(this, type));
                }
            }
        }
    }

    /**
     * Writes one local alarm record for a selected day, with the current title, alarm time, sound
     * choice, repeat text and the expire values passed in. The alarm id is the first entry of
     * alarmIds at the moment of the call. The type follows the tab in the same way as in
     * submitTask: 1 for tasks and 2 for checklists.
     */
    public final void saveAlarmEntry(String date, String expireDate, int expireType) {
        TasksChecklistSelectedMultiDeleteModel multiDeleteModel = new TasksChecklistSelectedMultiDeleteModel();
        multiDeleteModel.setUserId(session.getUserId());
        multiDeleteModel.setTitle(edt_Title.getText().toString().trim());
        multiDeleteModel.setOClock(oClockValue);
        multiDeleteModel.setDoDate(date);
        multiDeleteModel.setAlarmTime(alarmTimeValue);
        multiDeleteModel.setOClock_Vibration(vibrationSelected);
        multiDeleteModel.setOClock_Ringtone(ringtoneSelected);
        if (alarmIds != null && alarmIds.size() > 0)
            multiDeleteModel.setAlarmId(alarmIds.get(0));
        if (session.getTabPosDialog() != 1)
            multiDeleteModel.setType(1);
        else
            multiDeleteModel.setType(2);

        multiDeleteModel.setRepeat(textRepeat2.getText().toString().equals(getResources().getString(R.string.repeat)) ? "" : textRepeat2.getText().toString());
        multiDeleteModel.setRepeatExpireDate(expireDate);
        multiDeleteModel.setExpireType(expireType);
        ((TaskDaoImpl) database.getDao()).saveAlarmEntry(multiDeleteModel);
    }

    /**
     * Opens the alarm-time dialog with a 24-hour picker and echoes its live value in
     * txt_oclock_selected. The picker starts at the current alarm label, or at the current clock
     * time while no alarm is set. In edit mode it also restores the vibration or ringtone choice
     * from the extras. Confirm writes HH:mm into value_oclock, and refuses a time that is not
     * after now when the launch tab is 0.
     */
    public final void showTimePickerDialog() {
        dialog.showWithLayout(R.layout.my_dialog_oclock);

        TextView btn_vib = (TextView) dialog.dialog.findViewById(R.id.vibration);
        TextView btn_ring = (TextView) dialog.dialog.findViewById(R.id.ring);

        TextView btn_cancel = (TextView) dialog.dialog.findViewById(R.id.btn_cancel);
        Button btn_confirm = (Button) dialog.dialog.findViewById(R.id.btn_confirm);
        TextView txt_oclock_selected = (TextView) dialog.dialog.findViewById(R.id.txt_oclock_selected);
        RelativeLayout r_d_oclock = (RelativeLayout) dialog.dialog.findViewById(R.id.r_d_main1);
        // Kept in a field because the confirm listener below reads the final hour and minute from
        // it.
        timePicker = (TimePicker) dialog.dialog.findViewById(R.id.timePicker);
        RelativeLayout r_d_close_btn = (RelativeLayout) dialog.dialog.findViewById(R.id.r_close_dialog);

        if (r_d_close_btn != null) {
            r_d_close_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dialog.cancel();
                }
            });
        }

        if (timePicker != null) {
            timePicker.setIs24HourView(Boolean.TRUE);
            timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
                @Override
                public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                    txt_oclock_selected.setText(String.format("%02d", hourOfDay) + ":" + String.format("%02d", minute));
                }
            });
        }

        // With extras present, the picker is preset only in edit mode. Without extras it is always
        // preset, from the label or from the clock.
        if (extras != null) {
            vibrationOn = extras.getBoolean("home_doit_list_vibration", false);
            ringtoneOn = extras.getBoolean("home_doit_list_ringtone", false);
            if (session.isDoneEditeButtonDoit()) {
                int hour;
                int minute;

                if (value_oclock.getText().equals(getString(R.string.set_an_alarm))) {
                    Date date = new Date();
                    // Date.getHours and getMinutes give the current local time. Example: 9:05
                    // becomes the text 9:5, which still parses back to 9 and 5.
                    oclockExtra = date.getHours() + ":" + date.getMinutes();
                    String[] parts = oclockExtra.split(":");
                    hour = Integer.parseInt(parts[0]);
                    minute = Integer.parseInt(parts[1]);
                } else {
                    // An existing HH:mm label, for example 07:30, splits into 7 and 30.
                    String[] parts = value_oclock.getText().toString().split(":");
                    hour = Integer.parseInt(parts[0]);
                    minute = Integer.parseInt(parts[1]);
                }
                timePicker.setCurrentHour(hour);
                timePicker.setCurrentMinute(minute);

                vibrationSelected = vibrationOn;
                ringtoneSelected = ringtoneOn;

                // Ringtone wins when both flags are true. With neither flag set, both buttons keep
                // the look given by the layout.
                if (ringtoneSelected) {
                    btn_ring.setBackgroundResource(R.drawable.background_vib_ring_selected);
                    btn_ring.setTextColor(getResources().getColor(R.color.progress_intro_go_color));
                    btn_vib.setBackgroundResource(0);
                    btn_vib.setTextColor(getResources().getColor(R.color.colorTitle2));
                } else if (vibrationSelected) {
                    btn_ring.setBackgroundResource(0);
                    btn_ring.setTextColor(getResources().getColor(R.color.colorTitle2));
                    btn_vib.setBackgroundResource(R.drawable.background_vib_ring_selected);
                    btn_vib.setTextColor(getResources().getColor(R.color.progress_intro_go_color));
                }
            }
        } else {
            int hour;
            int minute;

            if (value_oclock.getText().equals(getString(R.string.set_an_alarm))) {
                Date date = new Date();
                oclockExtra = date.getHours() + ":" + date.getMinutes();
                String[] parts = oclockExtra.split(":");
                hour = Integer.parseInt(parts[0]);
                minute = Integer.parseInt(parts[1]);
            } else {
                String[] parts = value_oclock.getText().toString().split(":");
                hour = Integer.parseInt(parts[0]);
                minute = Integer.parseInt(parts[1]);
            }

            timePicker.setCurrentHour(hour);
            timePicker.setCurrentMinute(minute);
        }

        // Tapping vibration clears the ringtone flag and restyles both buttons, and the ring
        // button does the reverse. After either tap exactly one of the two flags is true.
        btn_vib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ringtoneSelected = false;
                vibrationSelected = true;

                btn_vib.setBackgroundResource(R.drawable.background_vib_ring_selected);
                btn_vib.setTextColor(getResources().getColor(R.color.progress_intro_go_color));
                btn_ring.setBackgroundResource(0);
                btn_ring.setTextColor(getResources().getColor(R.color.colorTitle2));
            }
        });

        btn_ring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ringtoneSelected = true;
                vibrationSelected = false;

                btn_ring.setBackgroundResource(R.drawable.background_vib_ring_selected);
                btn_ring.setTextColor(getResources().getColor(R.color.progress_intro_go_color));
                btn_vib.setBackgroundResource(0);
                btn_vib.setTextColor(getResources().getColor(R.color.colorTitle2));
            }
        });

        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(AlertDialog appDialog) {
                int sdk = Build.VERSION.SDK_INT;
                int hour;
                int minute;

                // getHour and getMinute exist from API 23 on; older versions use the deprecated
                // getters.
                if (sdk >= Build.VERSION_CODES.M) {
                    hour = timePicker.getHour();
                    minute = timePicker.getMinute();
                } else {
                    hour = timePicker.getCurrentHour();
                    minute = timePicker.getCurrentMinute();
                }
                // The chosen time is placed on today's date with the seconds zeroed, so it can be
                // compared with the current time.
                Calendar calendarSelected = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                calendarSelected.set(Calendar.HOUR_OF_DAY, hour);
                calendarSelected.set(Calendar.MINUTE, minute);
                calendarSelected.set(Calendar.SECOND, 0);

                long selectedTime = calendarSelected.getTimeInMillis();
                long now = System.currentTimeMillis();

                // Nothing happens while tabPosExtra is empty. On tab 0, a time at or before now is
                // refused: a message shows and the dialog stays open. Other tabs accept any time.
                // Example: at 14:30 on tab 0, picking 14:30 or 09:00 is refused and 15:00 is
                // accepted.
                if (!tabPosExtra.equals("")) {
                    if (Integer.parseInt(tabPosExtra) == 0) {
                        // today: a past time is not accepted
                        if (selectedTime <= now) {
                            messageHelper.showMessage(AddTaskActivity.this, r_d_oclock, getString(R.string.pls_check_network));
                            return;
                        }
                    }
                    appDialog.dismiss();
                    value_oclock.setText((sdk >= 23) ? String.format("%02d", timePicker.getHour()) + ":" + String.format("%02d", timePicker.getMinute()) + ""
                            : String.format("%02d", timePicker.getCurrentHour()) + ":" + String.format("%02d", timePicker.getCurrentMinute()) + "");
                }
            }
        });
    }

    /**
     * Reloads the selected-dates table into selectedDates and into the list, and shows the empty
     * text when the table has no rows. The item click listener does nothing.
     */
    public final void showSelectedDates() {
        List<TargetSelectedDateDaysModel> list = selectedDates = ((TaskDaoImpl) database.getDao()).getAllSelectedDates();
        Adapter_Targets_Days_SelectedDate adapter = new Adapter_Targets_Days_SelectedDate(this, list);
        selectedDatesList.setAdapter(adapter);
        if (selectedDates.size() == 0) {
            emptyDatesText.setVisibility(View.VISIBLE);
        } else {
            emptyDatesText.setVisibility(View.GONE);
        }
        adapter.listener = new Adapter_Targets_Days_SelectedDate.DaysSelectedDateListener() { public void onItemClick(int position) {} };
    }

    /**
     * Handles three requests. Request 3 returns from adding a target and reloads the open target
     * list. Request 1002 returns from the battery-optimization prompt and opens the time picker
     * only for RESULT_OK (-1). Request 75 refreshes the duration for type-1 tasks when online and
     * then rechecks the basic form info.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3) {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                messageHelper.showMessage(this, r_main1, getString(R.string.pls_check_network));
            } else {
                // Reuses the dialog views that sub4 stored in fields, so sub4 must already have
                // opened the target dialog by the time request 3 returns.
                loadTargets(targetDialog.dialog, tryButton, targetLoading, targetsRecycler, emptyTargetText, targetSelection);
            }
        }
        if (resultCode == -1 && requestCode == 1002) {
            showTimePickerDialog();
        }
        if (requestCode == 75) {
            if (taskType == 1) {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    getTodayDate();
                    setDefaultDuration(tv_1);
                } else {
                    messageHelper.showMessage(this, r_main1, getString(R.string.pls_check_network));
                    if (scrollView != null)
                        scrollView.setVisibility(View.GONE);
                    if (r_r2 != null)
                        r_r2.setVisibility(View.GONE);
                    if (btnTryMain != null)
                        btnTryMain.setVisibility(View.VISIBLE);
                    if (progressBarMain != null)
                        progressBarMain.setVisibility(View.GONE);
                }
            } else {
                if (scrollView != null)
                    scrollView.setVisibility(View.VISIBLE);
                if (r_r2 != null)
                    r_r2.setVisibility(View.VISIBLE);
                if (btnTryMain != null)
                    btnTryMain.setVisibility(View.GONE);
                if (progressBarMain != null)
                    progressBarMain.setVisibility(View.GONE);
            }
            checkBasicFormInfo();
        }
    }

    /**
     * Besides leaving the screen, it clears the stored target color, calls setOk(true) and deletes
     * the recording. The check runs on the fixed recording path but the delete uses audioFilePath.
     * A NullPointerException from an unassigned path is caught.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (session != null) {
            session.clearTargetInDoitColor();
            session.setOk(true);
        }
        // delete temp recording
        if (hasRecording()) {
            try {
                File fileTemp = new File(audioFilePath);
                if (fileTemp.exists()) {
                    fileTemp.delete();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the app language, inflates and binds the layout, opens the Room database and the API
     * client, and clears leftover state. It then reads the launch extras and fills the form for
     * edit or add mode. After that it applies the Someday state, checks the network for type-1
     * tasks, starts the subscription validation call and wires the Someday switch.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        session = new AppPrefs(this);
        super.onCreate(savedInstanceState);
        // The stored language becomes the default locale and the resource configuration before
        // setContentView, so the strings in the inflated layout use that language.
        Locale locale = new Locale(session.getLanguage());
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration conf = resources.getConfiguration();
        conf.setLocale(locale);
        resources.updateConfiguration(conf, resources.getDisplayMetrics());

        setContentView(R.layout.activity_add_task);
        // ButterKnife.bind has to come after setContentView. Before it, every @BindView field is
        // still null.
        ButterKnife.bind(this);

        // The target title and id from a previous visit are cleared. Edit mode stores the incoming
        // ones again further down.
        session.clearSelectedTargetInDoitTitle();
        session.clearSelectedTargetInDoitId();

        snackbarHelper = new SnackbarHelper();
        messageHelper = new SnackbarHelper();

        // The flag is set back to true by onBackPressed and by the cancel button.
        session.setOk(false);

        extras = getIntent().getExtras();

        // allowMainThreadQueries lets the many DAO calls in this class run synchronously on the UI
        // thread. fallbackToDestructiveMigration drops and recreates the database when the schema
        // version changes and no migration is given.
        RoomDatabase.Builder<MyDbManager> aBuilder = Room.databaseBuilder(this, MyDbManager.class, "my_db");
        aBuilder.allowMainThreadQueries();
        aBuilder.fallbackToDestructiveMigration();
        database = (MyDbManager) aBuilder.build();

        apiService = RetrofitClient.createApiService(this);

        dialog = new ConfirmDialog(this);
        moreInfoHelper = new ViewHelper(this);

        // delete temp recording
        if (hasRecording()) {
            // A recording left over from an earlier visit is removed first, because hasRecording
            // only checks whether the fixed cache file exists.
            try {
                File fileTemp = new File(getRecordingPath());
                if (fileTemp.exists()) {
                    fileTemp.delete();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        new ViewHelper(this).makeScrollable(edt_MoreInfo);

        // All seven weekday keys are emptied so that no repeat day carries over, and edit mode
        // refills them from repeatExtra. The Friday key is spelled Fri here and everywhere else in
        // this class.
        session.prefs.edit().putString("mon", "").apply();
        session.prefs.edit().putString("tue", "").apply();
        session.prefs.edit().putString("wed", "").apply();
        session.prefs.edit().putString("thu", "").apply();
        session.prefs.edit().putString("Fri", "").apply();
        session.prefs.edit().putString("sat", "").apply();
        session.prefs.edit().putString("sun", "").apply();

        if (extras != null) {
            taskType = extras.getInt("type", 0);
            // Defaults used when a key is absent: tab 0, empty ids and titles, alarm offset 0 and
            // duration 00:00.
            tabPosExtra = extras.getString("tab_pos_when_send_add_task", "0");
            homeListId = extras.getString("home_doit_list_id", "");
            homeListTitle = extras.getString("home_doit_list_title", "");
            extras.getString("home_doit_list_time_get", "");
            importance = extras.getString("home_doit_list_important", "");
            homeDays = extras.getString("home_doit_list_days", "");
            homeTargetId = extras.getString("home_doit_list_target_id", "");
            targetTitleExtra = extras.getString("home_doit_list_target", getString(R.string.select_or_add_target));
            targetDateExtra = extras.getString("home_doit_list_target_date", "");
            extras.getString("home_doit_list_floating", "None");
            oclockExtra = extras.getString("home_doit_list_oclock", getString(R.string.oclock));
            durationExtra = extras.getString("home_doit_list_duration", "00:00");
            colorExtra = extras.getString("home_doit_list_color", "");
            moreInfoExtra = extras.getString("home_doit_list_more_info", "");
            voiceFileExtra = extras.getString("home_doit_list_more_info_voice", "");
            vibrationOn = extras.getBoolean("home_doit_list_vibration", false);
            ringtoneOn = extras.getBoolean("home_doit_list_ringtone", false);
            alarmTimeExtra = extras.getString("home_doit_list_alarm_time", "0");
            extras.getString("home_doit_list_alarm_id", "");
            repeatExtra = extras.getString("home_doit_list_repeat", "");
            repeatExpireExtra = extras.getString("home_doit_list_repeatExpireDate", "");
            repeatExpireType = extras.getInt("home_doit_list_repeat_ExpireType", 0);
            checkboxChecked2 = extras.getBoolean("home_doit_type_update_task_checklist", false);

            taskTitleExtra = extras.getString("task_title", "");
            taskMainTimeExtra = extras.getString("task_main_time", "");

            edt_Title.setText(taskTitleExtra);

            targetTitle1 = extras.getString("Title_Target_1", "");
            targetTitle2 = extras.getString("Title_Target_2", "");
            // durationValue starts as the zero marker 00:00:00, which sub17 treats as duration
            // mode 1.
            durationValue = "00:00:00";

            if (taskType == 1) {
                r_1.setVisibility(View.VISIBLE);
            } else {
                r_1.setVisibility(View.GONE);
            }

            // main time comes as "X h Y min"
            int hours = 0;
            int minutes = 0;
            // Examples: 2 h 15 min gives 2 and 15, 45 min gives 0 and 45, and 3 h gives 3 and 0.
            // Text containing neither h nor min leaves both values at 0.
            mainTimeTrimmed = taskMainTimeExtra.trim();
            if (mainTimeTrimmed.contains("h")) {
                hours = Integer.parseInt(mainTimeTrimmed.substring(0, mainTimeTrimmed.indexOf("h"))
                        .trim());
                if (mainTimeTrimmed.contains("min")) {
                    minutes = Integer.parseInt(mainTimeTrimmed.substring(mainTimeTrimmed.indexOf("h") + 1, mainTimeTrimmed.indexOf("min")).trim());
                }
            }
            if (mainTimeTrimmed.contains("min") && !mainTimeTrimmed.contains("h")) {
                minutes = Integer.parseInt(mainTimeTrimmed.substring(0, mainTimeTrimmed.indexOf("min")).trim());
            }
            if (!mainTimeTrimmed.contains("min") && mainTimeTrimmed.contains("h")) {
                hours = Integer.parseInt(mainTimeTrimmed.substring(0, mainTimeTrimmed.indexOf("h"))
                        .trim());
            }
            // Zero-padded HH:mm; for example, 2 and 5 become 02:05.
            String hour_minute_val = String.format("%02d", hours) + ":" + String.format("%02d", minutes);
            String[] t = hour_minute_val.split(":");
            Integer.parseInt(t[0]);
            Integer.parseInt(t[1]);

            // set up priority spinner
            setupPrioritySpinner(3);

            // Edit mode: every field is filled from the extras of the existing item, and the
            // update button is shown instead of the add buttons.
            if (session.isDoneEditeButtonDoit()) {

                // Without a stored voice file, play and delete are disabled and recording is
                // allowed. With one, the player row is shown and the record button is disabled.
                if (voiceFileExtra != null && voiceFileExtra.equals("")) {
                    moreInfoPlay.setEnabled(false);
                    moreInfoDelete.setEnabled(false);
                    moreInfoPlay.setAlpha(.3f);
                    moreInfoDelete.setAlpha(.3f);
                    r_playing.setVisibility(View.GONE);
                    tv_recording_text.setText(getString(R.string.more_info2));
                    moreInfoRecording.setEnabled(true);
                    moreInfoRecording.setAlpha(1f);
                } else {
                    r_playing.setVisibility(View.VISIBLE);
                    tv_recording_text.setText("");
                    moreInfoPlay.setEnabled(true);
                    moreInfoPlay.setAlpha(1f);
                    moreInfoDelete.setEnabled(true);
                    moreInfoDelete.setAlpha(1f);
                    moreInfoRecording.setEnabled(false);
                    moreInfoRecording.setAlpha(.3f);
                }

                btn_back.setVisibility(View.VISIBLE);
                l_btns.setVisibility(View.GONE);
                btn_Edite.setVisibility(View.VISIBLE);

                homeDays = extras.getString("home_doit_list_days", "");

                // For Someday, the switch is checked and the alarm label disabled, and the
                // selected-dates table is reset to today's label, which the date row then shows.
                if (homeDays.equals("Someday")) {
                    days = new ArrayList<>();
                    final DaysAddTaskModel daysAddTaskModel = new DaysAddTaskModel();
                    daysAddTaskModel.setDay("Someday");
                    daysAddTaskModel.setToday(false);
                    days.add(daysAddTaskModel);
                    text_days.setText("Someday");
                    value_oclock.setEnabled(false);
                    value_oclock.setAlpha(0.4f);
                    switch_Someday.setChecked(true);

                    ((TaskDaoImpl) database.getDao()).clearSelectedDates();
                    TargetSelectedDateDaysModel selectedDatesDayList1 = new TargetSelectedDateDaysModel();
                    selectedDatesDayList1.setTitle(getTodayLabel());
                    ((TaskDaoImpl) database.getDao()).insertSelectedDate(selectedDatesDayList1);
                    text_days.setText(getTodayLabel());

                } else {
                    ((TaskDaoImpl) database.getDao()).clearSelectedDates();
                    // Any other day string becomes the only selected date and is shown in the date
                    // row.
                    value_oclock.setEnabled(true);
                    value_oclock.setAlpha(1f);
                    switch_Someday.setChecked(false);

                    TargetSelectedDateDaysModel selectedDatesDayList2 = new TargetSelectedDateDaysModel();
                    selectedDatesDayList2.setTitle(homeDays);
                    ((TaskDaoImpl) database.getDao()).insertSelectedDate(selectedDatesDayList2);
                    text_days.setText(homeDays);
                }

                // The title comes from home_doit_list_title, which replaces the task_title text
                // set earlier.
                edt_Title.setText(homeListTitle);
                edt_MoreInfo.setText(moreInfoExtra);

                // importance 1, 2 or 3 selects spinner position 2, 1 or 0. Any other value keeps
                // the default set above: position 0 with priorityValue 3.
                if (importance.equals("1")) {
                    setupPrioritySpinner(1);
                    priorityValue = 1;
                } else if (importance.equals("2")) {
                    setupPrioritySpinner(2);
                    priorityValue = 2;
                } else if (importance.equals("3")) {
                    setupPrioritySpinner(3);
                    priorityValue = 3;
                }

                // Only the offsets 0, 5, 10 and 15 are copied. Any other value leaves
                // alarmTimeValue as the empty string it started with.
                if (alarmTimeExtra.equals("0"))
                    alarmTimeValue = "0";
                else if (alarmTimeExtra.equals("5"))
                    alarmTimeValue = "5";
                else if (alarmTimeExtra.equals("10"))
                    alarmTimeValue = "10";
                else if (alarmTimeExtra.equals("15"))
                    alarmTimeValue = "15";

                selectedDate = targetDateExtra;

                // The target date also serves as the first expire date. Example: a target date
                // together with expire type 2 gives repeat mode 2 and no until date. Otherwise a
                // non-empty repeatExpireExtra becomes the until date and gives mode 1.
                expireDate = selectedDate;
                if (!selectedDate.equals("") && repeatExpireType == 2) {
                    selectedUntilDate = "";
                    repeatMode = 2;
                } else {
                    selectedUntilDate = repeatExpireExtra;
                    if (!selectedUntilDate.equals("")) {
                        repeatMode = 1;
                    }
                }

                String[] repeatValue;

                // Both an empty target title and unTarget show the placeholder instead.
                spinner_Target.setText(!targetTitleExtra.equals("") && !targetTitleExtra.equals("unTarget") ? targetTitleExtra : getString(R.string.select_or_add_target));
                // An empty alarm extra shows the placeholder. When the key is absent, oclockExtra
                // defaults to the oclock string instead.
                value_oclock.setText(oclockExtra.equals("") ? getString(R.string.set_an_alarm) : oclockExtra);

                durationTrimmed = durationExtra.trim();

                // The duration extra is in HH:mm; for example, 01:30 gives 1 and 30. An empty
                // value counts as 00:00.
                if (durationTrimmed.equals("")) {
                    repeatValue = "00:00".split(":");
                } else {
                    repeatValue = durationTrimmed.split(":");
                }
                hours = Integer.parseInt(repeatValue[0]);
                minutes = Integer.parseInt(repeatValue[1]);

                // The target id, title and color of the edited item go into prefs, where
                // submitTask reads the id and title back.
                session.setSelectedTargetInDoitId(homeTargetId);
                session.setSelectedTargetInDoitTitle(targetTitleExtra);
                session.saveTargetInDoitColor(colorExtra);

                // 0 marks edit mode for sub4.
                addModeFlag = 0;

                vibrationSelected = vibrationOn;
                ringtoneSelected = ringtoneOn;

                l_more.setVisibility(View.GONE);
                r_advance.setVisibility(View.VISIBLE);
                // The checklist update title is used when the tab is 1 or the type is 2, and the
                // task update title otherwise.
                title_addDOit.setText((session.getTabPosDialog() != 1 && taskType != 2) ? getString(R.string.update_DOit) : getString(R.string.update_Checklist));

                // set repeat value
                textRepeat2.setText(repeatExtra.equals("") ? getResources().getString(R.string.repeat) : repeatExtra);
                // Example: the repeat text Mon,Wed,Fri counts as 3 days and sets the Mon, Wed and
                // Fri keys, so the repeat dialog and scheduleAlarm see those days as chosen.
                String[] s_repeat = repeatExtra.split(",");
                textRepeatDay.setText((s_repeat.length == 0) ? "0 " + getResources().getString(R.string.day) :
                        (s_repeat.length > 1) ? s_repeat.length + " " + getResources().getString(R.string.days) :
                                s_repeat.length + " " + getResources().getString(R.string.day));

                for (String selectedDay : s_repeat) {
                    if (selectedDay.equals("Mon"))
                        session.prefs.edit().putString("mon", "Mon").apply();
                    if (selectedDay.equals("Tue"))
                        session.prefs.edit().putString("tue", "Tue").apply();
                    if (selectedDay.equals("Wed"))
                        session.prefs.edit().putString("wed", "Wed").apply();
                    if (selectedDay.equals("Thu"))
                        session.prefs.edit().putString("thu", "Thu").apply();
                    if (selectedDay.equals("Fri"))
                        session.prefs.edit().putString("Fri", "Fri").apply();
                    if (selectedDay.equals("Sat"))
                        session.prefs.edit().putString("sat", "Sat").apply();
                    if (selectedDay.equals("Sun"))
                        session.prefs.edit().putString("sun", "Sun").apply();
                }

                // The planned-time label shows the parsed duration, zero-padded.
                mainTim_selected.setText(String.format("%02d", hours) + ":" + String.format("%02d", minutes));

            } else {
                // Add mode: only the target date, the repeat mode and the priority come from the
                // extras. The voice controls start disabled and today becomes the single selected
                // date.
                selectedDate = targetDateExtra;

                expireDate = selectedDate;
                if (!selectedDate.equals("") && repeatExpireType == 2) {
                    selectedUntilDate = "";
                    repeatMode = 2;
                } else {
                    selectedUntilDate = repeatExpireExtra;
                    if (!selectedUntilDate.equals("")) {
                        repeatMode = 1;
                    }
                }
                if (taskType == 1) {
                    r_1.setVisibility(View.VISIBLE);
                } else {
                    r_1.setVisibility(View.GONE);
                }
                if (importance.equals("1")) {
                    setupPrioritySpinner(1);
                    priorityValue = 1;
                } else if (importance.equals("2")) {
                    setupPrioritySpinner(2);
                    priorityValue = 2;
                } else if (importance.equals("3")) {
                    setupPrioritySpinner(3);
                    priorityValue = 3;
                }

                // 1 marks add mode for sub4.
                addModeFlag = 1;
                moreInfoPlay.setEnabled(false);
                moreInfoPlay.setAlpha(0.3f);
                moreInfoDelete.setEnabled(false);
                moreInfoDelete.setAlpha(0.3f);
                l_btns.setVisibility(View.VISIBLE);
                btn_Edite.setVisibility(View.GONE);

                if (((TaskDaoImpl) database.getDao()).countSelectedDates() == 0) {
                    text_days.setText(getString(R.string.select_dates));
                }

                // When go_to_doit is set, the target from Title_Target_1 is shown and stored as
                // the title, and Title_Target_2 is stored as the id.
                if (session.prefs.getBoolean("go_to_doit", false)) {
                    spinner_Target.setText(targetTitle1.equals("") ? getString(R.string.select_or_add_target) : targetTitle1);

                    session.setSelectedTargetInDoitId(targetTitle2);
                    session.setSelectedTargetInDoitTitle(targetTitle1);
                }

                // The tab stored for the dialog picks between the new-checklist and the new-task
                // title.
                title_addDOit.setText((session.getTabPosDialog() == 1) ? getString(R.string.new_checklist) : getString(R.string.new_task));

                // A Someday value only prefills days; the switch itself is not turned on in add
                // mode.
                if (homeDays.equals("Someday")) {
                    days = new ArrayList<>();
                    final DaysAddTaskModel daysAddTaskModel = new DaysAddTaskModel();
                    daysAddTaskModel.setDay("Someday");
                    daysAddTaskModel.setToday(false);
                    days.add(daysAddTaskModel);
                }
                ((TaskDaoImpl) database.getDao()).clearSelectedDates();
                // Whatever the table held before, today's label becomes its only row and is shown.
                TargetSelectedDateDaysModel selectedDatesDayList = new TargetSelectedDateDaysModel();
                selectedDatesDayList.setTitle(getTodayLabel());
                ((TaskDaoImpl) database.getDao()).insertSelectedDate(selectedDatesDayList);
                text_days.setText(getTodayLabel());
            }

            // The basic-form check runs only when extras were passed.
            checkBasicFormInfo();
        }

        // Someday disables the date and alarm rows, shows the form and replaces the duration label
        // with the task_duration text. The switch listener below does the same when the switch
        // changes later.
        if (switch_Someday.isChecked()) {
            txt_switch_Someday.setAlpha(1f);

            r_dates.setAlpha(0.3f);
            r_dates.setEnabled(false);

            r_oclock_prnt.setAlpha(0.3f);
            r_oclock_prnt.setEnabled(false);

            scrollView.setVisibility(View.VISIBLE);
            if (r_r2 != null)
                r_r2.setVisibility(View.VISIBLE);
            if (btnTryMain != null)
                btnTryMain.setVisibility(View.GONE);
            if (progressBarMain != null)
                progressBarMain.setVisibility(View.GONE);
            btn_SendtoPool.setAlpha(1f);
            btn_SendtoPool.setEnabled(true);

            // A durationExtra that still holds the task_duration text is replaced by the main-time
            // extra before it becomes durationValue.
            if (durationExtra.equals(getString(R.string.task_duration)))
                durationExtra = taskMainTimeExtra;
            durationValue = durationExtra;
            tv_1.setText(getString(R.string.task_duration));
        } else {
            txt_switch_Someday.setAlpha(0.3f);

            r_dates.setAlpha(1f);
            r_dates.setEnabled(true);

            r_oclock_prnt.setAlpha(1f);
            r_oclock_prnt.setEnabled(true);

            // With at most one selected date, the duration for that day is requested from the
            // server.
            if (((TaskDaoImpl) database.getDao()).countSelectedDates() <= 1) {
                getTodayDate();
                setDefaultDuration(tv_1);
            }
        }

        // For type-1 tasks setDefaultDuration can request the server, so offline the form is
        // hidden and only the retry button shows. Other types show the form right away.
        if (taskType == 1) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                getTodayDate();
                setDefaultDuration(tv_1);
            } else {
                messageHelper.showMessage(this, r_main1, getString(R.string.pls_check_network));
                if (scrollView != null)
                    scrollView.setVisibility(View.GONE);
                if (r_r2 != null)
                    r_r2.setVisibility(View.GONE);
                if (btnTryMain != null)
                    btnTryMain.setVisibility(View.VISIBLE);
                if (progressBarMain != null)
                    progressBarMain.setVisibility(View.GONE);
            }
        } else {
            if (scrollView != null)
                scrollView.setVisibility(View.VISIBLE);
            if (r_r2 != null)
                r_r2.setVisibility(View.VISIBLE);
            if (btnTryMain != null)
                btnTryMain.setVisibility(View.GONE);
            if (progressBarMain != null)
                progressBarMain.setVisibility(View.GONE);
        }

        // The result is handled by AddTaskSubscriptionCallback, which receives this activity.
        Call<AddDOitResponseModel> subscriptionValidationCall = apiService.getSubscriptionValidation(session.getUserId());

        if (subscriptionValidationCall != null) {
            subscriptionValidationCall.enqueue(new AddTaskSubscriptionCallback(this));
        }

        // Checking Someday repeats the disabled-state setup above. Unchecking re-enables dates and
        // alarm, resets the planned time to 00:00 and requests the duration again.
        switch_Someday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    txt_switch_Someday.setAlpha(1f);

                    r_dates.setAlpha(0.3f);
                    r_dates.setEnabled(false);

                    r_oclock_prnt.setAlpha(0.3f);
                    r_oclock_prnt.setEnabled(false);

                    scrollView.setVisibility(View.VISIBLE);
                    if (r_r2 != null)
                        r_r2.setVisibility(View.VISIBLE);
                    if (btnTryMain != null)
                        btnTryMain.setVisibility(View.GONE);
                    if (progressBarMain != null)
                        progressBarMain.setVisibility(View.GONE);
                    btn_SendtoPool.setAlpha(1f);
                    btn_SendtoPool.setEnabled(true);

                    if (durationExtra.equals(getString(R.string.task_duration)))
                        durationExtra = taskMainTimeExtra;
                    durationValue = durationExtra;
                    tv_1.setText(getString(R.string.task_duration));
                } else {
                    txt_switch_Someday.setAlpha(0.3f);

                    r_dates.setAlpha(1f);
                    r_dates.setEnabled(true);

                    r_oclock_prnt.setAlpha(1f);
                    r_oclock_prnt.setEnabled(true);

                    getTodayDate();
                    setDefaultDuration(tv_1);
                    mainTim_selected.setText("00:00");
                }
            }
        });
    }

    /**
     * Request 200 covers both the microphone and, for playback, the permission to read audio, and
     * only the first permission and its result are looked at. From Android 13 on, READ_MEDIA_AUDIO
     * takes the place of READ_EXTERNAL_STORAGE.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            String storagePermission;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                storagePermission = Manifest.permission.READ_MEDIA_AUDIO;
            } else {
                storagePermission = Manifest.permission.READ_EXTERNAL_STORAGE;
            }
            if (permissions[0].equals(Manifest.permission.RECORD_AUDIO) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // recordingStopped is cleared before starting so that submitTask knows to stop the
                // recorder. A failed start sets it back and returns before the UI changes.
                recordingStopped = false;
                try {
                    startRecording();
                } catch (IOException e) {
                    e.printStackTrace();
                    recordingStopped = true;
                    return;
                }

                // The label now reads start_recording, which is the text submitTask checks to
                // block saving while recording.
                tv_recording_text.setText(getString(R.string.start_recording));
                tv_recording_text.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                moreInfoRecording.setBackgroundResource(R.drawable.ic_stop_more_info);
                moreInfoPlay.setEnabled(false);
                moreInfoDelete.setEnabled(false);
                ivRecordingAnim.setVisibility(View.VISIBLE);
                recordingDuration.setVisibility(View.VISIBLE);
                ivRecordingAnim.animation.start();
                r_playing.setVisibility(View.GONE);
            } else if (permissions[0].equals(storagePermission) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Playback is prepared off the main thread. The play button shows a pause icon,
                // and recording is disabled.
                new PreparePlaybackTask(moreInfoPlay, moreInfoPlayProgress).execute(new String[0]);
                isPlaying = false;
                moreInfoDelete.setEnabled(false);
                moreInfoPlay.setBackgroundResource(R.drawable.ic_pause_vec);
                moreInfoRecording.setEnabled(false);
                moreInfoRecording.setAlpha(0.3f);
            } else {
                // For denied permission, open the app settings page to ask for permission.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }
    }

    /**
     * Opens the weekly repeat dialog: one switch per weekday, an until-date picker and a checkbox
     * that ends the repeat on the target date. The chosen weekdays are written to prefs as soon as
     * a switch changes. Confirm joins them into the repeat label and is enabled only when at least
     * one weekday is on and an end date is available.
     */
    @OnClick(R.id.btn_Repeat)
    public void sub16(View view) {
        ConfirmDialog repeatDialog = new ConfirmDialog(this);
        repeatDialog.showWithLayout(R.layout.my_dialog_repeat_task);

        RecyclerView mRecyclerView = (RecyclerView) repeatDialog.dialog.findViewById(R.id.body_rec);

        if (mRecyclerView != null) {
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        }

        // The rows are rebuilt each time the dialog opens. The switch listener maps positions 0 to
        // 6 to Monday through Sunday, so list_repeat must follow that order.
        repeatItems = new ArrayList<>();
        ArrayList<String> repeatList = new ArrayList<>();

        for (String mode : list_repeat) {
            AfterTwelveResponseModel2 model2 = new AfterTwelveResponseModel2();
            model2.setTitle(mode);
            repeatItems.add(model2);
        }

        TextView btn_cancel = (TextView) repeatDialog.dialog.findViewById(R.id.btn_cancel);
        Button btn_confirm = (Button) repeatDialog.dialog.findViewById(R.id.btn_confirm);
        RelativeLayout r_mm = (RelativeLayout) repeatDialog.dialog.findViewById(R.id.r_mm);
        RelativeLayout btn_Select_date_Until = (RelativeLayout) repeatDialog.dialog.findViewById(R.id.btn_Select_date_Until);
        ImageView btn_selected_date_Until = (ImageView) repeatDialog.dialog.findViewById(R.id.btn_selected_date_Until);
        TextView text_Select_date_Until2 = (TextView) repeatDialog.dialog.findViewById(R.id.text_Select_date_Until2);
        TextView text_Select_date_targetDate = (TextView) repeatDialog.dialog.findViewById(R.id.text_Select_date_targetDate);
        RelativeLayout layout_Select_date_TargetDate = (RelativeLayout) repeatDialog.dialog.findViewById(R.id.layout_Select_date_TargetDate);
        CheckBox targetDateCheckBox = (CheckBox) repeatDialog.dialog.findViewById(R.id.targetDateCheckBox);
        RelativeLayout r_d_close_btn = (RelativeLayout) repeatDialog.dialog.findViewById(R.id.r_close_dialog);
        // Closing with no weekday left on resets both repeat labels and the day count to their
        // empty state before cancelling.
        if (r_d_close_btn != null) {
            r_d_close_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (session.getMonday().equals("") && session.getTuesday().equals("") && session.getWednesday().equals("") && session.getThursday().equals("") && session.getFriday().equals("") && session.getSaturday().equals("") && session.getSunday().equals("")) {
                        textRepeatDay.setText("0 " + getResources().getString(R.string.day));
                        textRepeat.setText(getResources().getString(R.string.repeat));
                        textRepeat2.setText(getResources().getString(R.string.repeat));
                    }
                    repeatDialog.dialog.cancel();
                }
            });
        }

        // Mode 2 (target date): the target-date row is shown and the until button locked. The
        // checkbox reflects whether a target date exists in edit mode, or the last checkbox state
        // in add mode.
        if (repeatMode == 2) {
            layout_Select_date_TargetDate.setVisibility(View.VISIBLE);
            if (session.isDoneEditeButtonDoit()) {
                if (selectedDate.equals("")) {
                    targetDateCheckBox.setChecked(false);
                } else {
                    targetDateCheckBox.setChecked(true);
                }
            } else if (checkboxChecked) {
                targetDateCheckBox.setChecked(true);
            }

            btn_Select_date_Until.setEnabled(false);
            btn_Select_date_Until.setAlpha(0.5f);

            // The target-date checkbox is usable only while at least one weekday is on.
            if (session.getMonday().equals("") && session.getTuesday().equals("") && session.getWednesday().equals("") && session.getThursday().equals("") && session.getFriday().equals("") && session.getSaturday().equals("") && session.getSunday().equals("")) {
                layout_Select_date_TargetDate.setEnabled(false);
                layout_Select_date_TargetDate.setAlpha(0.5f);
                targetDateCheckBox.setEnabled(false);
                targetDateCheckBox.setAlpha(0.5f);
            } else {
                layout_Select_date_TargetDate.setEnabled(true);
                layout_Select_date_TargetDate.setAlpha(1f);
                targetDateCheckBox.setEnabled(true);
                targetDateCheckBox.setAlpha(1f);
            }

            // A checked box makes the target date the expire date.
            if (targetDateCheckBox.isChecked()) {
                expireDate = selectedDate;
            }
        } else if (repeatMode != 1) {
            // Mode 0: the target-date row appears, unchecked, only when a target date exists, and
            // the until button needs a weekday to be usable.
            if (selectedDate.equals("")) {
                layout_Select_date_TargetDate.setVisibility(View.GONE);
            } else {
                layout_Select_date_TargetDate.setVisibility(View.VISIBLE);
            }
            targetDateCheckBox.setChecked(false);
            if (session.getMonday().equals("") && session.getTuesday().equals("") && session.getWednesday().equals("") && session.getThursday().equals("") && session.getFriday().equals("") && session.getSaturday().equals("") && session.getSunday().equals("")) {
                btn_Select_date_Until.setEnabled(false);
                btn_Select_date_Until.setAlpha(0.5f);
            } else {
                btn_Select_date_Until.setEnabled(true);
                btn_Select_date_Until.setAlpha(1f);
            }
        } else {
            // Mode 1: the same as mode 0, but the target-date controls also depend on the
            // weekdays, and expireDate is restored from selectedUntilDate below.
            if (selectedDate.equals("")) {
                layout_Select_date_TargetDate.setVisibility(View.GONE);
            } else {
                layout_Select_date_TargetDate.setVisibility(View.VISIBLE);
            }
            targetDateCheckBox.setChecked(false);
            if (session.getMonday().equals("") && session.getTuesday().equals("") && session.getWednesday().equals("") && session.getThursday().equals("") && session.getFriday().equals("") && session.getSaturday().equals("") && session.getSunday().equals("")) {
                btn_Select_date_Until.setEnabled(false);
                btn_Select_date_Until.setAlpha(0.5f);
                layout_Select_date_TargetDate.setEnabled(false);
                layout_Select_date_TargetDate.setAlpha(0.5f);
                targetDateCheckBox.setEnabled(false);
                targetDateCheckBox.setAlpha(0.5f);
            } else {
                btn_Select_date_Until.setEnabled(true);
                btn_Select_date_Until.setAlpha(1f);
                layout_Select_date_TargetDate.setEnabled(true);
                layout_Select_date_TargetDate.setAlpha(1f);
                targetDateCheckBox.setEnabled(true);
                targetDateCheckBox.setAlpha(1f);
            }
            if (selectedUntilDate.equals("")) {
                expireDate = "";
            } else {
                expireDate = selectedUntilDate;
            }
        }

        // The until label shows the chosen date only in mode 1. Otherwise it shows the until
        // placeholder, which the later checks compare against.
        if (repeatMode == 1) {
            text_Select_date_Until2.setText(selectedUntilDate);
        } else {
            text_Select_date_Until2.setText(getResources().getString(R.string.until));
        }

        // Precedence is A or (B and C). Confirm is disabled when no weekday is on, or when there
        // is no target date and no until date has been picked.
        if (session.getMonday().equals("") && session.getTuesday().equals("") && session.getWednesday().equals("") && session.getThursday().equals("") && session.getFriday().equals("") && session.getSaturday().equals("") && session.getSunday().equals("") || selectedDate.equals("") &&
                text_Select_date_Until2.getText().toString().equals(getResources().getString(R.string.until))) {
            btn_confirm.setEnabled(false);
            btn_confirm.setAlpha(0.5f);
        } else {
            btn_confirm.setEnabled(true);
            btn_confirm.setAlpha(1f);
        }

        btn_Select_date_Until.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shared dialog with a calendar and a year list. Year changes go through
                // YearSelectedListener, the tabs switch between list and calendar, and the final
                // choice goes to AddTaskDateListener, which is handed text_Select_date_Until2 and
                // btn_confirm.
                session.clearYearDateSelected();
                try {
                    dialog.showWithLayout(R.layout.layout_dialog_date_statistics);
                    TextView btn_cancel_d = (TextView) dialog.dialog.findViewById(R.id.btn_cancel);
                    Button btn_confirm_d = (Button) dialog.dialog.findViewById(R.id.btn_confirm);
                    RelativeLayout layout_dialog_Target_datePicker = (RelativeLayout) dialog.dialog.findViewById(R.id.r_d_datePicker);
                    RelativeLayout layout_dialog_Target_CalendarViews = (RelativeLayout) dialog.dialog.findViewById(R.id.r_mCalendarViews);
                    TextView txt_yearName = (TextView) dialog.dialog.findViewById(R.id.txt_yearName);
                    TextView txt_WeekName_MonthName_dayName = (TextView) dialog.dialog.findViewById(R.id.txt_weekName_monthName_dayName);
                    CalendarView mCalendarView = (CalendarView) dialog.dialog.findViewById(R.id.mCalendarView1);

                    Calendar calendar = Calendar.getInstance();

                    // Setting year, month and day to their own values leaves the calendar at the
                    // current moment.
                    calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                    calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));

                    SimpleDateFormat sdf = new SimpleDateFormat("EEEE",
                            new Locale("en"));
                    String DayName = sdf.format(calendar.getTimeInMillis());

                    SimpleDateFormat sdf2 = new SimpleDateFormat("MMM dd",
                            new Locale("en"));
                    final SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy",
                            new Locale("en"));
                    final String currentMonthDay = sdf2.format(calendar.getTime());
                    final String yearName = sdf1.format(calendar.getTime());

                    // The header shows the first three letters of the English day name, then the
                    // MMM dd text.
                    txt_WeekName_MonthName_dayName.setText(DayName.substring(0, 3) + ", " + currentMonthDay);
                    txt_yearName.setText(yearName);
                    txt_yearName.setOnTouchListener(new AlphaTouchListener(.6f));
                    txt_WeekName_MonthName_dayName.setOnTouchListener(new AlphaTouchListener(.6f));
                    txt_yearName.setAlpha(.6f);
                    txt_WeekName_MonthName_dayName.setAlpha(1);
                    final Calendar NOW = Calendar.getInstance();
                    NOW.setTimeInMillis(System.currentTimeMillis());

                    RecyclerView mRecyclerViewDate = (RecyclerView) dialog.dialog.findViewById(R.id.recyclerView1);
                    mRecyclerViewDate.setHasFixedSize(true);
                    LinearLayoutManager linearLayoutManager_2 = new LinearLayoutManager(AddTaskActivity.this, 1, false);
                    final RecyclerView.SmoothScroller smoothScroller2 = new CenterOffsetScroller(AddTaskActivity.this);
                    mRecyclerViewDate.setLayoutManager(linearLayoutManager_2);
                    yearList = new ArrayList<>();
                    // 201 entries cover the years 1900 to 2100, and each id equals its list index,
                    // so the id can serve as a scroll position.
                    for (int yearItems = 0; yearItems <= 200; yearItems++) {
                        YearDateSelectedModel model = new YearDateSelectedModel();
                        model.setId(yearItems);
                        model.setTitle(String.valueOf(yearItems + 1900));
                        yearList.add(model);
                    }
                    // Scrolls, centered by CenterOffsetScroller, to the entry equal to the stored
                    // year, if there is one.
                    for (int i = 0; i < yearList.size(); i++) {
                        if (yearList.get(i).getTitle().equals(session.getYearDateSelected())) {
                            smoothScroller2.setTargetPosition(yearList.get(i).getId());
                            linearLayoutManager_2.startSmoothScroll(smoothScroller2);
                            break;
                        }
                    }

                    // The starting selection is the current day; the listeners below update these
                    // fields.
                    selYear = calendar.get(Calendar.YEAR);
                    selMonth = calendar.get(Calendar.MONTH);
                    selDay = calendar.get(Calendar.DAY_OF_MONTH);
                    Adapter_Year_DateSelected adapter_year_dateSelected = new Adapter_Year_DateSelected(AddTaskActivity.this, yearList);
                    mRecyclerViewDate.setAdapter(adapter_year_dateSelected);
                    adapter_year_dateSelected.listener = new YearSelectedListener(AddTaskActivity.this, calendar, mCalendarView, txt_yearName, mRecyclerViewDate, smoothScroller2, linearLayoutManager_2);

                    txt_yearName.setOnClickListener(new ListTabClickListener(AddTaskActivity.this, txt_yearName, txt_WeekName_MonthName_dayName, mRecyclerViewDate, mCalendarView));

                    txt_WeekName_MonthName_dayName.setOnClickListener(new CalendarTabClickListener(AddTaskActivity.this, txt_yearName, txt_WeekName_MonthName_dayName, mRecyclerViewDate, mCalendarView));

                    mCalendarView.setOnDateChangeListener(new CalendarDateListener(AddTaskActivity.this, NOW, txt_yearName, txt_WeekName_MonthName_dayName));
                    dialog.setListener(new AddTaskDateListener(AddTaskActivity.this, NOW, layout_dialog_Target_datePicker, text_Select_date_Until2, btn_confirm));

                } catch (InflateException ex) {
                    ex.printStackTrace();
                }
            }
        });
        // Checking the box ends the repeat on the target date (mode 2) and locks the until button.
        // Unchecking unlocks the button and falls back to the until date, or to no end. The
        // confirm state is recomputed in both cases.
        targetDateCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkboxChecked = isChecked;
                if (isChecked) {
                    btn_Select_date_Until.setEnabled(false);
                    btn_Select_date_Until.setAlpha(0.5f);
                    expireDate = selectedDate;
                    if (session.getMonday().equals("") && session.getTuesday().equals("") && session.getWednesday().equals("") && session.getThursday().equals("") && session.getFriday().equals("") && session.getSaturday().equals("") && session.getSunday().equals("")) {
                        btn_confirm.setEnabled(false);
                        btn_confirm.setAlpha(0.5f);
                    } else {
                        btn_confirm.setEnabled(true);
                        btn_confirm.setAlpha(1f);
                    }

                    repeatMode = 2;

                } else {
                    btn_Select_date_Until.setEnabled(true);
                    btn_Select_date_Until.setAlpha(1f);

                    if (selectedUntilDate.equals("")) {
                        expireDate = "";
                    } else {
                        expireDate = selectedUntilDate;
                    }
                    if (text_Select_date_Until2.getText().toString().equals(getResources().getString(R.string.until))) {
                        btn_confirm.setEnabled(false);
                        btn_confirm.setAlpha(0.5f);
                    } else {
                        btn_confirm.setEnabled(true);
                        btn_confirm.setAlpha(1f);
                    }
                }
            }
        });

        Adapter_Repeat adapter_repeat = new Adapter_Repeat(this, repeatItems);
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(adapter_repeat);
        }
        // Switch callback: positions 0 to 6 set or clear the Monday to Sunday keys. Turning a day
        // on stores the row title as its value, and turning it off stores an empty string, which
        // is what every check in this class treats as unset.
        adapter_repeat.listener = new Adapter_Repeat.OnSwitchChangeListener() {
            public void onRepeatChecked(AfterTwelveResponseModel2 repeatDaysList, int position, boolean b) {
                if (position == 0) {
                    if (b) {
                        session.setMonday(repeatDaysList.getTitle());
                    } else {
                        session.prefs.edit().putString("mon", "").apply();
                    }
                }
                if (position == 1) {
                    if (b) {
                        session.setTuesday(repeatDaysList.getTitle());
                    } else {
                        session.prefs.edit().putString("tue", "").apply();
                    }
                }
                if (position == 2) {
                    if (b) {
                        session.setWednesday(repeatDaysList.getTitle());
                    } else {
                        session.prefs.edit().putString("wed", "").apply();
                    }
                }
                if (position == 3) {
                    if (b) {
                        session.setThursday(repeatDaysList.getTitle());
                    } else {
                        session.prefs.edit().putString("thu", "").apply();
                    }
                }
                if (position == 4) {
                    if (b) {
                        session.setFriday(repeatDaysList.getTitle());
                    } else {
                        session.prefs.edit().putString("Fri", "").apply();
                    }
                }
                if (position == 5) {
                    if (b) {
                        session.setSaturday(repeatDaysList.getTitle());
                    } else {
                        session.prefs.edit().putString("sat", "").apply();
                    }
                }
                if (position == 6) {
                    if (b) {
                        session.setSunday(repeatDaysList.getTitle());
                    } else {
                        session.prefs.edit().putString("sun", "").apply();
                    }
                }

                // With no weekday on, the end controls are locked and confirm is disabled.
                if (session.getMonday().equals("") && session.getTuesday().equals("") && session.getWednesday().equals("") && session.getThursday().equals("") && session.getFriday().equals("") && session.getSaturday().equals("") && session.getSunday().equals("")) {
                    btn_Select_date_Until.setEnabled(false);
                    btn_Select_date_Until.setAlpha(0.5f);

                    layout_Select_date_TargetDate.setEnabled(false);
                    layout_Select_date_TargetDate.setAlpha(0.5f);
                    targetDateCheckBox.setEnabled(false);
                    targetDateCheckBox.setAlpha(0.5f);
                } else {
                    // The until button stays locked while the target-date box is checked.
                    if (!targetDateCheckBox.isChecked()) {
                        btn_Select_date_Until.setEnabled(true);
                        btn_Select_date_Until.setAlpha(1f);
                    }
                    layout_Select_date_TargetDate.setEnabled(true);
                    layout_Select_date_TargetDate.setAlpha(1f);
                    targetDateCheckBox.setEnabled(true);
                    targetDateCheckBox.setAlpha(1f);

                    // Confirm is enabled when an until date is shown, or when the target-date row
                    // is visible and checked. Example: Mon on with the box checked enables it,
                    // while Mon on with neither end chosen falls through and disables it.
                    if (!text_Select_date_Until2.getText().toString().equals(getResources().getString(R.string.until)) || text_Select_date_Until2.getText().toString().equals(getResources().getString(R.string.until))
                            && layout_Select_date_TargetDate.getVisibility() == View.VISIBLE && targetDateCheckBox.isChecked()) {
                        btn_confirm.setEnabled(true);
                        btn_confirm.setAlpha(1f);
                        return;
                    }
                }
                btn_confirm.setEnabled(false);
                btn_confirm.setAlpha(0.5f);
            }
        };

        // It cannot be cancelled, so the dialog closes only through its own buttons.
        repeatDialog.dialog.setCancelable(false);
        repeatDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(AlertDialog appDialog) {
                // An expire date before today is refused with a message and the dialog stays open.
                // An empty expire date fails to parse, counts as not before today and passes.
                if (isDateBeforeToday(AddTaskActivity.this, expireDate)) {
                    messageHelper.showMessage(AddTaskActivity.this, r_mm, getString(R.string.not_selected_paste_date4));
                } else {
                    // Days are collected in Monday-to-Sunday order. Example: turning on Wed and
                    // then Mon gives Mon,Wed and the count 2 days.
                    selectedDayNames = new ArrayList<>();
                    if (!session.getMonday().equals(""))
                        selectedDayNames.add("Mon");
                    if (!session.getTuesday().equals(""))
                        selectedDayNames.add("Tue");
                    if (!session.getWednesday().equals(""))
                        selectedDayNames.add("Wed");
                    if (!session.getThursday().equals(""))
                        selectedDayNames.add("Thu");
                    if (!session.getFriday().equals(""))
                        selectedDayNames.add("Fri");
                    if (!session.getSaturday().equals(""))
                        selectedDayNames.add("Sat");
                    if (!session.getSunday().equals(""))
                        selectedDayNames.add("Sun");

                    String s = TextUtils.join(",", selectedDayNames);

                    textRepeatDay.setText((s.equals("")) ? "0 " + getResources().getString(R.string.day) :
                            (s.split(",").length > 1) ? s.split(",").length + " " + getResources().getString(R.string.days) :
                                    s.split(",").length + " " + getResources().getString(R.string.day));
                    // With no days the label goes back to its placeholder, which submitTask treats
                    // as no repeat.
                    textRepeat2.setText((s.equals("")) ? getResources().getString(R.string.repeat) : s);

                    appDialog.cancel();
                }
            }
        });

        if (btn_cancel != null) {
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    repeatDialog.dialog.cancel();
                }
            });
        }
    }

    /**
     * When online, opens the planned-time picker with hours 0 to 9 and minutes 0 to 59, shown
     * through the two picker arrays and preset from the HH:mm label. MinimumTimeConfirmListener
     * writes the result into mainTim_selected, and the close button goes through
     * CancelClickListener.
     */
    @OnClick(R.id.mainTim_selected)
    public void sub17(View view) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            messageHelper.showMessage(this, r_main1, getString(R.string.pls_check_network));
        } else {
            TextView mainTimeView = mainTim_selected;
            dialog.showWithLayout(R.layout.my_dialog_minimum_time);
            TextView hourText = (TextView) dialog.dialog.findViewById(R.id.title);
            TextView title2 = (TextView) dialog.dialog.findViewById(R.id.title2);
            TextView minuteText = (TextView) dialog.dialog.findViewById(R.id.title3);
            Button btn_confirm = (Button) dialog.dialog.findViewById(R.id.btn_confirm);
            NumberPicker hourPicker = (NumberPicker) dialog.dialog.findViewById(R.id.numPicker_minimum_time_hour);
            NumberPicker minutePicker = (NumberPicker) dialog.dialog.findViewById(R.id.numPicker_minimum_time_minute);
            String[] timeParts = mainTim_selected.getText().toString().split(":");
            // The labels show unpadded numbers; for example, 01:05 gives 1h and 5m.
            hourText.setText(Integer.parseInt(timeParts[0]) + "h");
            minuteText.setText(Integer.parseInt(timeParts[1]) + "m");
            hourPicker.setDisplayedValues(list_hour_number_picker);
            minutePicker.setDisplayedValues(list_minute_number_picker);
            // With a single selected day and Someday off, the day's duration in durationValue is
            // parsed as well, into durationHour and durationMinute.
            if (!switch_Someday.isChecked() && ((TaskDaoImpl) database.getDao()).countSelectedDates() <= 1) {
                // Replacing durationExtra here marks durationSource 1, and values from that source
                // skip the minute carry below.
                if (durationExtra.equals(getString(R.string.task_duration))) {
                    durationExtra = taskMainTimeExtra;
                    durationSource = "1";
                }
                String currentTime = mainTim_selected.getText().toString();
                String[] currentParts;
                if (currentTime.equals("")) {
                    currentParts = "00:00".split(":");
                } else {
                    currentParts = currentTime.split(":");
                }
                try {
                    Integer.parseInt(currentParts[0]);
                    Integer.parseInt(currentParts[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String selectedTime = mainTim_selected.getText().toString();
                String[] selectedParts;
                if (selectedTime.equals("")) {
                    selectedParts = "00:00".split(":");
                } else {
                    selectedParts = selectedTime.split(":");
                }
                if (durationValue != null) {
                    // The zero marker or a negative value sets durationMode 1. In this branch no
                    // value-changed listeners are attached to the pickers.
                    if (durationValue.contains("00:00:00") || durationValue.contains("-")) {
                        durationMode = 1;
                        String[] durationParts = durationValue.split(":");
                        int hour = 0;
                        int minute = 0;
                        try {
                            hour = Integer.parseInt(selectedParts[0]);
                            minute = Integer.parseInt(selectedParts[1]);
                            if (durationSource.equals("1")) {
                                durationHour = Integer.parseInt(durationParts[0]);
                                durationMinute = Integer.parseInt(durationParts[1]);
                            } else {
                                durationHour = Integer.parseInt(durationParts[0]);
                                int parsedMinute = Integer.parseInt(durationParts[1]);
                                durationMinute = parsedMinute;
                                // Minutes above 60 are carried into the hour; for example, 01:75
                                // becomes 2 hours and 15 minutes. Exactly 60 stays as it is.
                                if (parsedMinute > 60) {
                                    durationMinute = parsedMinute - 60;
                                    durationHour++;
                                }
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // "-00:43" is 43 minutes under zero: the sign holds for the minutes too.
                        if (durationValue.startsWith("-")) durationMinute = -durationMinute;
                        hourPicker.setMinValue(0);
                        minutePicker.setMinValue(0);
                        hourPicker.setMaxValue(9);
                        minutePicker.setMaxValue(59);
                        // The pickers start at the current label, not at durationValue.
                        hourPicker.setValue(hour);
                        minutePicker.setValue(minute);
                    } else {
                        durationMode = 0;
                        String[] durationParts = durationValue.split(":");
                        int hour = 0;
                        int minute = 0;
                        try {
                            hour = Integer.parseInt(selectedParts[0]);
                            minute = Integer.parseInt(selectedParts[1]);
                            if (durationSource.equals("1")) {
                                durationHour = Integer.parseInt(durationParts[0]);
                                durationMinute = Integer.parseInt(durationParts[1]);
                            } else {
                                durationHour = Integer.parseInt(durationParts[0]);
                                int parsedMinute = Integer.parseInt(durationParts[1]);
                                durationMinute = parsedMinute;
                                if (parsedMinute > 60) {
                                    durationMinute = parsedMinute - 60;
                                    durationHour++;
                                }
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        hourPicker.setMinValue(0);
                        hourPicker.setMaxValue(9);
                        minutePicker.setMinValue(0);
                        minutePicker.setMaxValue(59);
                        hourPicker.setValue(hour);
                        minutePicker.setValue(minute);
                        // The value listeners get this activity, so they can read the parsed
                        // duration fields and update the labels.
                        hourPicker.setOnValueChangedListener(new HourPickerValueListener(this, hourText, hourPicker));
                        minutePicker.setOnValueChangedListener(new MinutePickerValueListener(this, minuteText, minutePicker));
                    }
                }
            } else {
                // With several days or Someday on, the pickers only follow the label, and the
                // other pair of listeners is used.
                if (durationExtra.equals(getString(R.string.task_duration))) {
                    durationExtra = taskMainTimeExtra;
                }
                String currentTime = mainTim_selected.getText().toString();
                String[] currentParts;
                if (currentTime.equals("")) {
                    currentParts = "00:00".split(":");
                } else {
                    currentParts = currentTime.split(":");
                }
                int hour = 0;
                int minute;
                try {
                    hour = Integer.parseInt(currentParts[0]);
                    minute = Integer.parseInt(currentParts[1]);
                } catch (Exception e) {
                    // A malformed label falls back to 0 minutes; the hour keeps whatever parsed
                    // before the failure.
                    e.printStackTrace();
                    minute = 0;
                }
                hourPicker.setMinValue(0);
                hourPicker.setMaxValue(9);
                minutePicker.setMinValue(0);
                minutePicker.setMaxValue(59);
                hourPicker.setValue(hour);
                minutePicker.setValue(minute);
                hourPicker.setOnValueChangedListener(new HourPickerListener(this, hourText, hourPicker));
                minutePicker.setOnValueChangedListener(new MinutePickerListener(this, minuteText, minutePicker));
            }
            RelativeLayout r_d_close_btn = (RelativeLayout) dialog.dialog.findViewById(R.id.r_close_dialog);
            if (r_d_close_btn != null) {
                r_d_close_btn.setOnClickListener(new CancelClickListener(this));
            }
            dialog.setListener(new MinimumTimeConfirmListener(this, hourPicker, minutePicker, mainTimeView));
        }
    }

    /**
     * Opens the target-list dialog, works out which title to highlight, and loads targets from the
     * server when online. The add button launches AddTargetActivity with request 3, whose result
     * reloads this same list. The retry button reloads the list after a failure.
     */
    @OnClick(R.id.spinner_Target)
    public void sub4(View view) {
        selectedTargetIndex = -1;
        String selection = "";
        // When editing with the placeholder still shown, the target from the intent is preselected
        // unless it is "unTarget".
        if (addModeFlag == 0 && spinner_Target.getText().toString()
                .equals(getResources().getString(R.string.select_or_add_target))) {
            // In this branch the placeholder is showing, so only the intent's target can become
            // the selection, and unTarget leaves the selection empty.
            if (!targetTitleExtra.equals("unTarget")) {
                selection = targetTitleExtra;
            } else if (!spinner_Target.getText().toString()
                    .equals(getResources().getString(R.string.select_or_add_target))) {
                selection = spinner_Target.getText().toString();
            }
        } else if (!spinner_Target.getText().toString()
                .equals(getResources().getString(R.string.select_or_add_target))) {
            selection = spinner_Target.getText().toString();
        }
        targetSelection = selection;
        (targetDialog = new ConfirmDialog(this)).showWithLayout(R.layout.my_dialog_target);
        Button btn_add_target = (Button) targetDialog.dialog.findViewById(R.id.btn_add_target_dialog);
        if (btn_add_target != null) {
            btn_add_target.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    session.prefs.edit().putBoolean("bottom_sheet_state", false).apply();
                    session.setShowBottomSheet(false);
                    session.setAddTargetFromDoit(true);
                    AddTargetActivity.returnState = "Ok";
                    // Request code 3 is matched in onActivityResult, which reloads the list in
                    // this dialog.
                    startActivityForResult(new Intent(AddTaskActivity.this, AddTargetActivity.class), 3);
                }
            });
        }
        // The dialog views are stored in fields because onActivityResult and the retry button call
        // loadTargets again with them.
        targetsRecycler = (RecyclerView) targetDialog.dialog.findViewById(R.id.recyclerView_targets);
        TextView btn_cancel = (TextView) targetDialog.dialog.findViewById(R.id.btn_cancel);
        Button btn_confirm = (Button) targetDialog.dialog.findViewById(R.id.btn_confirm);
        targetLoading = (LoadingWavy) targetDialog.dialog.findViewById(R.id.progressBar_dialog_Target);
        emptyTargetText = (TextView) targetDialog.dialog.findViewById(R.id.textViewEmpty);
        tryButton = (TextView) targetDialog.dialog.findViewById(R.id.btnTry);
        RelativeLayout r_m = (RelativeLayout) targetDialog.dialog.findViewById(R.id.r_m);
        if (targetsRecycler != null) {
            targetsRecycler.setHasFixedSize(true);
            targetsRecycler.setLayoutManager(new LinearLayoutManager(this, 1, false));
            if (!NetworkUtils.isNetworkAvailable(this)) {
                messageHelper.showMessage(this, r_main1, getString(R.string.pls_check_network));
            } else {
                loadTargets(targetDialog.dialog, tryButton, targetLoading, targetsRecycler, emptyTargetText, targetSelection);
            }
            targetDialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm(AlertDialog appDialog) {
                    appDialog.cancel();
                }
            });
        }
        if (tryButton != null) {
            tryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The retry button hides itself and shows the loader. When offline, only the
                    // message appears and the loader stays visible.
                    tryButton.setVisibility(View.GONE);
                    targetLoading.setVisibility(View.VISIBLE);
                    if (!NetworkUtils.isNetworkAvailable(AddTaskActivity.this)) {
                        messageHelper.showMessage(AddTaskActivity.this, r_main1, getString(R.string.pls_check_network));
                    } else {
                        loadTargets(targetDialog.dialog, tryButton, targetLoading, targetsRecycler, emptyTargetText, targetSelection);
                    }
                }
            });
        }
    }

    /**
     * Asks the server whether basic info exists for the user and stores the answer with
     * setBaseFormInfoForStatistics3. Only a successful HTTP response whose body has status code
     * 200 updates it. Any other response, and any failure, leave the stored value unchanged.
     */
    public final void checkBasicFormInfo() {
        Call<CheckBasicFormInfoResponseModel> call1 = apiService.checkBasicTimeInfo(session.getUserId());
        if (call1 != null) {
            call1.enqueue(new Callback<CheckBasicFormInfoResponseModel>() {
                @Override
                public void onResponse(Call<CheckBasicFormInfoResponseModel> call, Response<CheckBasicFormInfoResponseModel> res) {
                    if (res.isSuccessful()) {
                        if (res.body() != null && res.body().getStatusCode() == 200) {
                            if (res.body().isData()) {
                                if (session != null) {
                                    session.setBaseFormInfoForStatistics3(true);
                                }
                            } else {
                                if (session != null) {
                                    session.setBaseFormInfoForStatistics3(false);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<CheckBasicFormInfoResponseModel> call, Throwable t) {
                }
            });
        }
    }

    /**
     * Returns the entries to keep, in their original order. An entry is dropped only when its date
     * is exactly Someday and contains keyword, and startDate is not in the future. Example: the
     * keyword day with a past startDate removes the Someday entries, while the keyword week keeps
     * all of them.
     */
    public List<AddDOitResponseModelOrg3> filterDates(
            String keyword,
            ArrayList<AddDOitResponseModelOrg3> dates,
            long startDate) {
        List<AddDOitResponseModelOrg3> filteredDates = new ArrayList<>();
        for (AddDOitResponseModelOrg3 date : dates) {
            if (!(date.getDate().contains(keyword)
                    && startDate <= System.currentTimeMillis()
                    && date.getDate().equals("Someday")))
                filteredDates.add(date);
        }
        return filteredDates;
    }

    // Today's date with the short day name, e.g. "yyyy/MM/dd, Mon"
    public final String getTodayLabel() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        // The English full day name is cut to three letters, for example Monday to Mon, matching
        // the short names used for the repeat days.
        String DayNameCode = new SimpleDateFormat("EEEE", new Locale("en")).format(new Date()).substring(0, 3);

        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        String today = simpleDateFormat2.format(calendar.getTime());

        return today + ", " + DayNameCode;
    }

    /**
     * Today as yyyy/MM/dd with English digits. setDefaultDuration sends it as the day when the
     * selected-dates table is empty.
     */
    public final String getTodayDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return simpleDateFormat2.format(calendar.getTime());
    }

    /**
     * Starts the targets request and keeps the call in targetsCall. TargetsCallback receives the
     * dialog, its views and the title to highlight, and handles the response.
     */
    public final void loadTargets(AlertDialog appDialog, TextView tryButton, LoadingWavy targetLoading, RecyclerView targetsRecycler, TextView emptyText, String selected) {
        (targetsCall = apiService.getTargets(session.getUserId())).enqueue(new TargetsCallback(this, targetLoading, selected, targetsRecycler, appDialog, tryButton, emptyText));
    }

    /**
     * The fixed file myAudio.3gp in the app's external cache directory. Recording, upload and
     * hasRecording all use this one path, so only one local recording exists at a time.
     * externalCachePath is updated along the way.
     */
    public final String getRecordingPath() {
        externalCachePath = getExternalCacheDir().getAbsolutePath();
        return externalCachePath = externalCachePath + "/myAudio.3gp";
    }

    /**
     * Resolves a Uri to a file path. When the resolver returns no cursor, the Uri's own path is
     * returned. Otherwise the _data column of the first row is returned, and getColumnIndexOrThrow
     * throws when that column is absent. The cursor is kept in uriCursor.
     */
    public String getRealPathFromUri(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        uriCursor = cursor;
        if (cursor == null) {
            return contentUri.getPath();
        }
        cursor.moveToFirst();
        int idx = uriCursor.getColumnIndexOrThrow("_data");
        return uriCursor.getString(idx);
    }

    /**
     * True exactly when the fixed recording file exists, whichever visit created it.
     */
    public boolean hasRecording() {
        File file = new File(getRecordingPath());
        return file.exists();
    }

    /**
     * Schedules the alarm for a task, refilling selectedDayNames and dayCodes from the weekday
     * keys. With no weekday set, it sets one exact alarm for the given date and time, with
     * selectedMonth counted from 1. Otherwise it hands the hour, the minute and the Calendar day
     * constants to AlarmScheduler.scheduleWeekly. alarmId is the request code of the
     * PendingIntent, so a new alarm with the same id replaces the earlier one.
     */
    public final void scheduleAlarm(String strtime, int selectedYear, int selectedMonth, int selectedDay, int selectedHour, int selectedMinute, int alarmId, String title, boolean vibrationSelected, boolean ringtoneSelected) {
        selectedDayNames = new ArrayList<>();
        dayCodes = new ArrayList<>();

        if (!session.getMonday().equals("")) {
            selectedDayNames.add("Mon");
            dayCodes.add(Calendar.MONDAY);
        }
        if (!session.getTuesday().equals("")) {
            selectedDayNames.add("Tue");
            dayCodes.add(Calendar.TUESDAY);
        }
        if (!session.getWednesday().equals("")) {
            selectedDayNames.add("Wed");
            dayCodes.add(Calendar.WEDNESDAY);
        }
        if (!session.getThursday().equals("")) {
            selectedDayNames.add("Thu");
            dayCodes.add(Calendar.THURSDAY);
        }
        if (!session.getFriday().equals("")) {
            selectedDayNames.add("Fri");
            dayCodes.add(Calendar.FRIDAY);
        }
        if (!session.getSaturday().equals("")) {
            selectedDayNames.add("Sat");
            dayCodes.add(Calendar.SATURDAY);
        }
        if (!session.getSunday().equals("")) {
            selectedDayNames.add("Sun");
            dayCodes.add(Calendar.SUNDAY);
        }
        if (selectedDayNames.size() <= 0) {
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            Calendar cal = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());

            Calendar currentCal = (Calendar) cal.clone();
            cal.set(Calendar.YEAR, selectedYear);
            // Calendar months count from 0, so month 3 given here becomes index 2.
            cal.set(Calendar.MONTH, selectedMonth - 1);
            cal.set(Calendar.DAY_OF_MONTH, selectedDay);
            cal.set(Calendar.HOUR_OF_DAY, selectedHour);
            cal.set(Calendar.MINUTE, selectedMinute);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);

            // a time already passed fires on the next day
            if (cal.compareTo(currentCal) < 0) {
                // Example: at 18:00, 07:30 on today's date moves to 07:30 tomorrow. A chosen day
                // further in the past still moves forward by only one day.
                cal.add(Calendar.DATE, 1);
            }

            Intent alarmIntent = new Intent(this, MyBroadCastReceiver2.class);
            // Extras for MyBroadCastReceiver2: the alarm id, the task title and the sound choice.
            alarmIntent.putExtra("k", true);
            alarmIntent.putExtra("PendingId", alarmId);
            alarmIntent.putExtra("TitleTask", title);
            alarmIntent.putExtra("VibrationState", vibrationSelected);
            alarmIntent.putExtra("RingState", ringtoneSelected);
            int sdk = Build.VERSION.SDK_INT;
            PendingIntent pending_intent;
            // From Android 12 on, a PendingIntent must state its mutability. FLAG_UPDATE_CURRENT
            // replaces the extras of an existing intent that has the same request code.
            if (sdk >= Build.VERSION_CODES.S) {
                pending_intent = PendingIntent.getBroadcast(this, alarmId, alarmIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pending_intent = PendingIntent.getBroadcast(this, alarmId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            // setExactAndAllowWhileIdle, available from API 23, also fires while the device is in
            // Doze.
            if (sdk >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pending_intent);
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pending_intent);
            }
        } else { // Alarm for specific days
            // Weekly alarms pass strtime and the Calendar day constants, for example MONDAY and
            // WEDNESDAY for Mon and Wed.
            new AlarmScheduler(this).scheduleWeekly(strtime, selectedHour, selectedMinute, alarmId, dayCodes, title, vibrationSelected, ringtoneSelected);
        }
    }

    /**
     * Builds a fresh adapter and selects the row for chPriority. The rows run from priority 3 at
     * position 0 to priority 1 at position 2, and the listener maps back the same way. Values
     * other than 1 to 3 leave the spinner's default row selected.
     */
    public void setupPrioritySpinner(int chPriority) {
        (priorityAdapter = new PriorityArrayAdapter(this, list_priority)).setDropDownViewResource(R.layout.row_layout_priority);
        spinner_priority.setAdapter(priorityAdapter);

        if (chPriority == 1) {
            spinner_priority.setSelection(2);
        } else if (chPriority == 2) {
            spinner_priority.setSelection(1);
        } else if (chPriority == 3) {
            spinner_priority.setSelection(0);
        }

        spinner_priority.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Example: position 1 gives priorityValue 2. A Spinner reports its selected row
                // once it is laid out, so this can run without a tap.
                switch (pos) {
                    case 0:
                        priorityValue = 3;
                        break;
                    case 1:
                        priorityValue = 2;
                        break;
                    case 2:
                        priorityValue = 1;
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Records AMR-NB 3GP audio from the mic to the fixed cache file. After a failed prepare, the
     * recorder is released and the IOException is passed on to the caller.
     */
    public final void startRecording() throws IOException {
        recorder = new MediaRecorder();

        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // MediaRecorder needs the source first, the output format before the encoder, and
        // everything before prepare. Changing that order makes the setters throw
        // IllegalStateException.
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setOutputFile(getRecordingPath());
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        try {
            recorder.prepare();
        } catch (IOException e) {
            Log.e("MPAndroidChart", "prepare() failed");
            releaseRecorder();
            throw e;
        }
        recorder.start();
        // The start stamp is taken after start, so the timer counts from the moment the recording
        // began.
        recordStartTime = SystemClock.uptimeMillis();
        recordHandler.postDelayed(recordTimer, 0);
    }

    /**
     * Stops and releases the player, then resets the position and the seek bar. It also removes
     * every pending runnable on playHandler, which ends PlaybackProgressUpdater. With no player,
     * only the handler is cleared.
     */
    public final void stopPlayback() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
            playbackPosition = 0;
            playSeekBar.setProgress(0);
        }
        playHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Releases the recorder if one is still held.
     */
    public final void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Acts only while a recorder is held: it stops playback, removes the duration timer and
     * releases the recorder, leaving the field null for the next recording.
     */
    public final void stopRecording() {
        if (recorder != null) {
            stopPlayback();
            recordHandler.removeCallbacks(recordTimer);
            recorder.release();
            recorder = null;
        }
    }

    /**
     * With at most one selected day and Someday off, it requests the user's main info for that
     * day, or for today when no day is selected, and TasksMainInfoResponseCallback fills the
     * label. Otherwise no request is made: the form is shown, saving is enabled, durationValue is
     * taken from durationExtra and the label is set to the task_duration text.
     */
    public final void setDefaultDuration(TextView tv_timerTask) {
        if (((TaskDaoImpl) database.getDao()).countSelectedDates() <= 1 && !switch_Someday.isChecked()) {
            Call<TasksmaininfoModel> call = apiService.getTasksMainInfo(session.getUserId(),
                    ((TaskDaoImpl) database.getDao()).countSelectedDates() == 0 ? getTodayDate()
                            : ((ArrayList<TargetSelectedDateDaysModel>) ((TaskDaoImpl) database.getDao()).getAllSelectedDates()).get(0).getTitle());

            mainInfoCall = call;
            if (call != null) {
                call.enqueue(new TasksMainInfoResponseCallback(this, tv_timerTask));
            }
        } else {
            scrollView.setVisibility(View.VISIBLE);
            if (r_r2 != null)
                r_r2.setVisibility(View.VISIBLE);
            if (btnTryMain != null)
                btnTryMain.setVisibility(View.GONE);
            if (progressBarMain != null)
                progressBarMain.setVisibility(View.GONE);

            btn_SendtoPool.setAlpha(1f);
            btn_SendtoPool.setEnabled(true);

            if (durationExtra.equals(getString(R.string.task_duration)))
                durationExtra = taskMainTimeExtra;
            durationValue = durationExtra;

            tv_timerTask.setText(getString(R.string.task_duration));
        }
    }

    /**
     * Releases the recorder and the player, then clears the stored target color.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopRecording();
        stopPlayback();
        if (session != null) {
            session.clearTargetInDoitColor();
        }
    }

    /**
     * Character counter against 500; for example, 42 characters show 42/500.
     */
    @OnTextChanged(R.id.edt_MoreInfo)
    public void onTextChangedV2(CharSequence s) {
        int num = s.length();
        tvCount2.setText(num + "/500");
    }

    /**
     * From API 23 on, while the app is still battery-optimized, the user is first asked to exempt
     * it, and the picker opens in onActivityResult on request 1002 with RESULT_OK. Otherwise the
     * picker opens directly.
     */
    @OnClick(R.id.oclock_selected)
    public void sub1(View view) {
        if (Build.VERSION.SDK_INT >= 23) {
            Intent intent = new Intent();
            String packageName = getPackageName();
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
                startActivityForResult(intent, 1002);
                return;
            }
        }
        showTimePickerDialog();
    }

    /**
     * Retries the duration lookup. Offline, the loader is swapped straight back for the retry
     * button.
     */
    @OnClick(R.id.btnTryMain)
    public void sub1_1(View view) {
        btnTryMain.setVisibility(View.GONE);
        progressBarMain.setVisibility(View.VISIBLE);
        if (!NetworkUtils.isNetworkAvailable(this)) {
            messageHelper.showMessage(this, r_main1, getString(R.string.pls_check_network));
            progressBarMain.setVisibility(View.GONE);
            btnTryMain.setVisibility(View.VISIBLE);
        } else {
            getTodayDate();
            setDefaultDuration(tv_1);
        }
    }

    /**
     * Toggles the advanced section and swaps the background and arrow to match.
     */
    @OnClick(R.id.notnow)
    public void sub1_1_(View view) {
        if (moreExpanded) {
            l_more.setBackgroundResource(R.drawable.background_more_up_bg);
            image_arrow_down_more.setBackgroundResource(R.drawable.ic_alt_arrow_up);
            r_advance.setVisibility(View.VISIBLE);
            moreExpanded = false;

            // Posted so that the scroll runs after the newly shown section has been laid out and
            // the scroll range includes it.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        } else {
            moreExpanded = true;
            l_more.setBackgroundResource(R.drawable.background_more_down_bg);
            image_arrow_down_more.setBackgroundResource(R.drawable.ic_alt_arrow_down);
            r_advance.setVisibility(View.GONE);
        }
    }

    /**
     * Finishes the screen, then does the same cleanup as onBackPressed, with the same path
     * handling for the recording.
     */
    @OnClick(R.id.btn_cancel)
    public void sub5(View view) {
        finish();
        if (session != null) {
            session.clearTargetInDoitColor();
            session.setOk(true);
        }
        // delete temp recording
        if (hasRecording()) {
            try {
                File fileTemp = new File(audioFilePath);
                if (fileTemp.exists()) {
                    fileTemp.delete();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs preparePlayback on a background thread and shows the loading view in place of the play
     * button meanwhile. onPostExecute brings the button back whatever the result.
     */
    public class PreparePlaybackTask extends AsyncTask<String, Boolean, Boolean> {

        public String audioPath;
        public ImageView playButton;
        public LoadingWavy progressView;

        public PreparePlaybackTask(ImageView playButton, LoadingWavy progressView) {
            this.audioPath = audioPath;
            this.playButton = playButton;
            this.progressView = progressView;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            playButton.setVisibility(View.INVISIBLE);
            progressView.setVisibility(View.VISIBLE);
        }

        @Override
        public Boolean doInBackground(String... strings) {
            boolean result;
            try {
                preparePlayback(AddTaskActivity.this);
                result = true;
            } catch (IllegalArgumentException | IllegalStateException | SecurityException e) {
                e.printStackTrace();
                result = false;
            }
            return result;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            playButton.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.INVISIBLE);
        }
    }

    // updates the playback position and duration label
    public class PlaybackProgressUpdater implements Runnable {
        @Override
        public void run() {
            if (null != player) {
                // Example: 75,400 ms gives 75 seconds, shown as 01:15. The seek bar gets the raw
                // milliseconds, matching the maximum set in preparePlayback.
                int position = player.getCurrentPosition();

                int dd = position / 1000;
                int min = dd / 60;
                int sec = dd % 60;
                if (playDuration != null) {
                    playDuration.setText("" +
                            String.format("%02d", min) + ":" + String.format("%02d", sec));
                }
                if (playSeekBar != null) {
                    playSeekBar.setProgress(position);
                }

                // Reposts itself while a player exists. stopPlayback sets the player to null and
                // removes the runnable from the handler.
                if (null != playHandler) {
                    playHandler.postDelayed(this, 0);
                }
            }
        }
    }
}
