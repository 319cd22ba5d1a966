/*
 * Shows a list of tasks for a day, loads it from a remote API, and schedules or cancels the device
 * alarms tied to each task. onCreateView binds the views and then, on the UI thread, builds two
 * Room databases, preferences, the API service and three sort spinners before making the first
 * load. Most other methods need those fields, and need activity to be non-null between onAttach
 * and onDetach. Load, play/stop, postpone and delete requests are enqueued with callback classes
 * that receive this fragment and its views and finish the work. Static forwarders let those
 * outside classes reach the instance methods, including the private ones.
 */
package com.sylavex.sylavex.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.room.RoomDatabase;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Adapters.Adapter_TaskHomeList;
import com.sylavex.sylavex.Adapters.Adapter_TaskHomeListTabList;
import com.sylavex.sylavex.CacheD.MyDbManager;
import com.sylavex.sylavex.CacheD.MyDbManagerSelectedMultiDelete;
import com.sylavex.sylavex.Models.AddDOitResponseModel;
import com.sylavex.sylavex.Models.AddDOitResponseModelOrg;
import com.sylavex.sylavex.Models.AfterTwelveBodyModel;
import com.sylavex.sylavex.Models.DaysAddTaskModel;
import com.sylavex.sylavex.Models.GetDOitResponseModel;
import com.sylavex.sylavex.Models.GetDOitResponseModel2;
import com.sylavex.sylavex.Models.GetDOitResponseSelectDateModel;
import com.sylavex.sylavex.Models.GetDOitResponseSelectDateModel2;
import com.sylavex.sylavex.Models.PlayPauseProgressDOitResponseModel;
import com.sylavex.sylavex.Models.TasksChecklistSelectedMultiDeleteModel;
import com.sylavex.sylavex.Models.TasksmaininfoModel;
import com.sylavex.sylavex.Models.UpdateDOitModel;
import com.sylavex.sylavex.Utilities.Service.MyBroadCastReceiver;
import com.sylavex.sylavex.Utilities.Service.MyBroadCastReceiver2;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import app.adapters.SortSpinnerAdapter;
import app.alarm.AlarmScheduler;
import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.dialogs.AppPrefs;
import app.dialogs.ConfirmDialog;
import app.dialogs.SnackbarHelper;
import app.dialogs.SnackbarHelper;
import app.listeners.DialogCancelListener;
import app.listeners.HomeTaskListCallback;
import app.listeners.ListAddTaskCallback;
import app.listeners.ListCancelListener;
import app.listeners.ListDeleteCallback;
import app.listeners.ListFilterSelectedListener;
import app.listeners.ListItemSelectedListener;
import app.listeners.ListItemSelectedListener2;
import app.listeners.ListModeListener;
import app.listeners.ListTouchListener;
import app.listeners.ListTouchListener2;
import app.listeners.ListTouchListener3;
import app.listeners.PlayPauseResponseCallback;
import app.listeners.PlayPauseResponseCallback2;
import app.listeners.TaskListResponseCallback;

import com.google.gson.Gson;

