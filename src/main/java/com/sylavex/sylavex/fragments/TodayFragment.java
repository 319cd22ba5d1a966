/*
 * Shows a user's tasks for today, loaded from the server through Retrofit, and drives the actions
 * on them: postponing, moving to another date, starting and stopping timers, and marking checklist
 * tasks done. onCreateView binds the views, builds two Room databases, picks shared views out of
 * the hosting activity and starts the first load through call0. Later loads come from
 * setUserVisibleHint, the swipe refresh, activity result 10 and the retry button. call0 clears the
 * multi-select store, leaves long-press mode and hands the reply to TodayResponseHandler. The
 * callbacks and static helpers receive the fragment and work on its public fields. todayTasks is
 * static, so every instance shares one list, and the play and pause methods index into it by
 * position.
 */
package com.sylavex.sylavex.fragments;

import android.Manifest;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.sylavex.sylavex.Adapters.Adapter_TaskHomeList;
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

import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.dialogs.AppPrefs;
import app.dialogs.ConfirmDialog;
import app.dialogs.SnackbarHelper;
import app.dialogs.SnackbarHelper;
import app.listeners.AddTaskCallback;
import app.listeners.CancelClickListener;
import app.listeners.DismissTodayDialogClickListener;
import app.listeners.ModeActivityOpenListener;
import app.listeners.TodayDeleteCallback;
import app.listeners.TodayResponseHandler;
import app.listeners.PlayPauseCallback;
import app.listeners.PlayPauseCallback2;
import app.listeners.DoItCompleteCallback;

import okhttp3.MultipartBody;

