/*
 * Lists the user's tasks for the "tomorrow" tab from the server and handles the actions on each
 * row. View creation, the page becoming visible, pull to refresh, the retry button and a return
 * with request code 10 all call loadTasks. loadTasks empties the multi-select table, sends
 * getTasksByDay and, on success, builds a fresh adapter. That adapter's listeners open
 * confirmation dialogs and send deletes or status updates through the static helpers. The activity
 * field is set in onAttach and cleared in onDetach, and it gates setup and every response.
 */
package com.sylavex.sylavex.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.fragment.app.Fragment;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Activities.AddTaskActivity;
import com.sylavex.sylavex.Activities.TaskDetailsActivity;
import com.sylavex.sylavex.Adapters.Adapter_TaskHomeList;
import com.sylavex.sylavex.CacheD.MyDbManager;
import com.sylavex.sylavex.CacheD.MyDbManagerSelectedMultiDelete;
import com.sylavex.sylavex.Models.AddDOitResponseModel;
import com.sylavex.sylavex.Models.AddDOitResponseModelOrg;
import com.sylavex.sylavex.Models.AfterTwelveBodyModel;
import com.sylavex.sylavex.Models.DaysAddTaskModel;
import com.sylavex.sylavex.Models.GetDOitResponseModel;
import com.sylavex.sylavex.Models.GetDOitResponseModel2;
import com.sylavex.sylavex.Models.TasksChecklistSelectedMultiDeleteModel;
import com.sylavex.sylavex.Models.TasksmaininfoModel;
import com.sylavex.sylavex.Models.UpdateDOitModel;
import com.sylavex.sylavex.Utilities.Service.MyBroadCastReceiver;
import com.sylavex.sylavex.Utilities.Service.MyBroadCastReceiver2;
import com.sylavex.sylavex.Utilities.SwipeLayout.SwipeRevealLayout;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.listeners.DialogCancelListener2;
import app.listeners.ModeSwitchDialogListener;
import app.listeners.TomorrowAddDoItCallback;
import app.listeners.TomorrowCancelListener;
import app.listeners.TomorrowDeleteListener;
import app.listeners.TomorrowDoitCallback;
import app.listeners.TomorrowMainInfoCallback;
import app.listeners.TomorrowRetryListener;
import app.dialogs.AppPrefs;
import app.dialogs.ConfirmDialog;
import app.dialogs.SnackbarHelper;
import app.dialogs.SnackbarHelper;

import app.network.NetworkUtils;
import com.google.gson.Gson;

import okhttp3.MultipartBody;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

import org.json.JSONObject;

/**
 * Also the pull-to-refresh listener for swipRefresh, registered in onCreateView.
 */
