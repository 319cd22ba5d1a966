/*
 * Shows the tasks of one chosen day. Picking a date, swiping, retrying, becoming visible or
 * returning with request code 10 all lead to fetchTasks when online. fetchTasks asks the server
 * for that day's tasks using the sort titles stored in prefs and hands the reply to
 * CalendarDoitCallback. Views are bound in onCreateView, but prefs, the API service, both Room
 * databases and all listeners are created in a runnable posted to the main thread, so they stay
 * null until it runs. Other methods build update, postpone, play and pause requests from the
 * static tasks list or the multi-select database and pass the affected views to callback classes.
 * The alarm methods cancel earlier alarms for a task id, then schedule either weekly repeats
 * through AlarmScheduler or one exact alarm through AlarmManager.
 */
package com.sylavex.sylavex.fragments;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.sylavex.sylavex.Adapters.Adapter_TaskHomeListCalendar;
import com.sylavex.sylavex.CacheD.MyDbManager;
import com.sylavex.sylavex.CacheD.MyDbManagerSelectedMultiDelete;
import com.sylavex.sylavex.Models.AddDOitResponseModel;
import com.sylavex.sylavex.Models.AddDOitResponseModelOrg;
import com.sylavex.sylavex.Models.AfterTwelveBodyModel;
import com.sylavex.sylavex.Models.CheckBasicFormInfoResponseModel;
import com.sylavex.sylavex.Models.DaysAddTaskModel;
import com.sylavex.sylavex.Models.GetDOitResponseModel;
import com.sylavex.sylavex.Models.GetDOitResponseModel2;
import com.sylavex.sylavex.Models.PlayPauseProgressDOitResponseModel;
import com.sylavex.sylavex.Models.TasksChecklistSelectedMultiDeleteModel;
import com.sylavex.sylavex.Models.TasksmaininfoModel;
import com.sylavex.sylavex.Models.UpdateDOitModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.Service.MyBroadCastReceiver;
import com.sylavex.sylavex.Utilities.Service.MyBroadCastReceiver2;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import app.adapters.SortSpinnerAdapter;
import app.listeners.AddDoItCallback2;
import app.listeners.CalendarAddTaskCallback;
import app.listeners.CalendarDoitCallback;
import app.listeners.CalendarFilterListener;
import app.listeners.CalendarSortListener;
import app.listeners.CalendarSpinnerListener;
import app.listeners.CalendarTouchListener;
import app.listeners.CalendarTouchListener2;
import app.listeners.CalendarTouchListener3;
import app.listeners.CancelDialogClickListener;
import app.listeners.CancelDialogListener;
import app.listeners.CheckBasicFormCallback;
import app.listeners.ModeSwitchDialogListener2;
import app.listeners.MultiDeleteCallback;
import app.listeners.PlayPauseCallback3;
import app.listeners.PlayPauseResponseCallback3;
import app.alarm.AlarmScheduler;
import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.dialogs.AppPrefs;
import app.dialogs.ConfirmDialog;
import app.dialogs.SnackbarHelper;
import app.dialogs.SnackbarHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.MultipartBody;

import retrofit2.Call;

public class CalendarFragment extends Fragment {


    /**
     * Loaded from resources by the binder. The three list_sort arrays feed the spinner adapters,
     * and their index order must match positions 0 to 2, which the saved check-state prefs
     * restore.
     */
    @BindArray(R.array.list_PostPone)
    public String[] list_PostPone;

    @BindArray(R.array.list_sort_status)
    public String[] list_sort_status;

    @BindArray(R.array.list_sort_priority)
    public String[] list_sort_priority;
    @BindArray(R.array.list_sort_category)
    public String[] list_sort_category;

    @BindView(R.id.recyclerView1)
    public RecyclerView recyclerView1;

    @BindView(R.id.swipRefresh)
    public SwipeRefreshLayout swipRefresh;

    /**
     * Set in onAttach and cleared in onDetach; several methods skip their work while it is null.
     */
    public Activity activity;

    @BindView(R.id.progressBar13)
    public LoadingWavy progressBar13;

    @BindView(R.id.btnTry)
    public TextView btnTry;

    @BindView(R.id.empty_textView_tabsHome)
    public TextView empty_textView_tabsHome;

    @BindView(R.id.r_empty)
    public RelativeLayout r_empty;

    @BindView(R.id.mCalendarView)
    public CalendarView mCalendarView;


    public AppPrefs prefs;

    public ApiService apiService;

    public SnackbarHelper utilities;

    public ConfirmDialog dialogBuilder;

    @BindView(R.id.progressBarBtn)
    public LoadingWavy progressBarBtn;

    @BindView(R.id.btn_add_task_empty)
    public Button btn_add_task_empty;

    @BindView(R.id.spinner_status)
    public Spinner spinner_status;

    @BindView(R.id.spinner_priority)
    public Spinner spinner_priority;

    @BindView(R.id.spinner_category)
    public Spinner spinner_category;

    /**
     * Overwritten with the day string just sent: updateTask sets today with its weekday, and
     * updateSelectedTask sets the moved date.
     */
    public String currentDay = "";

    /**
     * Static, so it is shared by every instance. updateTask, playTask and pauseTask read it by
     * position, so a position must refer to this list's current contents.
     */
    public static List<GetDOitResponseModel2> tasks = new ArrayList<>();
    public Adapter_TaskHomeListCalendar taskAdapter;

    public RelativeLayout rootLayout;
    public SnackbarHelper snackbarHelper;

    public ArrayAdapter<String> sortAdapter;


    /**
     * Each Call field holds the most recent request of its kind; starting a new request replaces
     * the reference without cancelling the earlier one.
     */
    public Call<GetDOitResponseModel> taskCall;

    public Call<CheckBasicFormInfoResponseModel> formInfoCall;

    public String filterText="";


    public Call<PlayPauseProgressDOitResponseModel> playPauseCall;