import retrofit2.Call;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class
TodayFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener  {


    /**
     * Set by postponeTask to the new do-date in yyyy/MM/dd form.
     */
    public String selectedDate = "";
    /**
     * Written by updatePercentageUI with the task count of the last reply.
     */
    public int pendingCount = 0;


    /**
     * Request code that onRequestPermissionsResult compares against.
     */
    public int permissionRequestCode = 102;
    public int retryCount = 0;
    public Adapter_TaskHomeList tasks ;
    public LinearLayoutManager linearLayoutManager;

    /**
     * Shows the "check network" messages anchored on activityMainContainer.
     */
    public SnackbarHelper h ;
    public SnackbarHelper v;


    /**
     * Bound by the generated ViewBinder together with the view fields below, and only when
     * onCreateView finds the activity attached.
     */
    @BindArray(R.array.list_PostPone) public String[] list_PostPone;
    @BindView(R.id.recyclerView1) public RecyclerView recyclerView1;
    @BindView(R.id.swipRefresh) public SwipeRefreshLayout swipRefresh;
    @BindView(R.id.progressBar13) public LoadingWavy progressBar13;
    @BindView(R.id.btnTry) public TextView btnTry;
    @BindView(R.id.empty_textView_tabsHome) public TextView empty_textView_tabsHome;
    @BindView(R.id.r_empty) public RelativeLayout r_empty;
    @BindView(R.id.progressBarBtn) public LoadingWavy progressBarBtn;
    @BindView(R.id.btn_add_task_empty) public Button btn_add_task_empty;


    /**
     * The activity's r_activityMain layout, used as the anchor for snackbar messages.
     */
    public FrameLayout activityMainContainer;
    public String lastDate = "";
    public Activity activity;
    public ApiService apiService;
    /**
     * The last request of each kind is kept in these fields, and each new request overwrites the
     * previous one.
     */
    public Call<GetDOitResponseModel> call0_;
    public Call<TasksmaininfoModel> call5_;
    public Call<AddDOitResponseModel> call1_, callPostPonePost_;
    public Call<CheckBasicFormInfoResponseModel> call2_;

    /**
     * Multipart form part named "task" that holds the JSON of an UpdateDOitModel, built by
     * postponeTask.
     */
    public MultipartBody.Part requestBody;

    public Call<AddDOitResponseModelOrg> call3_d;
    public Call<PlayPauseProgressDOitResponseModel> call6_;

    /**
     * Room database "my_db", built in onCreateView.
     */
    public MyDbManager myDbManager;

    /**
     * Room database "my_dbSelectedMultiDelete" that holds the long-press selection; call0 empties
     * it and moveTasks reads it in mode 0.
     */
    public MyDbManagerSelectedMultiDelete myDbManagerSelectedTask;
    public LinearLayout menuLongPressTasks;


    public AppPrefs appPrefs;
    public ConfirmDialog dialog;

    /**
     * Created when the fragment object is constructed, on that thread's looper.
     */
    public Handler handler = new Handler();


    /**
     * Layout handed in by the creator; call0 and setUserVisibleHint make it visible.
     */
    public RelativeLayout parentLayout;

    public RelativeLayout bottom;

    public RelativeLayout r_close;
    public RelativeLayout r_delete;
    public RelativeLayout p_close;

    public ImageView info_delete;

    public ArrayList<Integer> listAlarmIds;
    public ArrayList<String> listAlarmTaskName;
    /**
     * Repeat day names and Calendar day numbers of the task being re-added; AddTaskCallback fills
     * them from the task's repeat string.
     */
    public ArrayList<String> repeatDays;
    public ArrayList<Integer> repeatDayNumbers;



    /**
     * The fragment only stores the given layout here; views and services are set up in
     * onCreateView.
     */
    public TodayFragment(RelativeLayout myRelativeLayout) {
        this.parentLayout = myRelativeLayout;
    }

    /**
     * Shared by every instance. startPlayingTask and pausePlayingTask look tasks up in it by
     * adapter position, so it must match the list currently shown.
     */
    public static List<GetDOitResponseModel2> todayTasks=new ArrayList<>();

    // Moves the task to the day after its do-date and sends the update.
    public static void postponeTask(TodayFragment fragment, TasksChecklistSelectedMultiDeleteModel model, Button button,
                                    LoadingWavy wavy, androidx.appcompat.app.AlertDialog postponeDialog) {
        // The loader replaces the confirm button until AddTaskCallback finishes.
        wavy.setVisibility(View.VISIBLE);
        button.setVisibility(View.INVISIBLE);
        ArrayList<DaysAddTaskModel> days = new ArrayList<>();
        ArrayList<String> alarmIds = new ArrayList<>();
        String doDate = model.getDoDate();
        // English locale keeps month digits and separators fixed whatever the device locale. If
        // doDate does not parse, the calendar keeps the current time and the task moves to
        // tomorrow.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(doDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Adding a day rolls month and year as needed, so the last day of a month becomes the
        // first of the next.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        String nextDay = new SimpleDateFormat("yyyy/MM/dd", new Locale("en")).format(new Date(calendar.getTimeInMillis()));
        String[] dateParts = nextDay.split("/");
        int year = 0;
        int month = 0;
        int day = 0;
        try {
            year = Integer.parseInt(dateParts[0]);
            month = Integer.parseInt(dateParts[1]);
            day = Integer.parseInt(dateParts[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new SimpleDateFormat("EEEE", new Locale("en")).format(new Date(year, month - 1, day - 1));
        // Records the new do-date on the fragment.
        fragment.selectedDate = nextDay;
        // The update carries exactly one day, the new date, with its today flag set to false.
        DaysAddTaskModel dayModel = new DaysAddTaskModel();
        dayModel.setDay(nextDay);
        dayModel.setToday(false);
        days.add(dayModel);
        // The task's single alarm id is sent as a one-element list.
        alarmIds.add(String.valueOf(model.getAlarmId()));
        UpdateDOitModel updateModel = new UpdateDOitModel();
        updateModel.setTaskId(model.getTaskId());
        updateModel.setUserId(model.getUserId());
        updateModel.setTitle(model.getTitle());
        updateModel.setImportance(String.valueOf(model.getImportance()));
        updateModel.setDays(days);
        updateModel.setFloating(model.getFloating());
        updateModel.setoClock(model.getOClock());
        updateModel.setColor(model.getColor());
        updateModel.setoClock_Vibration(model.isOClock_Vibration());
        updateModel.setoClock_Ringtone(model.isOClock_Ringtone());
        updateModel.setoClock_Notification(model.isOClock_Notification());
        // Only type 1 tasks carry main and target times; for other types those fields are left
        // unset.
        if (model.getType() == 1) {
            updateModel.setMainTime(model.getMainTime());
            updateModel.setTargetTime(model.getTargetTime());
        }
        updateModel.setTargetId(model.getTargetId());
        updateModel.setTarget(model.getTarget());
        updateModel.setType(model.getType());
        updateModel.setMoreInfoText(model.getMoreInfoText());
        updateModel.setAlarmId(alarmIds);
        updateModel.setRepeat(model.getRepeat());
        updateModel.setRepeatExpireDate(model.getRepeatExpireDate());
        updateModel.setExpireType(model.getExpireType());
        // The whole model is serialized with Gson into the "task" form part.
        fragment.requestBody = MultipartBody.Part.createFormData("task", new Gson().toJson(updateModel));
        Call<AddDOitResponseModelOrg> updateCall;
        // Type 1 tasks go to updateTaskFile and every other type goes to updateCheckTaskFile.
        if (model.getType() == 1) {
            updateCall = fragment.apiService.updateTaskFile(fragment.requestBody);
        } else {
            updateCall = fragment.apiService.updateCheckTaskFile(fragment.requestBody);
        }
        fragment.call3_d = updateCall;
        if (updateCall != null) {
            // AddTaskCallback gets the dialog, loader, button, model, day list and alarm ids so it
            // can finish the postpone when the reply arrives.
            updateCall.enqueue(new AddTaskCallback(fragment, postponeDialog, wavy, button, model, days, alarmIds));
        }
    }

    // Sends either all selected tasks (mode 0) or the given task to the server for the target date.
    public static void moveTasks(TodayFragment fragment, int mode, AfterTwelveBodyModel model, String targetDate,
                                 View button, View progress, androidx.appcompat.app.AlertDialog moveDialog) {
        // The loader replaces the button until TodayDeleteCallback handles the reply.
        progress.setVisibility(View.VISIBLE);
        button.setVisibility(View.INVISIBLE);
        ArrayList<AfterTwelveBodyModel> list = new ArrayList<>();
        // Mode 0 copies the id and type of every row in the selection store. Any other mode sends
        // only the given model's id and type, so model may be null only in mode 0.
        if (mode == 0) {
            for (int i = 0; i < fragment.myDbManagerSelectedTask.getSelectedMultiDeleteDao().getAllTasks().size(); i++) {
                AfterTwelveBodyModel item = new AfterTwelveBodyModel();
                item.setTaskId(fragment.myDbManagerSelectedTask.getSelectedMultiDeleteDao().getAllTasks().get(i).getTaskId());
                item.setType(fragment.myDbManagerSelectedTask.getSelectedMultiDeleteDao().getAllTasks().get(i).getType());
                list.add(item);
            }
        } else {
            AfterTwelveBodyModel item = new AfterTwelveBodyModel();
            item.setTaskId(model.getTaskId());
            item.setType(model.getType());
            list.add(item);
        }
        // The server receives today's date as the source day and targetDate as the destination for
        // the whole list.
        Call<AddDOitResponseModel> moveCall = fragment.apiService.deleteUnionTasks(fragment.appPrefs.getUserId(),
                fragment.getTodayDate(), targetDate, list);
        fragment.callPostPonePost_ = moveCall;
        if (moveCall != null) {
            moveCall.enqueue(new TodayDeleteCallback(fragment, moveDialog, progress, button));
        }
    }

    /**
     * Leaves long-press mode only when the selection store is empty: the bottom navigation comes
     * back, the menu hides and the flag clears. While any task is still selected, nothing changes.
     */
    public static void hideLongPressMenuIfEmpty(TodayFragment fragment) {
        if (fragment.myDbManagerSelectedTask.getSelectedMultiDeleteDao().getAllTasks().size() == 0) {
            fragment.appPrefs.getTheme().equals(fragment.getString(R.string.dark));
            fragment.bottom.setVisibility(View.VISIBLE);
            fragment.menuLongPressTasks.setVisibility(View.GONE);
            fragment.appPrefs.setLongPress(false);
        }
    }

    /**
     * Shows a non-cancelable account dialog. It can be dismissed only through the optional close
     * area or the cancel button, and its listener is a ModeActivityOpenListener.
     */
    public static void showValidAccountDialog(TodayFragment fragment) {
        ConfirmDialog accountDialog = new ConfirmDialog(fragment.activity);
        accountDialog.showWithLayout(R.layout.my_dialog_show_valid_account);
        TextView text = (TextView) accountDialog.dialog.findViewById(R.id.text);
        TextView btnCancel = (TextView) accountDialog.dialog.findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button) accountDialog.dialog.findViewById(R.id.btn_confirm);
        RelativeLayout r_mm = (RelativeLayout) accountDialog.dialog.findViewById(R.id.r_mm);
        accountDialog.dialog.setCancelable(false);
        RelativeLayout r_close_dialog = (RelativeLayout) accountDialog.dialog.findViewById(R.id.r_close_dialog);
        if (r_close_dialog != null) {
            r_close_dialog.setOnClickListener(new DismissTodayDialogClickListener(fragment, accountDialog));
        }
        accountDialog.setListener(new ModeActivityOpenListener(fragment));
        btnCancel.setOnClickListener(new CancelClickListener(fragment, accountDialog));
    }

    /**
     * The activity field is non-null from here until onDetach, and most methods check it before
     * touching the UI.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.today_fragment, container, false);

        // Without an activity nothing is bound and appPrefs stays null, which the check further
        // down relies on.
        if(activity != null) {
            ButterKnife.bind(this,v);
            RoomDatabase.Builder databaseBuilder = Room.databaseBuilder(this.activity, MyDbManager.class, "my_db");
            // Both databases allow queries on the main thread and fall back to a destructive
            // migration before they are built.
            databaseBuilder.allowMainThreadQueries();
            databaseBuilder.fallbackToDestructiveMigration();
            myDbManager = (MyDbManager) databaseBuilder.build();

            RoomDatabase.Builder databaseBuilderSelectedMultiDelete = Room.databaseBuilder(this.activity, MyDbManagerSelectedMultiDelete.class, "my_dbSelectedMultiDelete");
            databaseBuilderSelectedMultiDelete.allowMainThreadQueries();
            databaseBuilderSelectedMultiDelete.fallbackToDestructiveMigration();
            myDbManagerSelectedTask = (MyDbManagerSelectedMultiDelete) databaseBuilderSelectedMultiDelete.build();





            appPrefs = new AppPrefs(activity);




            dialog = new ConfirmDialog(activity);

            // These views belong to the hosting activity's layout, not the fragment's, so they are
            // null when the activity's layout lacks those ids.
            bottom = activity.findViewById(R.id.bottom_navigation1);

            activityMainContainer = activity.findViewById(R.id.r_activityMain);
            FrameLayout container_main = activity.findViewById(R.id.container_main);

            menuLongPressTasks = activity.findViewById(R.id.menuLongPressTasks);
            r_close = activity.findViewById(R.id.r_close);
            r_delete = activity.findViewById(R.id.r_delete);
            p_close = activity.findViewById(R.id.r_close_p);
            info_delete = activity.findViewById(R.id.info_delete);
            ImageView info_close = activity.findViewById(R.id.info_close);



            apiService = RetrofitClient.createApiService(activity);
            h = new SnackbarHelper();
            this.v = new SnackbarHelper();

            // Fixed size tells the RecyclerView that adapter changes do not alter its own
            // dimensions.
            recyclerView1.setHasFixedSize(true);

            linearLayoutManager = new LinearLayoutManager(activity);
            recyclerView1.setLayoutManager(linearLayoutManager);

            // Pulling down calls onRefresh on this fragment.
            swipRefresh.setOnRefreshListener(this);








            TabLayout tablayout_home = activity.findViewById(R.id.tablayout_home);


            // Offline, the first load is skipped and the retry button is shown in place of the
            // loader.
            if(!app.network.NetworkUtils.isNetworkAvailable(activity)) {



                h.showMessage(activity, activityMainContainer, getString(R.string.pls_check_network));
                progressBar13.setVisibility(View.GONE);
                btnTry.setVisibility(View.VISIBLE);

            } else {



                // showRet 0 shows the loader, and status 0 leaves the adapter alone.
                call0("today " + getCurrentDayLabel(), appPrefs.getSortTitle(), appPrefs.getSelectedSidebarTitle(), 0,0);



            }


        }




        // Every time the view is created, the two calendar-tab keys are cleared and the close icon
        // is enabled; this is skipped when the fragment was not attached.
        if(appPrefs!=null){

            SharedPreferences.Editor editor = appPrefs.prefs.edit();
            editor.remove("date_calendar_tab");
            editor.apply();

            SharedPreferences.Editor editor2 = appPrefs.prefs.edit();
            editor2.remove("date_eeee_calendar_tab");
            editor2.apply();
            appPrefs.setShowCloseIcon(true);

        }



        return v;
    }



    @Override
    public void onDetach() {
        // Clearing the reference makes later callbacks see a detached fragment.
        super.onDetach();
        activity = null;
    }


    /**
     * ignoredCode and ignoredIndex are dropped, and the other arguments go straight to call0.
     */
    public static void reloadTasks(TodayFragment fragment, String dayLabel, String sortTitle, String category,
                                   int showRet, int ignoredCode, int ignoredIndex, int status) {
        fragment.call0(dayLabel, sortTitle, category, showRet, status);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Also fires before onCreateView has run. The activity check only proves attachment, so
        // appPrefs is checked too; onCreateView sets it after the views are bound.
        if (isVisibleToUser && activity!= null && appPrefs != null) {




            // Becoming visible resets the stored tab position to 0.
            appPrefs.setTabPos(0);


            if(!app.network.NetworkUtils.isNetworkAvailable(activity)) {

                // Offline, the list and the empty view are cleared and only the retry button
                // remains.
                progressBar13.setVisibility(View.GONE);
                btnTry.setVisibility(View.VISIBLE);
                r_empty.setVisibility(View.GONE);

                recyclerView1.setAdapter(null);


            } else {


                // status 1 removes the old adapter first, so a stale list is not shown while the
                // reload runs.
                call0("today " + getCurrentDayLabel(), appPrefs.getSortTitle(), appPrefs.getSelectedSidebarTitle(), 0,1);


            }











            if(parentLayout!=null){

                parentLayout.setVisibility(View.VISIBLE);
            }








        }
    }


    /**
     * AlarmManager.cancel matches a PendingIntent by request code and target component, so alarmId
     * must be the id used when the alarm was scheduled for that receiver.
     */
    public final void cancelAlarm(int alarmId) {
        if (activity != null) {
            AlarmManager alarmManager1 = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
            Intent intent1 = new Intent(activity, MyBroadCastReceiver.class);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(Build.VERSION.SDK_INT >= 31 ? activity : activity, alarmId, intent1, Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : 0);
            alarmManager1.cancel(pendingIntent);
            // A one-off alarm was set for MyBroadCastReceiver2 under the same id: cancel that one too.
            alarmManager1.cancel(PendingIntent.getBroadcast(activity, alarmId, new Intent(activity, MyBroadCastReceiver2.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
    }


    /**
     * Returns the current time as "yyyy/MM/dd HH:mm:ss", a comma and a space, then the English
     * weekday name, with hours zero-padded to two digits. Callers prefix it with "today " when
     * asking for the day's tasks.
     */
    public final String getCurrentDayLabel() {
        Calendar cNow = Calendar.getInstance();

        cNow.setTimeInMillis(System.currentTimeMillis());


        SimpleDateFormat s = new SimpleDateFormat("EEEE", new Locale("en"));

        String dayName = s.format(Calendar.getInstance().getTime());

        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", new Locale("en"));

        cNow.set(cNow.get(Calendar.YEAR), cNow.get(Calendar.MONTH), cNow.get(Calendar.DAY_OF_MONTH), cNow.get(Calendar.HOUR_OF_DAY), cNow.get(Calendar.MINUTE), cNow.get(Calendar.SECOND));

        String dateNow = sdf2.format(cNow.getTime());

        return dateNow + ", " + dayName;
    }

    /**
     * Returns today's date as yyyy/MM/dd in English digits, the same form postponeTask parses,
     * sent to the server as the current day.
     */
    public final String getTodayDate() {
        Calendar cNow = Calendar.getInstance();

        cNow.setTimeInMillis(System.currentTimeMillis());


        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));

        cNow.set(cNow.get(Calendar.YEAR), cNow.get(Calendar.MONTH), cNow.get(Calendar.DAY_OF_MONTH), cNow.get(Calendar.HOUR_OF_DAY), cNow.get(Calendar.MINUTE), cNow.get(Calendar.SECOND));

        return sdf2.format(cNow.getTime());
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);


        // Only request code 10 triggers a reload. It uses showRet 1, so the loader stays hidden.
        if (requestCode == 10) {







            if(!app.network.NetworkUtils.isNetworkAvailable(activity)) {


                h.showMessage(activity, activityMainContainer, getString(R.string.pls_check_network));
                progressBar13.setVisibility(View.GONE);
                btnTry.setVisibility(View.VISIBLE);

            } else {




                call0("today " + getCurrentDayLabel(), appPrefs.getSortTitle(), appPrefs.getSelectedSidebarTitle(), 1,0);


            }






        }

    }

    /**
     * Starts a reload of the task list. Any long-press selection is dropped first, so the reply
     * never meets selections made on the old list.
     */
    public final void call0(String dayLabel, String sortTitle, String category, int showRet, int status) {

        p_close.setVisibility(View.VISIBLE);


        // Empties the selection store synchronously on the calling thread, which the database
        // builder allows.
        myDbManagerSelectedTask.getSelectedMultiDeleteDao().clearTasks();
        parentLayout.setVisibility(View.VISIBLE);
        menuLongPressTasks.setVisibility(View.GONE);
        appPrefs.setLongPress(false);

        // status 1 detaches the adapter so the list goes blank until the reply arrives.
        if(status==1){

            recyclerView1.setAdapter(null);

        }

        // showRet 1 hides the loader, which suits the swipe refresh and activity-result paths; any
        // other value shows it.
        if(showRet==1){

            progressBar13.setVisibility(View.INVISIBLE);

        }

        else{


            progressBar13.setVisibility(View.VISIBLE);

        }


        // The empty view stays hidden while the request runs; what shows afterwards depends on the
        // reply.
        r_empty.setVisibility(View.GONE);

        call0_ = apiService.getTasksByDay(appPrefs.getUserId(), dayLabel, getTodayDate(), sortTitle, category);

        if (call0_ != null) {
            // TodayResponseHandler gets the category so it can handle the reply for the list that
            // was asked for.
            call0_.enqueue(new TodayResponseHandler(this,category));
        }
    }


    /**
     * Formats milliseconds as "yyyy/MM/dd H:mm:ss". H does not pad the hour, so nine in the
     * morning gives "9:05:00" where getCurrentDayLabel would give "09:05:00". Returns "xx" if
     * formatting throws.
     */
    public final String convertMilToStringDate(long date) {


        SimpleDateFormat d = new SimpleDateFormat("yyyy/MM/dd H:mm:ss", new Locale("en"));
        try {

            return d.format(new Date(date));
        } catch (Exception e) {
            return "xx";
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == permissionRequestCode) {

            // From SDK 33 the audio permission is READ_MEDIA_AUDIO; earlier versions use
            // READ_EXTERNAL_STORAGE. Only the first entry of the result arrays is checked.
            String Expected_Permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;
            if (permissions[0].equals(Expected_Permission)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                appPrefs.getTheme().equals(getString(R.string.dark));
                throw null;


            } else if (activity != null) {
                // Any other result, while attached, opens this app's system settings page, where
                // the user can grant the permission by hand.
                Intent appSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                startActivity(appSettingsIntent);
            }
        }
    }

    @Override
    public void onRefresh() {


        if (activity != null) {


            // Offline, the refresh spinner is stopped here because no request will follow.
            if (!app.network.NetworkUtils.isNetworkAvailable(activity)) {




                h.showMessage(activity, activityMainContainer, getString(R.string.pls_check_network));
                progressBar13.setVisibility(View.GONE);
                btnTry.setVisibility(View.VISIBLE);
                r_empty.setVisibility(View.GONE);

                recyclerView1.setAdapter(null);
                swipRefresh.setRefreshing(false);


            } else {


                // showRet 1 keeps the centre loader hidden, since the swipe spinner is already
                // showing.
                call0("today " + getCurrentDayLabel(), appPrefs.getSortTitle(), appPrefs.getSelectedSidebarTitle(), 1,0);

            }

        }

    }

    /**
     * Postpones one selected task to the next day (postponeTask).
     */
    public static void postponeTaskToNextDay(TodayFragment fragment, TasksChecklistSelectedMultiDeleteModel model, Button button,
                                             LoadingWavy wavy, androidx.appcompat.app.AlertDialog postponeDialog) {
        postponeTask(fragment, model, button, wavy, postponeDialog);
    }

    /**
     * Sends one task (mode 1) or the stored selection (mode 0) to targetDate (moveTasks).
     */
    public static void postponeAfterTwelve(TodayFragment fragment, int mode, AfterTwelveBodyModel model, String targetDate,
                                           View button, View progress, androidx.appcompat.app.AlertDialog moveDialog) {
        moveTasks(fragment, mode, model, targetDate, button, progress, moveDialog);
    }

    /**
     * Same action as postponeAfterTwelve; both delegate to moveTasks.
     */
    public static void updateSelectedTasks(TodayFragment fragment, int mode, AfterTwelveBodyModel model, String targetDate,
                                           View button, View progress, androidx.appcompat.app.AlertDialog moveDialog) {
        moveTasks(fragment, mode, model, targetDate, button, progress, moveDialog);
    }

    /**
     * Leaves long-press mode once no task is selected any more (hideLongPressMenuIfEmpty).
     */
    public static void showEmptyState(TodayFragment fragment) {
        hideLongPressMenuIfEmpty(fragment);
    }

    /**
     * Same as reloadTasks; the two ignored arguments are passed along but never used.
     */
    public static void refreshTodayList(TodayFragment fragment, String dayLabel, String sortTitle, String category,
                                        int showRet, int ignoredCode, int ignoredIndex, int status) {
        reloadTasks(fragment, dayLabel, sortTitle, category, showRet, ignoredCode, ignoredIndex, status);
    }

    /**
     * Keeps the number of tasks of the last reply.
     */
    public void updatePercentageUI(int taskCount) {
        pendingCount = taskCount;
    }

    /**
     * True while one of the tasks has its timer running.
     */
    public boolean isAnyTaskRunning(List<GetDOitResponseModel2> taskList) {
        // Returns at the first task whose timer is running; an empty list gives false.
        for (GetDOitResponseModel2 task : taskList) {
            if (task.isPlayStatus()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the timer of todayTasks[position] on the server; the loader replaces the icon until
     * the callback restores it.
     */
    public void startPlayingTask(int position, LoadingWavy progressBar, ImageView playIcon) {
        progressBar.setVisibility(View.VISIBLE);
        playIcon.setVisibility(View.INVISIBLE);
        // position must be a valid index into todayTasks. The start time is sent in the
        // convertMilToStringDate format.
        call6_ = apiService.playTask(appPrefs.getUserId(), todayTasks.get(position).getTaskId(), convertMilToStringDate(System.currentTimeMillis()));
        if (call6_ != null) {
            call6_.enqueue(new PlayPauseCallback(this, progressBar, playIcon, position));
        }
    }

    /**
     * Stops the timer of todayTasks[position] on the server with the current sort and sidebar
     * titles; handler goes to the callback.
     */
    public void pausePlayingTask(int position, LoadingWavy progressBar, ImageView playIcon, Handler workHandler) {
        progressBar.setVisibility(View.VISIBLE);
        playIcon.setVisibility(View.INVISIBLE);
        // Stopping also sends the current sort and sidebar titles along with the stop time.
        call6_ = apiService.stopTask(appPrefs.getUserId(), todayTasks.get(position).getTaskId(), convertMilToStringDate(System.currentTimeMillis()),
                appPrefs.getSortTitle(), appPrefs.getSelectedSidebarTitle());
        if (call6_ != null) {
            call6_.enqueue(new PlayPauseCallback2(this, workHandler, progressBar, playIcon, position));
        }
    }

    /**
     * Toggles the done state of a checklist task on the server. The quality dialog is left out
     * when the task was already done.
     */
    public void markTaskAsDone(String taskId, String title, boolean done, LoadingWavy progressBar, ImageView doneIcon) {
        progressBar.setVisibility(View.VISIBLE);
        doneIcon.setVisibility(View.INVISIBLE);
        // Shares call1_ with other done requests, so only the latest request stays referenced.
        call1_ = apiService.setCheckTaskDone(appPrefs.getUserId(), taskId, convertMilToStringDate(System.currentTimeMillis()));
        if (call1_ != null) {
            // DoItCompleteCallback receives the previous done state and the title, along with the
            // loader and icon it must restore.
            call1_.enqueue(new DoItCompleteCallback(this, progressBar, done, title, doneIcon));
        }
    }
}
