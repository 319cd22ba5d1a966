/*
 * Shows the user's targets in a list fetched from the server, lets the user multi-select targets
 * for deletion, and opens the screens that add targets, tasks and checklists. onAttach stores the
 * host Activity. onCreateView then binds the views, opens two Room databases, looks up shared
 * controls in the host activity's layout and starts the first loadTargets. Later refreshes (retry,
 * swipe and returning activity results) all go back through loadTargets. That method clears the
 * local selection table, fetches targets with Retrofit and, on success, builds a new
 * Adapter_TargetsList whose listeners toggle rows in that table and switch the activity between
 * its bottom navigation and its long-press menu. deleteSelectedTargets sends the chosen ids to the
 * server, and the date helpers produce the formatted strings that the add-menu guards compare
 * against appPrefs.
 */
package com.sylavex.sylavex.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sylavex.sylavex.Activities.AddTaskActivity;
import com.sylavex.sylavex.Adapters.Adapter_MenuAddTaskChecklist;
import com.sylavex.sylavex.Adapters.Adapter_TargetsList;
import com.sylavex.sylavex.CacheD.MyDbManager;
import com.sylavex.sylavex.CacheD.MyDbManagerSelectedMultiDelete;
import com.sylavex.sylavex.Models.CheckBasicFormInfoResponseModel;
import com.sylavex.sylavex.Models.MenuAddTaskChecklistModel;
import com.sylavex.sylavex.Models.TargetSelectedMultiDeleteModel;
import com.sylavex.sylavex.Models.TargetsListModel;
import com.sylavex.sylavex.Models.TargetsListModel2;
import com.sylavex.sylavex.Models.TasksmaininfoModel;
import com.sylavex.sylavex.Models.UpdateTargetsResponseModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.dialogs.AppPrefs;
import app.dialogs.ConfirmDialog;
import app.dialogs.SnackbarHelper;
import app.dialogs.SnackbarHelper;
import app.listeners.CheckFormInfoCallback;
import app.listeners.DeleteTargetsClickListener;
import app.listeners.TargetResponseCallback;
import app.listeners.TargetShowClickListener;
import app.listeners.TargetTimeCallback;
import app.listeners.TargetUpdateCallback;