    /**
     * Compared with the request code in onRequestPermissionsResult.
     */
    public int permissionRequestCode = 102;

    /**
     * Room database of tasks picked by long press. fetchTasks empties it, postponeTask with state
     * 0 sends every row, and hideEmptySelection hides the menu once it is empty.
     */
    public MyDbManagerSelectedMultiDelete selectedDb;

    /**
     * Views from the host activity's layout, found by the setup runnable; they must exist there
     * before fetchTasks or hideEmptySelection runs.
     */
    public LinearLayout longPressMenu;
    public RelativeLayout closeLayout,deleteLayout,progressLayout;
    /**
     * The last multipart part built by updateTask or updateSelectedTask.
     */
    public MultipartBody.Part requestBody;

    public Call<AddDOitResponseModelOrg> orgCall;


    public Call<AddDOitResponseModel> updateCall;

    public int selectedPosition = 0,pendingCount = 0;
    public MyDbManager database;
    public Call<AddDOitResponseModel> addCall;
    public Call<TasksmaininfoModel> mainInfoCall;

    /**
     * Rebuilt by each alarm call as parallel lists: a name and its Calendar day constant are added
     * together, so index i of one list matches index i of the other.
     */
    public ArrayList<Integer> repeatDayNumbers;
    public ArrayList<String> repeatDayNames;

    /**
     * The day being shown, as yyyy/MM/dd. It is today after setup, then whatever the CalendarView
     * picks, and every refresh path reloads this value.
     */
    public String selectedDate;

    public ImageView deleteIcon;