import okhttp3.MultipartBody;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ListFragment extends Fragment {
    public static List<GetDOitResponseSelectDateModel2> selectDateTaskList = new ArrayList<>();
    /**
     * Static, so every instance shares it and it outlives the fragment. startProgressTask and
     * stopProgressTask look up task ids in it by position, so it must hold a row at the index they
     * are given.
     */
    public static List<GetDOitResponseModel2> taskList = new ArrayList<>();
    public Activity activity;
    public AppPrefs prefsHelper;
    /**
     * Compared in onRequestPermissionsResult. A result that arrives with any other request code is
     * ignored there.
     */
    public int permissionRequestCode = 102;
    public ConfirmDialog dialogBuilder;
    public SnackbarHelper networkErrorDialog;
    public SnackbarHelper dialogHelper;
    /**
     * Each call field holds the last request of its kind. A new request replaces the reference and
     * leaves the earlier call as it was.
     */
    public retrofit2.Call<AddDOitResponseModel> addTaskCall;
    public retrofit2.Call<AddDOitResponseModelOrg> updateCall;
    public retrofit2.Call<GetDOitResponseSelectDateModel> selectDateCall;
    public retrofit2.Call<GetDOitResponseModel> taskCall;
    public retrofit2.Call<TasksmaininfoModel> mainInfoCall;
    public boolean isLoading = false;
    public boolean isRefreshing = false;
    public boolean isEmpty = false;
    public ArrayList<String> repeatDays;
    public ArrayList<Integer> repeatDayNumbers;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    public Handler handler = new Handler();
    public retrofit2.Call<PlayPauseProgressDOitResponseModel> playPauseCall;
    public MyDbManager dbManager;
    public MyDbManagerSelectedMultiDelete selectedDeleteDb;
    public AlertDialog dialog;
    public ApiService apiService;
    public retrofit2.Call<AddDOitResponseModel> addCall;
    public MultipartBody.Part requestBody;
    public TextView infoText;
    public ImageView infoIcon;
    public RelativeLayout containerLayout;
    public RelativeLayout contentLayout;
    public RelativeLayout rootLayout;
    public RelativeLayout overlayLayout;
    public LoadingWavy loadingIndicator;
    public LinearLayout emptyLayout;

    @BindView(R.id.btnTry)
    public TextView btnTry;

    public Adapter_TaskHomeListTabList tabListAdapter;

    @BindView(R.id.recyclerView1)
    public RecyclerView recyclerView1;

     @BindArray(R.array.list_PostPone)
     public String []list_PostPone;
    @BindArray(R.array.list_sort_status)
    public String []list_sort_status;

    @BindArray(R.array.list_sort_priority)
    public String []list_sort_priority;

    @BindArray(R.array.list_sort_category)
    public String []list_sort_category;






    public String todayDate="";
    public String dateText="";

    public Adapter_TaskHomeList taskListAdapter;
    public RecyclerView recyclerView;
    @BindView(R.id.progressBar13)
    public LoadingWavy progressBar13;
    @BindView(R.id.swipRefresh)
    public SwipeRefreshLayout swipRefresh;


    @BindView(R.id.spinner_status)
    public Spinner spinner_status;
    @BindView(R.id.spinner_priority)
    public Spinner spinner_priority;
    @BindView(R.id.spinner_category)
    public Spinner spinner_category;

    public ArrayAdapter<String> spinnerAdapter;

    public SwipeRefreshLayout swipeRefreshLayout;
     @BindView(R.id.r_empty)
     public RelativeLayout r_empty;
    @BindView(R.id.empty_textView_tabsHome)
    public TextView empty_textView_tabsHome;

    public String currentDate;
    public RelativeLayout loadingLayout;
    public int tabIndex=0;
    public int spinnerIndex=0;
    public ListFragment() {

    }

    /**
     * Stores the host activity. The null checks in the loaders, the alarm code, the refresh
     * listener and sub1 depend on onDetach clearing this field again.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }







    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }




    /**
     * Requests the tasks for today that match two filter titles, and lets TaskListResponseCallback
     * fill the list. reset 1 removes the adapter first, so the old rows vanish while loading.
     * maxLoad 1 keeps the wave indicator hidden; any other value shows it. For example,
     * onCreateView, sub1 and setUserVisibleHint pass maxLoad 0 and reset 1 (clear the rows, show
     * the indicator). The swipe refresh passes maxLoad 1 and reset 0 (keep the rows, hide the
     * indicator).
     */
    public final void loadTaskListByDate( String str, String str2, int maxLoad, int reset) {
        if (reset==1){
            recyclerView1.setAdapter(null);
        }

        if (maxLoad==1) {
            progressBar13.setVisibility(View.INVISIBLE);
            r_empty.setVisibility(View.INVISIBLE);
        }else{
            r_empty.setVisibility(View.INVISIBLE);
            progressBar13.setVisibility(View.VISIBLE);
        }

        // The date sent is always today's date from getCurrentDateString. str goes before str2,
        // and callers pass the priority title and then the status title. Only str2 is handed on to
        // the callback.
        selectDateCall = apiService.getTasksWithTitle(prefsHelper.getAuthorizationHeader(), getCurrentDateString(), str, str2);


        if (selectDateCall != null) {
            selectDateCall.enqueue(new TaskListResponseCallback(this,str2));
        }
    }



    /**
     * Reloads the list for one day, filtered by importance and target. It first deletes every row
     * in the multi-delete selection table and turns long-press mode off, so no selection survives
     * a reload. reset and maxLoad act as in loadTaskListByDate. The from value and the full date
     * string are passed to HomeTaskListCallback.
     */
    public final void loadTaskListByFilter(String date,  String importance , String target , int maxLoad,  int reset,int from) {
        loadingLayout.setVisibility(View.VISIBLE);
        selectedDeleteDb.getSelectedMultiDeleteDao().clearTasks();
        emptyLayout.setVisibility(View.GONE);
        prefsHelper.setLongPress(false);
        if (reset==1){
            recyclerView.setAdapter(null);
        }

        if (maxLoad==1) {
            loadingIndicator.setVisibility(View.INVISIBLE);
        }else{
            loadingIndicator.setVisibility(View.VISIBLE);
        }


        // Only the first ten characters of date are sent, which is the yyyy/MM/dd part of a value
        // shaped like getTodayDateWithDay's result. A shorter string makes substring throw
        // StringIndexOutOfBoundsException before any request is made.
        taskCall = apiService.getTasksByDay(prefsHelper.getUserId(), date.substring(0, 10),
                getCurrentDateString(),importance,target);


        if (taskCall != null) {
            taskCall.enqueue(new HomeTaskListCallback(this,from, date));
        }

    }

    /**
     * Cancels the alarms stored under pendingId for both receiver classes, and does nothing while
     * detached. AlarmManager finds an alarm through an equivalent PendingIntent. That means the
     * same receiver class and the same request code as when the alarm was scheduled; extras play
     * no part in the match. A repeating task needs one call per id in its range, which is what the
     * scheduling methods do.
     */
    public final void cancelAlarm(int pendingId) {
        if (activity != null) {
            AlarmManager alarmManager2 = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(activity, MyBroadCastReceiver.class);
            PendingIntent alarmIntent = PendingIntent.getBroadcast(
                    Build.VERSION.SDK_INT >= 31 ? activity : activity, pendingId, intent,
                    Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : 0
            );
            alarmManager2.cancel(alarmIntent);
            // A one-off alarm was set for MyBroadCastReceiver2 under the same id: cancel that one too.
            alarmManager2.cancel(PendingIntent.getBroadcast(activity, pendingId, new Intent(activity, MyBroadCastReceiver2.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
    }

    /**
     * Reloads the list each time the fragment becomes visible while attached. Without a network it
     * makes no request and shows the error snackbar and the retry button instead.
     */
    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        if (z&&activity!=null){

            if (!app.network.NetworkUtils.isNetworkAvailable(activity)) {
                networkErrorDialog.showMessage(activity, rootLayout, getString(R.string.pls_check_network));
                progressBar13.setVisibility(View.GONE);
                btnTry.setVisibility(View.VISIBLE);
                return;
            }

            getTodayDate();
            loadTaskListByDate(prefsHelper.getPrioritySpinnerTitle2(),prefsHelper.getStatusSpinnerTitle2(), 0, 1);
        }
    }

    /**
     * Postpones one selected task by sending an update that copies its fields. The button is
     * swapped for the progress wave until ListAddTaskCallback handles the reply. The days list
     * that is sent holds a single entry, today's date with its weekday, marked as today. The
     * computed next-day string goes to the callback.
     */
    private void moveTaskToTomorrow(TasksChecklistSelectedMultiDeleteModel task, Button view, LoadingWavy linearLayout, AlertDialog alertDialog, RelativeLayout r_main) {
        linearLayout.setVisibility(View.VISIBLE);
        view.setVisibility(View.INVISIBLE);
        ArrayList<DaysAddTaskModel> daysAddTaskModels = new ArrayList<>();
        ArrayList<String> alarm = new ArrayList<>();
        String targetDate = task.getDoDate();


        // Parse the date
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));
        Calendar calendar = Calendar.getInstance();
        try {
            // The task's doDate must be in yyyy/MM/dd form. If parsing fails, the calendar keeps
            // the current time, so the result below becomes tomorrow's date.
            Date date = inputFormat.parse(targetDate);
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Add one day
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        Date newDate = calendar.getTime();

        // Format the new date
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));
        String formattedDate = outputFormat.format(newDate);


        int YEAR=0, MONTH=0, DAY=0;
        // After the split, index 0 holds the year, index 1 the month (1 to 12) and index 2 the
        // day. If a part fails to parse, it and the parts after it stay 0.
        String[] datePart = formattedDate.split("/");

        try{
            YEAR = Integer.valueOf(datePart[0]);
            MONTH = Integer.valueOf(datePart[1]);
            DAY = Integer.valueOf(datePart[2]);

        }catch (Exception e) {
            e.printStackTrace();
        }
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE", new Locale("en"));
        String fullDayName = dayFormat.format(new Date(YEAR, MONTH-1, DAY-1));


        // todayDate gets the same today-with-weekday string that becomes the single day entry
        // below.
        todayDate=getTodayDateWithDay();
        DaysAddTaskModel daysAddTaskModel = new DaysAddTaskModel();
        daysAddTaskModel.setDay(getTodayDateWithDay());
        daysAddTaskModel.setToday(true);
        daysAddTaskModels.add(daysAddTaskModel);

        // The task's single alarm id is sent as a string. The same list is handed to the callback.
        alarm.add(String.valueOf(task.getAlarmId()));
        UpdateDOitModel updateDOitModel = new UpdateDOitModel();
        updateDOitModel.setTaskId(task.getTaskId());
        updateDOitModel.setUserId(task.getUserId());
        updateDOitModel.setTitle(task.getTitle());
        updateDOitModel.setImportance(String.valueOf(task.getImportance()));
        updateDOitModel.setDays(daysAddTaskModels);
        updateDOitModel.setFloating(task.getFloating());
        updateDOitModel.setoClock(task.getOClock());
        updateDOitModel.setColor(task.getColor());
        updateDOitModel.setoClock_Vibration(task.isOClock_Vibration());
        updateDOitModel.setoClock_Ringtone(task.isOClock_Ringtone());
        updateDOitModel.setoClock_Notification(task.isOClock_Notification());
        // Main and target time are copied only for type 1 tasks. For any other type they keep the
        // model's defaults.
        if(task.getType()==1){
            updateDOitModel.setMainTime(task.getMainTime());
            updateDOitModel.setTargetTime(task.getTargetTime());
        }
        updateDOitModel.setTargetId(task.getTargetId());
        updateDOitModel.setTarget(task.getTarget());
        updateDOitModel.setType(task.getType());
        updateDOitModel.setMoreInfoText(task.getMoreInfoText());
        updateDOitModel.setAlarmId(alarm);
        updateDOitModel.setRepeat(task.getRepeat());
        updateDOitModel.setRepeatExpireDate(task.getRepeatExpireDate());
        updateDOitModel.setExpireType(task.getExpireType());
        // Gson serializes the whole model into one multipart form-data part named task.
        requestBody = MultipartBody.Part.createFormData("task", new Gson().toJson(updateDOitModel));
        // Type 1 goes to updateTaskFile and every other type goes to updateCheckTaskFile. Both
        // receive the same part.
        if (task.getType() == 1) {
            updateCall = apiService.updateTaskFile(requestBody);
        } else {
            updateCall = apiService.updateCheckTaskFile(requestBody);
        }
        if (updateCall != null) {
            updateCall.enqueue(new ListAddTaskCallback(this,alertDialog,linearLayout,view, task,daysAddTaskModels,alarm,formattedDate,r_main));
        }
    }

    /**
     * Returns the current local date as yyyy/MM/dd. The English locale keeps the digits Latin
     * whatever the device language is, so the string can be split and sent as is.
     */
    public final String getTodayDate() {
        Calendar m = Calendar.getInstance();
        m.setTimeInMillis(System.currentTimeMillis());

        Date today = new Date();

        @SuppressLint("SimpleDateFormat") SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE", new Locale("en"));
        String fullDayName = dayFormat.format(today);

        @SuppressLint("SimpleDateFormat") DateFormat format0000 = new SimpleDateFormat("yyyy/MM/dd",new Locale("en"));
        m.set(m.get(Calendar.YEAR), m.get(Calendar.MONTH), m.get(Calendar.DAY_OF_MONTH),m.get(Calendar.HOUR_OF_DAY),m.get(Calendar.MINUTE),m.get(Calendar.SECOND));

        return format0000.format(m.getTime());

    }

    /**
     * Gives the same value as getTodayDate. It is sent as the client's current date with the list,
     * filter and delete requests.
     */
    public final String getCurrentDateString() {
        Calendar m = Calendar.getInstance();
        m.setTimeInMillis(System.currentTimeMillis());

        @SuppressLint("SimpleDateFormat") DateFormat format0000 = new SimpleDateFormat("yyyy/MM/dd",new Locale("en"));
        m.set(m.get(Calendar.YEAR), m.get(Calendar.MONTH), m.get(Calendar.DAY_OF_MONTH),m.get(Calendar.HOUR_OF_DAY),m.get(Calendar.MINUTE),m.get(Calendar.SECOND));

        return format0000.format(m.getTime());
    }

    /**
     * Only request code 10 is handled. It reloads currentDate with importance ordering and the
     * target filter all, clearing the rows and showing the indicator (maxLoad 0, reset 1, from 0).
     * Without a network it shows the retry state instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {

            if (!app.network.NetworkUtils.isNetworkAvailable(activity)) {
                networkErrorDialog.showMessage(activity, rootLayout, getString(R.string.pls_check_network));
                progressBar13.setVisibility(View.GONE);
                btnTry.setVisibility(View.VISIBLE);
                return;
            }
            String str2 = "all";
            String str = "importance";
            loadTaskListByFilter(currentDate, str, str2, 0, 1,0);
        }
    }

    /**
     * Returns today as yyyy/MM/dd, a comma, a space and the English weekday name, for example
     * "yyyy/MM/dd, Monday" with real digits in place of the pattern.
     */
    public final String getTodayDateWithDay() {
        Calendar m = Calendar.getInstance();
        m.setTimeInMillis(System.currentTimeMillis());

        Date today = new Date();

        @SuppressLint("SimpleDateFormat") SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE", new Locale("en"));
        String fullDayName = dayFormat.format(today);

        @SuppressLint("SimpleDateFormat") DateFormat format0000 = new SimpleDateFormat("yyyy/MM/dd",new Locale("en"));
        m.set(m.get(Calendar.YEAR), m.get(Calendar.MONTH), m.get(Calendar.DAY_OF_MONTH),m.get(Calendar.HOUR_OF_DAY),m.get(Calendar.MINUTE),m.get(Calendar.SECOND));

        return format0000.format(m.getTime())+", "+fullDayName;
    }


    /**
     * Formats a millisecond timestamp in local time as yyyy/MM/dd H:mm:ss. The hour uses the
     * 24-hour form with no leading zero, so nine past five in the morning and seven seconds prints
     * as 5:09:07. If formatting throws, it returns the placeholder xx.
     */
    public final String formatDateTime(long timestamp) {
        try {
            SimpleDateFormat format0000 = new SimpleDateFormat("yyyy/MM/dd H:mm:ss", new Locale("en"));
            return format0000.format(new Date(timestamp));
        }catch (Exception e){
            return "xx";
        }


    }

    /**
     * Shows a dialog from the my_dialog_show_valid_account layout that cannot be cancelled by back
     * or outside taps. It closes only through its close area, its cancel view or the listener set
     * on the ConfirmDialog. The local dialogBuilder hides the field of the same name, so the field
     * is left untouched.
     */
    public   void showValidAccountDialog() {
        ConfirmDialog dialogBuilder = new ConfirmDialog(activity);
        dialogBuilder.showWithLayout(R.layout.my_dialog_show_valid_account);
        TextView txtDialog = dialogBuilder.dialog.findViewById(R.id.text);
        TextView cancel = dialogBuilder.dialog.findViewById(R.id.btn_cancel);
        Button btnConfirm = dialogBuilder.dialog.findViewById(R.id.btn_confirm);
        RelativeLayout r_mm = dialogBuilder.dialog.findViewById(R.id.r_mm);
        dialogBuilder.dialog.setCancelable(false);
        RelativeLayout r_close_dialog = dialogBuilder.dialog.findViewById(R.id.r_close_dialog);
        // The close area may be missing from the layout and is checked first. The cancel view is
        // used without a check, so the layout must contain it.
        if (r_close_dialog != null) {
            r_close_dialog.setOnClickListener(new DialogCancelListener(this, dialogBuilder));
        }
        dialogBuilder.setListener(new ListModeListener(this));
        cancel.setOnClickListener(new ListCancelListener(this,dialogBuilder));


    }


    /**
     * Replaces the alarms of one task from the list response. It first cancels the old ones:
     * pendingId alone when there is no repeat, otherwise one id per comma-separated entry. For
     * example, "Mon,Wed,Fri" cancels pendingId, pendingId+1 and pendingId+2, so a repeating task
     * takes up a run of consecutive ids. With no recognised day names it sets one exact alarm.
     * Otherwise AlarmScheduler sets weekly alarms for those days until the repeat expire date.
     */
    public final void scheduleAlarmFromResponse(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute, int pendingId, String title, boolean bool, boolean bool2, GetDOitResponseModel2 doit) {
        if (doit.getRepeat()==null){
            cancelAlarm(pendingId);
        }else{
            String[] strArray = doit.getRepeat().split(",");
            int length = strArray.length;
            for (int index = 0; index < length; index++) {
                cancelAlarm(pendingId+index);
            }
        }
        repeatDayNumbers = new ArrayList<>();
        repeatDays = new ArrayList<>();
        // Only exact three-letter English names are recognised; matching is case-sensitive and
        // spaces are not trimmed. For "Mon, Wed" the entry " Wed" is skipped, which leaves
        // [MONDAY]. Calendar numbers the days from SUNDAY=1 to SATURDAY=7.
        for (String str : doit.getRepeat() == null ? new String[0] : doit.getRepeat().split(",")) {
            if (str.equals("Mon")) {
                repeatDays.add("Mon");
                repeatDayNumbers.add(Calendar.MONDAY);
            }
            if (str.equals("Tue")) {
                repeatDays.add("Tue");
                repeatDayNumbers.add(Calendar.TUESDAY);
            }
            if (str.equals("Wed")) {
                repeatDays.add("Wed");
                repeatDayNumbers.add(Calendar.WEDNESDAY);
            }
            if (str.equals("Thu")) {
                repeatDays.add("Thu");
                repeatDayNumbers.add(Calendar.THURSDAY);
            }
            if (str.equals("Fri")) {
                repeatDays.add("Fri");
                repeatDayNumbers.add(Calendar.FRIDAY);
            }
            if (str.equals("Sat")) {
                repeatDays.add("Sat");
                repeatDayNumbers.add(Calendar.SATURDAY);
            }
            if (str.equals("Sun")) {
                repeatDays.add("Sun");
                repeatDayNumbers.add(Calendar.SUNDAY);
            }
        }
        AlarmManager alarmManager;
        if (activity != null) {
            // A repeat string that is empty, or has no recognised names, also falls into this
            // one-off branch, even though cancelling above went by its entry count.
            if (repeatDays.isEmpty()){
                alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                java.util.Calendar calendar = java.util.Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                Calendar compareTo = (Calendar) calendar.clone();
                calendar.set(Calendar.YEAR, year);
                // monthOfYear is 1-based while Calendar.MONTH is 0-based, so a month value of 1
                // becomes January.
                calendar.set(Calendar.MONTH, monthOfYear - 1);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // A time that has already passed is moved one day forward. With the clock at 10:00
                // and a request for 09:30 today, the alarm is set for 09:30 tomorrow.
                if (calendar.compareTo(compareTo) < 0) {
                    calendar.add(Calendar.DATE, 1);
                }
                // The extras carry the id, the title and the vibration and ring choices to the
                // receiver. The request code pendingId is what cancelAlarm matches on.
                Intent intent3 = new Intent(activity, MyBroadCastReceiver2.class);
                intent3.putExtra("k", true);
                intent3.putExtra("PendingId", pendingId);
                intent3.putExtra("TitleTask", title);
                intent3.putExtra("VibrationState", bool);
                intent3.putExtra("RingState", bool2);
                PendingIntent alarmIntent2 = null;
                // From API 31 every PendingIntent must state whether it is mutable, hence
                // FLAG_IMMUTABLE. FLAG_UPDATE_CURRENT replaces the extras of an existing match.
                if (Build.VERSION.SDK_INT >= 31) {
                    alarmIntent2 = PendingIntent.getBroadcast(activity, pendingId, intent3, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    alarmIntent2 = PendingIntent.getBroadcast(activity, pendingId, intent3, 0);
                }
                // Type 0 is RTC_WAKEUP, so the time is wall-clock and wakes the device. From API
                // 23 setExactAndAllowWhileIdle lets the alarm fire during Doze.
                if (Build.VERSION.SDK_INT >= 23) {
                    alarmManager.setExactAndAllowWhileIdle(0, calendar.getTimeInMillis(), alarmIntent2);
                } else {
                    alarmManager.setExact(0, calendar.getTimeInMillis(), alarmIntent2);
                }
            }else{
                AlarmScheduler scheduler = new AlarmScheduler(activity);
                scheduler.scheduleWeekly(doit.getRepeatExpireDate(), hourOfDay, minute, pendingId,repeatDayNumbers,title,bool,bool2);
            }

        }

    }

    /**
     * Takes the same steps as scheduleAlarmFromResponse for a task from the multi-delete selection
     * model. Both must keep the same id layout, receiver class and request codes, so that
     * cancelAlarm can match alarms set by either one.
     */
    public final void scheduleAlarm(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute, int pendingId, String title, boolean bool, boolean bool2, TasksChecklistSelectedMultiDeleteModel doit) {
        if (doit.getRepeat()==null){
            cancelAlarm(pendingId);
        }else{
            String[] strArray = doit.getRepeat().split(",");
            int length = strArray.length;
            for (int index = 0; index < length; index++) {
                cancelAlarm(pendingId+index);
            }
        }
        repeatDayNumbers = new ArrayList<>();
        repeatDays = new ArrayList<>();
        for (String str : doit.getRepeat() == null ? new String[0] : doit.getRepeat().split(",")) {
            if (str.equals("Mon")) {
                repeatDays.add("Mon");
                repeatDayNumbers.add(Calendar.MONDAY);
            }
            if (str.equals("Tue")) {
                repeatDays.add("Tue");
                repeatDayNumbers.add(Calendar.TUESDAY);
            }
            if (str.equals("Wed")) {
                repeatDays.add("Wed");
                repeatDayNumbers.add(Calendar.WEDNESDAY);
            }
            if (str.equals("Thu")) {
                repeatDays.add("Thu");
                repeatDayNumbers.add(Calendar.THURSDAY);
            }
            if (str.equals("Fri")) {
                repeatDays.add("Fri");
                repeatDayNumbers.add(Calendar.FRIDAY);
            }
            if (str.equals("Sat")) {
                repeatDays.add("Sat");
                repeatDayNumbers.add(Calendar.SATURDAY);
            }
            if (str.equals("Sun")) {
                repeatDays.add("Sun");
                repeatDayNumbers.add(Calendar.SUNDAY);
            }
        }
        AlarmManager alarmManager = null;
        if (activity != null) {
            if (repeatDays.isEmpty()){
                alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                java.util.Calendar calendar = java.util.Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                Calendar compareTo = (Calendar) calendar.clone();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear - 1);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                if (calendar.compareTo(compareTo) < 0) {
                    calendar.add(Calendar.DATE, 1);
                }
                Intent intent3 = new Intent(activity, MyBroadCastReceiver2.class);
                intent3.putExtra("k", true);
                intent3.putExtra("PendingId", pendingId);
                intent3.putExtra("TitleTask", title);
                intent3.putExtra("VibrationState", bool);
                intent3.putExtra("RingState", bool2);
                PendingIntent alarmIntent2 = null;
                if (Build.VERSION.SDK_INT >= 31) {
                    alarmIntent2 = PendingIntent.getBroadcast(activity, pendingId, intent3, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    alarmIntent2 = PendingIntent.getBroadcast(activity, pendingId, intent3, 0);
                }
                if (Build.VERSION.SDK_INT >= 23) {
                    alarmManager.setExactAndAllowWhileIdle(0, calendar.getTimeInMillis(), alarmIntent2);
                } else {
                    alarmManager.setExact(0, calendar.getTimeInMillis(), alarmIntent2);
                }
            }else{
                AlarmScheduler scheduler = new AlarmScheduler(activity);
                scheduler.scheduleWeekly(doit.getRepeatExpireDate(), hourOfDay, minute, pendingId,repeatDayNumbers,title,bool,bool2);
            }

        }

    }

    /**
     * Starts timing the task at taskIndex in the static taskList and sends the current time from
     * formatDateTime. The icon is swapped for the wave indicator until PlayPauseResponseCallback
     * handles the reply. taskIndex must be within taskList's bounds.
     */
    public final void startProgressTask(int taskIndex, ImageView icon, LoadingWavy indicator, RelativeLayout progressLayout, String progressImage) {
        indicator.setVisibility(View.VISIBLE);
        icon.setVisibility(View.INVISIBLE);
        playPauseCall = apiService.playTask(prefsHelper.getUserId(), taskList.get(taskIndex).getTaskId(), formatDateTime(System.currentTimeMillis()));


        if (playPauseCall != null) {
            playPauseCall.enqueue(new PlayPauseResponseCallback(this,indicator,icon,taskIndex,progressImage,progressLayout));
        }
    }

    /**
     * Counterpart of startProgressTask that also sends the saved sort title and sidebar title. The
     * given handler is passed on to PlayPauseResponseCallback2.
     */
    public final void stopProgressTask(int taskIndex, ImageView icon, LoadingWavy indicator,Handler handler, RelativeLayout progressLayout, String progressImage) {
        indicator.setVisibility(View.VISIBLE);
        icon.setVisibility(View.INVISIBLE);
        playPauseCall = apiService.stopTask(prefsHelper.getUserId(), taskList.get(taskIndex).getTaskId(),
                formatDateTime(System.currentTimeMillis()),
                prefsHelper.getSortTitle(),
                prefsHelper.getSelectedSidebarTitle());

        if (playPauseCall != null) {
            playPauseCall.enqueue(new PlayPauseResponseCallback2(this,handler, indicator,icon,taskIndex,progressImage,progressLayout));
        }
    }



    /**
     * Inflates the layout and, only while attached, binds the views and runs the rest of the
     * setup. The background thread does nothing but post a runnable to the UI thread. So all setup
     * runs on the main thread after onCreateView has returned, and fields such as prefsHelper,
     * apiService and networkErrorDialog stay null until that runnable runs.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_list, viewGroup, false);
        if (activity != null){
            ButterKnife.bind(this, view);
            Thread thread = new Thread() {
                public void run() {

                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            RoomDatabase.Builder dbBuilder = androidx.room.Room.databaseBuilder(activity, MyDbManager.class, "my_db");
                            // Both database builders allow queries on the main thread; the
                            // list reads them synchronously.
                            dbBuilder.allowMainThreadQueries();
                            // When the schema version changes and no migration is given, Room
                            // drops and recreates the database, and its rows are lost.
                            dbBuilder.fallbackToDestructiveMigration();
                            dbManager = (MyDbManager) dbBuilder.build();
                            RoomDatabase.Builder deleteDbBuilder = androidx.room.Room.databaseBuilder(activity, MyDbManagerSelectedMultiDelete.class, "my_dbSelectedMultiDelete");
                            deleteDbBuilder.allowMainThreadQueries();
                            deleteDbBuilder.fallbackToDestructiveMigration();
                            selectedDeleteDb = (MyDbManagerSelectedMultiDelete) deleteDbBuilder.build();
                            prefsHelper = new AppPrefs(activity);
                            dialogBuilder = new ConfirmDialog(activity);
                            FrameLayout fl = (FrameLayout) activity.findViewById(R.id.container_main);
                            rootLayout = (RelativeLayout) activity.findViewById(R.id.rootLayout);
                            apiService = RetrofitClient.createApiService(activity);
                            networkErrorDialog = new SnackbarHelper();
                            dialogHelper = new SnackbarHelper();
                            // setHasFixedSize tells RecyclerView that adapter content changes do
                            // not alter its own size, which spares it a full layout pass on each
                            // change.
                            recyclerView1.setHasFixedSize(true);

                            final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                            recyclerView1.setLayoutManager(layoutManager);



                            swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                @Override
                                public void onRefresh() {
                                    // A refresh after detach is ignored, because activity is
                                    // cleared in onDetach().
                                    if (activity==null){
                                        return;
                                    }

                                    // Without a network the rows are removed and the refresh
                                    // spinner is stopped here, since no request is made and no
                                    // callback would stop it.
                                    if (!app.network.NetworkUtils.isNetworkAvailable(activity)) {
                                        networkErrorDialog.showMessage(activity, rootLayout, getString(R.string.pls_check_network));
                                        progressBar13.setVisibility(View.GONE);
                                        btnTry.setVisibility(View.VISIBLE);
                                        r_empty.setVisibility(View.GONE);
                                        recyclerView1.setAdapter(null);
                                        swipRefresh.setRefreshing(false);
                                        return;
                                    }

                                    getTodayDate();
                                    // maxLoad 1 and reset 0 keep the current rows and leave the
                                    // wave indicator hidden while the refresh spinner is showing.
                                    loadTaskListByDate(prefsHelper.getPrioritySpinnerTitle2(),prefsHelper.getStatusSpinnerTitle2(), 1, 0);
                                }
                            });


                            TabLayout TabLayout_HOME = activity.findViewById(R.id.tablayout_home);

                            if (!app.network.NetworkUtils.isNetworkAvailable(activity)) {
                                networkErrorDialog.showMessage(activity, rootLayout, getString(R.string.pls_check_network));
                                progressBar13.setVisibility(View.GONE);
                                btnTry.setVisibility(View.VISIBLE);
                            }else{
                                getTodayDate();
                                loadTaskListByDate(prefsHelper.getPrioritySpinnerTitle2(),prefsHelper.getStatusSpinnerTitle2(), 0, 1);
                            }

                            // Each time the view is set up, the two calendar-tab date keys are
                            // removed from preferences and the close-icon flag is turned on.
                            if (prefsHelper != null) {
                                SharedPreferences.Editor editor = prefsHelper.prefs.edit();
                                editor.remove("date_calendar_tab");
                                editor.apply();
                                SharedPreferences.Editor editor2 = prefsHelper.prefs.edit();
                                editor2.remove("date_eeee_calendar_tab");
                                editor2.apply();

                                prefsHelper.setShowCloseIcon(true);
                            }






                            // The spinnerAdapter field is reassigned for each spinner. Each
                            // spinner keeps the adapter it was given, and the field ends up
                            // holding the category adapter.
                            spinnerAdapter = new SortSpinnerAdapter(activity, list_sort_status);
                            spinnerAdapter.setDropDownViewResource(R.layout.row_layout_priority);

                            spinner_status.setAdapter(spinnerAdapter);
                            // Stored flags choose the first item, checked in order: all (default
                            // true), then upcoming, then done. With nothing stored the first item
                            // is chosen. A later flag counts only when the earlier ones are false.
                            if (prefsHelper.prefs.getBoolean("spinner_status_all_checked_state2", true)) {
                                spinner_status.setSelection(0);
                            } else if (prefsHelper.prefs.getBoolean("spinner_status_upcoming_checked_state2", false)) {
                                spinner_status.setSelection(1);
                            } else if (prefsHelper.prefs.getBoolean("spinner_status_done_checked_state2", false)) {
                                spinner_status.setSelection(2);
                            }

                            spinner_status.setOnTouchListener(new ListTouchListener(ListFragment.this));

                            spinner_status.setOnItemSelectedListener(new ListFilterSelectedListener(ListFragment.this));



                            spinnerAdapter = new SortSpinnerAdapter(activity, list_sort_priority);
                            spinnerAdapter.setDropDownViewResource(R.layout.row_layout_priority);

                            spinner_priority.setAdapter(spinnerAdapter);
                            // Same order for priority: priority (default true), duration, alarm.
                            if (prefsHelper.prefs.getBoolean("spinner_priority_priority_checked_state2", true)) {
                                spinner_priority.setSelection(0);
                            } else if (prefsHelper.prefs.getBoolean("spinner_priority_duration_checked_state2", false)) {
                                spinner_priority.setSelection(1);
                            } else if (prefsHelper.prefs.getBoolean("spinner_priority_alarm_checked_state2", false)) {
                                spinner_priority.setSelection(2);
                            }
                            spinner_priority.setOnTouchListener(new ListTouchListener2(ListFragment.this));

                            spinner_priority.setOnItemSelectedListener(new ListItemSelectedListener(ListFragment.this));



                            spinnerAdapter = new SortSpinnerAdapter(activity, list_sort_category);
                            spinnerAdapter.setDropDownViewResource(R.layout.row_layout_priority);

                            spinner_category.setAdapter(spinnerAdapter);
                            // Same order for category: all (default true), task, checklist.
                            if (prefsHelper.prefs.getBoolean("spinner_category_all_checked_state2", true)) {
                                spinner_category.setSelection(0);
                            } else if (prefsHelper.prefs.getBoolean("spinner_category_task_checked_state2", false)) {
                                spinner_category.setSelection(1);
                            } else if (prefsHelper.prefs.getBoolean("spinner_category_checklist_checked_state2", false)) {
                                spinner_category.setSelection(2);
                            }
                            spinner_category.setOnTouchListener(new ListTouchListener3(ListFragment.this));

                            spinner_category.setOnItemSelectedListener(new ListItemSelectedListener2(ListFragment.this));

                        }
                    });
                }
            };

            thread.start();

        }
        return view;


    }

    /**
     * Handles only permissionRequestCode and reads only the first entry of each array. The
     * permission it expects depends on the API level: READ_MEDIA_AUDIO from 33,
     * READ_EXTERNAL_STORAGE before. When that entry is denied or names another permission, this
     * app's page in the system settings is opened, provided the fragment is attached.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            String permission = Build.VERSION.SDK_INT >= 33
                    ? Manifest.permission.READ_MEDIA_AUDIO
                    : Manifest.permission.READ_EXTERNAL_STORAGE;

            if (permissions[0].equals(permission) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // a granted permission has no handler in this fragment
                throw new NullPointerException();
            } else {
                if (activity != null) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Retry action, wired to btnTry by the view binder. It swaps the button for the indicator
     * before any check. It then makes the same load as the first one in onCreateView (maxLoad 0,
     * reset 1). Without a network it goes back to the retry state and removes the rows.
     */
    @OnClick(R.id.btnTry)
    public void sub1() {
        btnTry.setVisibility(View.GONE);
        progressBar13.setVisibility(View.VISIBLE);
        if (activity==null){
            return;
        }

        if (!app.network.NetworkUtils.isNetworkAvailable(activity)) {
            networkErrorDialog.showMessage(activity, rootLayout, getString(R.string.pls_check_network));
            progressBar13.setVisibility(View.GONE);
            btnTry.setVisibility(View.VISIBLE);
            r_empty.setVisibility(View.GONE);
            recyclerView1.setAdapter(null);
            return;
        }

        getTodayDate();
        loadTaskListByDate(prefsHelper.getPrioritySpinnerTitle2(),prefsHelper.getStatusSpinnerTitle2(), 0, 1);
    }


    /**
     * Forwards to the private moveTaskToTomorrow so that code outside this class can reach it.
     */
    public static void moveTaskToTomorrow(ListFragment listFragment, TasksChecklistSelectedMultiDeleteModel task, Button view, LoadingWavy linearLayout, AlertDialog alertDialog, RelativeLayout r_main) {
        listFragment.moveTaskToTomorrow(task, view, linearLayout, alertDialog, r_main);
    }

    public static void showValidAccountDialog(ListFragment listFragment) {
        listFragment.showValidAccountDialog();
    }



    /**
     * Forwards str, str2 and str3 as the date, importance and target. from becomes maxLoad, a5
     * becomes reset and a6 becomes the callback's from. ignoredFlag and ignoredMode are not used.
     */
    public static void loadTasks(ListFragment listFragment, String str, String str2, String str3, int from, int ignoredFlag, int ignoredMode, int a5, int a6) {
        listFragment.loadTaskListByFilter(str,str2,str3,from,a5,a6);
    }


    /**
     * Forwards to the private submitAfterTwelveTasks; a3 is the target date string.
     */
    public static void submitAfterTwelveTasks(ListFragment listFragment, int selectedMode, AfterTwelveBodyModel afterTwelveBodyModel, String a3, View view, View view2, AlertDialog alertDialog, RelativeLayout r_main) {
        listFragment.submitAfterTwelveTasks(selectedMode,afterTwelveBodyModel,a3,view,view2,alertDialog,r_main);
    }

    public static void hideEmptyList(ListFragment listFragment) {
        listFragment.hideEmptyList();
    }






    /**
     * Hides the empty layout and turns long-press mode off only when the multi-delete table has no
     * rows left. While any row is still selected, nothing changes.
     */
    private void hideEmptyList(){
        if (selectedDeleteDb.getSelectedMultiDeleteDao().getAllTasks().size()==0) {
            emptyLayout.setVisibility(View.GONE);
            prefsHelper.setLongPress(false);
        }

    }

    /**
     * Sends a delete request, showing the progress view and hiding the delete button until
     * ListDeleteCallback handles the reply. selectedMode 0 sends every row of the multi-delete
     * selection table. Any other value sends only bodyModel. Today's date and the target date
     * string go with the list.
     */
    private void submitAfterTwelveTasks(int selectedMode,AfterTwelveBodyModel bodyModel,String String_todayTargetDate, View deleteTaskbtn, View mainModeProgress,AlertDialog ConfirmMainTaskDialog, RelativeLayout mmm) {
        mainModeProgress.setVisibility(View.VISIBLE);
        deleteTaskbtn.setVisibility(View.INVISIBLE);
        List<AfterTwelveBodyModel> afterTwelveBodyModelList = new ArrayList<>();
        if (selectedMode==0) {
            // Each selected row becomes one model that holds only its task id and type, so three
            // selected rows send a list of three.
            for (int i = 0; i < selectedDeleteDb.getSelectedMultiDeleteDao().getAllTasks().size(); i++) {
                AfterTwelveBodyModel model = new AfterTwelveBodyModel();
                model.setTaskId(selectedDeleteDb.getSelectedMultiDeleteDao().getAllTasks().get(i).getTaskId());
                model.setType(selectedDeleteDb.getSelectedMultiDeleteDao().getAllTasks().get(i).getType());
                afterTwelveBodyModelList.add(model);
            }
        } else {
            AfterTwelveBodyModel model = new AfterTwelveBodyModel();
            model.setTaskId(bodyModel.getTaskId());
            model.setType(bodyModel.getType());
            afterTwelveBodyModelList.add(model);
        }


        addCall = apiService.deleteUnionTasks(prefsHelper.getUserId(), getCurrentDateString(), String_todayTargetDate, afterTwelveBodyModelList);



        if (addCall != null) {
            addCall.enqueue(new ListDeleteCallback(this,ConfirmMainTaskDialog,mainModeProgress,deleteTaskbtn,mmm));
        }
    }


    /**
     * Same forwarding as moveTaskToTomorrow's static wrapper, under another name used by other
     * callers.
     */
    public static void callCallMoveTaskToTomorrow(ListFragment listFragment, TasksChecklistSelectedMultiDeleteModel task, Button view, LoadingWavy linearLayout, AlertDialog alertDialog, RelativeLayout r_main) {
        listFragment.moveTaskToTomorrow(task, view, linearLayout, alertDialog, r_main);
    }

    /**
     * Postpones one selected task to the next day (moveTaskToTomorrow).
     */
    public static void postponeTask(ListFragment listFragment, TasksChecklistSelectedMultiDeleteModel task, Button view, LoadingWavy linearLayout, AlertDialog alertDialog, RelativeLayout r_main) {
        listFragment.moveTaskToTomorrow(task, view, linearLayout, alertDialog, r_main);
    }

    /**
     * Same forwarding as submitAfterTwelveTasks' static wrapper; a3 is the target date string.
     */
    public static void sendTasksAction(ListFragment listFragment, int selectedMode, AfterTwelveBodyModel afterTwelveBodyModel, String a3, View view, View view2, AlertDialog alertDialog, RelativeLayout r_main) {
        listFragment.submitAfterTwelveTasks(selectedMode, afterTwelveBodyModel, a3, view, view2, alertDialog, r_main);
    }

    /**
     * The date the list shows, used when the main info is requested again.
     */
    public String getMainInfoDate() {
        return currentDate;
    }
}