import app.network.NetworkUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TargetFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView1)
    public RecyclerView recyclerView_target;
    public Adapter_TargetsList targetsAdapter;
    public LinearLayoutManager layoutManager;
    @BindView(R.id.progressBar3)
    public LoadingWavy mProgressBar1;
    @BindView(R.id.btnTry)
    public TextView btnTry;
    @BindView(R.id.r_empty)
    public RelativeLayout r_empty;
    @BindView(R.id.swipRefresh)
    public SwipeRefreshLayout swipRefresh;
    @BindView(R.id.progressBarFBtn)
    public LoadingWavy progressBarFBtn;
    public RelativeLayout bottomNavigation, addTaskButton, tasksLayout, checklistLayout,
            closeLayout, closePanel, deleteLayout;
    public FloatingActionButton fabTasks, fabChecklist;
    public LoadingWavy progressBarTasks, progressBarChecklist;
    /**
     * Replaced by the list from each successful targets response and handed to a freshly built
     * adapter.
     */
    public ArrayList<TargetsListModel2> targets = new ArrayList<>();
    /**
     * Rebuilt with exactly two entries each time the add-menu dialog opens.
     */
    public ArrayList<MenuAddTaskChecklistModel> checklistItems = new ArrayList<>();
    public ApiService apiService;
    public AppPrefs appPrefs;
    public ConfirmDialog dialogHelper;
    public SnackbarHelper messageHelper;
    public SnackbarHelper snackbarHelper;
    public MyDbManager database;
    /**
     * Holds the rows chosen for multi-delete. loadTargets empties it, the adapter listeners toggle
     * rows in it, updateEmptyState checks whether it is empty, and deleteSelectedTargets reads it
     * when type is 0.
     */
    public MyDbManagerSelectedMultiDelete selectedMultiDeleteDb;
    public LinearLayout menuLongPressLayout;
    public FrameLayout activityLayout;
    /**
     * Set in onAttach and nulled in onDetach. The null checks on it make clicks and late network
     * callbacks do nothing once the fragment is detached.
     */
    public Activity activity;
    public ImageView infoDeleteImage, imageHome, imageTarget, imageStatistics, imagePool;
    public View rootView;
    /**
     * Tab type from the constructor, used for the first load and for every retry.
     */
    public int startTabPos;
    /**
     * Each Call field holds the latest request of its kind, and starting a new request overwrites
     * the reference.
     */
    public Call<TargetsListModel> targetsCall;
    public Call<UpdateTargetsResponseModel> updateCall;
    public Call<CheckBasicFormInfoResponseModel> checkCall;
    public Call<TasksmaininfoModel> tasksCall;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Setup that needs the host activity runs only when onAttach has already stored it.
        if (activity != null) {
            appPrefs = new AppPrefs(activity);

            rootView = inflater.inflate(R.layout.fragment_target, container, false);
            // Binding has to follow inflation and come before recyclerView_target, btnTry and the
            // other bound fields are used below.
            ButterKnife.bind(this, rootView);
            // Keeps the soft keyboard hidden while this screen is shown.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            //database
            database = Room.databaseBuilder(activity, MyDbManager.class, "my_db")
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();

            //database SelectedMultiDelete
            selectedMultiDeleteDb = Room.databaseBuilder(activity, MyDbManagerSelectedMultiDelete.class, "my_dbSelectedMultiDelete")
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();

            // The Retrofit service created here backs every request in this class: check info,
            // tasks info, targets and delete.
            apiService = RetrofitClient.createApiService(activity);
            dialogHelper = new ConfirmDialog(activity);
            messageHelper = new SnackbarHelper();
            snackbarHelper = new SnackbarHelper();
            // The fragment's own view is not attached yet during onCreateView, so these controls
            // (bottom navigation, long-press menu, floating add controls, close and delete
            // buttons) are found in the activity's existing layout.
            bottomNavigation = activity.findViewById(R.id.bottom_navigation1);
            menuLongPressLayout = activity.findViewById(R.id.menuLongPressTasks);
            addTaskButton = activity.findViewById(R.id.addTaskBtn);
            LoadingWavy fabProgressBar = activity.findViewById(R.id.progressBarFBtn);
            LinearLayout fabLayout = activity.findViewById(R.id.l_fabMenu);
            tasksLayout = activity.findViewById(R.id.r_tasks);
            checklistLayout = activity.findViewById(R.id.r_checklist);
            fabTasks = activity.findViewById(R.id.fab1_tasks);
            fabChecklist = activity.findViewById(R.id.fab1_checklist);
            progressBarTasks = activity.findViewById(R.id.progressBarFBtn1);
            progressBarChecklist = activity.findViewById(R.id.progressBarFBtn2);
            closeLayout = (RelativeLayout) activity.findViewById(R.id.r_close);
            deleteLayout = (RelativeLayout) activity.findViewById(R.id.r_delete);
            closePanel = activity.findViewById(R.id.r_close_p);
            ImageView infoCloseImage = (ImageView) activity.findViewById(R.id.info_close);
            infoDeleteImage = (ImageView) activity.findViewById(R.id.info_delete);
            activityLayout = activity.findViewById(R.id.r_activityMain);
            FrameLayout containerMain = activity.findViewById(R.id.container_main);

            imageHome = activity.findViewById(R.id.imageHome);
            imageTarget = activity.findViewById(R.id.imageTarget);
            imageStatistics = activity.findViewById(R.id.imageStatistics);
            imagePool = activity.findViewById(R.id.imagePool);

            appPrefs = new AppPrefs(activity);

            // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size,
            // so it can skip re-measuring itself on updates.
            recyclerView_target.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(activity);
            recyclerView_target.setLayoutManager(layoutManager);

            // With no connection, the retry button replaces the progress indicator. Otherwise the
            // first load uses the constructor's tab type, and a value of 1 lets loadTargets
            // replace this fragment with a new TargetFragment(0).
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                messageHelper.showMessage(activity, activityLayout, getString(R.string.pls_check_network));
                mProgressBar1.setVisibility(View.GONE);
                btnTry.setVisibility(View.VISIBLE);
            } else {
                loadTargets(startTabPos);
            }

            appPrefs.setShowCloseIcon(false);
            // A swipe calls onRefresh, which reloads with tab type 3.
            swipRefresh.setOnRefreshListener(this);
        }

        // Asks for the user's basic time info every time the view is created;
        // CheckFormInfoCallback receives this fragment so it can act on the result.
        checkCall = apiService.checkBasicTimeInfo(appPrefs.getUserId());
        if (checkCall != null) checkCall.enqueue(new CheckFormInfoCallback(this));

        // Resets the add-task dialog's tab prefs, then builds a date string for the tasks-info
        // request. Unless a calendar-date guard below refuses, it shows a two-item menu dialog.
        addTaskButton.setOnClickListener(v -> {
            appPrefs.setTabPos(0);
            appPrefs.setTabPosDialog(0);
            appPrefs.prefs.edit().putString("tab_title0_dialog_tab", "").apply();
            appPrefs.prefs.edit().putString("tab_title1_dialog_tab", "").apply();
            appPrefs.setMaintimeNump0Tab(0);
            appPrefs.setMaintimeNump1Tab(0);
            appPrefs.setIdealtimeNump0Tab(0);
            appPrefs.setIdealtimeNump1Tab(0);
            appPrefs.setPriorityDialogTab(1);
            appPrefs.setEditOrAdd(false);

            if (activity != null) {
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    messageHelper.showMessage(activity, activityLayout, getString(R.string.pls_check_network));
                    // When offline, the add button stays visible and its progress indicator is
                    // hidden, so the user can tap again.
                    addTaskButton.setVisibility(View.VISIBLE);
                    progressBarFBtn.setVisibility(View.INVISIBLE);
                } else {
                    // "someday" is kept when the tab position is not 0, 1 or 3.
                    String date = "someday";
                    int tabPos = appPrefs.getTabPos();
                    if (tabPos == 0) {
                        // Tab 0 sends the current moment, formatted "yyyy/MM/dd HH:mm:ss".
                        date = getCurrentDateTime();
                    } else if (tabPos == 1) {
                        // Tab 1 sends tomorrow. The calendar moves one day ahead but keeps the
                        // current time of day, giving "yyyy/MM/dd HH:mm:ss , Weekday" with an
                        // English weekday name computed from the same shifted calendar.
                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.DAY_OF_YEAR, 1);
                        Date tomorrow = calendar.getTime();
                        String today = new SimpleDateFormat("EEEE", new Locale("en")).format(tomorrow);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", new Locale("en"));
                        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH));
                        String tomorrowD = simpleDateFormat.format(calendar.getTime());
                        String[] separatedDate = tomorrowD.split("/");
                        Integer todayYear = Integer.parseInt(separatedDate[0]);
                        String todayMonth = String.valueOf(Integer.parseInt(separatedDate[1]));
                        String todayDay = (separatedDate[2]);
                        date = tomorrowD + " , " + today;
                    } else if (tabPos == 3) {
                        // Tab 3 sends whatever date string the calendar tab stored in appPrefs,
                        // unchanged.
                        date = appPrefs.getCalendarTabDate();
                    }

                    // The tasks-info request goes out before the date guards run, so it is sent
                    // even when a guard below shows a message instead of the dialog.
                    tasksCall = apiService.getTasksMainInfo(appPrefs.getUserId(), date);
                    if (tasksCall != null) tasksCall.enqueue(new TargetTimeCallback(this));

                    // On tab 3, a past calendar date is refused with one message and today's date
                    // with another. Today is matched in both the plain "yyyy/MM/dd" form and the
                    // "yyyy/MM/dd , Weekday" form, so either stored format is caught.
                    if (isDatePast(appPrefs.getCalendarTabDate()) && appPrefs.getTabPos() == 3) {
                        messageHelper.showMessage(activity, activityLayout, getString(R.string.not_selected_paste_date2));
                    } else if ((getTodayDate().equals(appPrefs.getCalendarTabDate()) || getTodayWithDay().equals(appPrefs.getCalendarTabDate()))
                            && appPrefs.getTabPos() == 3) {
                        messageHelper.showMessage(activity, activityLayout, getString(R.string.not_selected_current_date));
                    } else {

                        dialogHelper.showWithLayout(R.layout.my_dialog_menu_add_task_checklist);

                        RecyclerView body_rec = dialogHelper.dialog.findViewById(R.id.body_rec);
                        TextView cancelButton = dialogHelper.dialog.findViewById(R.id.btn_cancel);
                        Button confirmButton = dialogHelper.dialog.findViewById(R.id.btn_confirm);
                        body_rec.setHasFixedSize(true);
                        // Two columns, so the two menu entries sit side by side.
                        body_rec.setLayoutManager(new GridLayoutManager(activity, 2));
                        checklistItems = new ArrayList<>();
                        // Entry order matters: position 0 is the checklist entry and position 1
                        // the task entry, and the listener below maps positions to types.
                        MenuAddTaskChecklistModel checklistItem = new MenuAddTaskChecklistModel();
                        checklistItem.setTitle(getResources().getString(R.string.checkList));
                        checklistItem.setSubtitle(getResources().getString(R.string.without_timer));
                        checklistItem.setImage(R.drawable.ic_final_checklist_icon);
                        checklistItems.add(checklistItem);
                        MenuAddTaskChecklistModel taskItem = new MenuAddTaskChecklistModel();
                        taskItem.setTitle(getResources().getString(R.string.task));
                        taskItem.setSubtitle(getResources().getString(R.string.with_timer));
                        taskItem.setImage(R.drawable.ic_final_clean_task_icon);
                        checklistItems.add(taskItem);

                        Adapter_MenuAddTaskChecklist menuListAdapter = new Adapter_MenuAddTaskChecklist(
                                activity,
                                checklistItems
                        );

                        body_rec.setAdapter(menuListAdapter);
                        // Picking an entry clears the some-days prefs, launches AddTaskActivity
                        // with request code 10 and a bundle, records which dialog tab to use next,
                        // and closes the menu.
                        menuListAdapter.listener = (itemTitle, position) -> {
                            if (appPrefs != null) {
                                appPrefs.setPositionSelectedTargetInDoit(String.valueOf(-1));
                                appPrefs.setSomeDays(false);
                                appPrefs.setCheckHome(false);
                                appPrefs.clearSomeDays();
                            }
                            if (activity != null) {
                                Intent intent = new Intent(activity, AddTaskActivity.class);
                                Bundle bundle = new Bundle();
                                // Position 0 (checklist) sends type 2; any other position (task)
                                // sends type 1.
                                bundle.putInt("type", (position == 0) ? 2 : 1);
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(System.currentTimeMillis());

                                String todayDay = new SimpleDateFormat("EEEE", new Locale("en")).format(new Date());
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));

                                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                                        calendar.get(Calendar.DAY_OF_MONTH));
                                String todayDate = simpleDateFormat.format(calendar.getTime());

                                // Today is sent as "yyyy/MM/dd, Weekday", with ", " between date
                                // and day name, unlike the " , " separator that getTodayWithDay
                                // uses.
                                bundle.putString("home_doit_list_days", todayDate + ", " + todayDay);
                                bundle.putString("tab_pos_when_send_add_task", String.valueOf(appPrefs.getTabPos()));
                                // This reads the dialog tab before the pick updates it below, so
                                // the bundle carries the value from the previous pick.
                                bundle.putInt("tab_pos_dialog_tab", appPrefs.getTabPosDialog());
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 10);
                            }
                            // The dialog tab stored for next time is 1 after a checklist pick and
                            // 0 after a task pick.
                            if (position == 0) {
                                if (appPrefs != null) appPrefs.setTabPosDialog(1);
                            } else {
                                if (appPrefs != null) appPrefs.setTabPosDialog(0);
                            }
                            dialogHelper.dialog.cancel();
                        };

                        // The close icon is optional in the dialog layout, so its listener is set
                        // only when the view exists.
                        RelativeLayout closeIcon = dialogHelper.dialog.findViewById(R.id.r_close_dialog);
                        if (closeIcon != null) {
                            closeIcon.setOnClickListener(view -> dialogHelper.dialog.cancel());
                        }

                        // Confirm only closes the dialog; entries are chosen through the list
                        // itself.
                        dialogHelper.setListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(androidx.appcompat.app.AlertDialog dialog) {
                                dialog.cancel();
                            }
                        });
                        cancelButton.setOnClickListener(view -> dialogHelper.dialog.cancel());
                    }
                }
            }
        });

        // The tasks shortcut applies the same tab-3 date guards as the add menu, then checks the
        // user's form info through checkFormAndShow with tab position 2.
        tasksLayout.setOnClickListener(view -> {
            if (isDatePast(appPrefs.getCalendarTabDate()) && appPrefs.getTabPos() == 3) {
                messageHelper.showMessage(activity, activityLayout, getString(R.string.not_selected_paste_date2));
            } else if ((getTodayDate().equals(appPrefs.getCalendarTabDate()) || getTodayWithDay().equals(appPrefs.getCalendarTabDate()))
                    && appPrefs.getTabPos() == 3) {
                messageHelper.showMessage(activity, activityLayout, getString(R.string.not_selected_current_date));
            } else {
                checkFormAndShow(fabTasks, progressBarTasks, 2);
            }
        });

        // The checklist shortcut works the same way but passes its own button and progress bar and
        // tab position 3.
        checklistLayout.setOnClickListener(view -> {
            if (isDatePast(appPrefs.getCalendarTabDate()) && appPrefs.getTabPos() == 3) {
                messageHelper.showMessage(activity, activityLayout, getString(R.string.not_selected_paste_date2));
            } else if ((getTodayDate().equals(appPrefs.getCalendarTabDate()) || getTodayWithDay().equals(appPrefs.getCalendarTabDate()))
                    && appPrefs.getTabPos() == 3) {
                messageHelper.showMessage(activity, activityLayout, getString(R.string.not_selected_current_date));
            } else {
                checkFormAndShow(fabChecklist, progressBarChecklist, 3);
            }
        });

        return rootView;
    }

    /**
     * Fetches all of the user's targets and rebuilds the list. tabType only changes the UI around
     * the request: 3 (swipe refresh) keeps the full-screen progress hidden because the swipe
     * indicator already shows. 1 can replace this fragment with a new TargetFragment(0) after
     * success. Any other value shows the progress indicator.
     */
    public final void loadTargets(int tabType) {
        closePanel.setVisibility(View.VISIBLE);

        // Discards any previous multi-selection. Both theme branches below do the same thing:
        // leave selection mode by showing the bottom navigation, hiding the long-press menu and
        // clearing the long-press flag.
        selectedMultiDeleteDb.getSelectedMultiDeleteDao().clearTargets();
        if (appPrefs.getTheme().equals(getString(R.string.dark))) {
            bottomNavigation.setVisibility(View.VISIBLE);
            menuLongPressLayout.setVisibility(View.GONE);
            appPrefs.setLongPress(false);
        } else {
            bottomNavigation.setVisibility(View.VISIBLE);
            menuLongPressLayout.setVisibility(View.GONE);
            appPrefs.setLongPress(false);
        }

        if (tabType == 3) {
            btnTry.setVisibility(View.GONE);
            mProgressBar1.setVisibility(View.GONE);
        }else {
            btnTry.setVisibility(View.GONE);
            mProgressBar1.setVisibility(View.VISIBLE);
        }

        targetsCall = apiService.getTargets(appPrefs.getUserId());
        // On Android, Retrofit runs these callbacks on the main thread, which lets them update
        // views directly.
        targetsCall.enqueue(new Callback<TargetsListModel>() {
            @Override
            public void onResponse(Call<TargetsListModel> call, Response<TargetsListModel> response) {
                // Responses arriving after onDetach are ignored, because activity is null by then.
                if (activity != null) {
                    if (response.isSuccessful()) {

                        TargetsListModel responseBody = response.body();
                        if (responseBody != null) {
                            int code_response = responseBody.getStatusCode();
                            // The body's own statusCode must also be 200. An HTTP success carrying
                            // any other statusCode falls to the retry branch below.
                            if (code_response == 200) {
                                targets = response.body().getData();
                                // This load gets tab type 1 after AddTargetActivity returns with
                                // "go_to_doit" set. Unless the "setOKState" pref is true, the
                                // container is then replaced with a new TargetFragment(0), which
                                // runs its own load.
                                if (tabType == 1) {
                                    if (!appPrefs.prefs.getBoolean("setOKState", false)) {
                                        try {
                                            if (getActivity() != null) {
                                                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                                fragmentTransaction.replace(R.id.container_main, new TargetFragment(0));
                                                fragmentTransaction.commit();
                                            }
                                        }catch (IllegalStateException ise){
                                            ise.printStackTrace();
                                        }
                                    }
                                }

                                mProgressBar1.setVisibility(View.GONE);
                                // Every load creates a new adapter, so each listener below is
                                // assigned again on every successful load.
                                targetsAdapter = new Adapter_TargetsList(activity, targets);
                                recyclerView_target.setAdapter(targetsAdapter);
                                targetsAdapter.notifyDataSetChanged();
                                btnTry.setVisibility(View.GONE);
                                // r_empty is shown when the response holds exactly one target and
                                // hidden for any other count, including zero.
                                if (response.body().getData().size() == 1) {
                                    r_empty.setVisibility(View.VISIBLE);
                                } else {
                                    r_empty.setVisibility(View.INVISIBLE);
                                }

                                // Stops the swipe indicator that onRefresh started; it is a no-op
                                // when no refresh is running.
                                swipRefresh.setRefreshing(false);

                                // Enters selection mode: hides the bottom navigation, shows the
                                // long-press menu, points the delete and close buttons at this
                                // fragment and sets the long-press flag. It then toggles the item
                                // in the selection table.
                                targetsAdapter.selectionListener = new Adapter_TargetsList.SelectionListener() {
                                    @Override
                                    public void onItemSelected(TargetsListModel2 item, int pos) {
                                        infoDeleteImage.setImageResource(R.drawable.ic_trash_multi_select_delete);
                                        if (appPrefs.getTheme().equals(getString(R.string.dark))) {
                                            bottomNavigation.setVisibility(View.GONE);
                                            menuLongPressLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            bottomNavigation.setVisibility(View.GONE);
                                            menuLongPressLayout.setVisibility(View.VISIBLE);
                                        }

                                        // A new listener is attached on every selection, and each
                                        // one holds this fragment so it can call deleteTargets or
                                        // reload.
                                        deleteLayout.setOnClickListener(new DeleteTargetsClickListener(TargetFragment.this));

                                        closeLayout.setOnClickListener(new TargetShowClickListener(TargetFragment.this));

                                        appPrefs.setLongPress(true);
                                        // Toggle: a target already in the table is removed by a
                                        // row whose id comes from countTargetsByTargetId; any
                                        // other target is copied field by field into a new row.
                                        // When the last row is removed, updateEmptyState leaves
                                        // selection mode.
                                        if (selectedMultiDeleteDb.getSelectedMultiDeleteDao().existsTargetByTargetId(item.getTargetId())) {
                                            TargetSelectedMultiDeleteModel targetSelectedMultiDeleteModel = new TargetSelectedMultiDeleteModel();
                                            targetSelectedMultiDeleteModel.setId(selectedMultiDeleteDb.getSelectedMultiDeleteDao().countTargetsByTargetId(item.getTargetId()));
                                            selectedMultiDeleteDb.getSelectedMultiDeleteDao().deleteTarget(targetSelectedMultiDeleteModel);
                                        } else {
                                            TargetSelectedMultiDeleteModel targetSelectedMultiDeleteModel = new TargetSelectedMultiDeleteModel();
                                            targetSelectedMultiDeleteModel.setTargetId(item.getTargetId());
                                            targetSelectedMultiDeleteModel.setUserId(item.getUserId());
                                            targetSelectedMultiDeleteModel.setTitle(item.getTitle());
                                            targetSelectedMultiDeleteModel.setImportance(item.getImportance());
                                            targetSelectedMultiDeleteModel.setDate(item.getDate());
                                            targetSelectedMultiDeleteModel.setColor(item.getColor());
                                            targetSelectedMultiDeleteModel.setDoneTime(item.getDoneTime());
                                            targetSelectedMultiDeleteModel.setDefineTime(item.getDefineTime());
                                            targetSelectedMultiDeleteModel.setCreationDate(item.getCreationDate());
                                            targetSelectedMultiDeleteModel.setWorkTime(item.getWorkTime());
                                            targetSelectedMultiDeleteModel.setTTime(item.gettTime());
                                            targetSelectedMultiDeleteModel.setRemTime(item.getRemTime());
                                            selectedMultiDeleteDb.getSelectedMultiDeleteDao().insertTarget(targetSelectedMultiDeleteModel);
                                        }
                                        updateEmptyState();
                                    }
                                };

                                // Toggles a row in the selection table the same way as
                                // selectionListener, but does not enter selection mode or rewire
                                // the delete and close buttons.
                                targetsAdapter.actionListener = new Adapter_TargetsList.ActionListener() {
                                    @Override
                                    public void onItemSelected(TargetsListModel2 item) {
                                        if (selectedMultiDeleteDb.getSelectedMultiDeleteDao().existsTargetByTargetId(item.getTargetId())) {
                                            TargetSelectedMultiDeleteModel targetSelectedMultiDeleteModel = new TargetSelectedMultiDeleteModel();
                                            targetSelectedMultiDeleteModel.setId(selectedMultiDeleteDb.getSelectedMultiDeleteDao().countTargetsByTargetId(item.getTargetId()));
                                            selectedMultiDeleteDb.getSelectedMultiDeleteDao().deleteTarget(targetSelectedMultiDeleteModel);
                                        } else {
                                            TargetSelectedMultiDeleteModel targetSelectedMultiDeleteModel = new TargetSelectedMultiDeleteModel();
                                            targetSelectedMultiDeleteModel.setTargetId(item.getTargetId());
                                            targetSelectedMultiDeleteModel.setUserId(item.getUserId());
                                            targetSelectedMultiDeleteModel.setTitle(item.getTitle());
                                            targetSelectedMultiDeleteModel.setImportance(item.getImportance());
                                            targetSelectedMultiDeleteModel.setDate(item.getDate());
                                            targetSelectedMultiDeleteModel.setColor(item.getColor());
                                            targetSelectedMultiDeleteModel.setDoneTime(item.getDoneTime());
                                            targetSelectedMultiDeleteModel.setDefineTime(item.getDefineTime());
                                            targetSelectedMultiDeleteModel.setCreationDate(item.getCreationDate());
                                            targetSelectedMultiDeleteModel.setWorkTime(item.getWorkTime());
                                            targetSelectedMultiDeleteModel.setTTime(item.gettTime());
                                            targetSelectedMultiDeleteModel.setRemTime(item.getRemTime());
                                            selectedMultiDeleteDb.getSelectedMultiDeleteDao().insertTarget(targetSelectedMultiDeleteModel);
                                        }
                                        updateEmptyState();
                                    }
                                };

                                // Chaining new TargetAdapter().new TargetViewHolder() makes the
                                // listener's outer.fragment lead back to this fragment;
                                // onMenuItemSelected itself does nothing here.
                                targetsAdapter.menuListener = new TargetAdapter().new TargetViewHolder() {
                                    @Override
                                    public void onMenuItemSelected(TargetsListModel2 item, String actionType) {

                                    }
                                };

                            } else {
                                // The body's statusCode was not 200: the retry button is shown,
                                // the swipe indicator stops and the generic message appears.
                                mProgressBar1.setVisibility(View.GONE);
                                btnTry.setVisibility(View.VISIBLE);
                                swipRefresh.setRefreshing(false);
                                messageHelper.showMessage(activity, activityLayout, getString(R.string.problem_login));
                            }
                        } else {
                            // Reached when a successful HTTP response has no body.
                            mProgressBar1.setVisibility(View.GONE);
                            btnTry.setVisibility(View.VISIBLE);
                            messageHelper.showMessage(activity, activityLayout, getString(R.string.problem_login));
                        }

                    } else {

                        // response.raw().code() is the HTTP status. For 4xx, the error body is
                        // read for a JSON "message" to show, and any failure along the way (no
                        // error body, invalid JSON, no "message" key) falls back to the generic
                        // message.
                        int status = response.raw().code();

                        if (status >= 400 && status < 500) {
                            btnTry.setVisibility(View.VISIBLE);
                            mProgressBar1.setVisibility(View.GONE);
                            try {
                                JSONObject json_object = new JSONObject(response.errorBody().string());
                                String string_response = json_object.getString("message");
                                messageHelper.showMessage(activity, activityLayout, string_response);
                            } catch (Exception e) {
                                btnTry.setVisibility(View.VISIBLE);
                                mProgressBar1.setVisibility(View.GONE);
                                messageHelper.showMessage(activity, activityLayout, getString(R.string.problem_login));
                            }
                        } else {
                            // 5xx and any other non-2xx code outside 400 to 499 get the generic
                            // message with no attempt to read the body.
                            mProgressBar1.setVisibility(View.GONE);
                            btnTry.setVisibility(View.VISIBLE);
                            messageHelper.showMessage(activity, activityLayout, getString(R.string.problem_login));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<TargetsListModel> call, Throwable t) {
                if (activity != null) {
                    messageHelper.showMessage(activity, activityLayout, getString(R.string.problem_login));
                    if (mProgressBar1 != null) {
                        mProgressBar1.setVisibility(View.GONE);
                    }
                    if (btnTry != null) {
                        btnTry.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Leaves selection mode once the stored selection becomes empty. Both themes bring back the
     * bottom navigation, hide the long-press menu and clear the long-press flag.
     */
    public void updateEmptyState() {
        // The table becomes empty when the last selected row is toggled off by either adapter
        // listener.
        if (selectedMultiDeleteDb.getSelectedMultiDeleteDao().getAllTargets().size() == 0) {
            if (appPrefs.getTheme().equals(getString(R.string.dark))) {
                bottomNavigation.setVisibility(View.VISIBLE);
                menuLongPressLayout.setVisibility(View.GONE);
                appPrefs.setLongPress(false);
            } else {
                bottomNavigation.setVisibility(View.VISIBLE);
                menuLongPressLayout.setVisibility(View.GONE);
                appPrefs.setLongPress(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time this fragment resumes, it gives imageTarget its own drawable and resets the
        // other three bottom-navigation images, marking this tab in the activity.
        imageHome.setBackgroundResource(R.drawable.ic_home_vec);
        imageTarget.setBackgroundResource(R.drawable.ic_target_vec2);
        imageStatistics.setBackgroundResource(R.drawable.ic_statistics_vec);
        imagePool.setBackgroundResource(R.drawable.ic_pool_bnv);
    }

    @Override
    public void onAttach(Activity activity) {
        // Stores the host for the null checks throughout this class; onDetach clears it.
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 comes from the add-target button's AddTargetActivity. The list reloads with
        // tab type 1 when the "go_to_doit" pref is true and with 0 otherwise, or the network
        // message appears when offline.
        if (requestCode == 1 && getActivity() != null) {
            if (appPrefs.prefs.getBoolean("go_to_doit", false)) {
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    loadTargets(1);
                } else {
                    messageHelper.showMessage(activity, activityLayout, getString(R.string.pls_check_network));
                }
            } else {
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    loadTargets(0);
                } else {
                    messageHelper.showMessage(activity, activityLayout, getString(R.string.pls_check_network));
                }
            }
        }

        // Request 2 reloads with tab type 0 only for RESULT_OK when the returned extras carry "b"
        // equal to "2".
        if (requestCode == 2) {
            if (data != null) {
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String b = bundle.getString("b").toString();
                        if (b.equals("2")) {
                            if (activity != null) {
                                if (!NetworkUtils.isNetworkAvailable(activity)) {
                                    messageHelper.showMessage(activity, activityLayout, getString(R.string.pls_check_network));
                                } else {
                                    loadTargets(0);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // From here on, the activity null checks stop clicks and callbacks from acting for a
        // detached fragment.
        activity = null;
    }

    /**
     * The tab type given here drives the first load in onCreateView and the retry button's loads.
     */
    public TargetFragment(int pos) {
        startTabPos = pos;
    }

    @Override
    public void onRefresh() {
        if (activity != null) {

            if (!NetworkUtils.isNetworkAvailable(activity)) {
                messageHelper.showMessage(activity, activityLayout, getString(R.string.pls_check_network));
            } else {
                loadTargets(3);
            }

        }
    }


    /**
     * Hides the given floating button and shows its progress bar while the form-info check runs.
     * TargetResponseCallback receives both views and tabPos: 2 for tasks, 3 for checklists.
     */
    public void checkFormAndShow(FloatingActionButton fab, LoadingWavy progressBar, int tabPos) {
        if (fab != null) fab.setVisibility(View.INVISIBLE);
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
        checkCall = apiService.checkBasicTimeInfo(appPrefs.getUserId());
        if (checkCall != null) checkCall.enqueue(new TargetResponseCallback(this, fab,
                progressBar, tabPos));
    }

    /**
     * Returns the current moment as "yyyy/MM/dd HH:mm:ss". The English locale keeps the digits
     * ASCII whatever the device locale is. Used as the tab-0 date and as the delete timestamp.
     */
    public final String getCurrentDateTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        String todayDay = new SimpleDateFormat("EEEE", new Locale("en")).format(new Date());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", new Locale("en"));

        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
        String todayDate = simpleDateFormat.format(calendar.getTime());
        return todayDate;
    }

    /**
     * Returns today as "yyyy/MM/dd", one of the two forms compared against the stored calendar-tab
     * date.
     */
    public String getTodayDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));

        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        String todayDate = simpleDateFormat.format(calendar.getTime());

        return todayDate;
    }

    /**
     * Returns today as "yyyy/MM/dd , Weekday", with an English day name such as Monday after " ,
     * ".
     */
    public String getTodayWithDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        String todayDay = new SimpleDateFormat("EEEE", new Locale("en")).format(new Date());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));

        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
        String todayDate = simpleDateFormat.format(calendar.getTime());
        return todayDate + " , " + todayDay;
    }

    /**
     * Returns true only for a day strictly before today. Slashes in the input become dashes to fit
     * "yyyy-MM-dd", and parse reads only the leading date, so a trailing " , Weekday" is ignored.
     * Today, a future day, or text that does not start with a date (ParseException, logged) all
     * give false.
     */
    public boolean isDatePast(String date) {
        Calendar calendar = Calendar.getInstance();

        StringBuilder stringBuilder = new StringBuilder();

        // Today is rebuilt as zero-padded yyyy-MM-dd, with Calendar's zero-based month plus 1.
        // Both sides then parse to midnight with the same pattern, so only the days are compared.
        stringBuilder.append(String.format(Locale.ENGLISH, "%02d", calendar.get(Calendar.YEAR)));
        stringBuilder.append("-");
        stringBuilder.append(String.format(Locale.ENGLISH, "%02d", calendar.get(Calendar.MONTH) + 1));
        stringBuilder.append("-");
        stringBuilder.append(String.format(Locale.ENGLISH, "%02d", calendar.get(Calendar.DAY_OF_MONTH)));

        String dateNotFormat = date.replaceAll("/", "-");
        String dateTodayNotFormat = stringBuilder.toString();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));
        try {
            if (sdf.parse(dateNotFormat).before(sdf.parse(dateTodayNotFormat))) {
                //if past
                return true;
            } else if (sdf.parse(dateNotFormat).equals(sdf.parse(dateTodayNotFormat))) {
                // if ==
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

     /**
      * Deletes targets on the server: type 0 sends every target in the selection table, and any
      * other type sends only id. The confirm button is hidden and the progress bar shown, and both
      * are passed to TargetUpdateCallback together with the dialog.
      */
     public void deleteSelectedTargets(int type, String id, Button confirmButton, LoadingWavy progressBar, androidx.appcompat.app.AlertDialog dialog) {

        if(confirmButton != null) confirmButton.setVisibility(View.INVISIBLE);
        if(progressBar != null) progressBar.setVisibility(View.VISIBLE);

        ArrayList<String> removeTargetsList = new ArrayList<>();
        if (type == 0) {
            ArrayList<TargetSelectedMultiDeleteModel> selectedTargets = (ArrayList<TargetSelectedMultiDeleteModel>) selectedMultiDeleteDb.getSelectedMultiDeleteDao().getAllTargets();
            for (TargetSelectedMultiDeleteModel item : selectedTargets) {
                removeTargetsList.add(item.getTargetId());
            }
        } else {
            removeTargetsList.add(id);
        }

        // Joins the ids with commas and no spaces: "a", "b" and "c" become "a,b,c", a single id is
        // sent alone, and an empty selection gives "".
        String deletedTargetIds = "";
        boolean first = true;
        for (String str : removeTargetsList) {
            if (first) {
                first = false;
            } else {
                deletedTargetIds += ",";
            }
            deletedTargetIds += str;
        }
        // The current date-time is sent with the request, formatted "yyyy/MM/dd HH:mm:ss".
        updateCall = apiService.deleteTargets(appPrefs.getUserId(), deletedTargetIds, getCurrentDateTime());
        updateCall.enqueue(new TargetUpdateCallback(this, confirmButton,
                progressBar, dialog));
    }


    /**
     * Static entry point that forwards to the instance method, for callers that hold only a
     * fragment reference.
     */
    public static void deleteTargets(TargetFragment fragment, int type, String id, Button confirmButton, LoadingWavy progressBar, androidx.appcompat.app.AlertDialog dialog) {
        fragment.deleteSelectedTargets(type, id, confirmButton, progressBar, dialog);
    }

    /**
     * Reloads the targets after an update (loadTargets).
     */
    public void refreshTargets(int tabType) {
        loadTargets(tabType);
    }

    /**
     * Reloads the targets, and with them their times, after leaving selection mode (loadTargets).
     */
    public void updateTargetTime(int tabType) {
        loadTargets(tabType);
    }

    /**
     * Holds the fragment for the adapter's row menu; the edit and delete dialogs of a row reach
     * the fragment through it.
     */
    public class TargetAdapter {
        public final TargetFragment fragment = TargetFragment.this;

        /**
         * The adapter's menu listener (Adapter_TargetsList.menuListener); the row listeners cast
         * it back to reach the fragment through outer.
         */
        public abstract class TargetViewHolder implements Adapter_TargetsList.MenuListener {
            public final TargetAdapter outer = TargetAdapter.this;
        }
    }
}
