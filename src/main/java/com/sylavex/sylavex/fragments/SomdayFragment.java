/*
 * Shows the someday task list in a `RecyclerView`, fetched from the server with a filter made of
 * "someday " plus the current timestamp. It lets the user delete, edit, start, finish or
 * multi-select tasks. `loadTasks` is the hub: view creation, tab visibility, pull-to-refresh, the
 * retry button and returns from the edit or details screen all call it, and each successful
 * response builds a new adapter and wires its listeners. Selection state lives in a Room table
 * rather than in memory: long-press and tap toggle rows there, `sendTaskAction` reads them back
 * for bulk actions, and every reload empties it. Server calls are enqueued on `apiService` and
 * finish in callback objects that are handed the dialog, button and progress view to restore.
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
import com.sylavex.sylavex.Models.GetTasksReportModel;
import com.sylavex.sylavex.Models.PlayPauseProgressDOitResponseModel;
import com.sylavex.sylavex.Models.TasksChecklistSelectedMultiDeleteModel;
import com.sylavex.sylavex.Models.UpdateDOitModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.Service.MyBroadCastReceiver;
import com.sylavex.sylavex.Utilities.Service.MyBroadCastReceiver2;
import com.sylavex.sylavex.Utilities.SwipeLayout.SwipeRevealLayout;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.cache.multidelete.SelectedMultiDeleteDao;
import app.dialogs.AppPrefs;
import app.dialogs.ConfirmDialog;
import app.dialogs.SnackbarHelper;
import app.dialogs.SnackbarHelper;
import app.listeners.SomdayAddCallback;
import app.listeners.SomdayCancelListener;
import app.listeners.SomdayDeleteCallback;
import app.listeners.SomdayDeleteClickListener;
import app.listeners.SomdayModeListener;
import app.listeners.SomdayPlayPauseCallback;
import app.listeners.SomdayRefreshClickListener;

import app.network.NetworkUtils;
import com.google.gson.Gson;

import okhttp3.MultipartBody;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

/**
 * Also the pull-to-refresh listener. Its public fields are written by the binder and read by the
 * listener and callback objects that receive this fragment.
 */