    public boolean  isAlarmSet =false,isRinging = false,isDeleting = false;
    public Handler uiHandler = new Handler();



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.activity = activity;

    }

    /**
     * Clearing activity makes the alarm methods, the retry and visibility handlers and the swipe
     * refresh skip their work after detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        activity = null;

    }



    /**
     * Resets the add-task dialog and tab prefs to their first positions and defaults, then asks
     * the server for the user's basic time info. While the request runs, the button is swapped for
     * progressBarBtn, and both views go to CheckBasicFormCallback.
     */
    @OnClick(R.id.btn_add_task_empty)
    public void sub2() {

        prefs.setTabPosDialog(0);
        prefs.prefs.edit().putString("tab_title0_dialog_tab","").apply();
        prefs.prefs.edit().putString("tab_title1_dialog_tab","").apply();
        prefs.setTabPos(0);
        prefs.setTabCalPos(0);
        prefs.setPriorityDialogTab(0);
        prefs.setTabPosDialog(0);
        prefs.setIdealtimeNump0Tab(1);
        prefs.setDoneEditeButtonDoit(false);



        // When offline, the network message is shown and the button stays usable; no request is
        // started.
        if (!app.network.NetworkUtils.isNetworkAvailable(activity)) {
            snackbarHelper.showSnackbar(activity, rootLayout, getString(R.string.pls_check_network));
            btn_add_task_empty.setVisibility(View.VISIBLE);
            progressBarBtn.setVisibility(View.INVISIBLE);

        } else {

            if (btn_add_task_empty != null)
                btn_add_task_empty.setVisibility(View.INVISIBLE);
            if (progressBarBtn != null)
                progressBarBtn.setVisibility(View.VISIBLE);



            formInfoCall = apiService.checkBasicTimeInfo(prefs.getUserId());

            if (formInfoCall != null)
                formInfoCall.enqueue(new CheckBasicFormCallback(this,btn_add_task_empty,progressBarBtn,2));


        }



    }


    /**
     * Hides the retry button and shows the full loader before checking the network, so the offline
     * branch must restore both and also clears the list and the empty view. When online, it
     * reloads selectedDate with refreshState 0, which keeps progressBar13 visible.
     */
    @OnClick(R.id.btnTry)
    public void sub1() {


        btnTry.setVisibility(View.GONE);
        progressBar13.setVisibility(View.VISIBLE);
        if (activity != null) {
            if (!app.network.NetworkUtils.isNetworkAvailable(activity)) {
                snackbarHelper.showSnackbar(activity, rootLayout, getString(R.string.pls_check_network));
                progressBar13.setVisibility(View.GONE);
                btnTry.setVisibility(View.VISIBLE);
                r_empty.setVisibility(View.GONE);
                recyclerView1.setAdapter(null);
            } else {


                fetchTasks(selectedDate, prefs.getPrioritySpinnerTitle(), prefs.getStatusSpinnerTitle(), 0, 0);


            }
        }


    }



    /**
     * Reloads the current day each time the fragment becomes visible to the user; before attach,
     * while activity is null, nothing happens.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


        if (isVisibleToUser) {


            if (activity != null) {


                if (!app.network.NetworkUtils.isNetworkAvailable(activity)) {
                    snackbarHelper.showSnackbar(activity, rootLayout, getString(R.string.pls_check_network));
                    progressBar13.setVisibility(View.GONE);
                    btnTry.setVisibility(View.VISIBLE);
                } else {



                    fetchTasks(selectedDate
                            , prefs.getPrioritySpinnerTitle(), prefs.getStatusSpinnerTitle(), 0, 0);


                }


            }


        }

    }



    /**
     * Returning with request code 10 reloads the day with refreshState 1, so progressBar13 stays
     * hidden while the request runs; other request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            if (!app.network.NetworkUtils.isNetworkAvailable(activity)) {
                snackbarHelper.showSnackbar(activity, rootLayout, getString(R.string.pls_check_network));
                progressBar13.setVisibility(View.GONE);
                btnTry.setVisibility(View.VISIBLE);
            } else {

                fetchTasks(selectedDate, prefs.getPrioritySpinnerTitle(), prefs.getStatusSpinnerTitle(), 1, 0);


            }

        }

    }




    /**
     * Inflates the layout and binds the views at once, but only when the fragment is already
     * attached; the rest of setup is posted to the main thread below.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.fragment_calendar, container, false);

        if (activity != null) {

            ButterKnife.bind(CalendarFragment.this, rootView);


            // The background thread only posts the runnable, so all setup below runs on the main
            // thread after this onCreateView call has returned. Until then prefs, apiService,
            // snackbarHelper and both databases are null.
            new Thread() {
                @Override
                public void run() {
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // allowMainThreadQueries is required because the DAO calls in
                            // fetchTasks, postponeTask and hideEmptySelection run on the main
                            // thread. fallbackToDestructiveMigration drops and recreates the
                            // tables when the schema version changes without a migration.
                            database = Room.databaseBuilder(activity, MyDbManager.class, "my_db")
                                    .allowMainThreadQueries().fallbackToDestructiveMigration().build();


                            selectedDb = Room.databaseBuilder(activity, MyDbManagerSelectedMultiDelete.class, "my_dbSelectedMultiDelete")
                                    .allowMainThreadQueries().fallbackToDestructiveMigration().build();


                            // prefs must exist before the first fetchTasks call below, which reads
                            // the saved sort titles from it.
                            prefs = new AppPrefs(activity);

                            dialogBuilder = new ConfirmDialog(activity);
                            snackbarHelper = new SnackbarHelper();
                            utilities = new SnackbarHelper();

                            // These ids are looked up in the host activity rather than in
                            // rootView, so the host layout must contain them. progressLayout and
                            // longPressMenu are touched by every fetchTasks call.
                            rootLayout = (RelativeLayout) activity.findViewById(R.id.rootLayout);

                            FrameLayout frameLayout = (FrameLayout) activity.findViewById(R.id.container_main);

                            longPressMenu = activity.findViewById(R.id.menuLongPressTasks);
                            closeLayout = activity.findViewById(R.id.r_close);
                            deleteLayout = activity.findViewById(R.id.r_delete);
                            progressLayout = activity.findViewById(R.id.r_close_p);
                            ImageView infoIcon = activity.findViewById(R.id.info_close);
                            deleteIcon = activity.findViewById(R.id.info_delete);


                            apiService = RetrofitClient.createApiService(activity);


                            // Tells RecyclerView that its own size does not depend on the adapter
                            // contents, so item changes need not trigger a re-measure of the list.
                            recyclerView1.setHasFixedSize(true);


                            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                            recyclerView1.setLayoutManager(layoutManager);

                            // When offline, the swipe handler clears the list and stops the
                            // refresh spinner itself. When online, it reloads with refreshState 1,
                            // so only the swipe indicator shows, not progressBar13.
                            swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                @Override
                                public void onRefresh() {
                                    if (activity != null) {
                                        if (!app.network.NetworkUtils.isNetworkAvailable(activity)) {
                                            snackbarHelper.showSnackbar(activity, rootLayout, getString(R.string.pls_check_network));
                                            progressBar13.setVisibility(View.GONE);
                                            btnTry.setVisibility(View.VISIBLE);
                                            r_empty.setVisibility(View.GONE);
                                            recyclerView1.setAdapter(null);
                                            swipRefresh.setRefreshing(false);
                                        } else {

                                            fetchTasks(selectedDate
                                                    , prefs.getPrioritySpinnerTitle(), prefs.getStatusSpinnerTitle(), 1, 0);


                                        }
                                    }
                                }
                            });


                            TabLayout tabLayout = activity.findViewById(R.id.tablayout_home);


                            // Defaults to today before the first load and before any date is
                            // picked.
                            selectedDate = getCurrentDate();

                            if (!app.network.NetworkUtils.isNetworkAvailable(activity)) {
                                snackbarHelper.showSnackbar(activity, rootLayout, getString(R.string.pls_check_network));
                                progressBar13.setVisibility(View.GONE);
                                btnTry.setVisibility(View.VISIBLE);
                            } else {


                                fetchTasks(selectedDate
                                        , prefs.getPrioritySpinnerTitle(), prefs.getStatusSpinnerTitle(), 0, 0);


                            }


                            // Any date tap stores the new day and reloads it with the full loader.
                            mCalendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
                                @Override
                                public void onSelectedDayChange(CalendarView calendarView, int year, int month, int day) {

                                    // CalendarView months are zero-based, hence month + 1. Month
                                    // and day are zero-padded to match the yyyy/MM/dd form of
                                    // getCurrentDate, so month 0 and day 5 give year/01/05.
                                    selectedDate = year + "/" + String.format("%02d", (month + 1)) + "/" + String.format("%02d", day);


                                    if (!app.network.NetworkUtils.isNetworkAvailable(activity)) {
                                        snackbarHelper.showSnackbar(activity, rootLayout, getString(R.string.pls_check_network));
                                        progressBar13.setVisibility(View.GONE);
                                        btnTry.setVisibility(View.VISIBLE);
                                    } else {

                                        fetchTasks(selectedDate
                                                , prefs.getPrioritySpinnerTitle(), prefs.getStatusSpinnerTitle(), 0, 0);


                                    }


                                }
                            });


                            // One adapter is built per spinner; the field is reassigned each time
                            // and ends up holding the category adapter.
                            sortAdapter = new SortSpinnerAdapter(activity, list_sort_status);
                            sortAdapter.setDropDownViewResource(R.layout.row_layout_status_sort_calendar);
                            spinner_status.setAdapter(sortAdapter);

                            // Restores the saved choice: the first key that reads true picks
                            // position 0, 1 or 2. The first key defaults to true, so with nothing
                            // saved the spinner gets position 0.
                            if (prefs.prefs.getBoolean("spinner_status_all_checked_state",true)) spinner_status.setSelection(0);
                            else if (prefs.prefs.getBoolean("spinner_status_upcoming_checked_state",false)) spinner_status.setSelection(1);
                            else if (prefs.prefs.getBoolean("spinner_status_done_checked_state",false)) spinner_status.setSelection(2);


                            // The selection is restored before the listeners are attached; both
                            // the touch and item-selected listeners receive this fragment.
                            spinner_status.setOnTouchListener(new CalendarTouchListener2(CalendarFragment.this));


                            spinner_status.setOnItemSelectedListener(new CalendarSpinnerListener(CalendarFragment.this));


                            sortAdapter = new SortSpinnerAdapter(activity, list_sort_priority);
                            sortAdapter.setDropDownViewResource(R.layout.row_layout_status_sort_calendar);
                            spinner_priority.setAdapter(sortAdapter);


                            // Same restore order for the sort spinner: priority, then duration,
                            // then alarm.
                            if (prefs.prefs.getBoolean("spinner_priority_priority_checked_state",true)) spinner_priority.setSelection(0);
                            else if (prefs.prefs.getBoolean("spinner_priority_duration_checked_state",false)) spinner_priority.setSelection(1);
                            else if (prefs.prefs.getBoolean("spinner_priority_alarm_checked_state",false)) spinner_priority.setSelection(2);


                            spinner_priority.setOnTouchListener(new CalendarTouchListener3(CalendarFragment.this));


                            spinner_priority.setOnItemSelectedListener(new CalendarSortListener(CalendarFragment.this));


                            sortAdapter = new SortSpinnerAdapter(activity, list_sort_category);
                            sortAdapter.setDropDownViewResource(R.layout.row_layout_status_sort_calendar);
                            spinner_category.setAdapter(sortAdapter);


                            // Same restore order for the category spinner: all, then task, then
                            // checklist.
                            if (prefs.prefs.getBoolean("spinner_category_all_checked_state",true)) spinner_category.setSelection(0);
                            else if (prefs.prefs.getBoolean("spinner_category_task_checked_state",false)) spinner_category.setSelection(1);
                            else if (prefs.prefs.getBoolean("spinner_category_checklist_checked_state",false)) spinner_category.setSelection(2);


                            spinner_category.setOnTouchListener(new CalendarTouchListener(CalendarFragment.this));


                            spinner_category.setOnItemSelectedListener(new CalendarFilterListener(CalendarFragment.this));


                        }
                    });


                }
            }.start();


        }


        return rootView;
    }



    /**
     * Only the code in permissionRequestCode is handled. The permission checked is
     * READ_MEDIA_AUDIO on API 33 and up, and READ_EXTERNAL_STORAGE below that.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_AUDIO"
                    : "android.permission.READ_EXTERNAL_STORAGE";
            // A grant result of 0 is PackageManager.PERMISSION_GRANTED.
            if (permissions[0].equals(permission) && grantResults[0] == 0) {
                prefs.getTheme().equals(getString(R.string.dark));
                // The granted path always ends in a NullPointerException
                throw null;
            }
            // Any result that fails the check above opens this app's system settings page, where
            // the permission can be granted; nothing opens once the fragment is detached.
            if (activity != null) {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                startActivity(intent);
            }
        }
    }



    /**
     * Returns the current local time as yyyy/MM/dd HH:mm:ss, followed by ", day: " and the English
     * weekday name. For example, 14:03:09 on a Tuesday ends in "14:03:09, day: Tuesday".
     */
    public String formatNowWithDay(){
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        final String day = "day: "+ new SimpleDateFormat("EEEE", new Locale("en")).format(new Date());
        SimpleDateFormat localFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", new Locale("en"));
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day1 = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int min = cal.get(Calendar.MINUTE);
        int sec = cal.get(Calendar.SECOND);
        cal.set(year,month,day1,hour,min,sec);
        return localFormat.format(cal.getTime())+", "+day;
    }




    /**
     * Resends the task at position with today as its only day. Type 2 marks the task done and
     * leaves the duration out; any other type copies durationString instead. The model is
     * serialised with Gson into a multipart form field named task. Type 1 goes to updateTaskFile
     * and type 2 to updateCheckTaskFile, and AddDoItCallback2 gets the dialog, both views, the
     * position and the day and alarm lists.
     */
    public void updateTask(int type, int position, Button viewUpdate, LoadingWavy loadingUpdate,androidx.appcompat.app.AlertDialog appDialog,RelativeLayout parent) {

        prefs.setTabPos(0);

        loadingUpdate.setVisibility(View.VISIBLE);
        viewUpdate.setVisibility(View.INVISIBLE);


        ArrayList<DaysAddTaskModel> daysAddTaskModelArrayList = new ArrayList<>();
        ArrayList<String> alarmId = new ArrayList<>();

        // currentDay and the single day entry both use today's "yyyy/MM/dd, day: Weekday" string,
        // and that entry is flagged as today.
        currentDay = getCurrentDateWithDay();

        DaysAddTaskModel daysAddTaskModel = new DaysAddTaskModel();
        daysAddTaskModel.setDay(getCurrentDateWithDay());
        daysAddTaskModel.setToday(true);

        daysAddTaskModelArrayList.add(daysAddTaskModel);

        // alarmId is sent as a one-element list holding the task's alarm id as a string.
        alarmId.add(String.valueOf(tasks.get(position).getAlarmId()));


        UpdateDOitModel updateDOitModel = new UpdateDOitModel();
        updateDOitModel.setTaskId(tasks.get(position).getTaskId());
        updateDOitModel.setUserId(tasks.get(position).getUserId());
        updateDOitModel.setTitle(tasks.get(position).getTitle());
        updateDOitModel.setImportance(String.valueOf(tasks.get(position).getImportance()));
        updateDOitModel.setDays(daysAddTaskModelArrayList);
        updateDOitModel.setFloating(tasks.get(position).getFloating());
        updateDOitModel.setoClock(tasks.get(position).getoClock());

        if(type == 2)
            updateDOitModel.setDone(true);
        else
            updateDOitModel.setDurationString(tasks.get(position).getDurationString());

        updateDOitModel.setTargetId(tasks.get(position).getTargetId());
        updateDOitModel.setTarget(tasks.get(position).getTarget());
        updateDOitModel.setType(type);
        updateDOitModel.setColor(tasks.get(position).getColor());
        updateDOitModel.setoClock_Vibration(tasks.get(position).isoClock_Vibration());
        updateDOitModel.setoClock_Ringtone(tasks.get(position).isoClock_Ringtone());
        updateDOitModel.setoClock_Notification(tasks.get(position).isoClock_Notification());
        updateDOitModel.setMoreInfoText(tasks.get(position).getMoreInfoText());
        updateDOitModel.setAlarmId(alarmId);
        updateDOitModel.setRepeat(tasks.get(position).getRepeat());
        updateDOitModel.setRepeatExpireDate(tasks.get(position).getRepeatExpireDate());

        updateDOitModel.setExpireType(tasks.get(position).getExpireType());

        updateDOitModel.setToday(true);


        Gson gson = new Gson();
        String json = gson.toJson(updateDOitModel);

        requestBody = MultipartBody.Part.createFormData("task", json);



        if (type == 1)
            orgCall = apiService.updateTaskFile(requestBody);
        else if (type == 2)
            orgCall = apiService.updateCheckTaskFile(requestBody);


        if (orgCall != null)
            orgCall.enqueue(new AddDoItCallback2(CalendarFragment.this, appDialog,loadingUpdate,viewUpdate,position,daysAddTaskModelArrayList,alarmId,parent));


    }



    /**
     * Moves a long-press-selected task to the day after its doDate and resends it. Unlike
     * updateTask, the day entry is not flagged as today, and type 1 tasks also carry mainTime and
     * targetTime.
     */
    public void updateSelectedTask(TasksChecklistSelectedMultiDeleteModel tasks,Button viewUpdate, LoadingWavy loadingUpdate,androidx.appcompat.app.AlertDialog appDialog,RelativeLayout parent) {

        loadingUpdate.setVisibility(View.VISIBLE);
        viewUpdate.setVisibility(View.INVISIBLE);



        ArrayList<DaysAddTaskModel> daysAddTaskModelArrayList = new ArrayList<>();
        ArrayList<String> alarmId = new ArrayList<>();

        // doDate must be in yyyy/MM/dd form; if it fails to parse, cal keeps the current time, so
        // the task moves to tomorrow.
        String myDate = tasks.getDoDate();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));
        Calendar cal = Calendar.getInstance();
        try {

            Date date = simpleDateFormat.parse(myDate);
            cal.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Adding to DAY_OF_YEAR carries into the month and year, so the last day of a month
        // becomes the 1st of the next month.
        cal.add(Calendar.DAY_OF_YEAR, 1);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));
        String newDate = sdf.format(new Date(cal.getTimeInMillis()));


        String[] setDateday = newDate.split("/");
        int year = 0;
        int month = 0;
        int day = 0;

        try {
            year = Integer.parseInt(setDateday[0]);

            month = Integer.parseInt(setDateday[1]);
            day = Integer.parseInt(setDateday[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }



        Date date = new Date(year, month - 1, day - 1);
        String dayN = new SimpleDateFormat("EEEE",new Locale("en")).format(date);

        // currentDay records the new date without the weekday suffix that updateTask adds.
        currentDay = newDate;



        DaysAddTaskModel daysAddTaskModel = new DaysAddTaskModel();
        daysAddTaskModel.setDay(newDate);
        daysAddTaskModel.setToday(false);

        daysAddTaskModelArrayList.add(daysAddTaskModel);

        alarmId.add(String.valueOf(tasks.getAlarmId()));


        UpdateDOitModel updateDOitModel = new UpdateDOitModel();
        updateDOitModel.setTaskId(tasks.getTaskId());
        updateDOitModel.setUserId(tasks.getUserId());
        updateDOitModel.setTitle(tasks.getTitle());
        updateDOitModel.setImportance(String.valueOf(tasks.getImportance()));
        updateDOitModel.setDays(daysAddTaskModelArrayList);
        updateDOitModel.setFloating(tasks.getFloating());
        updateDOitModel.setoClock(tasks.getOClock());

        updateDOitModel.setColor(tasks.getColor());
        updateDOitModel.setoClock_Vibration(tasks.isOClock_Vibration());
        updateDOitModel.setoClock_Ringtone(tasks.isOClock_Ringtone());
        updateDOitModel.setoClock_Notification(tasks.isOClock_Notification());

        if(tasks.getType() == 1){
            updateDOitModel.setMainTime(tasks.getMainTime());
            updateDOitModel.setTargetTime(tasks.getTargetTime());

        }


        updateDOitModel.setTargetId(tasks.getTargetId());
        updateDOitModel.setTarget(tasks.getTarget());
        updateDOitModel.setType(tasks.getType());

        updateDOitModel.setMoreInfoText(tasks.getMoreInfoText());
        updateDOitModel.setAlarmId(alarmId);
        updateDOitModel.setRepeat(tasks.getRepeat());
        updateDOitModel.setRepeatExpireDate(tasks.getRepeatExpireDate());

        updateDOitModel.setExpireType(tasks.getExpireType());


        Gson gson = new Gson();
        String json = gson.toJson(updateDOitModel);

        requestBody = MultipartBody.Part.createFormData("task", json);




        // Type 1 uses updateTaskFile and every other type uses updateCheckTaskFile, so orgCall is
        // always replaced here.
        if (tasks.getType() == 1)
            orgCall = apiService.updateTaskFile(requestBody);
        else
            orgCall = apiService.updateCheckTaskFile(requestBody);


        if (orgCall != null)
            orgCall.enqueue(new CalendarAddTaskCallback(CalendarFragment.this,appDialog,loadingUpdate, viewUpdate,tasks,
                    daysAddTaskModelArrayList,alarmId,parent));


    }



    /**
     * Sends tasks to deleteUnionTasks with the user id, today's date and moreInfo. postponeState 0
     * collects the id and type of every row in selectedDb; any other value sends only the given
     * model's id and type. MultiDeleteCallback receives the dialog, both views and parent.
     */
    public void postponeTask(int postponeState,AfterTwelveBodyModel unionTasksModel,String moreInfo,View viewUpdate, View loadingUpdate,androidx.appcompat.app.AlertDialog appDialog,RelativeLayout parent) {
        loadingUpdate.setVisibility(View.VISIBLE);
        viewUpdate.setVisibility(View.INVISIBLE);


        ArrayList<AfterTwelveBodyModel> unionTasksModelList = new ArrayList<>();



        switch (postponeState){

            case 0:


                // The DAO is queried again for the size and for each field on every pass. With an
                // empty table the list stays empty, and the request is still sent with that empty
                // list.
                for (int z = 0; z < ((ArrayList<TasksChecklistSelectedMultiDeleteModel>)selectedDb.getSelectedMultiDeleteDao().getAllTasks()).size(); z++) {
                    AfterTwelveBodyModel unionTasksModel1 = new AfterTwelveBodyModel();

                    unionTasksModel1.setTaskId(((ArrayList<TasksChecklistSelectedMultiDeleteModel>)selectedDb.getSelectedMultiDeleteDao().getAllTasks()).get(z).getTaskId());
                    unionTasksModel1.setType(((ArrayList<TasksChecklistSelectedMultiDeleteModel>)selectedDb.getSelectedMultiDeleteDao().getAllTasks()).get(z).getType());

                    unionTasksModelList.add(unionTasksModel1);
                }

                break;


            default:


                AfterTwelveBodyModel unionTasksModel1 = new AfterTwelveBodyModel();

                unionTasksModel1.setTaskId(unionTasksModel.getTaskId());
                unionTasksModel1.setType(unionTasksModel.getType());

                unionTasksModelList.add(unionTasksModel1);


                break;
        }



        updateCall = apiService.deleteUnionTasks(prefs.getUserId()
                ,getCurrentDate(),moreInfo,unionTasksModelList);


        if (updateCall != null)
            updateCall.enqueue(new MultiDeleteCallback(CalendarFragment.this,appDialog,loadingUpdate,viewUpdate,parent));



    }





    /**
     * Once no selected rows remain, hides the long-press menu and clears the long-press flag;
     * while any rows remain, it does nothing.
     */
    public void hideEmptySelection(){


        if (((ArrayList<TasksChecklistSelectedMultiDeleteModel>)selectedDb.getSelectedMultiDeleteDao().getAllTasks()).size() == 0) {
            longPressMenu.setVisibility(View.GONE);
            prefs.setLongPress(false);
        }



    }


    /**
     * Shows the invalid-account dialog with back and outside taps disabled, so it closes only
     * through its wired controls. Those are r_close_dialog when present and btn_cancel, both
     * handled by listener classes, with ModeSwitchDialogListener2 set as the dialog's listener.
     */
    public void showInvalidAccountDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(activity);
        confirmDialog.showWithLayout(R.layout.my_dialog_show_valid_account);


        final TextView text, btnCancel;
        Button btnConfirm;
        RelativeLayout mm, closeDialog;

        text = confirmDialog.dialog.findViewById(R.id.text);
        btnCancel = confirmDialog.dialog.findViewById(R.id.btn_cancel);

        btnConfirm = confirmDialog.dialog.findViewById(R.id.btn_confirm);

        mm = confirmDialog.dialog.findViewById(R.id.r_mm);


        confirmDialog.dialog.setCancelable(false);


        closeDialog = confirmDialog.dialog.findViewById(R.id.r_close_dialog);


        // The close area may be absent from the dialog layout, hence the null check.
        if (closeDialog != null)
            closeDialog.setOnClickListener(new CancelDialogClickListener(this,confirmDialog));

        confirmDialog.setListener(new ModeSwitchDialogListener2(this));

        btnCancel.setOnClickListener(new CancelDialogListener(this,confirmDialog));


    }

    /**
     * Clears earlier alarms for the task, then schedules either weekly repeats or one exact alarm.
     * month is 1-based, and the repeat days come from tasks rather than from the parameters.
     */
    public void scheduleAlarmForTask(int year, int month, int day, int hour, int minute,
                                      int notificationId, String title,
                                      boolean vibrate, boolean continuousSound,GetDOitResponseModel2 tasks) {

        // Cancel existing alarm if any
        if (tasks.getRepeat() == null) {
            cancelAlarm(notificationId);
        }else {
            // A repeating task's alarms use consecutive ids from notificationId, one per
            // comma-separated entry, so "Mon,Wed,Fri" cancels notificationId, notificationId + 1
            // and notificationId + 2. The count includes entries that match no day name.
            String repeat = tasks.getRepeat();
            String repeatDays[] = repeat.split(",");
            for (int i = 0; i < repeatDays.length; i++) {
                cancelAlarm(notificationId + i);
            }
        }


        repeatDayNames = new ArrayList<>();
        repeatDayNumbers = new ArrayList<>();

        String itemName = tasks.getRepeat();


        // Only exact three-letter English day names are recognised; any other entry, such as "
        // Tue" with a leading space, is skipped without error.
        String[] repeatValues = itemName == null ? new String[0] : itemName.split(",");
        for (String repeatValue : repeatValues) {
            if (repeatValue.equals("Mon")) {
                repeatDayNames.add("Mon");
                repeatDayNumbers.add(Calendar.MONDAY);
            }
            if (repeatValue.equals("Tue")) {
                repeatDayNames.add("Tue");
                repeatDayNumbers.add(Calendar.TUESDAY);
            }
            if (repeatValue.equals("Wed")) {
                repeatDayNames.add("Wed");
                repeatDayNumbers.add(Calendar.WEDNESDAY);
            }
            if (repeatValue.equals("Thu")) {
                repeatDayNames.add("Thu");
                repeatDayNumbers.add(Calendar.THURSDAY);
            }
            if (repeatValue.equals("Fri")) {
                repeatDayNames.add("Fri");
                repeatDayNumbers.add(Calendar.FRIDAY);
            }
            if (repeatValue.equals("Sat")) {
                repeatDayNames.add("Sat");
                repeatDayNumbers.add(Calendar.SATURDAY);
            }
            if (repeatValue.equals("Sun")) {
                repeatDayNames.add("Sun");
                repeatDayNumbers.add(Calendar.SUNDAY);
            }

        }


        // If detached, the day lists have already been rebuilt, but nothing is scheduled.
        if (activity == null) return;

        // At least one recognised day means weekly alarms through AlarmScheduler, running up to
        // the repeat expiry date; otherwise a single alarm is set below.
        if(repeatDayNames.size()>0){

            AlarmScheduler alarmScheduler = new AlarmScheduler(activity);
            alarmScheduler.scheduleWeekly(tasks.getRepeatExpireDate(), hour, minute, notificationId, repeatDayNumbers, title, vibrate, continuousSound);

        }else{

        AlarmManager manager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);

        // Starts from a clone of now, then overwrites the date and time, with seconds and
        // milliseconds zeroed.
        Calendar currentDate = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        Calendar calendar = (Calendar) currentDate.clone();


        calendar.set(Calendar.YEAR, year);
        // Calendar months are zero-based, so the 1-based month parameter is reduced by one: 3
        // becomes Calendar month 2, which is March.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);

        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);


        // If the calendar date is earlier than the current date, set the alarm for the next day
        if (calendar.compareTo(currentDate) < 0) {
            // Only one day is added: asking for 08:00 today when it is already 09:00 gives 08:00
            // tomorrow.
            calendar.add(Calendar.DATE, 1);
        }



        // These extras are what MyBroadCastReceiver2 receives when the alarm fires.
        Intent intent = new Intent(activity, MyBroadCastReceiver2.class);
        intent.putExtra("k", true);
        intent.putExtra("PendingId", notificationId);
        intent.putExtra("TitleTask",title);



        intent.putExtra("VibrationState", vibrate);
        intent.putExtra("RingState", continuousSound);



        PendingIntent pendingIntent;

            // notificationId doubles as the request code, so a later alarm set with the same id
            // and receiver replaces this one. API 31 and up requires a stated mutability, hence
            // FLAG_IMMUTABLE; FLAG_UPDATE_CURRENT refreshes the extras of an existing matching
            // intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                pendingIntent = PendingIntent.getBroadcast(activity,
                        notificationId, intent, PendingIntent.FLAG_IMMUTABLE| PendingIntent.FLAG_UPDATE_CURRENT);
            else
                pendingIntent = PendingIntent.getBroadcast(activity,
                        notificationId, intent, 0);


        // setExactAndAllowWhileIdle, available from API 23, lets the alarm fire during Doze; older
        // versions use setExact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else {
            manager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }

            }



    }


    /**
     * Performs the same steps as scheduleAlarmForTask, but for a task from the multi-select
     * database. A change to the id scheme or extras in either method needs the same change in the
     * other, or alarms set by one cannot be matched by the other.
     */
    public void scheduleAlarm(int year, int month, int day, int hour, int minute,
                               int notificationId, String title,
                               boolean vibrate, boolean continuousSound,TasksChecklistSelectedMultiDeleteModel tasks) {

        // Cancel existing alarm if any
        if (tasks.getRepeat() == null) {
            cancelAlarm(notificationId);
        }else {
            String repeat = tasks.getRepeat();
            String repeatDays[] = repeat.split(",");
            for (int i = 0; i < repeatDays.length; i++) {
                cancelAlarm(notificationId + i);
            }
        }

        repeatDayNames = new ArrayList<>();
        repeatDayNumbers = new ArrayList<>();

        String itemName = tasks.getRepeat();


        String[] repeatValues = itemName == null ? new String[0] : itemName.split(",");
        for (String repeatValue : repeatValues) {
            if (repeatValue.equals("Mon")) {
                repeatDayNames.add("Mon");
                repeatDayNumbers.add(Calendar.MONDAY);
            }
            if (repeatValue.equals("Tue")) {
                repeatDayNames.add("Tue");
                repeatDayNumbers.add(Calendar.TUESDAY);
            }
            if (repeatValue.equals("Wed")) {
                repeatDayNames.add("Wed");
                repeatDayNumbers.add(Calendar.WEDNESDAY);
            }
            if (repeatValue.equals("Thu")) {
                repeatDayNames.add("Thu");
                repeatDayNumbers.add(Calendar.THURSDAY);
            }
            if (repeatValue.equals("Fri")) {
                repeatDayNames.add("Fri");
                repeatDayNumbers.add(Calendar.FRIDAY);
            }
            if (repeatValue.equals("Sat")) {
                repeatDayNames.add("Sat");
                repeatDayNumbers.add(Calendar.SATURDAY);
            }
            if (repeatValue.equals("Sun")) {
                repeatDayNames.add("Sun");
                repeatDayNumbers.add(Calendar.SUNDAY);
            }

        }


        if (activity == null) return;

        if(repeatDayNames.size()>0){

            AlarmScheduler alarmScheduler = new AlarmScheduler(activity);
            alarmScheduler.scheduleWeekly(tasks.getRepeatExpireDate(), hour, minute, notificationId, repeatDayNumbers, title, vibrate, continuousSound);

        }else{

        AlarmManager manager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);

        Calendar currentDate = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        Calendar calendar = (Calendar) currentDate.clone();


        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);

        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);


        // If the calendar date is earlier than the current date, set the alarm for the next day
        if (calendar.compareTo(currentDate) < 0) {
            calendar.add(Calendar.DATE, 1);
        }



        Intent intent = new Intent(activity, MyBroadCastReceiver2.class);
        intent.putExtra("k", true);
        intent.putExtra("PendingId", notificationId);
        intent.putExtra("TitleTask",title);



        intent.putExtra("VibrationState", vibrate);
        intent.putExtra("RingState", continuousSound);



        PendingIntent pendingIntent;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                pendingIntent = PendingIntent.getBroadcast(activity,
                        notificationId, intent, PendingIntent.FLAG_IMMUTABLE| PendingIntent.FLAG_UPDATE_CURRENT);
            else
                pendingIntent = PendingIntent.getBroadcast(activity,
                        notificationId, intent, 0);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else {
            manager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }

            }



    }


    /**
     * Loads the tasks of day, given as yyyy/MM/dd, and first drops any long-press selection, so no
     * selection survives a reload. refreshState 1 keeps progressBar13 hidden and 0 shows it.
     * addNote 1 also detaches the adapter, so the old list disappears at once.
     */
    public void fetchTasks(String day,String sortPriority,String sortStatus,
                            int refreshState,int addNote) {

        progressLayout.setVisibility(View.VISIBLE);

        selectedDb.getSelectedMultiDeleteDao().clearTasks();
        longPressMenu.setVisibility(View.GONE);
        prefs.setLongPress(false);

        if(addNote == 1){
            recyclerView1.setAdapter(null);
        }



        if(refreshState == 1) {
            progressBar13.setVisibility(View.INVISIBLE);
        }else {
            progressBar13.setVisibility(View.VISIBLE);

        }

            r_empty.setVisibility(View.GONE);


        // Besides the requested day, the server receives today's date and both sort titles;
        // CalendarDoitCallback also gets sortStatus.
        taskCall = apiService.getTasksByDay(prefs.getUserId(), day,
                getCurrentDate(), sortPriority, sortStatus);


        if (taskCall != null) {
            taskCall.enqueue(new CalendarDoitCallback(this,sortStatus));
        }

    }




    /**
     * Builds the timestamp string for play and stop requests. Hours are not padded, so nine
     * o'clock appears as 9:05:07 while minutes and seconds keep two digits; any exception yields
     * "xx".
     */
    public String formatDateTime(long timestamp) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd H:mm:ss", new Locale("en"));
            return sdf.format(new Date(timestamp));
        } catch (Exception e) {
            return "xx";
        }

    }



    /**
     * Returns today's date in the device's default time zone as yyyy/MM/dd, with English digits.
     * It is sent to the server as the current date and is the default selectedDate.
     */
    public String getCurrentDate(){

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        SimpleDateFormat localFormat = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int min = cal.get(Calendar.MINUTE);
        int sec = cal.get(Calendar.SECOND);
        cal.set(year,month,day,hour,min,sec);
        return  localFormat.format(cal.getTime());

    }


    /**
     * Returns today's yyyy/MM/dd followed by ", day: " and the English weekday name; this is the
     * day string updateTask sends.
     */
    public String getCurrentDateWithDay(){

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        final String day = "day: "+ new SimpleDateFormat("EEEE", new Locale("en")).format(new Date());
        SimpleDateFormat localFormat = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day1 = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int min = cal.get(Calendar.MINUTE);
        int sec = cal.get(Calendar.SECOND);
        cal.set(year,month,day1,hour,min,sec);
        return  localFormat.format(cal.getTime())+", "+day;

    }



    /**
     * Builds PendingIntents that match earlier ones by receiver class and request code. Extras do
     * not count in that match, so these bare intents find alarms that were scheduled with extras.
     * While detached, nothing is cancelled.
     */
    public void cancelAlarm(int notificationId) {

        if (activity == null) return;

        AlarmManager manager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(activity, MyBroadCastReceiver.class);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            pendingIntent =
                    PendingIntent.getBroadcast(activity, notificationId,
                            intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        else
            pendingIntent =
                    PendingIntent.getBroadcast(activity, notificationId,
                            intent, 0);

        manager.cancel(pendingIntent);
        // A one-off alarm was set for MyBroadCastReceiver2 under the same id: cancel that one too.
        manager.cancel(PendingIntent.getBroadcast(activity, notificationId, new Intent(activity, MyBroadCastReceiver2.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
    }


    /**
     * Marks the task at position as started at the current formatted time. The icon is swapped for
     * the loader, and PlayPauseCallback3 gets both views and the position.
     */
    public void playTask(int position, ImageView iconUpdate, LoadingWavy loadingUpdate){
        loadingUpdate.setVisibility(View.VISIBLE);
        iconUpdate.setVisibility(View.INVISIBLE);




        playPauseCall = apiService.playTask(prefs.getUserId(),tasks.get(position).getTaskId(),formatDateTime(System.currentTimeMillis()));


        if (playPauseCall != null)
            playPauseCall.enqueue(new PlayPauseCallback3(CalendarFragment.this, loadingUpdate, iconUpdate, position));

    }


    /**
     * Stops the task at position and also sends the current sort titles;
     * PlayPauseResponseCallback3 additionally receives dialogdeleteHandler.
     */
    public void pauseTask(int position, ImageView iconUpdate, LoadingWavy loadingUpdate,Handler dialogdeleteHandler) {
        loadingUpdate.setVisibility(View.VISIBLE);
        iconUpdate.setVisibility(View.INVISIBLE);


        playPauseCall = apiService.stopTask(prefs.getUserId(),tasks.get(position).getTaskId(),
                 formatDateTime(System.currentTimeMillis()),prefs.getPrioritySpinnerTitle(),prefs.getStatusSpinnerTitle());


        if (playPauseCall != null)
            playPauseCall.enqueue(new PlayPauseResponseCallback3(CalendarFragment.this, dialogdeleteHandler,loadingUpdate, iconUpdate, position));


    }



    /**
     * Static bridge for the listeners. Only day, the two sort titles, addNote (third int) and
     * refreshState (fourth int) are forwarded.
     */
    public static void loadTasks(CalendarFragment fragment, String day, String sortPriority, String sortStatus,
                                 int ignoredFlag, int ignoredMode, int addNote, int refreshState) {
        // For example, loadTasks(f, d, p, s, 9, 9, 1, 0) becomes fetchTasks(d, p, s, 0, 1), which
        // clears the adapter and shows progressBar13.
        fragment.fetchTasks(day, sortPriority, sortStatus, refreshState, addNote);
    }
}