public class TomorrowFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set in onAttach and nulled in onDetach. A null here means the fragment is detached, and the
     * Retrofit callbacks then drop their results.
     */
    public Activity activity;
    /**
     * Replaced by the list of each successful load. Adapter positions and the static helpers index
     * into this field, so a position is only meaningful until the next load.
     */
    public List<GetDOitResponseModel2> taskList = new ArrayList<>();
    public Adapter_TaskHomeList adapter;
    public ApiService apiService;
    /**
     * Each field holds the most recent call of its kind. A new request overwrites it without
     * cancelling the previous one.
     */
    public retrofit2.Call<GetDOitResponseModel> getCall;
    public retrofit2.Call<TasksmaininfoModel> tasksCall;
    public retrofit2.Call<AddDOitResponseModel> addCall;
    public retrofit2.Call<AddDOitResponseModelOrg> doitCall;
    public String selectedDate = "";
    public String pendingDate = "";
    /**
     * toastHelper posts showMessage against the activity's frameCon, and snackHelper posts
     * showSnackbar inside a dialog's own layout.
     */
    public SnackbarHelper toastHelper;
    public SnackbarHelper snackHelper;
    public AppPrefs prefs;
    public static final int defaultRequestCode = 0;
    public RelativeLayout bottomNavLayout;
    /**
     * Given by the constructor. A long press hides it, and loadTasks and setUserVisibleHint show
     * it again.
     */
    public RelativeLayout parentLayout;

    @BindView(R.id.recyclerView1) public RecyclerView recyclerView1;
    @BindView(R.id.swipRefresh) public SwipeRefreshLayout swipRefresh;
    /**
     * frameCon down to longPressMenu, and tabLayout below, belong to the host activity's layout.
     * onCreateView looks them up there, not in the fragment's view.
     */
    public FrameLayout frameCon;
    public RelativeLayout closePanel;
    public RelativeLayout closeLayout, deleteLayout;
    public ImageView deleteIcon;  //delete
    public LinearLayout longPressMenu;

    @BindView(R.id.progressBar14) public LoadingWavy progressBar14;
    @BindView(R.id.btnTry) public TextView btnTry;
    @BindView(R.id.empty_textView_tabsHome) public TextView empty_textView_tabsHome;
    @BindView(R.id.r_empty) public RelativeLayout r_empty;
    public TabLayout tabLayout;
    /**
     * Reassigned by each swipe-delete, play-pause and done dialog. Listeners that call
     * dialog.dialog read this field when clicked, so they act on whichever of those dialogs was
     * opened last.
     */
    public ConfirmDialog dialog;
    public Handler handler = new Handler();
    /**
     * The last multipart "task" part built by updateDoitStatus.
     */
    public MultipartBody.Part requestBody;
    /**
     * Compared with the request code in onRequestPermissionsResult.
     */
    public int permissionRequestCode = 102;
    public ArrayList<Integer> idList;
    public ArrayList<String> nameList;
    public MyDbManager dbManager;
    /**
     * Room store of the rows ticked for multi-delete. showEmptyLayout leaves multi-select mode
     * when it has no rows, and submitDoitAction mode 0 deletes everything in it.
     */
    public MyDbManagerSelectedMultiDelete selectionDb;
    /**
     * Repeat day names and Calendar day numbers of the task being re-added; TomorrowAddDoItCallback
     * fills them from the task's repeat string.
     */
    public ArrayList<String> selectedDayNames;
    public ArrayList<Integer> selectedDayNumbers;

    public TomorrowFragment(RelativeLayout parentLayout){
        this.parentLayout = parentLayout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated in any case, but binding and all setup below run only with an
        // attached activity. Fragments get onAttach before onCreateView, so activity is normally
        // set by now.
        View view = inflater.inflate(R.layout.tomorrow_fragment, container, false);
        if (activity != null){
            // Fills the @BindView fields through TomorrowFragment$$ViewBinder, including the retry
            // button's click handler. The rest of the setup uses those fields.
            ButterKnife.bind(this,view);
            // Both Room databases are opened by name on each view creation. Allowing main-thread
            // queries is what lets the listeners below call the selection DAO directly on the UI
            // thread.
            RoomDatabase.Builder dbBuilder = Room.databaseBuilder(activity, MyDbManager.class, "my_db");
            // Both builders allow queries on the main thread before building.
            dbBuilder.allowMainThreadQueries();
            // When no migration matches a schema version change, Room drops and recreates the
            // tables instead of failing, so stored rows are lost.
            dbBuilder.fallbackToDestructiveMigration();
            dbManager = (MyDbManager) dbBuilder.build();
            RoomDatabase.Builder selectionDbBuilder = Room.databaseBuilder(activity, MyDbManagerSelectedMultiDelete.class, "my_dbSelectedMultiDelete");
            selectionDbBuilder.allowMainThreadQueries();
            selectionDbBuilder.fallbackToDestructiveMigration();
            selectionDb = (MyDbManagerSelectedMultiDelete) selectionDbBuilder.build();
        prefs = new AppPrefs(activity);
        dialog = new ConfirmDialog(activity);
        // Activity-level views. Any of them is null if the host layout lacks the id.
        bottomNavLayout = activity.findViewById(R.id.bottom_navigation1);
        frameCon = activity.findViewById(R.id.r_activityMain);
        tabLayout = activity.findViewById(R.id.tablayout_home);
        longPressMenu = activity.findViewById(R.id.menuLongPressTasks);
        closeLayout = activity.findViewById(R.id.r_close);
        deleteLayout = activity.findViewById(R.id.r_delete);
        closePanel = activity.findViewById(R.id.r_close_p);
        ImageView closeIcon = activity.findViewById(R.id.info_close);
        deleteIcon = activity.findViewById(R.id.info_delete);
        apiService = RetrofitClient.createApiService(activity);
        toastHelper = new SnackbarHelper();
        snackHelper = new SnackbarHelper();
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        recyclerView1.setHasFixedSize(true);
        final LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView1.setLayoutManager(manager);
        swipRefresh.setOnRefreshListener(this);
        // First load. Offline shows the retry button. Online asks for "tomorrow " plus today's
        // date-time string with the central loader shown (loadingProgress 0) and the current list
        // kept (checkProcess 0).
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            toastHelper.showMessage(activity, frameCon, getString(R.string.pls_check_network));
            progressBar14.setVisibility(View.GONE);
            btnTry.setVisibility(View.VISIBLE);
        } else {
            String tomorrow = "tomorrow";
            String weekDay= getTodayDateTimeString();
            loadTasks(tomorrow + " " + weekDay,prefs.getSortTitle(),prefs.getSelectedSidebarTitle(),0,0);
        }
        }
        // Selecting any tab hides this fragment's empty-state panel. Reselecting and unselecting
        // do nothing.
        TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                r_empty.setVisibility(View.GONE);
            }
        };
        // register the tab listener only once
        tabLayout.addOnTabSelectedListener(listener);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that pending callbacks, which check activity first, ignore responses that
        // arrive after detaching.
        this.activity = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (activity != null && prefs != null){
                // Index 1 is this tab; the edit flow also stores 1 before opening AddTaskActivity.
                prefs.setTabPos(1);
                List<GetDOitResponseModel2> todayTasks = TodayFragment.todayTasks;
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    // Offline: the adapter is removed so an earlier list is not left on screen,
                    // and the retry button is shown.
                    progressBar14.setVisibility(View.GONE);
                    btnTry.setVisibility(View.VISIBLE);
                    r_empty.setVisibility(View.GONE);
                    recyclerView1.setAdapter(null);
                } else {
                    String tomorrow = "tomorrow";
                    String weekDay= getTodayDateTimeString();
                    // checkProcess 1 drops the old adapter before the request, so the previous
                    // list is not shown while loading. loadingProgress 0 shows the central loader.
                    loadTasks(tomorrow + " " + weekDay,prefs.getSortTitle(),prefs.getSelectedSidebarTitle(),0,1);
                }
            }
            // The parent layout is shown again even when no load happened, for example after
            // multi-select mode hid it.
            if (parentLayout != null) parentLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Cancels the alarms registered under alarmId. A PendingIntent is found by its request code
     * and its intent's component, action, data and categories, not its extras. Rebuilding one with
     * the same alarmId and receiver class therefore matches the scheduled one. From API level S a
     * mutability flag must be passed, so FLAG_IMMUTABLE is used there. Below S no flags are set.
     * With a null activity nothing is cancelled.
     */
    public final void cancelAlarm(int alarmId){
        AlarmManager alarmManager = null;
        if (activity != null) {
            alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(activity, MyBroadCastReceiver.class);
            PendingIntent alarmIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                alarmIntent = PendingIntent.getBroadcast(activity, alarmId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            else
                alarmIntent = PendingIntent.getBroadcast(activity, alarmId, intent, 0);
            alarmManager.cancel(alarmIntent);
            // A one-off alarm was set for MyBroadCastReceiver2 under the same id: cancel that one too.
            alarmManager.cancel(PendingIntent.getBroadcast(activity, alarmId, new Intent(activity, MyBroadCastReceiver2.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
    }
    public final String getTodayDateTimeString() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
                                            // The weekday name is formatted with the English
                                            // pattern "EEEE", so it does not change with the
                                            // device language.
                                            String weekDay= app.util.ViewUtils.formatToday(new SimpleDateFormat("EEEE", new Locale("en")));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", new Locale("en"));
        // ViewUtils.formatCalendar formats the calendar with the pattern yyyy/MM/dd HH:mm:ss, and
        // join adds " , " and the weekday name. The English locale keeps ASCII digits, so the text
        // sent inside loadTasks' date argument looks the same on any device.
        return app.util.ViewUtils.join(app.util.ViewUtils.formatCalendar(cal,Calendar.DAY_OF_MONTH,cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),sdf), " , ", weekDay);
    }
    /**
     * Today's date as yyyy/MM/dd. The set call writes back the calendar's own fields, so it leaves
     * the time unchanged. The result is the "current date" argument of getTasksByDay and
     * deleteUnionTasks.
     */
    public final String getCurrentDate() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH),
                cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
        return sdf.format(cal.getTime());
    }

    /**
     * Same join as getTodayDateTimeString but with the date-only pattern. updateDoitStatus uses it
     * as the one day the task is set to.
     */
    public final String getTodayDateWithDay() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
                                            String weekDay= app.util.ViewUtils.formatToday(new SimpleDateFormat("EEEE", new Locale("en")));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));
        return app.util.ViewUtils.join(app.util.ViewUtils.formatCalendar(cal,Calendar.DAY_OF_MONTH,cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),sdf), " , ", weekDay);
    }

    /*-----------------------------------Add Done Task---------------------------------------------*/
    public static void updateDoitStatus(TomorrowFragment fragment, int taskType, int position, final Button btnDoit, final LoadingWavy progressBar_DoIt, final androidx.appcompat.app.AlertDialog confirmDialog_DoIt, RelativeLayout parentSuccess) {
        // Sends the task at position in taskList back to the server as moved to today. The confirm
        // button is hidden and its loader shown; restoring them is left to
        // TomorrowAddDoItCallback, which receives both. The play-pause dialog passes taskType 1
        // and the done dialog passes 2.
        progressBar_DoIt.setVisibility(View.VISIBLE);
        btnDoit.setVisibility(View.INVISIBLE);
        // Both lists hold one entry each: today's date with weekday marked as today, and the
        // task's alarm id as text.
        ArrayList<DaysAddTaskModel> daysList = new ArrayList<>();
        ArrayList<String> alarmIDS_ListString = new ArrayList<>();
        fragment.selectedDate = fragment.getTodayDateWithDay();
        DaysAddTaskModel addTask = new DaysAddTaskModel();
        addTask.setDay(fragment.getTodayDateWithDay());
        addTask.setToday(true);
        daysList.add(addTask);
        alarmIDS_ListString.add(String.valueOf(fragment.taskList.get(position).getAlarmId()));

        UpdateDOitModel updateDOitModel = new UpdateDOitModel();
        updateDOitModel.setTaskId(fragment.taskList.get(position).getTaskId());
        updateDOitModel.setUserId(fragment.taskList.get(position).getUserId());
        updateDOitModel.setTitle(fragment.taskList.get(position).getTitle());
        updateDOitModel.setImportance(String.valueOf(fragment.taskList.get(position).getImportance()));
        updateDOitModel.setDays(daysList);
        updateDOitModel.setFloating(fragment.taskList.get(position).getFloating());
        updateDOitModel.setoClock(fragment.taskList.get(position).getoClock());
        // Type 2 (checklist) is sent as done. Any other type carries its duration string instead
        // and is not marked done here.
        if (taskType == 2) //if task type is checklist
            updateDOitModel.setDone(true);
        else //if taskType is task
            updateDOitModel.setDurationString(fragment.taskList.get(position).getDurationString());
        updateDOitModel.setTargetId(fragment.taskList.get(position).getTargetId());
        updateDOitModel.setTarget(fragment.taskList.get(position).getTarget());
        updateDOitModel.setType(taskType);
        updateDOitModel.setColor(fragment.taskList.get(position).getColor());
        updateDOitModel.setoClock_Vibration(fragment.taskList.get(position).isoClock_Vibration());
        updateDOitModel.setoClock_Ringtone(fragment.taskList.get(position).isoClock_Ringtone());
        updateDOitModel.setoClock_Notification(fragment.taskList.get(position).isoClock_Notification());
        updateDOitModel.setMoreInfoText(fragment.taskList.get(position).getMoreInfoText());
        updateDOitModel.setAlarmId(alarmIDS_ListString);
        updateDOitModel.setRepeat(fragment.taskList.get(position).getRepeat());
        updateDOitModel.setRepeatExpireDate(fragment.taskList.get(position).getRepeatExpireDate());
        updateDOitModel.setExpireType(fragment.taskList.get(position).getExpireType());
        updateDOitModel.setToday(true);

        // The whole model goes as JSON in one multipart form field named "task".
        Gson gson = new Gson();
        String jsonString = gson.toJson(updateDOitModel);
        fragment.requestBody = MultipartBody.Part.createFormData("task", jsonString);
        // Type 1 goes to updateTaskFile and type 2 to updateCheckTaskFile. A null call from either
        // one skips the enqueue.
        if (taskType == 1)  //update task
            fragment.doitCall = fragment.apiService.updateTaskFile(fragment.requestBody);
        if (taskType == 2)  //update checklist
            fragment.doitCall = fragment.apiService.updateCheckTaskFile(fragment.requestBody);
        // The callback gets the dialog, loader, button, position, both one-entry lists and the
        // success layout built here.
        if (fragment.doitCall != null)
            fragment.doitCall.enqueue(new TomorrowAddDoItCallback(fragment, confirmDialog_DoIt, progressBar_DoIt, btnDoit, position, daysList, alarmIDS_ListString, parentSuccess));
    }

    /**
     * Leaves multi-select mode once the selection table has no rows: the bottom navigation
     * returns, the long-press menu hides and the long-press flag in prefs is cleared. With one or
     * more rows still selected it changes nothing. Called after each toggle in the long-press and
     * select listeners.
     */
    public static void showEmptyLayout(TomorrowFragment fragment){
        List<TasksChecklistSelectedMultiDeleteModel> taskList21 = fragment.selectionDb.getSelectedMultiDeleteDao().getAllTasks();
        if (taskList21.size() == 0){
            fragment.bottomNavLayout.setVisibility(View.VISIBLE);
            fragment.longPressMenu.setVisibility(View.GONE);
            fragment.prefs.setLongPress(false);
        }
    }
    /**
     * Shows the account dialog layout, with the close area handled by DialogCancelListener2,
     * confirm by ModeSwitchDialogListener and cancel by TomorrowCancelListener.
     */
    public static void showConfirmDialog(TomorrowFragment fragment) {
        ConfirmDialog dialog2 = new ConfirmDialog(fragment.activity);
        dialog2.showWithLayout(R.layout.my_dialog_show_valid_account);

        TextView text_Dialog = dialog2.dialog.findViewById(R.id.text);
        TextView btn_cancel_Dialog = dialog2.dialog.findViewById(R.id.btn_cancel);
        Button btn_ok_Dialog = dialog2.dialog.findViewById(R.id.btn_confirm);
        RelativeLayout parentDialog = dialog2.dialog.findViewById(R.id.r_mm);
        // A non-cancelable dialog ignores back presses and taps outside it, so only the wired
        // views close it.
        dialog2.dialog.setCancelable(false);
        RelativeLayout r_close_dialog = dialog2.dialog.findViewById(R.id.r_close_dialog);
        // The close area is optional in the layout; the cancel button is used without a check.
        if (r_close_dialog != null)
            r_close_dialog.setOnClickListener(new DialogCancelListener2(fragment, dialog2));

        dialog2.setListener(new ModeSwitchDialogListener(fragment));
        btn_cancel_Dialog.setOnClickListener(new TomorrowCancelListener(fragment, dialog2));
    }

    /**
     * Sends a delete-style request through deleteUnionTasks with the user id, today's date and
     * action, for example "delete" from the swipe dialog. Mode 0 sends every row in the selection
     * table. Any other mode sends only model's task id and type. Example: three selected rows in
     * mode 0 give a list of three models, each with just taskId and type. The button is hidden and
     * the loader shown until TomorrowDoitCallback takes over.
     */
    public static void submitDoitAction(TomorrowFragment fragment, int mode, AfterTwelveBodyModel model, String action, View btnDoit, View progressBar_DoIt, androidx.appcompat.app.AlertDialog confirmDialog_DoIt){
        progressBar_DoIt.setVisibility(View.VISIBLE);
        btnDoit.setVisibility(View.INVISIBLE);
        /*-----------------Multi-delete----------------------*/
        ArrayList<AfterTwelveBodyModel> models = new ArrayList<>();
        if (mode == 0){  //multi delete
            // The DAO list is read again on each access, so the loop follows the table as it
            // stands. An empty table sends an empty list.
            for (int i = 0; i < fragment.selectionDb.getSelectedMultiDeleteDao().getAllTasks().size(); i++){
                AfterTwelveBodyModel model2 = new AfterTwelveBodyModel();
                model2.setTaskId(fragment.selectionDb.getSelectedMultiDeleteDao().getAllTasks().get(i).getTaskId());
                model2.setType(fragment.selectionDb.getSelectedMultiDeleteDao().getAllTasks().get(i).getType());
                models.add(model2);
            }
        }else { //one delete
            AfterTwelveBodyModel model2 = new AfterTwelveBodyModel();
            model2.setTaskId(model.getTaskId());
            model2.setType(model.getType());
            models.add(model2);
        }
        // getCurrentDate supplies today's yyyy/MM/dd date, not the "tomorrow ..." string used by
        // loadTasks.
        fragment.addCall = fragment.apiService.deleteUnionTasks(fragment.prefs.getUserId(), fragment.getCurrentDate(),
                action, models);
        if (fragment.addCall != null)
            fragment.addCall.enqueue(new TomorrowDoitCallback(fragment, confirmDialog_DoIt, progressBar_DoIt, btnDoit));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                toastHelper.showMessage(activity, frameCon, getString(R.string.pls_check_network));
                progressBar14.setVisibility(View.GONE);
                btnTry.setVisibility(View.VISIBLE);
            } else {
                String tomorrow = "tomorrow ";
                String weekDay= getTodayDateTimeString();
                loadTasks(tomorrow + weekDay,prefs.getSortTitle(),prefs.getSelectedSidebarTitle(),1,0);
            }
        }
    }

    /*--------------------------------get All tasksByDate-----------------------------------------------*/
    public final void loadTasks(String selectedDate,String sort,String selectedSortTitle,int loadingProgress,int checkProcess){
        //0==load,1!=load
        closePanel.setVisibility(View.VISIBLE);
        // Each load first leaves multi-select mode: the selection table is emptied, parentLayout
        // shown, the long-press menu hidden and the flag cleared, so no selection outlives a
        // reload. The arguments are: selectedDate is the day sent to the server, sort receives
        // prefs' sort title, and selectedSortTitle receives the sidebar title, which also picks
        // the empty-state text. loadingProgress 1 hides the central loader and 0 shows it.
        // checkProcess 1 clears the list before the request.
        selectionDb.getSelectedMultiDeleteDao().clearTasks();
        parentLayout.setVisibility(View.VISIBLE);
        longPressMenu.setVisibility(View.GONE);
        prefs.setLongPress(false);
        if (checkProcess == 1){
            recyclerView1.setAdapter(null);
        }
        if (loadingProgress == 1){
            progressBar14.setVisibility(View.GONE);
        } else {
            progressBar14.setVisibility(View.VISIBLE);
        }
        // The empty panel is hidden up front; only a successful empty result shows it again.
        r_empty.setVisibility(View.GONE);
        // selectedDate already begins with "tomorrow ", and getCurrentDate adds today's date as a
        // separate argument.
        getCall = apiService.getTasksByDay(prefs.getUserId(),selectedDate,getCurrentDate(),sort,selectedSortTitle);
        if (getCall != null)
            getCall.enqueue(new retrofit2.Callback<GetDOitResponseModel>(){
                @Override
                public void onResponse(retrofit2.Call<GetDOitResponseModel> call, Response<GetDOitResponseModel> response) {
                    // Responses that arrive after onDetach are dropped without touching the views.
                    if (activity != null) {
                        if (response.isSuccessful()) {
                            // A response can be HTTP 2xx but carry another status code. That
                            // case is handled like a failed load.
                            if (response.body() != null && response.body().getStatusCode() == 200) {
                                progressBar14.setVisibility(View.GONE);
                                btnTry.setVisibility(View.GONE);
                                swipRefresh.setRefreshing(false);
                                // Each success replaces taskList and creates a new adapter with
                                // the server's percentage. Every listener below is attached again
                                // per load, and closes over this load's state.
                                taskList = response.body().getData();
                                adapter = new Adapter_TaskHomeList(activity, taskList,"tomorrow",response.body().getPercentage(),"");
                                recyclerView1.setAdapter(adapter);
                                // Swipe actions work only on a row whose reveal layout is fully
                                // open.
                                adapter.swipeListener = new Adapter_TaskHomeList.OnSwipeActionListener() {
                                    @Override                                //Delete
                                    public void onDelete(SwipeRevealLayout swipeLayout, int position, GetDOitResponseModel2 item) {
                                        // Delete confirmation. Offline, a snackbar shows inside
                                        // the dialog. Online, a single-task delete (mode 1, action
                                        // "delete") is sent for the task at position.
                                        if (swipeLayout.isOpened) {
                                            dialog = new ConfirmDialog(activity);
                                            dialog.showWithLayout(R.layout.my_dialog_cancel_doit);

                                            LoadingWavy progressBar_DoIt = dialog.dialog.findViewById(R.id.progressBar12);
                                            TextView btnCancel = dialog.dialog.findViewById(R.id.btn_cancel);
                                            Button btnDelete = dialog.dialog.findViewById(R.id.btn_confirm);
                                            RelativeLayout parentSuccess = dialog.dialog.findViewById(R.id.r_d_del_account);
                                            RelativeLayout closeDialogLayout = (RelativeLayout) dialog.dialog.findViewById(R.id.r_close_dialog);
                                            if (closeDialogLayout != null) {
                                                closeDialogLayout.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dialog.cancel();
                                                    }
                                                });
                                            }
                                            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                                                @Override
                                                public void onConfirm(androidx.appcompat.app.AlertDialog appDialog) {
                                                    if (!NetworkUtils.isNetworkAvailable(activity))
                                                        snackHelper.showSnackbar(activity, parentSuccess, getString(R.string.pls_check_network));
                                                    else {
                                                        AfterTwelveBodyModel model = new AfterTwelveBodyModel();
                                                        // position indexes the taskList field as it is when
                                                        // confirm is tapped. A reload in between would have
                                                        // replaced that list.
                                                        model.setTaskId(taskList.get(position).getTaskId());
                                                        model.setType(taskList.get(position).getType());
                                                        // Exceptions from building or sending the request
                                                        // are printed and not shown to the user.
                                                        try {
                                                            submitDoitAction(TomorrowFragment.this, 1, model,"delete",btnDelete,progressBar_DoIt,dialog.dialog);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }
                                            });
                                            TextView tv_title_one_task_dialog = (TextView) dialog.dialog.findViewById(R.id.text);
                                            if (btnCancel != null)
                                                btnCancel.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dialog.cancel();
                                                    }
                                                });
                                        }
                                    }

                                    @Override         //Edit
                                    public void onEdit(SwipeRevealLayout swipeLayout, int position, GetDOitResponseModel2 item) {
                                        // Edit confirmation closes the dialog and requests main
                                        // info for tomorrow's date, handled by
                                        // TomorrowMainInfoCallback. It then sets the edit flags
                                        // and tab 1, and opens AddTaskActivity with the task's
                                        // fields under request code 10, so coming back reloads
                                        // this list.
                                        if (swipeLayout.isOpened) {
                                            final ConfirmDialog dialog2 = new ConfirmDialog(activity);
                                            dialog2.showWithLayout(R.layout.my_dialog_edit_targets);
                                            TextView text_Dialog = dialog2.dialog.findViewById(R.id.text);
                                            TextView btn_cancel_Dialog = dialog2.dialog.findViewById(R.id.btn_cancel);
                                            Button btn_ok_Dialog = dialog2.dialog.findViewById(R.id.btn_confirm);
                                            LoadingWavy progressBar_DoIt = dialog2.dialog.findViewById(R.id.progressBarDialogDel);
                                            RelativeLayout parentDialog = dialog2.dialog.findViewById(R.id.r_main_d1);
                                            RelativeLayout r_close_dialog = dialog2.dialog.findViewById(R.id.r_close_dialog);
                                            // Type 1 uses the task edit title; any other type uses
                                            // the checklist one.
                                            if (taskList.get(position).getType() == 1)
                                                text_Dialog.setText(getResources().getString(R.string.edit_task));
                                            else
                                                text_Dialog.setText(getResources().getString(R.string.edit_check_list));
                                            if (r_close_dialog != null)
                                                r_close_dialog.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog2.dialog.cancel();
                                                    }
                                                });
                                            dialog2.setListener(new ConfirmDialog.ConfirmListener() {
                                                @Override
                                                public void onConfirm(androidx.appcompat.app.AlertDialog appDialog) {
                                                    dialog2.dialog.cancel();

                                                    /*------------------Get Next Day-------------------*/
                                                    Calendar calendar = Calendar.getInstance();
                                                    // Tomorrow is today plus one day of the year.
                                                    // Calendar.add carries over the ends of months and
                                                    // years.
                                                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                                                    Date tomorrow = calendar.getTime();
                                                                                        String weekDay= app.util.ViewUtils.formatDate(new SimpleDateFormat("EEEE", new Locale("en")), tomorrow);
                                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));
                                                    String tomorrowDate = app.util.ViewUtils.formatCalendar(calendar,Calendar.DAY_OF_MONTH,calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),sdf);
                                                    // The yyyy/MM/dd text splits at "/" into year, month
                                                    // and day at indexes 0, 1 and 2. The English locale
                                                    // keeps the digits parseable by Integer.parseInt.
                                                    String[] dateScManarkable = tomorrowDate.split("/");
                                                    Integer selectedYear = Integer.parseInt(dateScManarkable[0]);
                                                    Integer selectedMonth = Integer.parseInt(dateScManarkable[1]);
                                                    String selectedDay = dateScManarkable[2];
                                                    // Built the same way as getTodayDateWithDay, but for
                                                    // tomorrow; this string is what getTasksMainInfo
                                                    // receives.
                                                    String selectedDate = app.util.ViewUtils.join(tomorrowDate, " , ", weekDay);
                                                    tasksCall = apiService.getTasksMainInfo(prefs.getUserId(), selectedDate);
                                                    if (tasksCall != null)
                                                        tasksCall.enqueue(new TomorrowMainInfoCallback(TomorrowFragment.this));
                                                    // These prefs flags and the tab index are set before
                                                    // AddTaskActivity starts, so they are in place when
                                                    // it reads prefs.
                                                    prefs.setEditOrAdd(true);
                                                    prefs.setDoneEditeButtonDoit(true);
                                                    prefs.setTabPos(1);  //tab tomorrow
                                                    /*-------------------- Send Data to Update------------------------*/
                                                    if (activity != null){
                                                        Intent intent = new Intent(activity, AddTaskActivity.class);
                                                        Bundle b = new Bundle();
                                                        b.putInt("type",taskList.get(position).getType());
                                                        b.putString("tab_pos_when_send_add_task", "1");
                                                        b.putString("home_doit_list_id", taskList.get(position).getTaskId());
                                                        b.putString("home_doit_list_title", taskList.get(position).getTitle());
                                                        b.putString("home_doit_list_important", taskList.get(position).getImportance());
                                                        // Date and weekday travel together as one text,
                                                        // "doDate, doDay".
                                                        b.putString("home_doit_list_days", taskList.get(position).getDoDate()+", "+taskList.get(position).getDoDay());
                                                        b.putString("home_doit_list_target_id", taskList.get(position).getTargetId());
                                                        b.putString("home_doit_list_target", taskList.get(position).getTarget());
                                                        b.putString("home_doit_list_target_date", taskList.get(position).getTargetDate());
                                                        b.putString("home_doit_list_floating", taskList.get(position).getFloating());
                                                        b.putString("home_doit_list_oclock", taskList.get(position).getoClock());
                                                        b.putString("home_doit_list_alarm_time", taskList.get(position).getAlarmTime());
                                                        b.putString("home_doit_list_repeat", taskList.get(position).getRepeat());
                                                        b.putString("home_doit_list_repeatExpireDate", taskList.get(position).getRepeatExpireDate());
                                                        b.putInt("home_doit_list_repeat_ExpireType", taskList.get(position).getExpireType());
                                                        b.putString("home_doit_list_alarm_id", taskList.get(position).getAlarmId());
                                                        b.putBoolean("home_doit_list_vibration", taskList.get(position).isoClock_Vibration());
                                                        b.putBoolean("home_doit_list_ringtone", taskList.get(position).isoClock_Ringtone());
                                                        b.putBoolean("home_doit_list_notification", taskList.get(position).isoClock_Notification());
                                                        b.putString("home_doit_list_duration", taskList.get(position).getDurationString());
                                                        b.putString("home_doit_list_color", taskList.get(position).getColor());
                                                        b.putString("home_doit_list_more_info", taskList.get(position).getMoreInfoText());
                                                        b.putString("home_doit_list_more_info_voice", taskList.get(position).getMoreInfoVoice());
                                                        b.putBoolean("home_doit_type_update_task_checklist", false);
                                                        intent.putExtras(b);
                                                        // Launched from the fragment so the result comes
                                                        // back to onActivityResult here.
                                                        startActivityForResult(intent, 10);
                                                    }
                                                }
                                            });
                                        }
                                    }
                                };
                                // Play-pause first checks the network, then asks for confirmation.
                                // Confirming sends the task through updateDoitStatus as type 1,
                                // whatever its own type.
                                adapter.playPauseListener = new Adapter_TaskHomeList.OnPlayPauseListener() {
                                    @Override
                                    public void onPlayPause(int position, ImageView playPauseImage, LoadingWavy playPauseLoading, Handler playPauseHandler) {
                                        if (!NetworkUtils.isNetworkAvailable(activity)) {
                                            toastHelper.showMessage(activity, frameCon, getString(R.string.pls_check_network));
                                        } else {
                                            dialog = new ConfirmDialog(activity);
                                            dialog.showWithLayout(R.layout.my_dialog_play_pause_move_someday_to_today_doit);

                                            LoadingWavy progressBar_DoIt = dialog.dialog.findViewById(R.id.progressBar12);
                                            TextView btnCancel = dialog.dialog.findViewById(R.id.btn_cancel);
                                            Button btnDelete = dialog.dialog.findViewById(R.id.btn_confirm);
                                            RelativeLayout parentSuccess = dialog.dialog.findViewById(R.id.r_mm);
                                            RelativeLayout closeDialogLayout = (RelativeLayout) dialog.dialog.findViewById(R.id.r_close_dialog);
                                            if (closeDialogLayout != null) {
                                                closeDialogLayout.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dialog.cancel();
                                                    }
                                                });
                                            }
                                            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                                                @Override
                                                public void onConfirm(androidx.appcompat.app.AlertDialog appDialog) {
                                                    // activity is checked again because the dialog can
                                                    // still be tapped after the fragment detaches.
                                                    if (activity != null) {
                                                        if (!NetworkUtils.isNetworkAvailable(activity))
                                                            snackHelper.showSnackbar(activity,parentSuccess, getString(R.string.pls_check_network));
                                                        else {
                                                            updateDoitStatus(TomorrowFragment.this, 1, position, btnDelete, progressBar_DoIt, dialog.dialog,parentSuccess);
                                                        }
                                                    }
                                                }
                                            });
                                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dialog.cancel();
                                                }
                                            });
                                        }
                                    }
                                };
                                // A long press enters multi-select mode: parentLayout hides, the
                                // long-press menu shows with its delete and close buttons wired,
                                // and the long-press flag is set. The pressed task is then toggled
                                // in the selection table.
                                adapter.longClickListener = new Adapter_TaskHomeList.OnTaskLongClickListener() {
                                    @Override
                                    public void onTaskLongClick(GetDOitResponseModel2 task, int position) {
                                        deleteIcon.setImageResource(R.drawable.ic_trash_multi_select_delete);
                                        parentLayout.setVisibility(View.GONE);
                                        longPressMenu.setVisibility(View.VISIBLE);
                                        deleteLayout.setOnClickListener(new TomorrowDeleteListener(TomorrowFragment.this));
                                        closeLayout.setOnClickListener(new TomorrowRetryListener(TomorrowFragment.this));
                                        prefs.setLongPress(true);

                                        // Toggle step. If the task id is already stored, a model
                                        // holding only the id returned by countTasksByTaskId is
                                        // passed to deleteTask. Otherwise a full copy of the task
                                        // is inserted.
                                        if (selectionDb.getSelectedMultiDeleteDao().existsTaskByTaskId(task.getTaskId())) {
                                            TasksChecklistSelectedMultiDeleteModel model = new TasksChecklistSelectedMultiDeleteModel();
                                            model.setId(selectionDb.getSelectedMultiDeleteDao().countTasksByTaskId(task.getTaskId()));
                                            selectionDb.getSelectedMultiDeleteDao().deleteTask(model);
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
                                            // Both progress fields take the same getProgress
                                            // value.
                                            model.setProgress1(task.getProgress());
                                            model.setProgress2(task.getProgress());
                                            model.setQuality(task.getQuality());;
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
                                            selectionDb.getSelectedMultiDeleteDao().insertTask(model);
                                        }
                                        // If that toggle removed the last selected row,
                                        // multi-select mode ends again.
                                        showEmptyLayout(TomorrowFragment.this);
                                    }
                                };
                                // Same toggle as the long press, but the mode, menu and button
                                // wiring are left as they are.
                                adapter.selectListener = new Adapter_TaskHomeList.OnTaskSelectListener() {
                                    @Override
                                    public void onTaskSelected(GetDOitResponseModel2 task) {
                                        if (selectionDb.getSelectedMultiDeleteDao().existsTaskByTaskId(task.getTaskId())) {
                                            TasksChecklistSelectedMultiDeleteModel model = new TasksChecklistSelectedMultiDeleteModel();
                                            model.setId(selectionDb.getSelectedMultiDeleteDao().countTasksByTaskId(task.getTaskId()));
                                            selectionDb.getSelectedMultiDeleteDao().deleteTask(model);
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
                                            model.setQuality(task.getQuality());;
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
                                            selectionDb.getSelectedMultiDeleteDao().insertTask(model);
                                        }
                                        showEmptyLayout(TomorrowFragment.this);
                                    }
                                };
                                // Only tasks not yet done open a dialog; a tap on a done task does
                                // nothing. The dialog reuses the play-pause layout with its body
                                // text replaced. Confirming sends the task as type 2, which marks
                                // it done.
                                adapter.doneListener = new Adapter_TaskHomeList.OnDoneClickListener() {
                                    @Override
                                    public void onDoneClick(GetDOitResponseModel2 task, int position, ImageView doneImage, LoadingWavy doitLoading) {
                                        if (!task.isDone()) {
                                            dialog = new ConfirmDialog(activity);
                                            dialog.showWithLayout(R.layout.my_dialog_play_pause_move_someday_to_today_doit);

                                            TextView body = dialog.dialog.findViewById(R.id.body);
                                            LoadingWavy progressBar_DoIt = dialog.dialog.findViewById(R.id.progressBar12);
                                            body.setText(getString(R.string.someday_to_today_playPause_ch));
                                            TextView btnCancel = dialog.dialog.findViewById(R.id.btn_cancel);
                                            Button btnDelete = dialog.dialog.findViewById(R.id.btn_confirm);
                                            RelativeLayout parentSuccess = dialog.dialog.findViewById(R.id.r_mm);
                                            RelativeLayout closeDialogLayout = (RelativeLayout) dialog.dialog.findViewById(R.id.r_close_dialog);
                                            if (closeDialogLayout != null) {
                                                closeDialogLayout.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dialog.cancel();
                                                    }
                                                });
                                            }
                                            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                                                @Override
                                                public void onConfirm(androidx.appcompat.app.AlertDialog appDialog) {
                                                    if (!NetworkUtils.isNetworkAvailable(activity))
                                                        snackHelper.showSnackbar(activity,parentSuccess, getString(R.string.pls_check_network));
                                                    else {
                                                        updateDoitStatus(TomorrowFragment.this, 2, position, btnDelete, progressBar_DoIt, dialog.dialog,parentSuccess);
                                                    }
                                                }
                                            });
                                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dialog.cancel();
                                                }
                                            });
                                        }
                                    }
                                };
                                // Opens task details with request code 10, so returning reloads
                                // the list through onActivityResult.
                                adapter.clickListener = new Adapter_TaskHomeList.OnTaskClickListener() {
                                    @Override
                                    public void onTaskClick(GetDOitResponseModel2 task) {
                                        Intent intent = new Intent(activity, TaskDetailsActivity.class);
                                        Bundle b = new Bundle();
                                        b.putString("task_id1", task.getTaskId());
                                        b.putInt("task_type1", task.getType());
                                        intent.putExtras(b);
                                        startActivityForResult(intent, 10);
                                    }
                                };
                                // The empty-state text follows the sidebar title in this order:
                                // "all", "upcoming", "done", then a stored sidebar target id equal
                                // to "target_id". For example, an empty list with title "done"
                                // shows message_done_sidebar. A non-empty list or no match hides
                                // the panel. A NullPointerException, such as from a null title, is
                                // swallowed and the panel keeps its hidden state.
                                try {
                                    if (taskList != null) {
                                        if (taskList.size() == 0 && selectedSortTitle.equals("all")) {
                                            r_empty.setVisibility(View.VISIBLE);
                                            empty_textView_tabsHome.setText(getString(R.string.tab_today_tomorrow_someday_empty_text));
                                        } else if (taskList.size() == 0 && selectedSortTitle.equals("upcoming")) {
                                            r_empty.setVisibility(View.VISIBLE);
                                            empty_textView_tabsHome.setText(getString(R.string.message_upcoming_sidebar));
                                        } else if (taskList.size() == 0 && selectedSortTitle.equals("done")) {
                                            r_empty.setVisibility(View.VISIBLE);
                                            empty_textView_tabsHome.setText(getString(R.string.message_done_sidebar));
                                        } else if (taskList.size() == 0 && prefs.getTargetIdInSidebar().equals("target_id")) {
                                            r_empty.setVisibility(View.VISIBLE);
                                            empty_textView_tabsHome.setText(getString(R.string.message_target_sidebar));
                                        } else {
                                            r_empty.setVisibility(View.GONE);
                                        }
                                    }
                                } catch (NullPointerException exception) {
                                }
                            } else {
                                // A 2xx reply with a null body or another status code ends like a
                                // failed load: loaders stopped, retry shown and a generic message
                                // posted.
                                progressBar14.setVisibility(View.GONE);
                                btnTry.setVisibility(View.VISIBLE);
                                toastHelper.showMessage(activity, frameCon,getString(R.string.problem_login));
                                r_empty.setVisibility(View.GONE);
                                if (swipRefresh != null) swipRefresh.setRefreshing(false);
                            }
                        } else {
                            int code = response.code();
                            // A 4xx body is parsed as JSON and its "message" field is shown. If
                            // the body cannot be read or parsed, or lacks that field, the catch
                            // shows the generic message. Either way the retry button comes back.
                            if (code >= 400 && code < 500) {
                                try {
                                    JSONObject error = new JSONObject(response.errorBody().string());
                                    toastHelper.showMessage(activity, frameCon,error.getString("message"));
                                    progressBar14.setVisibility(View.GONE);
                                    btnTry.setVisibility(View.VISIBLE);
                                    r_empty.setVisibility(View.GONE);
                                    if (swipRefresh != null) swipRefresh.setRefreshing(false);
                                } catch (Exception e) {
                                    progressBar14.setVisibility(View.GONE);
                                    btnTry.setVisibility(View.VISIBLE);
                                    r_empty.setVisibility(View.GONE);
                                    toastHelper.showMessage(activity, frameCon,getString(R.string.problem_login));
                                    if (swipRefresh != null) swipRefresh.setRefreshing(false);
                                }
                            } else {
                                // Every other code, such as 5xx or 3xx, gets the generic message.
                                if (swipRefresh != null) swipRefresh.setRefreshing(false);
                                progressBar14.setVisibility(View.GONE);
                                btnTry.setVisibility(View.VISIBLE);
                                toastHelper.showMessage(activity, frameCon,getString(R.string.problem_login));
                                r_empty.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                @Override
                public void onFailure(retrofit2.Call<GetDOitResponseModel> call, Throwable t) {
                    if (activity != null){
                        toastHelper.showMessage(activity, frameCon,getString(R.string.problem_login));
                        if (progressBar14 != null) progressBar14.setVisibility(View.GONE);
                        if (btnTry != null) btnTry.setVisibility(View.VISIBLE);
                        if (r_empty != null) r_empty.setVisibility(View.GONE);
                        if (swipRefresh != null) swipRefresh.setRefreshing(false);
                    }
                }
            });
    }
    @Override
    public void onRefresh() {
        if (activity != null){
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                toastHelper.showMessage(activity, frameCon, getString(R.string.pls_check_network));
                progressBar14.setVisibility(View.GONE);
                btnTry.setVisibility(View.VISIBLE);
                r_empty.setVisibility(View.GONE);
                recyclerView1.setAdapter(null);
                swipRefresh.setRefreshing(false);
            } else {
                String tomorrow = "tomorrow ";
                String weekDay= getTodayDateTimeString();
                loadTasks(tomorrow + weekDay,prefs.getSortTitle(),prefs.getSelectedSidebarTitle(),1,0);
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 102 is handled. The expected permission is READ_MEDIA_AUDIO from API
        // level TIRAMISU on, and READ_EXTERNAL_STORAGE below it. Only the first entry of each
        // result array is inspected.
        if (requestCode == permissionRequestCode){
            String Manifest_permission = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;
            if (permissions[0].equals(Manifest_permission) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                String theme = prefs.getTheme();
                theme.equals(getString(R.string.dark));
                // the granted path has no handling and always ends in a NullPointerException
                throw new NullPointerException();
            }
            // A denied permission, or a different first permission, opens this app's system
            // details screen, addressed by a "package" URI built from the package name.
            if (activity != null) {
                Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                i.setData(uri);
                startActivity(i);
            }
        }
    }
}