public class SomdayFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView1)
    public RecyclerView recyclerView1;
    @BindView(R.id.swipRefresh)
    public SwipeRefreshLayout swipRefresh;
    /**
     * Both are views owned by the host activity. `bottomNavigation` is looked up in
     * `onCreateView`, while `sidePanel` comes from the constructor.
     */
    public RelativeLayout bottomNavigation, sidePanel;
    @BindView(R.id.btnTry)
    public TextView btnTry;
    @BindView(R.id.progressBar15)
    public LoadingWavy progressBar15;
    @BindView(R.id.empty_textView_tabsHome)
    public TextView empty_textView_tabsHome;
    @BindView(R.id.r_empty)
    public RelativeLayout r_empty;
    /**
     * Replaced wholesale by each successful response. Every adapter listener indexes it by
     * position at the moment the user acts.
     */
    public List<GetDOitResponseModel2> tasks = new ArrayList<>();
    public String filterText = "";
    /**
     * Room database whose DAO stores the rows currently selected in multi-select mode.
     */
    public MyDbManagerSelectedMultiDelete selectedMultiDeleteDb;
    public MyDbManager taskDb;
    public AppPrefs prefs;
    public Adapter_TaskHomeList adapter;
    /**
     * Set in `onAttach` and nulled in `onDetach`. Response callbacks and load paths test it so
     * that work arriving after detachment is skipped.
     */
    public Activity activity;
    public ConfirmDialog dialogBuilder;
    /**
     * Compared against the request code in `onRequestPermissionsResult`; other codes are ignored
     * there.
     */
    public int permissionRequestCode = 102;
    public Handler handler = new Handler();
    public ImageView infoDeleteIcon;
    public RelativeLayout deleteButton, closeButton, closePanel;
    public LinearLayout longPressMenu;
    /**
     * `messageHelper` anchors messages on the activity root. `networkErrorHelper` is used with a
     * dialog's own layout so the message appears over that dialog.
     */
    public SnackbarHelper messageHelper;
    public SnackbarHelper networkErrorHelper;
    public ApiService apiService;
    public FrameLayout activityRoot;
    /**
     * Each of these holds the most recent call of its kind and is overwritten by the next request
     * of that kind.
     */
    public Call<GetDOitResponseModel> dataCall;
    public Call<AddDOitResponseModelOrg> updateCall;
    public Call<AddDOitResponseModel> addCall;
    public Call<PlayPauseProgressDOitResponseModel> playPauseCall;
    /**
     * The last multipart part built by `addDoit`, kept after the call is sent.
     */
    public MultipartBody.Part requestBody;
    public Call<GetTasksReportModel> tasksReportCall;

    /**
     * The side panel must be non-null before any load, because `loadTasks` sets its visibility
     * without checking it.
     */
    public SomdayFragment(RelativeLayout sidePanel) {
        this.sidePanel = sidePanel;
    }

    /**
     * Despite its name, this leaves selection mode once the selection table is empty: it restores
     * the bottom navigation, hides the long-press menu and clears the long-press flag. With one or
     * more rows still selected it changes nothing. It runs after every selection toggle.
     */
    public static void showEmptyState(SomdayFragment fragment) {
        int totalCount = ((ArrayList<TasksChecklistSelectedMultiDeleteModel>) ((SelectedMultiDeleteDao) fragment.selectedMultiDeleteDb.getSelectedMultiDeleteDao()).getAllTasks()).size();
        if (totalCount == 0) {
            boolean isDarkTheme = fragment.prefs.getTheme().equals(fragment.getString(R.string.dark));

            fragment.bottomNavigation.setVisibility(View.VISIBLE);
            fragment.longPressMenu.setVisibility(View.GONE);
            fragment.prefs.setLongPress(false);
        }
    }

    /**
     * Builds a `PendingIntent` with request code `alarmId` for each receiver class and cancels it.
     * `AlarmManager` only cancels alarms whose `PendingIntent` matches one with the same request
     * code and an equal intent, so the id and receiver class must be the ones used when the alarm
     * was set. A detached fragment cancels nothing.
     */
    public static void cancelAlarm(SomdayFragment fragment, int alarmId) {
        if (fragment.activity != null) {
            AlarmManager alarmManager = (AlarmManager) fragment.activity.getSystemService(Context.ALARM_SERVICE);

            Intent triggerIntent = new Intent(fragment.activity, MyBroadCastReceiver.class);
            // Android 12 (S) and later require a mutability flag on every `PendingIntent`, so the
            // immutable flag is added there; older versions get no flags.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    fragment.activity, alarmId, triggerIntent, Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S ?
                            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : 0);

            alarmManager.cancel(pendingIntent);
            // A one-off alarm was set for MyBroadCastReceiver2 under the same id: cancel that one too.
            alarmManager.cancel(PendingIntent.getBroadcast(fragment.activity, alarmId, new Intent(fragment.activity, MyBroadCastReceiver2.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
    }

    /**
     * Shows a confirmation dialog whose confirm and cancel handling is delegated to the two
     * listener classes, each given this fragment.
     */
    public static void showConfirmDialog(SomdayFragment fragment) {
        ConfirmDialog dialogBuilder = new ConfirmDialog(fragment.activity);
        dialogBuilder.showWithLayout(R.layout.my_dialog_show_valid_account);

        TextView btnCancel = dialogBuilder.dialog.findViewById(R.id.btn_cancel);
        Button btnConfirm = dialogBuilder.dialog.findViewById(R.id.btn_confirm);
        RelativeLayout rm = dialogBuilder.dialog
                .findViewById(R.id.r_mm);

        // Back presses and outside taps no longer dismiss the dialog, so only its own buttons can
        // close it.
        dialogBuilder.dialog.setCancelable(false);

        dialogBuilder.setListener(new SomdayModeListener(fragment));
        btnCancel.setOnClickListener(new SomdayCancelListener(fragment, dialogBuilder));

    }

    /**
     * Sends one bulk task action, such as "delete", to the server. With `singleItem` 0 the request
     * lists every row of the selection table; any other value sends only `singleData`. For
     * example, three selected rows with `singleItem` 0 become three (taskId, type) pairs, while
     * `singleItem` 1 sends one pair and ignores the table. `INVISIBLE` keeps the button's space in
     * the dialog layout, unlike `GONE`, while the progress view shows.
     */
    public static void sendTaskAction(SomdayFragment fragment, int singleItem, AfterTwelveBodyModel singleData, String action, View button, View progressBar, androidx.appcompat.app.AlertDialog dialog, RelativeLayout rm) {


        progressBar.setVisibility(View.VISIBLE);
        button.setVisibility(View.INVISIBLE);


        ArrayList<AfterTwelveBodyModel> item_done_undone_cancel_delete_model = new ArrayList<>();
        if (singleItem == 0) {
            int checkUndoneSize = ((ArrayList<TasksChecklistSelectedMultiDeleteModel>) ((SelectedMultiDeleteDao) fragment.selectedMultiDeleteDb.getSelectedMultiDeleteDao()).getAllTasks()).size();
            for (int i = 0; i < checkUndoneSize; i++) {
                AfterTwelveBodyModel afterFourDoitsAd = new AfterTwelveBodyModel();
                afterFourDoitsAd.setTaskId(((ArrayList<TasksChecklistSelectedMultiDeleteModel>) ((SelectedMultiDeleteDao) fragment.selectedMultiDeleteDb.getSelectedMultiDeleteDao()).getAllTasks()).get(i).getTaskId());
                afterFourDoitsAd.setType(((ArrayList<TasksChecklistSelectedMultiDeleteModel>) ((SelectedMultiDeleteDao) fragment.selectedMultiDeleteDb.getSelectedMultiDeleteDao()).getAllTasks()).get(i).getType());
                item_done_undone_cancel_delete_model.add(afterFourDoitsAd);
            }

        } else {
            AfterTwelveBodyModel afterFourDoitsAd = new AfterTwelveBodyModel();
            afterFourDoitsAd.setTaskId(singleData.getTaskId());
            afterFourDoitsAd.setType(singleData.getType());
            item_done_undone_cancel_delete_model.add(afterFourDoitsAd);
        }

        // The request carries the user id, today's date as yyyy/MM/dd, the action string and the
        // pair list. The callback gets the dialog, progress view, button and layout so it can
        // restore or close them when the server answers.
        Call<AddDOitResponseModel> api = fragment.apiService.deleteUnionTasks(fragment.prefs.getUserId()
                , fragment.getTodayDate(), action, item_done_undone_cancel_delete_model);
        fragment.addCall = api;
        if (api != null) {
            fragment.addCall.enqueue(new SomdayDeleteCallback(fragment, dialog, progressBar, button, rm));
        }

    }


    /**
     * Stores the activity for the null checks used throughout the class.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Binds the views, opens both Room databases, fetches the shared views from the host activity
     * and starts the first load. All of this happens only while an activity is attached.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.somday_fragment, container, false);
        if (activity != null) {
            // Must run before any bound field is touched. It runs the generated binder, which
            // fills `recyclerView1`, `swipRefresh`, `btnTry` and the rest.
            ButterKnife.bind(this, view);

            // `allowMainThreadQueries` lets the DAO calls made from click listeners run on the UI
            // thread without Room throwing. `fallbackToDestructiveMigration` drops and recreates
            // the tables when the schema version changes and no migration is supplied.
            RoomDatabase.Builder sbuilder = Room.databaseBuilder(activity, MyDbManager.class, "my_db");
            sbuilder.allowMainThreadQueries();
            sbuilder.fallbackToDestructiveMigration();
            taskDb = (MyDbManager) sbuilder.build();

            // A separate database holds the multi-select rows, so a selection can be cleared on
            // its own with clearTasks.
            RoomDatabase.Builder sbuilder2 = Room.databaseBuilder(activity, MyDbManagerSelectedMultiDelete.class, "my_dbSelectedMultiDelete");
            sbuilder2.allowMainThreadQueries();
            sbuilder2.fallbackToDestructiveMigration();
            selectedMultiDeleteDb = (MyDbManagerSelectedMultiDelete) sbuilder2.build();

            prefs = new AppPrefs(activity);
            dialogBuilder = new ConfirmDialog(activity);
            // These views come from the activity's layout, not the fragment's. `findViewById`
            // returns null for any id the host layout lacks.
            bottomNavigation = activity.findViewById(R.id.bottom_navigation1);
            activityRoot = activity.findViewById(R.id.r_activityMain);
            TabLayout tabLayout = activity.findViewById(R.id.tablayout_home);
            longPressMenu = activity.findViewById(R.id.menuLongPressTasks);
            closeButton = activity.findViewById(R.id.r_close);
            deleteButton = activity.findViewById(R.id.r_delete);
            closePanel = activity.findViewById(R.id.r_close_p);
            ImageView infoCloseIcon = activity.findViewById(R.id.info_close);
            infoDeleteIcon = activity.findViewById(R.id.info_delete);
            apiService = RetrofitClient.createApiService(activity);
            messageHelper = new SnackbarHelper();
            networkErrorHelper = new SnackbarHelper();


            // init rv
            recyclerView1.setHasFixedSize(true);
            // `setHasFixedSize` tells the list its own size does not depend on adapter contents,
            // so content changes need not re-measure it. Pull-to-refresh is routed to `onRefresh`.
            recyclerView1.setLayoutManager(new LinearLayoutManager(activity));
            swipRefresh.setOnRefreshListener(SomdayFragment.this);


            // Offline at creation, no request is made and the retry button is the only way to
            // load.
            if (!NetworkUtils.isNetworkAvailable(activity)) {

                messageHelper.showMessage(activity, activityRoot, getString(R.string.pls_check_network));
                progressBar15.setVisibility(View.GONE);
                btnTry.setVisibility(View.VISIBLE);
            } else {
                // The first load uses (0, 0): the loader is shown and there is no adapter to clear
                // yet.
                String filter = "someday " + getSomedayDateTime();
                loadTasks(filter, prefs.getSortTitle(), prefs.getSelectedSidebarTitle(), 0, 0);
            }
        }
        prefs.setShowCloseIcon(false);
        return view;
    }

    /**
     * After this, `activity` is null, so pending response callbacks skip their UI work.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * Called by the pager when this tab's visibility changes, possibly before `onCreateView`.
     * `prefs` is only set in `onCreateView`, so its null check skips hints that arrive before the
     * view exists. Index 2 is stored as the current tab.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (activity != null && prefs != null) {
                prefs.setTabPos(2);

                List<GetDOitResponseModel2> todayTasks = TodayFragment.todayTasks;
                if (!NetworkUtils.isNetworkAvailable(activity)) {

                    progressBar15.setVisibility(View.GONE);
                    btnTry.setVisibility(View.VISIBLE);
                    r_empty.setVisibility(View.GONE);
                    // Offline, the old list is removed so the tab shows only the retry button.
                    recyclerView1.setAdapter(null);
                } else {

                    String filter = "someday " + getSomedayDateTime();
                    // `clear` = 1 removes the current adapter before the request, so the previous
                    // list is not shown while the loader runs.
                    loadTasks(filter, prefs.getSortTitle(), prefs.getSelectedSidebarTitle(), 0, 1);
                }
            }

            // The side panel is shown on every visible hint, even when nothing was loaded.
            if (sidePanel != null) {
                sidePanel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Formats the current local time as "yyyy/MM/dd HH:mm:ss, EEEE": a 24-hour clock to the
     * second, then a comma and the English weekday name, such as "…, Monday". `calendar2` receives
     * the same fields down to the second, and milliseconds are not in the pattern, so the text
     * matches the current time. The English locale keeps the digits and day names fixed whatever
     * the device locale is.
     */
    public final String getSomedayDateTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        String currentDateN = new SimpleDateFormat("EEEE", new Locale("en")).format(calendar.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", new Locale("en"));
        Calendar calendar2 = Calendar.getInstance();
        calendar2.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
        String currentDate = format.format(calendar2.getTime());
        return currentDate + ", " + currentDateN;
    }

    /**
     * Current date only, as yyyy/MM/dd in the English locale. It is sent as the date argument of
     * the task list and bulk action requests.
     */
    public final String getTodayDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
        String currentDate = format.format(calendar.getTime());
        return currentDate;
    }

    /**
     * Fetches the task list for `filter` and rebuilds the adapter.
     * `visibility_recyclerView_progressBar1` = 1 hides the loader; refresh and activity-return
     * pass 1. Any other value shows it. `clear` = 1 drops the current adapter first; any other
     * value keeps the old rows until the new adapter replaces them. The empty-state view is hidden
     * in every case until the response decides.
     */
    public final void loadTasks(String filter, String sortTitle, String selectedSidebar, int visibility_recyclerView_progressBar1, int clear) {

        // Every load first ends selection mode: it clears the selection table, shows the side
        // panel, hides the long-press menu and resets the flag. This way no row selected in the
        // old list carries over to the new one.
        closePanel.setVisibility(View.VISIBLE);
        ((SelectedMultiDeleteDao) selectedMultiDeleteDb.getSelectedMultiDeleteDao()).clearTasks();
        sidePanel.setVisibility(View.VISIBLE);
        longPressMenu.setVisibility(View.GONE);
        prefs.setLongPress(false);

        //////////////////////////////////////////////////////////////////clear recyclerView
        if (clear == 1) {
            recyclerView1.setAdapter(null);
        }
        //////////////////////////////////////////////////////////////////visibility_recyclerView_progressBar1
        if (visibility_recyclerView_progressBar1 == 1) {
            progressBar15.setVisibility(View.GONE);
            r_empty.setVisibility(View.GONE);
        } else {
            r_empty.setVisibility(View.GONE);
            progressBar15.setVisibility(View.VISIBLE);
        }

        // The request carries the user id, filter, today's date, sort title and sidebar title.
        // Retrofit on Android runs the callback on the main thread, so it may touch views
        // directly.
        Call<GetDOitResponseModel> api = apiService.getTasksByDay(prefs.getUserId()
                , filter, getTodayDate(), sortTitle, selectedSidebar);
        dataCall = api;
        if (api != null) {
            dataCall.enqueue(new Callback<GetDOitResponseModel>() {
                // Three outcomes are handled: a 2xx response whose body has statusCode 200 builds
                // the list, a 4xx response shows the server's message, and everything else shows a
                // generic message with the retry button.
                @Override
                public void onResponse(Call<GetDOitResponseModel> call, Response<GetDOitResponseModel> response) {

                    // A detached fragment ignores the response entirely, so no view is touched.
                    if (activity != null) {

                        // response.isSuccessful() tests for a 2xx HTTP code. The body's own statusCode must
                        // also be 200.
                        if (response.isSuccessful()) {
                            // Both the loader and the swipe spinner stop here on success.
                            if (response.body() != null && response.body().getStatusCode() == 200) {

                                progressBar15.setVisibility(View.GONE);
                                btnTry.setVisibility(View.GONE);
                                swipRefresh.setRefreshing(false);
                                // `tasks` now points at the response's list. The listeners below
                                // read it by position each time the user acts.
                                tasks = response.body().getData();
                                // A new adapter is built for every successful response, so every
                                // listener below must be attached again each time.
                                adapter = new Adapter_TaskHomeList(activity, tasks, "someday", response.body().getPercentage(), "");
                                recyclerView1.setAdapter(adapter);
                                adapter.swipeListener = new Adapter_TaskHomeList.OnSwipeActionListener() {
                                    // Delete and edit act only when the swiped row is actually
                                    // open; other calls are ignored.
                                    @Override
                                    public void onDelete(SwipeRevealLayout swipeLayout, int position, GetDOitResponseModel2 task) {
                                        if (swipeLayout.isOpened) {
                                            dialogBuilder = new ConfirmDialog(activity);
                                            dialogBuilder.showWithLayout(R.layout.my_dialog_cancel_doit);

                                            TextView btnCancel = dialogBuilder.dialog.findViewById(R.id.btn_cancel);
                                            Button btnConfirm = dialogBuilder.dialog.findViewById(R.id.btn_confirm);
                                            LoadingWavy progressBar = dialogBuilder.dialog.findViewById(R.id
                                                    .progressBar12);
                                            RelativeLayout rm = dialogBuilder.dialog
                                                    .findViewById(R.id.r_d_del_account);

                                            RelativeLayout btnClose = dialogBuilder.dialog.findViewById(R.id.r_close_dialog);

                                            // When the layout has no close button, Cancel is the
                                            // only way to dismiss the dialog.
                                            if (btnClose != null) {
                                                btnClose.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialogBuilder.dialog.cancel();
                                                    }
                                                });
                                            }
                                            dialogBuilder.setListener(new ConfirmDialog.ConfirmListener() {
                                                @Override
                                                public void onConfirm(androidx.appcompat.app.AlertDialog dialog) {
                                                    // The network is checked again at confirm time. The
                                                    // message is anchored on the dialog's layout so it
                                                    // appears above the dialog.
                                                    if (!NetworkUtils.isNetworkAvailable(activity)) {
                                                        networkErrorHelper.showMessage(activity,
                                                                rm, getString(R.string.pls_check_network));
                                                    } else {
                                                        // Any exception, such as a position outside `tasks`,
                                                        // is only printed; the dialog stays open with no
                                                        // progress shown.
                                                        try {
                                                            AfterTwelveBodyModel singleData = new AfterTwelveBodyModel();
                                                            singleData.setTaskId(tasks.get(position).getTaskId());
                                                            singleData.setType(tasks.get(position).getType());

                                                            // `singleItem` is 1, so only this task is sent and
                                                            // the selection table is ignored.
                                                            sendTaskAction(SomdayFragment.this, 1, singleData, "delete", btnConfirm, progressBar, dialogBuilder.dialog, rm);

                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }
                                            });

                                            TextView tvDescription = dialogBuilder.dialog.findViewById(R.id.text);
                                            if (btnCancel != null) {
                                                btnCancel.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialogBuilder.dialog.cancel();
                                                    }
                                                });
                                            }
                                        }
                                    }

                                    // Opens the add-task screen in edit mode, with every field of
                                    // the swiped task copied into the intent extras.
                                    @Override
                                    public void onEdit(SwipeRevealLayout swipeLayout, int position, GetDOitResponseModel2 task) {
                                        if (swipeLayout.isOpened) {
                                            ConfirmDialog pd = new ConfirmDialog(activity);
                                            pd.showWithLayout(R.layout.my_dialog_edit_targets);

                                            TextView text = pd.dialog.findViewById(R.id.text);
                                            TextView textBtnCancel = pd.dialog.findViewById(R.id.btn_cancel);
                                            Button btnAdd = pd.dialog.findViewById(R.id.btn_confirm);

                                            LoadingWavy progressBar = pd.dialog.findViewById(R.id.progressBarDialogDel);
                                            RelativeLayout rm = pd.dialog
                                                    .findViewById(R.id.r_main_d1);
                                            RelativeLayout btnClose = pd.dialog.findViewById(R.id.r_close_dialog);

                                            // Type 1 titles the dialog as a task edit; any other
                                            // type titles it as a checklist edit.
                                            if (tasks.get(position).getType() == 1) {
                                                text.setText(getResources().getString(R.string.edit_task));
                                            } else {
                                                text.setText(getResources().getString(R.string.edit_check_list));
                                            }
                                            if (btnClose != null) {
                                                btnClose.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        pd.dialog.cancel();
                                                    }
                                                });
                                            }
                                            pd.setListener(new ConfirmDialog.ConfirmListener() {
                                                @Override
                                                public void onConfirm(androidx.appcompat.app.AlertDialog dialog) {
                                                    // The dialog is closed first. The edit flags and tab
                                                    // position 2 are stored in prefs before the add-task
                                                    // screen starts.
                                                    pd.dialog.cancel();
                                                    prefs.setEditOrAdd(true);
                                                    prefs.setDoneEditeButtonDoit(true);
                                                    prefs.setTabPos(2);
                                                    if (activity != null) {
                                                        Intent intent = new Intent(activity, AddTaskActivity.class);
                                                        Bundle bundle = new Bundle();
                                                        bundle.putInt("type", tasks.get(position).getType());
                                                        bundle.putString("tab_pos_when_send_add_task", "2");
                                                        bundle.putString("home_doit_list_id", tasks.get(position).getTaskId());
                                                        bundle.putString("home_doit_list_title", tasks.get(position).getTitle());
                                                        bundle.putString("home_doit_list_important", tasks.get(position).getImportance());
                                                        // A do-date of exactly "Someday" is passed as-is.
                                                        // Any other date is joined with its weekday as
                                                        // "date, day", the same shape as the suffix
                                                        // `getSomedayDateTime` builds.
                                                        if (tasks.get(position).getDoDate().equals("Someday")) {
                                                            bundle.putString("home_doit_list_days", "Someday");
                                                        } else {
                                                            bundle.putString("home_doit_list_days", tasks.get(position).getDoDate() + ", " + tasks.get(position).getDoDay());
                                                        }
                                                        bundle.putString("home_doit_list_target_id", tasks.get(position).getTargetId());
                                                        bundle.putString("home_doit_list_target", tasks.get(position).getTarget());
                                                        bundle.putString("home_doit_list_target_date", tasks.get(position).getTargetDate());
                                                        bundle.putString("home_doit_list_floating", tasks.get(position).getFloating());
                                                        bundle.putString("home_doit_list_oclock", tasks.get(position).getoClock());
                                                        bundle.putString("home_doit_list_alarm_time", tasks.get(position).getAlarmTime());
                                                        bundle.putString("home_doit_list_repeat", tasks.get(position).getRepeat());
                                                        bundle.putString("home_doit_list_repeatExpireDate", tasks.get(position).getRepeatExpireDate());
                                                        bundle.putInt("home_doit_list_repeat_ExpireType", tasks.get(position).getExpireType());
                                                        bundle.putString("home_doit_list_alarm_id", tasks.get(position).getAlarmId());
                                                        bundle.putBoolean("home_doit_list_vibration", tasks.get(position).isoClock_Vibration());
                                                        bundle.putBoolean("home_doit_list_ringtone", tasks.get(position).isoClock_Ringtone());
                                                        bundle.putBoolean("home_doit_list_notification", tasks.get(position).isoClock_Notification());
                                                        bundle.putString("home_doit_list_duration", tasks.get(position).getDurationString());
                                                        bundle.putString("home_doit_list_color", tasks.get(position).getColor());
                                                        bundle.putString("home_doit_list_more_info", tasks.get(position).getMoreInfoText());
                                                        bundle.putString("home_doit_list_more_info_voice", tasks.get(position).getMoreInfoVoice());
                                                        bundle.putBoolean("home_doit_type_update_task_checklist", false);
                                                        intent.putExtras(bundle);
                                                        // Request code 10 makes `onActivityResult` reload
                                                        // the list when the edit screen returns.
                                                        startActivityForResult(intent, 10);
                                                    }
                                                }
                                            });
                                        }
                                    }
                                };
                                // play pause
                                adapter.playPauseListener = new Adapter_TaskHomeList.OnPlayPauseListener() {
                                    // Confirms and then starts the task on the server. Without a
                                    // network it shows a message and opens no dialog.
                                    @Override
                                    public void onPlayPause(int position, ImageView timer, LoadingWavy progressBar, Handler adapterHandler) {

                                        if (!NetworkUtils.isNetworkAvailable(activity)) {
                                            messageHelper.showMessage(activity, activityRoot, getString(R.string.pls_check_network));
                                        } else {
                                            dialogBuilder = new ConfirmDialog(activity);
                                            dialogBuilder.showWithLayout(R.layout.my_dialog_play_pause_move_someday_to_today_doit);
                                            TextView content = dialogBuilder.dialog.findViewById(R.id.body);
                                            LoadingWavy progressBar1 = dialogBuilder.dialog.findViewById(R.id.progressBar12);
                                            TextView btnCancel = dialogBuilder.dialog.findViewById(R.id.btn_cancel);
                                            Button btnConfirm = dialogBuilder.dialog.findViewById(R.id.btn_confirm);
                                            RelativeLayout rm = dialogBuilder.dialog
                                                    .findViewById(R.id.r_mm);
                                            RelativeLayout btnClose = dialogBuilder.dialog.findViewById(R.id.r_close_dialog);

                                            if (btnClose != null) {
                                                btnClose.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialogBuilder.dialog.cancel();
                                                    }
                                                });
                                            }
                                            dialogBuilder.setListener(new ConfirmDialog.ConfirmListener() {
                                                @Override
                                                public void onConfirm(androidx.appcompat.app.AlertDialog dialog) {
                                                    if (!NetworkUtils.isNetworkAvailable(activity)) {
                                                        networkErrorHelper.showMessage(activity,
                                                                rm, getString(R.string.pls_check_network));
                                                    } else {

                                                        getSomedayDateTime();
                                                        progressBar1.setVisibility(View.VISIBLE);
                                                        btnConfirm.setVisibility(View.INVISIBLE);

                                                        String currentDateTime = "xx";
                                                        try {
                                                            // Pattern "H:mm" writes single-digit hours without
                                                            // padding, so 9:05 gives "9:05", where
                                                            // `getSomedayDateTime`'s "HH" would give "09:05".
                                                            currentDateTime = new SimpleDateFormat("yyyy/MM/dd H:mm", new Locale("en"))
                                                                    .format(new Date(System.currentTimeMillis()));
                                                        } catch (Exception e) {
                                                            // keeps the "xx" placeholder
                                                        }

                                                        // The play request sends the user id, the task id at
                                                        // `position`, and "someday " followed by the
                                                        // timestamp above.
                                                        Call<PlayPauseProgressDOitResponseModel> api_play = apiService.playTask(prefs.getUserId(),
                                                                tasks.get(position).getTaskId(), "someday " + currentDateTime);
                                                        playPauseCall = api_play;
                                                        if (api_play != null) {
                                                            playPauseCall.enqueue(new SomdayPlayPauseCallback(SomdayFragment.this, dialogBuilder.dialog, progressBar1, btnConfirm, rm));
                                                        }
                                                    }
                                                }
                                            });
                                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialogBuilder.dialog.cancel();
                                                }
                                            });
                                        }
                                    }
                                };

                                //------------try to read description of a task
                                adapter.clickListener = new Adapter_TaskHomeList.OnTaskClickListener() {
                                    // Opens the details screen with only the task id and type.
                                    // Request code 10 reloads the list on return.
                                    @Override
                                    public void onTaskClick(GetDOitResponseModel2 task) {
                                        Intent intent = new Intent(activity, TaskDetailsActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("task_id1", task.getTaskId());
                                        bundle.putInt("task_type1", task.getType());
                                        intent.putExtras(bundle);
                                        startActivityForResult(intent, 10);
                                    }
                                };
                                //-------multi deleteTask
                                adapter.longClickListener = new Adapter_TaskHomeList.OnTaskLongClickListener() {
                                    // Enters selection mode: it sets the trash icon, swaps the
                                    // side panel for the long-press menu, wires the delete and
                                    // close buttons, sets the long-press flag, then toggles this
                                    // task in the selection table.
                                    @Override
                                    public void onTaskLongClick(GetDOitResponseModel2 task, int position) {
                                        infoDeleteIcon.setImageResource(R.drawable.ic_trash_multi_select_delete);

                                        sidePanel.setVisibility(View.GONE);
                                        longPressMenu.setVisibility(View.VISIBLE);
                                        deleteButton.setOnClickListener(new SomdayDeleteClickListener(SomdayFragment.this));
                                        closeButton.setOnClickListener(new SomdayRefreshClickListener(SomdayFragment.this));

                                        prefs.setLongPress(true);

                                        // Toggle rule: if the task id is already stored, a row
                                        // whose id is the value `countTasksByTaskId` returns is
                                        // passed to `deleteTask`; otherwise a full copy of the
                                        // task is inserted. For example, a first long press on a
                                        // task inserts it, and a second one removes it; with the
                                        // table then empty, `showEmptyState` ends selection mode.
                                        boolean selectedTask = ((SelectedMultiDeleteDao) selectedMultiDeleteDb.getSelectedMultiDeleteDao()).existsTaskByTaskId(task.getTaskId());
                                        if (selectedTask) {
                                            TasksChecklistSelectedMultiDeleteModel selectedTask1 = new TasksChecklistSelectedMultiDeleteModel();
                                            selectedTask1.setId(((SelectedMultiDeleteDao) selectedMultiDeleteDb.getSelectedMultiDeleteDao()).countTasksByTaskId(task.getTaskId()));
                                            ((SelectedMultiDeleteDao) selectedMultiDeleteDb.getSelectedMultiDeleteDao()).deleteTask(selectedTask1);
                                        } else {
                                            TasksChecklistSelectedMultiDeleteModel selectedTask2 = new TasksChecklistSelectedMultiDeleteModel();
                                            selectedTask2.setTaskId(task.getTaskId());
                                            selectedTask2.setUserId(task.getUserId());
                                            selectedTask2.setTargetId(task.getTargetId());
                                            selectedTask2.setTarget(task.getTarget());
                                            selectedTask2.setTargetDate(task.getTargetDate());
                                            selectedTask2.setTitle(task.getTitle());
                                            selectedTask2.setImportance(task.getImportance());
                                            selectedTask2.setDoDay(task.getDoDay());
                                            selectedTask2.setDoDate(task.getDoDate());
                                            selectedTask2.setFloating(task.getFloating());
                                            selectedTask2.setOClock(task.getoClock());
                                            selectedTask2.setAlarmTime(task.getAlarmTime());
                                            selectedTask2.setOClock_Vibration(task.isoClock_Vibration());
                                            selectedTask2.setOClock_Ringtone(task.isoClock_Ringtone());
                                            selectedTask2.setOClock_Notification(task.isoClock_Notification());
                                            selectedTask2.setDurationString(task.getDurationString());
                                            selectedTask2.setColor(task.getColor());
                                            selectedTask2.setMoreInfoText(task.getMoreInfoText());
                                            selectedTask2.setMoreInfoVoice(task.getMoreInfoVoice());
                                            selectedTask2.setCreationDate(task.getCreationDate());
                                            selectedTask2.setPlayPauseShowHide(task.isPlayPauseShowHide());
                                            selectedTask2.setPlayStatus(task.isPlayStatus());
                                            selectedTask2.setDone(task.isDone());
                                            // Both progress fields receive the same `getProgress`
                                            // value.
                                            selectedTask2.setProgress1(task.getProgress());
                                            selectedTask2.setProgress2(task.getProgress());
                                            selectedTask2.setQuality(task.getQuality());
                                            selectedTask2.setAlarmId(task.getAlarmId());
                                            selectedTask2.setWorkTime(task.getWorkTime());
                                            selectedTask2.setWorkTime2(task.getWorkTime2());
                                            selectedTask2.setTaskRemainTime(task.getTaskRemainTime());
                                            selectedTask2.setForcedDone(task.isForcedDone());
                                            selectedTask2.setType(task.getType());
                                            selectedTask2.setRepeat(task.getRepeat());
                                            selectedTask2.setRepeatExpireDate(task.getRepeatExpireDate());
                                            selectedTask2.setExpireType(task.getExpireType());
                                            selectedTask2.setEstimate(task.isEstimate());
                                            ((SelectedMultiDeleteDao) selectedMultiDeleteDb.getSelectedMultiDeleteDao()).insertTask(selectedTask2);
                                        }

                                        // Runs after the table change, so it sees the count after
                                        // this toggle.
                                        showEmptyState(SomdayFragment.this);
                                    }
                                };
                                //-------multi clickListener
                                adapter.selectListener = new Adapter_TaskHomeList.OnTaskSelectListener() {
                                    // A tap in selection mode runs the same toggle without setting
                                    // up the menu again. Deselecting the last row ends selection
                                    // mode through `showEmptyState`.
                                    @Override
                                    public void onTaskSelected(GetDOitResponseModel2 task) {
                                        boolean selectedTask = ((SelectedMultiDeleteDao) selectedMultiDeleteDb.getSelectedMultiDeleteDao()).existsTaskByTaskId(task.getTaskId());
                                        if (selectedTask) {
                                            TasksChecklistSelectedMultiDeleteModel selectedTask1 = new TasksChecklistSelectedMultiDeleteModel();
                                            selectedTask1.setId(((SelectedMultiDeleteDao) selectedMultiDeleteDb.getSelectedMultiDeleteDao()).countTasksByTaskId(task.getTaskId()));
                                            ((SelectedMultiDeleteDao) selectedMultiDeleteDb.getSelectedMultiDeleteDao()).deleteTask(selectedTask1);
                                        } else {
                                            TasksChecklistSelectedMultiDeleteModel selectedTask2 = new TasksChecklistSelectedMultiDeleteModel();
                                            selectedTask2.setTaskId(task.getTaskId());
                                            selectedTask2.setUserId(task.getUserId());
                                            selectedTask2.setTargetId(task.getTargetId());
                                            selectedTask2.setTarget(task.getTarget());
                                            selectedTask2.setTargetDate(task.getTargetDate());
                                            selectedTask2.setTitle(task.getTitle());
                                            selectedTask2.setImportance(task.getImportance());
                                            selectedTask2.setDoDay(task.getDoDay());
                                            selectedTask2.setDoDate(task.getDoDate());
                                            selectedTask2.setFloating(task.getFloating());
                                            selectedTask2.setOClock(task.getoClock());
                                            selectedTask2.setAlarmTime(task.getAlarmTime());
                                            selectedTask2.setOClock_Vibration(task.isoClock_Vibration());
                                            selectedTask2.setOClock_Ringtone(task.isoClock_Ringtone());
                                            selectedTask2.setOClock_Notification(task.isoClock_Notification());
                                            selectedTask2.setDurationString(task.getDurationString());
                                            selectedTask2.setColor(task.getColor());
                                            selectedTask2.setMoreInfoText(task.getMoreInfoText());
                                            selectedTask2.setMoreInfoVoice(task.getMoreInfoVoice());
                                            selectedTask2.setCreationDate(task.getCreationDate());
                                            selectedTask2.setPlayPauseShowHide(task.isPlayPauseShowHide());
                                            selectedTask2.setPlayStatus(task.isPlayStatus());
                                            selectedTask2.setDone(task.isDone());
                                            selectedTask2.setProgress1(task.getProgress());
                                            selectedTask2.setProgress2(task.getProgress());
                                            selectedTask2.setQuality(task.getQuality());
                                            selectedTask2.setAlarmId(task.getAlarmId());
                                            selectedTask2.setWorkTime(task.getWorkTime());
                                            selectedTask2.setWorkTime2(task.getWorkTime2());
                                            selectedTask2.setTaskRemainTime(task.getTaskRemainTime());
                                            selectedTask2.setForcedDone(task.isForcedDone());
                                            selectedTask2.setType(task.getType());
                                            selectedTask2.setRepeat(task.getRepeat());
                                            selectedTask2.setRepeatExpireDate(task.getRepeatExpireDate());
                                            selectedTask2.setExpireType(task.getExpireType());
                                            selectedTask2.setEstimate(task.isEstimate());
                                            ((SelectedMultiDeleteDao) selectedMultiDeleteDb.getSelectedMultiDeleteDao()).insertTask(selectedTask2);
                                        }
                                        showEmptyState(SomdayFragment.this);

                                    }
                                };

                                adapter.doneListener = new Adapter_TaskHomeList.OnDoneClickListener() {
                                    // Only tasks not yet done open the dialog; tapping a done task
                                    // does nothing.
                                    @Override
                                    public void onDoneClick(GetDOitResponseModel2 task, int position, ImageView tick, LoadingWavy done) {

                                        if (!task.isDone()) {
                                            dialogBuilder = new ConfirmDialog(activity);
                                            dialogBuilder.showWithLayout(R.layout.my_dialog_play_pause_move_someday_to_today_doit);
                                            TextView content = dialogBuilder.dialog.findViewById(R.id.body);
                                            LoadingWavy progressBar1 = dialogBuilder.dialog.findViewById(R.id.progressBar12);
                                            // This shared layout's body text is replaced with the
                                            // someday-to-today wording.
                                            content.setText(getString(R.string.someday_to_today_playPause_ch));
                                            TextView btnCancel = dialogBuilder.dialog.findViewById(R.id.btn_cancel);
                                            Button btnConfirm = dialogBuilder.dialog.findViewById(R.id.btn_confirm);
                                            RelativeLayout rm = dialogBuilder.dialog
                                                    .findViewById(R.id.r_mm);
                                            RelativeLayout btnClose = dialogBuilder.dialog.findViewById(R.id.r_close_dialog);

                                            if (btnClose != null) {
                                                btnClose.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialogBuilder.dialog.cancel();
                                                    }
                                                });
                                            }
                                            dialogBuilder.setListener(new ConfirmDialog.ConfirmListener() {
                                                @Override
                                                public void onConfirm(androidx.appcompat.app.AlertDialog dialog) {
                                                    if (!NetworkUtils.isNetworkAvailable(activity)) {
                                                        networkErrorHelper.showMessage(activity,
                                                                rm, getString(R.string.pls_check_network));
                                                    } else {
                                                        // On confirm with a network, `addDoit` sends the
                                                        // update using this dialog's button, progress view
                                                        // and layout.
                                                        addDoit(position, btnConfirm, progressBar1, dialogBuilder.dialog, rm);
                                                    }
                                                }
                                            });

                                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialogBuilder.dialog.cancel();
                                                }
                                            });
                                        }
                                    }
                                };


                                // Empty-state rules, tested in this order: sidebar "all",
                                // "upcoming", "done", then a stored target id equal to
                                // "target_id". Each picks its own message. For example, an empty
                                // list under "upcoming" shows the upcoming message. An empty list
                                // under any other sidebar with no matching target id leaves
                                // `r_empty` hidden, as does a non-empty list.
                                if (tasks != null) {

                                    /////////////////////////////////////////////set empty page////////////////////////////////////
                                    if (tasks.size() == 0 && selectedSidebar.equals("all")) {
                                        r_empty.setVisibility(View.VISIBLE);
                                        empty_textView_tabsHome.setText(getString(R.string.tab_today_tomorrow_someday_empty_text));
                                    } else if (tasks.size() == 0 && selectedSidebar.equals("upcoming")) {
                                        r_empty.setVisibility(View.VISIBLE);
                                        empty_textView_tabsHome.setText(getString(R.string.message_upcoming_sidebar));
                                    } else if (tasks.size() == 0 && selectedSidebar.equals("done")) {
                                        r_empty.setVisibility(View.VISIBLE);
                                        empty_textView_tabsHome.setText(getString(R.string.message_done_sidebar));
                                    } else if (tasks.size() == 0 && prefs.getTargetIdInSidebar().equals("target_id")) {
                                        r_empty.setVisibility(View.VISIBLE);
                                        empty_textView_tabsHome.setText(getString(R.string.message_target_sidebar));
                                    } else {
                                        r_empty.setVisibility(View.GONE);
                                    }
                                }


                            } else {
                                // Reached when the body is null.
                                progressBar15.setVisibility(View.GONE);
                                // This branch also runs when the body's statusCode is anything
                                // other than 200. It shows the generic message and the retry
                                // button.
                                btnTry.setVisibility(View.VISIBLE);
                                messageHelper.showMessage(activity, activityRoot, getString(R.string.problem_login));
                                r_empty.setVisibility(View.GONE);
                                if (swipRefresh != null) {
                                    swipRefresh.setRefreshing(false);
                                }

                            }
                        } else if (response.code() < 500 && response.code() >= 400) {
                            // For 4xx responses, the error body is parsed as JSON and its
                            // "message" string is shown. `errorBody().string()` reads the body
                            // once.
                            try {
                                JSONObject errorObj = new JSONObject(response.errorBody().string());
                                messageHelper.showMessage(activity, activityRoot, errorObj.getString("message"));
                                progressBar15.setVisibility(View.GONE);
                                btnTry.setVisibility(View.VISIBLE);
                                r_empty.setVisibility(View.GONE);
                                if (swipRefresh != null) {
                                    swipRefresh.setRefreshing(false);
                                }

                            } catch (Exception e) {
                                // Any exception, such as a null error body, invalid JSON or a
                                // missing "message" key, falls back to the generic message.
                                progressBar15.setVisibility(View.GONE);
                                btnTry.setVisibility(View.VISIBLE);
                                r_empty.setVisibility(View.GONE);
                                messageHelper.showMessage(activity, activityRoot, getString(R.string.problem_login));
                                if (swipRefresh != null) {
                                    swipRefresh.setRefreshing(false);
                                }
                            }

                        } else {
                            // Other non-2xx codes, such as 5xx, get the generic message and the
                            // retry button.
                            if (swipRefresh != null) {
                                swipRefresh.setRefreshing(false);
                            }
                            progressBar15.setVisibility(View.GONE);
                            btnTry.setVisibility(View.VISIBLE);
                            r_empty.setVisibility(View.GONE);
                            messageHelper.showMessage(activity, activityRoot, getString(R.string.problem_login));
                        }
                    }
                }

                // Called when the request fails with no HTTP response or the response cannot be
                // converted. The views are null-checked because `unbind` may already have cleared
                // them.
                @Override
                public void onFailure(Call<GetDOitResponseModel> call, Throwable t) {
                    if (activity != null) {
                        messageHelper.showMessage(activity, activityRoot, getString(R.string.problem_login));
                        if (progressBar15 != null) {
                            progressBar15.setVisibility(View.GONE);
                        }
                        if (btnTry != null) {
                            btnTry.setVisibility(View.VISIBLE);
                        }
                        if (r_empty != null) {
                            r_empty.setVisibility(View.GONE);
                        }
                        if (swipRefresh != null) {
                            swipRefresh.setRefreshing(false);
                        }
                    }
                }
            });
        }

    }

    /**
     * Updates the task at `position` so that its only day is today, and sets done to true, type to
     * 2 and today to true. The update is sent as a multipart request. The task's other fields are
     * copied as they are, and the callback restores the dialog views.
     */
    private void addDoit(int position, Button btnConfirm, LoadingWavy progressBar, androidx.appcompat.app.AlertDialog dialog, RelativeLayout
            rm) {
        progressBar.setVisibility(View.VISIBLE);
        btnConfirm.setVisibility(View.INVISIBLE);

        ArrayList<DaysAddTaskModel> days = new ArrayList<>();

        ArrayList<String> alarmIds = new ArrayList<>();

        DaysAddTaskModel daysAddTaskModel = new DaysAddTaskModel();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        String currentDateN = new SimpleDateFormat("EEEE", new Locale("en")).format(calendar.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));
        Calendar calendar2 = Calendar.getInstance();
        calendar2.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
        String currentDate = format.format(calendar2.getTime());
        // The day entry is "yyyy/MM/dd, Weekday" in English, the same shape as the edit screen's
        // "date, day" string.
        daysAddTaskModel.setDay(currentDate + ", " + currentDateN);
        daysAddTaskModel.setToday(true);

        days.add(daysAddTaskModel);

        // Exactly one alarm id is sent. `String.valueOf` turns a null id into the text "null".
        alarmIds.add(String.valueOf(tasks.get(position).getAlarmId()));

        final UpdateDOitModel updateDOitModel = new UpdateDOitModel();

        updateDOitModel.setTaskId(tasks.get(position).getTaskId());
        updateDOitModel.setUserId(tasks.get(position).getUserId());
        updateDOitModel.setTitle(tasks.get(position).getTitle());
        updateDOitModel.setImportance(String.valueOf(tasks.get(position).getImportance()));
        updateDOitModel.setDays(days);
        updateDOitModel.setFloating(tasks.get(position).getFloating());
        updateDOitModel.setoClock(tasks.get(position).getoClock());
        // Done and type are fixed at true and 2 whatever the task's own values are.
        updateDOitModel.setDone(true);
        updateDOitModel.setType(2);
        updateDOitModel.setColor(tasks.get(position).getColor());
        updateDOitModel.setoClock_Vibration(tasks.get(position).isoClock_Vibration());
        updateDOitModel.setoClock_Ringtone(tasks.get(position).isoClock_Ringtone());
        updateDOitModel.setoClock_Notification(tasks.get(position).isoClock_Notification());
        updateDOitModel.setMoreInfoText(tasks.get(position).getMoreInfoText());
        updateDOitModel.setAlarmId(alarmIds);
        updateDOitModel.setRepeat(tasks.get(position).getRepeat());
        updateDOitModel.setRepeatExpireDate(tasks.get(position).getRepeatExpireDate());
        updateDOitModel.setExpireType(tasks.get(position).getExpireType());
        updateDOitModel.setToday(true);

        // Gson serializes the whole model to JSON, which is sent as the form field named "task".
        requestBody = MultipartBody.Part.createFormData("task", new Gson().toJson(updateDOitModel));
        Call<AddDOitResponseModelOrg> api = apiService.updateCheckTaskFile(requestBody);
        updateCall = api;
        if (api != null) {
            updateCall.enqueue(new SomdayAddCallback(SomdayFragment.this, dialog, progressBar, btnConfirm, rm));
        }
    }

    /**
     * Request code 10 is used by both the edit and details screens. The reload passes (1, 0), so
     * the old rows stay visible with no loader until the new adapter arrives. Other request codes
     * do nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                messageHelper.showMessage(activity, activityRoot, getString(R.string.pls_check_network));
                progressBar15.setVisibility(View.GONE);
                btnTry.setVisibility(View.VISIBLE);
            } else {
                String filter = "someday " + getSomedayDateTime();
                loadTasks(filter, prefs.getSortTitle(), prefs.getSelectedSidebarTitle(), 1, 0);
            }
        }
    }

    /**
     * Handles only request code 102, and only the first entry of each array is inspected.
     */
    @Override
    public void onRequestPermissionsResult(int permsRequestCode,
                   String[] permissions,
                   int[] grantResults) {

        if (permsRequestCode == permissionRequestCode) {
            String permission;
            // From API 33, reading audio needs `READ_MEDIA_AUDIO` in place of
            // `READ_EXTERNAL_STORAGE`, so the expected permission depends on the SDK level.
            if (Build.VERSION.SDK_INT >= 33) {
                permission = "android.permission.READ_MEDIA_AUDIO";
            } else {
                permission = Manifest.permission.READ_EXTERNAL_STORAGE;
            }

            if (permissions[0].equals(permission) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean isDarkTheme = prefs.getTheme().equals(getString(R.string.dark));
                // the granted path always ends in a NullPointerException
                throw new NullPointerException();
            } else if (activity != null) {
                // A denial, or a different first permission, opens this app's system settings page
                // so the user can grant it there. A detached fragment skips this.
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }

        }
    }

    /**
     * Pull-to-refresh entry point; nothing happens while detached.
     */
    @Override
    public void onRefresh() {

        if (activity != null) {
            if (!NetworkUtils.isNetworkAvailable(activity)) {

                messageHelper.showMessage(activity, activityRoot, getString(R.string.pls_check_network));
                progressBar15.setVisibility(View.GONE);
                btnTry.setVisibility(View.VISIBLE);
                r_empty.setVisibility(View.GONE);
                // The spinner is stopped here because no request will run to stop it.
                recyclerView1.setAdapter(null);
                swipRefresh.setRefreshing(false);
            } else {
                String demandDate = "someday " + getSomedayDateTime();

                // Passing 1 hides `progressBar15` because the swipe spinner is already showing;
                // the success path stops that spinner.
                loadTasks(demandDate, prefs.getSortTitle(), prefs.getSelectedSidebarTitle(), 1, 0);
            }
        }
    }

}
