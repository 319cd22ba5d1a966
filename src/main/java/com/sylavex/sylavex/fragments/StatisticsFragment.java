/*
 * Shows a statistics screen made of a donut pie chart, three horizontal bar charts and a
 * two-column legend. They are driven by a category (1 to 3 for charts, 4 for a four-page overview
 * pager), a define/done filter and a date. The reload paths shown here (onResume, try-again,
 * pie-type picks and an activity result) all end in loadStatistics. Its Retrofit callback fills
 * every chart from the same rows and then makes visible only the chart or charts that match
 * category and whichOne. The fields category, whichOne, doneFilter and Date carry the filter
 * between these paths, and the texts of txtDate and txtCategory are read back to derive them. The
 * fragment also wires views owned by the host activity, so onAttach must store the activity before
 * onCreateView binds and looks them up.
 */
package com.sylavex.sylavex.fragments;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.Fragment;
import androidx.room.RoomDatabase;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sylavex.sylavex.Activities.AddTaskActivity;
import com.sylavex.sylavex.Adapters.Adapter_LegendStatistics;
import com.sylavex.sylavex.Adapters.Adapter_MenuAddTaskChecklist;
import com.sylavex.sylavex.Adapters.Adapter_Year_DateSelected;
import com.sylavex.sylavex.CacheD.MyDbManager;
import com.sylavex.sylavex.Models.AddDOitResponseModel;
import com.sylavex.sylavex.Models.CheckBasicFormInfoResponseModel;
import com.sylavex.sylavex.Models.GetStatisticsModel;
import com.sylavex.sylavex.Models.GetStatisticsModel2;
import com.sylavex.sylavex.Models.LegendModel;
import com.sylavex.sylavex.Models.MenuAddTaskChecklistModel;
import com.sylavex.sylavex.Models.TasksmaininfoModel;
import com.sylavex.sylavex.Models.YearDateSelectedModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.Utilities.viewpagerdotsindicator.DotsIndicator;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.Utils;

import app.adapters.TabPagerAdapter;
import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.dialogs.AppPrefs;
import app.core.main.helpers.AlphaTouchListener;
import app.dialogs.CenterOffsetScroller;
import app.dialogs.ConfirmDialog;
import app.dialogs.SnackbarHelper;
import app.dialogs.SnackbarHelper;
import app.listeners.MutuallyExclusiveSwitchListener;
import app.listeners.StatisticsDialogCancelListener;
import app.listeners.StatisticsFilterListener;
import app.listeners.YearSelectedListener;
import app.listeners.CalendarTabClickListener;
import app.listeners.StatisticsViewSwitchListener;
import app.listeners.CalendarDateChangeListener;
import app.listeners.StatisticsDateConfirmListener;
import app.listeners.StatisticsLegendListener;
import app.listeners.StatisticsLegendCallback;
import app.listeners.LegendSelectListener;
import app.listeners.StatisticsListener;
import app.listeners.SubscriptionCheckCallback;
import app.listeners.StatisticsFormCallback;
import app.listeners.StatisticsAddTaskCallback;
import app.listeners.StatisticsTimerCallback;
import app.listeners.SwitchExclusiveListener;
import app.listeners.StatisticsExclusiveSwitchListener;
import app.listeners.StatisticsExclusiveSwitchListenerAlt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Views annotated with BindView stay null until ButterKnife.bind runs in onCreateView. Every
 * handler and callback below dereferences them, so none may run before that point. The plain
 * public fields hold filter state, which the listener classes constructed with this fragment can
 * also read and write.
 */
public class StatisticsFragment extends Fragment {
    /**
     * Donut chart filled by updatePieChart. It is the one shown for category 1 and for categories
     * 2 and 3 while whichOne is 0.
     */
    @BindView(R.id.chart)
    public PieChart chart;
    /**
     * Bar chart filled by updateBarChart_task from percentage1 and color. It is shown together
     * with chart2_ only for category 3 when whichOne is 1.
     */
    @BindView(R.id.chart0)
    public HorizontalBarChart chart0;
    /**
     * Bar chart filled by updateBarChart_doit from percentage2 and color2 rather than percentage1.
     * It is shown alongside chart0 for category 3 when whichOne is 1.
     */
    @BindView(R.id.chart2_)
    public HorizontalBarChart chart2_;
    /**
     * Bar chart filled by updateBarChart_target. It is shown alone for category 2 when whichOne is
     * 1.
     */
    @BindView(R.id.chart2)
    public HorizontalBarChart chart2;
    @BindView(R.id.txt_define)
    public TextView txt_define;
    @BindView(R.id.txt_done)
    public TextView txt_done;
    /**
     * Caption rebuilt as categoryAll + "-" + the done or define string whenever a pie type is
     * picked.
     */
    @BindView(R.id.textView_pie_all_define)
    public TextView textView_pie_all_define;
    /**
     * Holds the selected date as text. onCreateView seeds it with getTodayDateKey, and
     * showDateDialog parses it as yyyy/MM/dd, so any text put here must keep that leading pattern.
     */
    @BindView(R.id.txtDate)
    public TextView txtDate;
    /**
     * Its text is compared with the pie_all, pie_target and pie_doit strings in
     * CategoryAndGetCallback to recover the numeric category, so it must always hold one of those
     * strings or the overview string.
     */
    @BindView(R.id.txtCategory)
    public TextView txtCategory;
    @BindView(R.id.r_btn_image_pie_chart)
    public RelativeLayout r_btn_image_pie_chart;
    @BindView(R.id.btn_image_pie_chart)
    public ImageView btn_image_pie_chart;
    /**
     * Pie-type picker panel that onPieTypeToggle shows and hides and that every pick closes.
     */
    @BindView(R.id.d_r_type_chart)
    public RelativeLayout d_r_type_chart;
    @BindView(R.id.empty_textView_statistics)
    public TextView empty_textView_statistics;
    /**
     * Visible while a statistics request is in flight; each response branch hides it again.
     */
    @BindView(R.id.progressBar13)
    public LoadingWavy progressBar13;
    @BindView(R.id.view_pager)
    public ViewPager view_pager;
    /**
     * Retry control made visible by every failure branch and hidden again on a successful 200
     * response.
     */
    @BindView(R.id.btnTry)
    public TextView btnTry;
    @BindView(R.id.dots_indicator)
    public DotsIndicator dots_indicator;
    @BindView(R.id.r_container_overview)
    public RelativeLayout r_container_overview;
    @BindView(R.id.r_container_statistics)
    public RelativeLayout r_container_statistics;
    public TabPagerAdapter pagerAdapter;
    /**
     * Sent as isDone to the statistics request; true after the done option is picked.
     */
    public boolean doneFilter = false;
    /**
     * Drives the pie-type button. When true, the next toggle opens the picker and shows the dark
     * icon; each toggle flips it.
     */
    public boolean pieTypeVisible = true;
    /**
     * Tells onPieTypeToggle which of txt_define or txt_done to draw with the selected background.
     */
    public boolean defineSelected = true;
    @BindView(R.id.recyclerView_legend)
    public RecyclerView recyclerView_legend;
    public Adapter_LegendStatistics adapter;
    /**
     * Display label of the current category, also used as the prefix of textView_pie_all_define.
     */
    public String categoryAll = "";
    /**
     * Date sent to the server in yyyy/MM/dd form, recomputed from txtDate before each request.
     */
    public String Date = "";
    /**
     * 0 selects the pie view (define/all) and 1 selects the bar view (done). loadStatistics reads
     * it to pick which chart becomes visible.
     */
    public int whichOne = 0;
    /**
     * Values 1 to 3 request chart data and 4 shows the overview pager. A new instance starts at 4,
     * so reloadStatistics sends no request until another category is chosen, because it only loads
     * when category is below 4.
     */
    public int category = 4;
    public View v;
    public ConfirmDialog dialogHelper;
    public Activity activity;
    public AppPrefs prefs;
    /**
     * Rebuilt each time the add-task dialog opens, so entries never accumulate across openings.
     */
    public ArrayList<MenuAddTaskChecklistModel> menuAddTaskChecklistModelList = new ArrayList<>();
    /**
     * Reassigned by each update method; the legend adapter built last decides what the legend
     * shows.
     */
    public ArrayList<LegendModel> items_legend;
    /**
     * Bottom-navigation icons owned by the host activity; onResume repaints them to mark this
     * screen.
     */
    public ImageView im_home, im_target, im_statistics, im_pool;
    public ArrayList<YearDateSelectedModel> items_yearSelected;
    public SnackbarHelper messageHelper;
    public SnackbarHelper loadingHelper;
    public ApiService apiService;
    /**
     * Each call field keeps only the most recently started request of its kind.
     */
    public retrofit2.Call<TasksmaininfoModel> apiCall2;
    public retrofit2.Call<GetStatisticsModel> apiCall3;
    /**
     * Assigned both in onCreateView and in fetchBasicFormInfo, so a later tap replaces the
     * reference to the first call.
     */
    public retrofit2.Call<CheckBasicFormInfoResponseModel> apiCall4;
    public MyDbManager myDbManager;
    /**
     * Views found on the host activity, not in this fragment's layout, so they exist only while
     * that activity's layout contains them.
     */
    public RelativeLayout addTaskButton, tasksButton, checklistButton;
    public LoadingWavy progressAddBut, tasksProgress, checklistProgress;
    public FloatingActionButton tasksFab, checklistFab;
    public LinearLayout fAB_menu;
    public RelativeLayout r_r_1;
    public FrameLayout activityMain;
    /**
     * Filled from txtDate by showDateDialog. Month is zero-based to match Calendar, for example
     * "yyyy/07/15" gives month 6 and day 15.
     */
    public int defaultYear, defaultMonth, defaultDay;

    /**
     * Stores the host activity. onCreateView skips almost all setup when this has not run first,
     * leaving activity null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Cancels any dialog still open so it does not outlive the fragment. This dereferences
     * dialogHelper, which exists only if onCreateView ran with a non-null activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Dialog dialog = dialogHelper.dialog;
        if (dialog != null) {
            dialog.cancel();
        }
    }

    /**
     * Clearing activity lets the network callbacks and click handlers detect detachment through
     * their activity != null checks.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * Paints the statistics icon in its selected variant and the other three in their plain
     * variants. It then reloads, so returning from another screen refreshes the charts for the
     * current filter.
     */
    @Override
    public void onResume() {
        super.onResume();
        im_home.setBackgroundResource(R.drawable.ic_home_vec);
        im_target.setBackgroundResource(R.drawable.ic_target_vec);
        im_statistics.setBackgroundResource(R.drawable.ic_statistics_vec2);
        im_pool.setBackgroundResource(R.drawable.ic_pool_bnv);
        reloadStatistics();
    }

    /**
     * Builds the view, creates the helpers, wires the host activity's add buttons and the overview
     * pager, and starts the first requests. Nearly everything after binding is guarded by activity
     * != null, because the helpers and the findViewById lookups need a context.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_statistics, container, false);
        v = rootView;
        // Opens the Room database named "my_db". Queries are allowed on the main thread, and a
        // schema version change drops and recreates the tables instead of failing with a migration
        // error.
        RoomDatabase.Builder dbBuilder = androidx.room.Room.databaseBuilder(activity, MyDbManager.class, "my_db");
        dbBuilder.allowMainThreadQueries();
        dbBuilder.fallbackToDestructiveMigration();
        myDbManager = (MyDbManager) dbBuilder.build();
        // Must run before anything touches a BindView field; until then all of them are null.
        ButterKnife.bind(this, v);
        if (activity != null) {
            apiService = RetrofitClient.createApiService(activity);
            dialogHelper = new ConfirmDialog(activity);
            prefs = new AppPrefs(activity);
            messageHelper = new SnackbarHelper();
            loadingHelper = new SnackbarHelper();
            // Keeps the soft keyboard hidden while this screen is shown.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            // An empty no-data text makes charts without data render blank instead of showing the
            // chart library's default message.
            chart.setNoDataText("");
            chart2.setNoDataText("");
            chart0.setNoDataText("");
            chart2_.setNoDataText("");
            // Resets the stored calendar_view_date1 preference to an empty string each time the
            // view is created.
            prefs.prefs.edit().putString("calendar_view_date1", "").apply();
            // Seeds the date label with today so the first Date derivation below takes the today
            // branch.
            txtDate.setText(getTodayDateKey());
            addTaskButton = activity.findViewById(R.id.addTaskBtn);
            progressAddBut = activity.findViewById(R.id.progressBarFBtn);

            fAB_menu = activity.findViewById(R.id.l_fabMenu);
            tasksButton = activity.findViewById(R.id.r_tasks);
            checklistButton = activity.findViewById(R.id.r_checklist);
            tasksFab = activity.findViewById(R.id.fab1_tasks);
            checklistFab = activity.findViewById(R.id.fab1_checklist);
            tasksProgress = activity.findViewById(R.id.progressBarFBtn1);
            checklistProgress = activity.findViewById(R.id.progressBarFBtn2);
            r_r_1 = activity.findViewById(R.id.r_r_1);
            activityMain = activity.findViewById(R.id.r_activityMain);
            recyclerView_legend.setHasFixedSize(true);
            // Legend entries are laid out two per row.
            GridLayoutManager mGridLayoutManager = new GridLayoutManager(activity, 2);
            recyclerView_legend.setLayoutManager(mGridLayoutManager);
            // When txtDate equals today's key, getTodayDate supplies the same yyyy/MM/dd text.
            // Otherwise anything after the first comma is dropped and spaces removed, so
            // "yyyy/MM/dd, Monday" becomes "yyyy/MM/dd".
            Date = txtDate.getText().toString().equals(getTodayDateKey()) ? getTodayDate() : txtDate.getText().toString().split(",")[0].replace(" ", "");
            RelativeLayout navigationView = (RelativeLayout) activity.findViewById(R.id.bottom_navigation1);

            im_home = activity.findViewById(R.id.imageHome);
            im_target = activity.findViewById(R.id.imageTarget);
            im_statistics = activity.findViewById(R.id.imageStatistics);
            im_pool = activity.findViewById(R.id.imagePool);
            // With the default category 4 this only checks connectivity and shows the offline
            // message if needed; no chart request is sent.
            reloadStatistics();
            if (activity != null) {
                // Asks the server to validate the user's subscription; SubscriptionCheckCallback
                // handles the reply.
                retrofit2.Call<AddDOitResponseModel> apiCall6 = apiService.getSubscriptionValidation(prefs.getUserId());
                if (apiCall6 != null)
                    apiCall6.enqueue(new SubscriptionCheckCallback(this));
            }
            // Fetches basic time info at start-up; StatisticsFormCallback handles the reply.
            apiCall4 = apiService.checkBasicTimeInfo(prefs.getUserId());
            if (apiCall4 != null) {
                apiCall4.enqueue(new StatisticsFormCallback(this));
            }

            // Categories 1 to 3 show the date label and the chart container and hide the overview.
            // Category 4 does the opposite. A value outside 1 to 4 leaves visibility as the layout
            // defines it and categoryAll empty.
            switch (category) {
                case 1:
                    categoryAll = getString(R.string.pie_all);
                    txtDate.setVisibility(View.VISIBLE);
                    r_container_statistics.setVisibility(View.VISIBLE);
                    r_container_overview.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    categoryAll = getString(R.string.pie_target);
                    txtDate.setVisibility(View.VISIBLE);
                    r_container_statistics.setVisibility(View.VISIBLE);
                    r_container_overview.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    categoryAll = getString(R.string.pie_doit);
                    txtDate.setVisibility(View.VISIBLE);
                    r_container_statistics.setVisibility(View.VISIBLE);
                    r_container_overview.setVisibility(View.INVISIBLE);
                    break;
                case 4:
                    categoryAll = getString(R.string.overview);
                    txtDate.setVisibility(View.INVISIBLE);
                    r_container_statistics.setVisibility(View.INVISIBLE);
                    r_container_overview.setVisibility(View.VISIBLE);
                    break;

            }
            txtCategory.setText(categoryAll);


            // The add button first resets the dialog-tab preferences to their defaults. If online,
            // it then requests main info for the date of the current tab and opens the
            // checklist/task chooser, unless the calendar tab holds a past date or today.
            addTaskButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    prefs.setTabPos(0);
                    prefs.setTabPosDialog(0);
                    prefs.prefs.edit().putString("tab_title0_dialog_tab", "").apply();
                    prefs.prefs.edit().putString("tab_title1_dialog_tab", "").apply();
                    prefs.setMaintimeNump0Tab(0);
                    prefs.setMaintimeNump1Tab(0);
                    prefs.setIdealtimeNump0Tab(0);
                    prefs.setIdealtimeNump1Tab(0);
                    prefs.setPriorityDialogTab(1);
                    prefs.setEditOrAdd(false);
                    if (activity != null) {
                        if (app.network.NetworkUtils.isNetworkAvailable(activity)) {
                            String date = "";
                            // Picks the date for the main-info request: tab 0 is today, tab 1 is
                            // tomorrow, tab 3 is the stored calendar-tab date, and any other tab
                            // sends "someday".
                            if (prefs.getTabPos() == 0)
                                date = getTodayDate();

                            else if (prefs.getTabPos() == 1) {
                                // Tomorrow is computed by adding one day of year, which rolls over
                                // month and year boundaries correctly.
                                Calendar cal = Calendar.getInstance();
                                cal.add(Calendar.DAY_OF_YEAR, 1);
                                Date d1 = cal.getTime();

                                SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE", new java.util.Locale("en"));
                                String nameOfDay = dayFormat.format(d1);
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", new java.util.Locale("en"));
                                String date2 = dateFormat.format(cal.getTime());
                                String[] all = date2.split("/");
                                int month = Integer.parseInt(all[0]);
                                int day = Integer.parseInt(all[1]);
                                String year = all[2];

                                // Tomorrow's date is sent as "yyyy/MM/dd HH:mm:ss, DayName", a
                                // longer form than the one used for tab 0.
                                date = date2 + ", " + nameOfDay;
                            } else if (prefs.getTabPos() == 3)
                                date = prefs.getCalendarTabDate();
                            else
                                date = "someday";
                            // The reply is handled by StatisticsTimerCallback. The request goes
                            // out before the date checks below, so it is sent even when the
                            // chooser is then refused.
                            apiCall2 = apiService.getTasksMainInfo(prefs.getUserId(), date);
                            if (apiCall2 != null) {
                                apiCall2.enqueue(new StatisticsTimerCallback(StatisticsFragment.this));
                            }


                            // Only on the calendar tab (position 3): a past date shows one message
                            // and today shows another, and neither opens the chooser. Today is
                            // matched in both stored forms, with and without the ", DayName"
                            // suffix.
                            if (isDateInPast(prefs.getCalendarTabDate()) &&
                                    prefs.getTabPos() == 3) {
                                messageHelper.showMessage(activity, activityMain, getString(R.string.not_selected_paste_date2));
                            } else if ((getTodayDateKey().equals(prefs.getCalendarTabDate()) ||
                                    currentDateWithDay().equals(prefs.getCalendarTabDate())) &&
                                    prefs.getTabPos() == 3) {
                                messageHelper.showMessage(activity, activityMain, getString(R.string.not_selected_current_date));
                            } else {


                                // Opens the shared dialog with the chooser layout; the views below
                                // exist only after this call inflates it.
                                dialogHelper.showWithLayout(R.layout.my_dialog_menu_add_task_checklist);
                                RecyclerView body_rec = (RecyclerView) dialogHelper.dialog.findViewById(R.id.body_rec);
                                TextView btn_cancel = (TextView) dialogHelper.dialog.findViewById(R.id.btn_cancel);
                                Button btn_confirm = (Button) dialogHelper.dialog.findViewById(R.id.btn_confirm);
                                body_rec.setHasFixedSize(true);
                                body_rec.setLayoutManager(new GridLayoutManager(activity, 2));
                                // The chooser has exactly two entries in fixed order: checklist at
                                // position 0 and task at position 1. Positions in the click
                                // handler depend on this order.
                                menuAddTaskChecklistModelList = new ArrayList<MenuAddTaskChecklistModel>();
                                //Add Checklist
                                MenuAddTaskChecklistModel obj = new MenuAddTaskChecklistModel();
                                obj.setTitle(getResources().getString(R.string.checkList));
                                obj.setSubtitle(getResources().getString(R.string.without_timer));
                                obj.setImage(R.drawable.ic_final_checklist_icon);
                                menuAddTaskChecklistModelList.add(obj);
                                //Add Clean Task
                                MenuAddTaskChecklistModel obj2 = new MenuAddTaskChecklistModel();
                                obj2.setTitle(getResources().getString(R.string.task));
                                obj2.setSubtitle(getResources().getString(R.string.with_timer));
                                obj2.setImage(R.drawable.ic_final_clean_task_icon);
                                menuAddTaskChecklistModelList.add(obj2);

                                Adapter_MenuAddTaskChecklist adapter = new Adapter_MenuAddTaskChecklist(activity, menuAddTaskChecklistModelList);
                                body_rec.setAdapter(adapter);
                                // A pick resets some preferences, launches AddTaskActivity with
                                // request code 10 and closes the dialog. It also remembers the
                                // dialog tab: 1 after the checklist pick and 0 after the task
                                // pick.
                                adapter.listener = new Adapter_MenuAddTaskChecklist.OnMenuItemClickListener() {
                                    @Override
                                    public void onItemClick(String title, int position) {
                                        if (prefs != null) {

                                            prefs.setPositionSelectedTargetInDoit(String.valueOf(-1));
                                            prefs.setDoneEditeButtonDoit(false);
                                            prefs.setCheckHome(false);
                                            prefs.clearSomeDays();
                                        }
                                        if (activity != null) {
                                            Intent i = new Intent(activity, AddTaskActivity.class);
                                            Bundle x = new Bundle();
                                            // Position 0 (checklist) is passed as type 2 and
                                            // position 1 (task) as type 1.
                                            x.putInt("type", position == 0 ? 2 : 1);
                                            Calendar cal = Calendar.getInstance();
                                            cal.setTimeInMillis(System.currentTimeMillis());
                                            SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE", new java.util.Locale("en"));
                                            String nameOfDay = dayFormat.format(new Date());
                                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", new java.util.Locale("en"));

                                            // Passes today as "yyyy/MM/dd, DayName" with English
                                            // day names, regardless of which tab was active.
                                            x.putString("home_doit_list_days", dateFormat.format(cal.getTime()) + ", " + nameOfDay);
                                            x.putString("tab_pos_when_send_add_task", String.valueOf(prefs.getTabPos()));
                                            x.putInt("tab_pos_dialog_tab", prefs.getTabPosDialog());
                                            i.putExtras(x);
                                            // onActivityResult below reacts only to request code
                                            // 75, so the result of this launch does not reload the
                                            // charts here.
                                            startActivityForResult(i, 10);
                                        }
                                        if (position == 0) {
                                            if (prefs != null)
                                                prefs.setTabPosDialog(1);
                                        } else {
                                            if (prefs != null)
                                                prefs.setTabPosDialog(0);
                                        }
                                        dialogHelper.dialog.cancel();

                                    }
                                };
                                // The close control may be absent from the layout, hence the null
                                // check.
                                RelativeLayout r_close_dialog = dialogHelper.dialog.findViewById(R.id.r_close_dialog);
                                if (r_close_dialog != null)
                                    r_close_dialog.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialogHelper.dialog.cancel();
                                        }
                                    });

                                // Replaces whatever confirm listener a previous dialog left on the
                                // shared helper; here confirming just closes the dialog.
                                dialogHelper.setListener(new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm(androidx.appcompat.app.AlertDialog dialog) {
                                        dialog.cancel();
                                    }
                                });
                                btn_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogHelper.dialog.cancel();
                                    }
                                });
                            }
                        } else {
                            // Offline: shows the message and restores the add button while hiding
                            // its progress indicator.
                            messageHelper.showMessage(activity, activityMain, getString(R.string.pls_check_network));
                            addTaskButton.setVisibility(View.VISIBLE);
                            progressAddBut.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            });

            // Applies the same calendar-tab date checks as the add button before asking the server
            // for form info.
            tasksButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isDateInPast(prefs.getCalendarTabDate()) && prefs.getTabPos() == 3) {
                        messageHelper.showMessage(activity, activityMain, getString(R.string.not_selected_paste_date2));
                    } else if ((getTodayDateKey().equals(prefs.getCalendarTabDate()) || currentDateWithDay().equals(prefs.getCalendarTabDate())) && prefs.getTabPos() == 3) {
                        messageHelper.showMessage(activity, activityMain, getString(R.string.not_selected_current_date));
                    } else {
                        // Goto 2 marks the tasks shortcut for StatisticsAddTaskCallback.
                        fetchBasicFormInfo(tasksFab, tasksProgress, 2);
                    }


                }
            });

            // Same guard as the tasks shortcut, applied to the checklist shortcut.
            checklistButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isDateInPast(prefs.getCalendarTabDate()) && prefs.getTabPos() == 3) {
                        messageHelper.showMessage(activity, activityMain, getString(R.string.not_selected_paste_date2));
                    } else if ((getTodayDateKey().equals(prefs.getCalendarTabDate()) || currentDateWithDay().equals(prefs.getCalendarTabDate())) && prefs.getTabPos() == 3) {
                        messageHelper.showMessage(activity, activityMain, getString(R.string.not_selected_current_date));
                    } else {
                        // Goto 3 marks the checklist shortcut for StatisticsAddTaskCallback.
                        fetchBasicFormInfo(checklistFab, checklistProgress, 3);

                    }

                }
            });

            // A tap on this host view closes the long-press FAB menu and resets HomeFragment's
            // static flag, so the other screens also see it as closed.
            r_r_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (HomeFragment.isLongPressMenuShown) {
                        fAB_menu.setVisibility(View.GONE);
                        HomeFragment.isLongPressMenuShown = false;
                    }
                }
            });

            // Four overview pages built with the child fragment manager, so they are nested in and
            // owned by this fragment. The titles are only internal labels.
            pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
            pagerAdapter.fragments.add(new PageOneStatistics());
            pagerAdapter.titles.add("one");
            pagerAdapter.fragments.add(new PageTwoStatistics());
            pagerAdapter.titles.add("two");
            pagerAdapter.fragments.add(new PageThreeStatistics());
            pagerAdapter.titles.add("three");
            pagerAdapter.fragments.add(new PageFourStatistics());
            pagerAdapter.titles.add("four");
            view_pager.setAdapter(pagerAdapter);
            // One dot per page, starting at page 0 with no partial offset.
            dots_indicator.setCount(pagerAdapter.getCount());
            dots_indicator.refreshDots(0, 0);

            // Only page selection is handled; scroll callbacks are left empty.
            ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(final int i, final float offset, final int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(final int i) {
                }

                // All three stepping callbacks share the same 100 ms delay, so they run in posting
                // order on the main looper, followed by the final reset.
                @Override
                public void onPageSelected(final int position) {
                    // Step the dots indicator towards the newly selected page

                    Handler h = new Handler();

                    // The float loop runs three times, with j at 0.1, 0.4 and about 0.7. The next
                    // value is about 1.0, which is not below 0.9, so the loop stops.
                    for (float j = 0.1f; j < 0.9f; j += 0.3f) {
                        final float fj = j;
                        h.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dots_indicator.refreshDots(position, fj);
                            }
                        }, 100);
                    }
                    // Posted last with the same delay, so it runs after the steps and leaves the
                    // dots resting exactly on the new page.
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dots_indicator.refreshDots(position, 0);
                        }
                    }, 100);
                }
            };
            // Attached once per view creation; each call to onCreateView adds a new listener to a
            // new pager.
            view_pager.addOnPageChangeListener(pageChangeListener);

        }
        return rootView;
    }

    /**
     * Opens the category dialog with the switch for the current category pre-checked. Each
     * switch's listener receives the other three switches. StatisticsFilterListener handles
     * confirmation and receives all four switches plus the category container.
     */
    @OnClick
    public void showCategoryDialog() {

        dialogHelper.showWithLayout(R.layout.layout_dialog_category_statistics);
        RelativeLayout r_category = (RelativeLayout) dialogHelper.dialog.findViewById(R.id.r_category);
        Button btn_confirm = (Button) dialogHelper.dialog.findViewById(R.id.btn_confirm);
        RelativeLayout r_close_dialog = (RelativeLayout) dialogHelper.dialog.findViewById(R.id.r_close_dialog);
        SwitchCompat switch_all = (SwitchCompat) dialogHelper.dialog.findViewById(R.id.switch_all);
        SwitchCompat switch_target = (SwitchCompat) dialogHelper.dialog.findViewById(R.id.switch_target);
        SwitchCompat switch_task = (SwitchCompat) dialogHelper.dialog.findViewById(R.id.switch_task);
        SwitchCompat switch_Overview = (SwitchCompat) dialogHelper.dialog.findViewById(R.id.switch_Overview);

        // Only values 1 to 4 check a switch; any other value leaves all four unchecked.
        if (category == 1)
            switch_all.setChecked(true);
        else if (category == 2)
            switch_target.setChecked(true);
        else if (category == 3)
            switch_task.setChecked(true);
        else if (category == 4)
            switch_Overview.setChecked(true);

        // Each switch gets a different listener class, and each receives the remaining three
        // switches in a fixed order.
        switch_all.setOnCheckedChangeListener(new SwitchExclusiveListener(this, switch_target, switch_task, switch_Overview));
        switch_target.setOnCheckedChangeListener(new StatisticsExclusiveSwitchListener(this, switch_all, switch_task, switch_Overview));
        switch_task.setOnCheckedChangeListener(new StatisticsExclusiveSwitchListenerAlt(this, switch_all, switch_target, switch_Overview));
        switch_Overview.setOnCheckedChangeListener(new MutuallyExclusiveSwitchListener(this, switch_all, switch_target, switch_task));

        r_close_dialog.setOnClickListener(new StatisticsDialogCancelListener(this));

        // Replaces any confirm listener left on the shared dialog by an earlier dialog.
        dialogHelper.setListener(new StatisticsFilterListener(this, r_category, switch_all, switch_target, switch_task, switch_Overview));

    }

    /**
     * Opens the date dialog: a calendar positioned on txtDate, a header showing today, and a
     * scrolling year list. Confirmation is handled by StatisticsDateConfirmListener. If txtDate
     * does not parse, the ParseException is only logged, and the dialog stays open with nothing
     * after the calendar lookup wired.
     */
    @OnClick
    public void showDateDialog() {
        RecyclerView.SmoothScroller sLayoutManager;
        // Clears the stored selected year before the dialog is built.
        prefs.clearYearDateSelected();

        try {

            dialogHelper.showWithLayout(R.layout.layout_dialog_date_statistics);
            TextView btn_cancel = (TextView) dialogHelper.dialog.findViewById(R.id.btn_cancel);
            Button btn_confirm = (Button) dialogHelper.dialog.findViewById(R.id.btn_confirm);
            RelativeLayout muc = (RelativeLayout) dialogHelper.dialog.findViewById(R.id.r_d_datePicker);
            RelativeLayout lc = (RelativeLayout) dialogHelper.dialog.findViewById(R.id.r_mCalendarViews);
            TextView txt_yearName = (TextView) dialogHelper.dialog.findViewById(R.id.txt_yearName);
            TextView txt_weekName_monthName_dayName = (TextView) dialogHelper.dialog.findViewById(R.id.txt_weekName_monthName_dayName);
            CalendarView mCalendarView = (CalendarView) dialogHelper.dialog.findViewById(R.id.mCalendarView1);
            // Parses txtDate with the device's default locale and pattern yyyy/MM/dd, then moves
            // the calendar there with animation and centring enabled.
            mCalendarView.setDate(new SimpleDateFormat("yyyy/MM/dd").parse(txtDate.getText().toString()).getTime(), true, true);
            // Setting each field to its own value leaves cal at the current moment, so the header
            // below shows today rather than txtDate.
            Calendar cal = Calendar.getInstance();
            //Year
            cal.set(Calendar.YEAR, cal.get(Calendar.YEAR));
            //Month
            cal.set(Calendar.MONTH, cal.get(Calendar.MONTH));
            //Day
            cal.set(Calendar.DATE, cal.get(Calendar.DATE));

            SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE", new java.util.Locale("en"));
            String nameOfDay = dayFormat.format(cal.getTimeInMillis());
            SimpleDateFormat monthFormat = new SimpleDateFormat("MMM dd", new java.util.Locale("en"));
            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", new java.util.Locale("en"));
            String date = monthFormat.format(cal.getTime());
            String year = yearFormat.format(cal.getTime());

            // Day names are formatted in English, so the first three letters give an abbreviation
            // such as "Mon", producing "Mon, MMM dd".
            txt_weekName_monthName_dayName.setText(nameOfDay.substring(0, 3) + ", " + date);
            txt_yearName.setText(year);
            txt_yearName.setOnTouchListener(new AlphaTouchListener(0.6f));
            txt_weekName_monthName_dayName.setOnTouchListener(new AlphaTouchListener(0.6f));
            // The dimmed year tab and fully opaque day header mark the day view as the active tab.
            txt_yearName.setAlpha(0.6f);
            txt_weekName_monthName_dayName.setAlpha(1.0f);

            // mCal starts at the current time and is passed to both the date-change and confirm
            // listeners.
            Calendar mCal = Calendar.getInstance();
            mCal.setTimeInMillis(System.currentTimeMillis());

            RecyclerView recyclerView = (RecyclerView) dialogHelper.dialog.findViewById(R.id.recyclerView1);
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager;
            linearLayoutManager = new LinearLayoutManager(activity);
            sLayoutManager = new CenterOffsetScroller(activity);
            recyclerView.setLayoutManager(linearLayoutManager);
            items_yearSelected = new ArrayList<>();
            // Builds 201 years, 1900 to 2100. Each id equals its index, so setTargetPosition(id)
            // scrolls to the matching adapter position.
            for (int i = 0; i <= 200; i++) {

                YearDateSelectedModel obj = new YearDateSelectedModel();
                obj.setId(i);
                String s = String.valueOf(1900 + i);
                obj.setTitle(s);
                items_yearSelected.add(obj);
            }
            // Scroll the year list to the previously selected year
            for (int i = 0; i < items_yearSelected.size(); i++) {
                // Stops at the first year whose text equals the stored selection; no scroll
                // happens when none matches.
                if (items_yearSelected.get(i).getTitle().equals(prefs.getYearDateSelected())) {
                    sLayoutManager.setTargetPosition(items_yearSelected.get(i).getId());
                    linearLayoutManager.startSmoothScroll(sLayoutManager);
                    break;
                }
            }
            // txtDate is split on "/" three times. Text such as "yyyy/MM/dd, Monday" still parses
            // as year and month, but the day part would include the suffix and parseInt would
            // fail.
            defaultYear = Integer.parseInt(txtDate.getText().toString().split("/")[0]);
            defaultMonth = Integer.parseInt(txtDate.getText().toString().split("/")[1]) - 1;
            defaultDay = Integer.parseInt(txtDate.getText().toString().split("/")[2]);
            Adapter_Year_DateSelected item_yearSelectedAdapter = new Adapter_Year_DateSelected(activity, items_yearSelected);
            recyclerView.setAdapter(item_yearSelectedAdapter);
            // YearSelectedListener receives cal, the calendar view and both layout managers, so a
            // year pick can move the calendar and scroll the list.
            item_yearSelectedAdapter.listener = new YearSelectedListener(this, cal, mCalendarView, txt_yearName, recyclerView, sLayoutManager, linearLayoutManager);

            // Tapping the year header and tapping the day header use different listeners, each
            // receiving the same four views.
            txt_yearName.setOnClickListener(new CalendarTabClickListener(this, txt_yearName, txt_weekName_monthName_dayName, recyclerView, mCalendarView));
            txt_weekName_monthName_dayName.setOnClickListener(new StatisticsViewSwitchListener(this, txt_yearName, txt_weekName_monthName_dayName, recyclerView, mCalendarView));
            mCalendarView.setOnDateChangeListener(new CalendarDateChangeListener(this, mCal, txt_yearName, txt_weekName_monthName_dayName));
            // The confirm listener receives mCal and the date-picker container.
            dialogHelper.setListener(new StatisticsDateConfirmListener(this, mCal, muc));


        } catch (InflateException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Paints the pie-type button from the current flag, then flips it. When the flag is true the
     * button turns dark and the flag becomes false; when false it turns light and the flag becomes
     * true.
     */
    public final void togglePieTypeButton() {
        r_btn_image_pie_chart.setBackgroundResource(pieTypeVisible ? R.drawable.ic_black_circle : R.drawable.ic_white_circle);
        btn_image_pie_chart.setBackgroundResource(pieTypeVisible ? R.drawable.ic_icon_btn_select_chart2 : R.drawable.ic_icon_btn_select_chart1);
        pieTypeVisible = !pieTypeVisible;
    }

    /**
     * Closes the picker and always leaves the button light with pieTypeVisible true, whatever the
     * flag held before. The overrides after the toggle make the result independent of the toggle.
     */
    @OnClick
    public void onPieTypeReset() {
        d_r_type_chart.setVisibility(View.GONE);
        togglePieTypeButton();
        r_btn_image_pie_chart.setBackgroundResource(R.drawable.ic_white_circle);
        btn_image_pie_chart.setBackgroundResource(R.drawable.ic_icon_btn_select_chart1);
        pieTypeVisible = true;

    }

    /**
     * Picks the done view and requests data for it. After onPieTypeToggle has opened the picker,
     * the flag is false, so the toggle here paints the button light and sets it back to true,
     * ready to reopen.
     */
    @OnClick
    public void onPieDoneClick() {
        whichOne = 1;
        doneFilter = true;
        CategoryAndGetCallback(1, true);
        d_r_type_chart.setVisibility(View.GONE);
        togglePieTypeButton();
        defineSelected = false;

        textView_pie_all_define.setText(categoryAll + "-" + getString(R.string.done));
    }

    /**
     * Mirror of the done pick: it selects the pie view (whichOne 0, doneFilter false), reloads,
     * closes the picker and relabels the caption with the define string.
     */
    @OnClick
    public void onPieAllClick() {
        whichOne = 0;
        doneFilter = false;
        CategoryAndGetCallback(0, false);
        d_r_type_chart.setVisibility(View.GONE);
        togglePieTypeButton();
        defineSelected = true;
        textView_pie_all_define.setText(categoryAll + "-" + getString(R.string.define));
    }

    /**
     * Opens or closes the picker. For example, with pieTypeVisible true the button turns dark, the
     * picker becomes visible and the flag becomes false; the next call reverses this.
     */
    @OnClick
    public void onPieTypeToggle() {
        r_btn_image_pie_chart.setBackgroundResource(pieTypeVisible ? R.drawable.ic_black_circle : R.drawable.ic_white_circle);
        btn_image_pie_chart.setBackgroundResource(pieTypeVisible ? R.drawable.ic_icon_btn_select_chart2 : R.drawable.ic_icon_btn_select_chart1);
        // Highlight whichever of define / done is currently selected
        if (defineSelected) {
            setDefineDoneBackground(txt_define, true);
            setDefineDoneBackground(txt_done, false);
        } else {
            setDefineDoneBackground(txt_done, true);
            setDefineDoneBackground(txt_define, false);
        }

        // Toggle visibility of pie type view
        d_r_type_chart.setVisibility(pieTypeVisible ? View.VISIBLE : View.GONE);
        pieTypeVisible = !pieTypeVisible;
    }

    /**
     * Resource id 0 removes the background, so only the selected option keeps the highlight
     * drawable.
     */
    public final void setDefineDoneBackground(TextView textView, boolean selected) {
        textView.setBackgroundResource(selected ? R.drawable.define_done_bg_selected : 0);
    }

    /**
     * Swaps the retry control for the progress indicator, then either restores the offline state
     * or recomputes Date and reloads. The reload happens only for categories below 4.
     */
    @OnClick
    public void onTryAgainClick() {
        btnTry.setVisibility(View.INVISIBLE);
        progressBar13.setVisibility(View.VISIBLE);
        if (activity != null)

            if (!app.network.NetworkUtils.isNetworkAvailable(activity)) {
                messageHelper.showMessage(activity, activityMain, getString(R.string.pls_check_network));
                recyclerView_legend.setVisibility(View.INVISIBLE);
                chart.setVisibility(View.GONE);
                chart2.setVisibility(View.GONE);
                progressBar13.setVisibility(View.INVISIBLE);
                btnTry.setVisibility(View.VISIBLE);
                empty_textView_statistics.setVisibility(View.INVISIBLE);
            } else {
                Date = txtDate.getText().toString().equals(getTodayDateKey()) ? getTodayDate() : txtDate.getText().toString().split(",")[0].replace(" ", "");
                if (category < 4)
                    loadStatistics(category, doneFilter, Date, "");
            }

    }

    /**
     * Shared by onResume and onCreateView. Offline it hides all four charts and the legend and
     * offers retry. Online it reloads only chart categories, so the overview sends no request.
     */
    public void reloadStatistics() {
        if (activity != null) {
            if (!app.network.NetworkUtils.isNetworkAvailable(activity)) {
                messageHelper.showMessage(activity, activityMain, getString(R.string.pls_check_network));
                recyclerView_legend.setVisibility(View.INVISIBLE);
                chart.setVisibility(View.GONE);
                chart2.setVisibility(View.GONE);
                chart0.setVisibility(View.GONE);
                chart2_.setVisibility(View.GONE);
                progressBar13.setVisibility(View.INVISIBLE);
                btnTry.setVisibility(View.VISIBLE);
                empty_textView_statistics.setVisibility(View.INVISIBLE);
            } else {
                Date = txtDate.getText().toString().equals(getTodayDateKey()) ? getTodayDate() : txtDate.getText().toString().split(",")[0].replace(" ", "");
                if (category < 4)
                    loadStatistics(category, doneFilter, Date, "");
            }
        }
    }


    /**
     * Configures the donut. The hole covers 54 percent of the radius and a translucent ring at
     * alpha 110 extends to 57 percent, giving a 3 percent ring. The Y animation replays on every
     * call, which happens on every data update.
     */
    public final void setupPieChart() {
        chart.setUsePercentValues(false);
        chart.setExtraOffsets(10, 10, 10, 10);
        chart.setDragDecelerationFrictionCoef(0.95f);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);
        // The hole colour is first set to white, so if the theme lookup below throws, the
        // exception is only logged and the hole stays white.
        chart.setHoleRadius(54f);
        chart.setTransparentCircleRadius(57f);
        chart.setDrawCenterText(false);
        try {
            // The dark theme swaps the white hole for the dark body colour so the donut matches
            // the screen.
            if (prefs.getTheme().equals(getString(R.string.dark))) {
                chart.setHoleColor(getResources().getColor(R.color.colorPrimaryDarkBody_darkTheme));
            } else {
                chart.setHoleColor(Color.WHITE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        chart.setRotationAngle(0);
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);
        // Animate the chart's Y phase from 0 to 1 over 1400 ms
        chart.animateY(1400, com.github.mikephil.charting.animation.Easing.Linear);
        chart.setDescription(null);
        chart.getLegend().setEnabled(false);
        chart.setEntryLabelColor(Color.WHITE);
        chart.setOnChartValueSelectedListener(new StatisticsListener(this));
    }

    /**
     * Builds pie slices and legend items from rows whose percentage1 is above zero. For example,
     * percentages "40", "0" and "60" give two slices, 40 and 60, with two matching legend items. A
     * null or non-numeric percentage1 makes parseFloat throw.
     */
    public final void updatePieChart(int size, List<GetStatisticsModel2> data) {
        if (activity == null) return;

        ArrayList<Integer> colors = new ArrayList<>();
        setupPieChart();
        List<PieEntry> entries = new ArrayList<>();
        items_legend = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // Zero and negative rows are skipped for slices, legend and colours alike, which keeps
            // the three lists index-aligned.
            if (Float.parseFloat(data.get(i).getPercentage1()) > 0) {
                entries.add(new PieEntry((Float.parseFloat(data.get(i).getPercentage1())), data.get(i).getPercentage1() + "%", null));
                LegendModel legendModel = new LegendModel();
                legendModel.setTitle(data.get(i).getTitle());
                legendModel.setPercentage1(data.get(i).getPercentage1());
                // The colour arrives as a decimal integer string and is parsed with parseInt, so a
                // hex form such as "#RRGGBB" would throw NumberFormatException.
                legendModel.setColor(Integer.parseInt(data.get(i).getColor()));
                items_legend.add(legendModel);
                colors.add(Integer.parseInt(data.get(i).getColor()));
            }
        }

        // Replaces the legend adapter; StatisticsLegendListener handles taps on this pie legend.
        adapter = new Adapter_LegendStatistics(activity, items_legend);
        recyclerView_legend.setAdapter(adapter);
        adapter.listener = new StatisticsLegendListener(this);

        PieDataSet pieDataSet = new PieDataSet(entries, "");
        pieDataSet.setDrawIcons(true);
        pieDataSet.setSliceSpace(0.0f);
        // Icon offset of 40 on the y axis, applied only where entries carry icons; every entry
        // here is created with a null icon.
        com.github.mikephil.charting.utils.MPPointF iconsOffset = new com.github.mikephil.charting.utils.MPPointF(0.0f, 40.0f);
        pieDataSet.setIconsOffset(iconsOffset);
        pieDataSet.setSelectionShift(5f);
        try {

            String[] chart_colors = getResources().getStringArray(R.array.colors);
            List<Integer> chartColors = new ArrayList<>();
            for (int i = 0; i < chart_colors.length; i++) {
                int pieColorsInt = Color.parseColor(chart_colors[i]);
                chartColors.add(pieColorsInt);
            }
        } catch (Exception e) {

        }

        // Slice i takes colors.get(i), which is valid because colors was appended in the same
        // order as entries.
        pieDataSet.setColors(colors);

        PieData pieData = new PieData(pieDataSet);
        com.github.mikephil.charting.formatter.PercentFormatter percentFormatter = new com.github.mikephil.charting.formatter.PercentFormatter(chart);

        // The three passes give every data set a percent formatter and white value text, and then
        // turn value drawing off. Slices therefore show only their "<p>%" entry labels, which
        // setupPieChart colours white.
        Iterator iterator = pieData.getDataSets().iterator();
        while (iterator.hasNext()) {
            com.github.mikephil.charting.interfaces.datasets.IPieDataSet set = (com.github.mikephil.charting.interfaces.datasets.IPieDataSet) iterator.next();
            set.setValueFormatter(percentFormatter);
        }

        iterator = pieData.getDataSets().iterator();
        while (iterator.hasNext()) {
            com.github.mikephil.charting.interfaces.datasets.IPieDataSet set = (com.github.mikephil.charting.interfaces.datasets.IPieDataSet) iterator.next();
            set.setValueTextColor(Color.WHITE);
        }

        iterator = pieData.getDataSets().iterator();
        while (iterator.hasNext()) {
            com.github.mikephil.charting.interfaces.datasets.IPieDataSet set = (com.github.mikephil.charting.interfaces.datasets.IPieDataSet) iterator.next();
            set.setDrawValues(false);
        }


        // Data is set after configuration so the chart draws with the settings above.
        chart.setNoDataText("");
        chart.setData(pieData);
        // Clear any highlighted slice
        chart.highlightValues(null);
        // Clearing the last highlight keeps a slice selected under the old data from staying
        // selected after the data changes.
        chart.setLastHighlighted(null);
        chart.invalidate();
        chart.invalidate();
    }

    /**
     * Builds the bar chart from percentage2 and color2, skipping rows where percentage2 is null.
     * Positions use the row index, so skipped rows leave gaps: rows 0 and 2 land at x 0 and x 30.
     * It resets items_legend but neither fills it nor replaces the legend adapter.
     */
    void updateBarChart_doit(int size, List<GetStatisticsModel2> data) {

        if (activity == null) return;

        items_legend = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();

        List<com.github.mikephil.charting.data.BarEntry> values = new ArrayList<>();

        for (int i = 0; i < size; i++) {


            // Above-bar placement is decided by the last row with a value: above 90 draws the
            // value inside the bar, otherwise above it.
            if (data.get(i).getPercentage2() != null) {
                values.add(new com.github.mikephil.charting.data.BarEntry(i * 15.0F, Float.parseFloat(data.get(i).getPercentage2())));
                if (Float.parseFloat(data.get(i).getPercentage2()) > 90) {
                    chart2_.setDrawValueAboveBar(false);
                } else {
                    chart2_.setDrawValueAboveBar(true);
                }
            }
            // A colour is added only when a value was added, so colors stays aligned with values.
            if (data.get(i).getPercentage2() != null) {
                colors.add(Integer.parseInt(data.get(i).getColor2()));
            }
        }

        com.github.mikephil.charting.data.BarDataSet set1;

        set1 = new com.github.mikephil.charting.data.BarDataSet(values, "");

        chart2_.setDrawBarShadow(false);
        // A very large visible-value limit means values are drawn however many bars there are.
        chart2_.setMaxVisibleValueCount((int) 1e9);
        chart2_.setPinchZoom(false);
        // Touch, pinch and double-tap zoom are off, so the chart is display-only.
        chart2_.setTouchEnabled(false);
        chart2_.setDoubleTapToZoomEnabled(false);
        chart2_.setDrawGridBackground(true);
        chart2_.setExtraBottomOffset(20F);
        chart2_.setExtraOffsets(0, 0, 0, -100);

        com.github.mikephil.charting.components.XAxis xAxis = chart2_.getXAxis();
        com.github.mikephil.charting.components.YAxis yAxisLeft = chart2_.getAxisLeft();
        com.github.mikephil.charting.components.YAxis yAxisRight = chart2_.getAxisRight();

        xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);

        // Theme check: the dark theme uses the dark body background and primary dark text for axes
        // and grid; otherwise a white background and the default text colour.
        if (prefs.getTheme().equals(getString(R.string.dark))) {
            chart2_.setGridBackgroundColor(getResources().getColor(R.color.colorPrimaryDarkBody_darkTheme));
            xAxis.setTextColor(getResources().getColor(R.color.colorPrimaryText_darkTheme));
            yAxisLeft.setTextColor(getResources().getColor(R.color.colorPrimaryText_darkTheme));
            xAxis.setAxisLineColor(getResources().getColor(R.color.colorPrimaryText_darkTheme));
            yAxisLeft.setGridColor(getResources().getColor(R.color.colorPrimaryText_darkTheme));
            yAxisRight.setGridColor(getResources().getColor(R.color.colorPrimaryText_darkTheme));
            yAxisRight.setAxisLineColor(getResources().getColor(R.color.colorPrimaryText_darkTheme));
            yAxisRight.setTextColor(getResources().getColor(R.color.colorPrimaryText_darkTheme));

        } else {
            xAxis.setTextColor(getResources().getColor(R.color.colorDefaultText2));
            yAxisLeft.setTextColor(getResources().getColor(R.color.colorDefaultText2));
            chart2_.setGridBackgroundColor(getResources().getColor(R.color.white));
            xAxis.setAxisLineColor(getResources().getColor(R.color.colorDefaultText2));
            yAxisLeft.setGridColor(getResources().getColor(R.color.colorDefaultText2));
            yAxisRight.setGridColor(getResources().getColor(R.color.colorDefaultText2));
            yAxisRight.setAxisLineColor(getResources().getColor(R.color.colorDefaultText2));
            yAxisRight.setTextColor(getResources().getColor(R.color.colorDefaultText2));
        }
        xAxis.setAxisLineWidth(2f);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(false);

        xAxis.setGranularity(1f);
        // The axis starts at -3 so the first bar, centred at x 0 with width 3 and so spanning -1.5
        // to 1.5, is not clipped at the left.
        xAxis.setAxisMinimum(-3f);

        // Later calls override earlier ones. The left axis ends enabled, with minimum -0.005 and
        // maximum 100, so bars grow from zero on a 0 to 100 scale.
        yAxisLeft = chart2_.getAxisLeft();
        yAxisLeft.setEnabled(false);
        yAxisLeft.setAxisMinimum(-100f);
        yAxisLeft.setAxisMaximum(100f);

        xAxis.setYOffset(2f);
        xAxis.setXOffset(2f);
        xAxis.setLabelRotationAngle(2f);
        xAxis.setLabelCount(10);
        chart2_.getRendererXAxis().getPaintAxisLabels().setTextAlign(Paint.Align.LEFT);

        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setAxisLineWidth(0f);
        yAxisLeft.setAxisLineWidth(0f);
        yAxisLeft.setDrawLabels(true);
        yAxisLeft.setDrawGridLines(true);
        // A minimum just below zero keeps a bar for a 0 value on the axis line rather than below
        // it.
        yAxisLeft.setAxisMinimum(-0.005f);
        yAxisLeft.setEnabled(true);

        yAxisRight.setDrawGridLines(false);
        yAxisRight.setDrawLabels(false);
        yAxisRight.setAxisMinimum(-0.005f);
        yAxisRight.setXOffset(15f);
        yAxisRight.setDrawAxisLine(true);
        yAxisRight.setAxisLineWidth(2f);
        yAxisRight.setEnabled(true);

        chart2_.setFitBars(true);
        set1.setColors(colors);

        if (prefs.getTheme().equals(getString(R.string.dark))) {
            set1.setValueTextColor(getResources().getColor(R.color.colorPrimaryText_darkTheme));
        } else {
            set1.setValueTextColor(getResources().getColor(R.color.colorDefaultText2));
        }

        com.github.mikephil.charting.data.BarData barData = new com.github.mikephil.charting.data.BarData(set1);
        // Bar width is in x units; with bars 15 apart, each width of 3 leaves a gap of 12.
        barData.setBarWidth(3);
        chart2_.setExtraOffsets(0, 0, 0, -100);
        chart2_.setDescription(null);
        chart2_.getLegend().setEnabled(false);
        chart2_.setNoDataText("");
        chart2_.setData(barData);
        chart2_.notifyDataSetChanged();
        chart2_.invalidate();


    }

    /**
     * Builds the task bar chart from every row's percentage1 and color and fills the legend from
     * the same rows, for example three rows give three bars at x 0, 15 and 30 and three legend
     * items. Any row above 90 switches value labels inside the bars.
     */
    void updateBarChart_task(int size, List<GetStatisticsModel2> data) {


        if (activity == null) return;


        items_legend = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();

        List<com.github.mikephil.charting.data.BarEntry> values = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // No filtering here: every row becomes a bar, including zero ones, and a null
            // percentage1 makes parseFloat throw.
            values.add(new com.github.mikephil.charting.data.BarEntry(i * 15.0F, Float.parseFloat(data.get(i).getPercentage1())));
            if (Float.parseFloat(data.get(i).getPercentage1()) > 90) {
                chart0.setDrawValueAboveBar(false);
            }
            LegendModel legendModel = new LegendModel();
            legendModel.setTitle(data.get(i).getTitle());
            legendModel.setPercentage1(data.get(i).getPercentage1());
            legendModel.setColor(Integer.parseInt(data.get(i).getColor()));
            items_legend.add(legendModel);
            colors.add(Integer.parseInt(data.get(i).getColor()));
        }

        // Replaces the legend adapter with LegendSelectListener. loadStatistics calls this update
        // last, so this legend stands unless the pie is re-run afterwards.
        adapter = new Adapter_LegendStatistics(activity, items_legend);
        recyclerView_legend.setAdapter(adapter);
        adapter.listener = new LegendSelectListener(this);

        com.github.mikephil.charting.data.BarDataSet set1;
        set1 = new com.github.mikephil.charting.data.BarDataSet(values, "");

        chart0.setDrawBarShadow(false);
        chart0.setMaxVisibleValueCount((int) 1e9);
        chart0.setPinchZoom(false);
        chart0.setTouchEnabled(false);
        chart0.setDoubleTapToZoomEnabled(false);
        chart0.setDrawGridBackground(true);
        chart0.setExtraBottomOffset(20F);
        chart0.setExtraOffsets(0, 0, 0, -100);
        com.github.mikephil.charting.components.XAxis xAxis = chart0.getXAxis();
        com.github.mikephil.charting.components.YAxis yAxisLeft = chart0.getAxisLeft();
        com.github.mikephil.charting.components.YAxis yAxisRight = chart0.getAxisRight();
        xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);

        if (prefs.getTheme().equals(getString(R.string.dark))) {
            chart0.setGridBackgroundColor(getResources().getColor(R.color.colorPrimaryDarkBody_darkTheme));
            xAxis.setTextColor(getResources().getColor(R.color.colorPrimaryText_darkTheme));
            yAxisLeft.setTextColor(getResources().getColor(R.color.colorPrimaryText_darkTheme));
            xAxis.setAxisLineColor(getResources().getColor(R.color.colorPrimaryText_darkTheme));
            yAxisLeft.setGridColor(getResources().getColor(R.color.colorPrimaryText_darkTheme));
            yAxisRight.setGridColor(getResources().getColor(R.color.colorPrimaryText_darkTheme));
            yAxisRight.setAxisLineColor(getResources().getColor(R.color.colorPrimaryText_darkTheme));
            yAxisRight.setTextColor(getResources().getColor(R.color.colorPrimaryText_darkTheme));

        } else {
            xAxis.setTextColor(getResources().getColor(R.color.colorDefaultText2));
            yAxisLeft.setTextColor(getResources().getColor(R.color.colorDefaultText2));
            chart0.setGridBackgroundColor(getResources().getColor(R.color.white));
            xAxis.setAxisLineColor(getResources().getColor(R.color.colorDefaultText2));
            yAxisLeft.setGridColor(getResources().getColor(R.color.colorDefaultText2));
            yAxisRight.setGridColor(getResources().getColor(R.color.colorDefaultText2));
            yAxisRight.setAxisLineColor(getResources().getColor(R.color.colorDefaultText2));
            yAxisRight.setTextColor(getResources().getColor(R.color.colorDefaultText2));

        }

        xAxis.setAxisLineWidth(2f);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(false);

        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(-3f);

        xAxis.setYOffset(2f);
        xAxis.setXOffset(2f);
        xAxis.setLabelRotationAngle(2f);
        xAxis.setLabelCount(10);
        chart0.getRendererXAxis().getPaintAxisLabels().setTextAlign(Paint.Align.LEFT);

        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setAxisLineWidth(0f);
        yAxisLeft.setAxisLineWidth(0f);
        yAxisLeft.setDrawLabels(true);
        // Re-fetching the left axis returns the same object; the calls below settle its final
        // range at -0.005 to 100 and leave it enabled.
        yAxisLeft = chart0.getAxisLeft();
        yAxisLeft.setEnabled(false);
        yAxisLeft.setAxisMinimum(-100f);
        yAxisLeft.setAxisMaximum(100f);
        yAxisLeft.setDrawGridLines(true);
        yAxisLeft.setAxisMinimum(-0.005f);
        yAxisLeft.setEnabled(true);

        yAxisRight.setDrawGridLines(false);
        yAxisRight.setDrawLabels(false);
        yAxisRight.setAxisMinimum(-0.005f);
        yAxisRight.setXOffset(15f);
        yAxisRight.setDrawAxisLine(true);
        yAxisRight.setAxisLineWidth(2f);
        yAxisRight.setEnabled(true);

        chart0.setFitBars(true);

        set1.setColors(colors);

        if (prefs.getTheme().equals(getString(R.string.dark))) {
            set1.setValueTextColor(getResources().getColor(R.color.colorPrimaryText_darkTheme));
        } else {
            set1.setValueTextColor(getResources().getColor(R.color.colorDefaultText2));
        }

        com.github.mikephil.charting.data.BarData barData = new com.github.mikephil.charting.data.BarData(set1);
        barData.setBarWidth(3);
        chart0.setExtraOffsets(0, 0, 0, -100);

        chart0.setDescription(null);
        chart0.getLegend().setEnabled(false);
        chart0.setNoDataText("");
        chart0.setData(barData);
        chart0.notifyDataSetChanged();
        chart0.invalidate();


    }

    /**
     * Copies each row's title, percentage1 and colour into a new list, with percentage2 set to "",
     * then builds bars and legend from it. Bars sit at x = i * 15. Above-bar placement follows the
     * last row only.
     */
    void updateBarChart_target(int size, List<GetStatisticsModel2> data) {

        if (activity == null) return;

        items_legend = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        List<GetStatisticsModel2> barList = new ArrayList<>();

        // The copy keeps only the fields this chart reads; the incoming rows themselves are not
        // changed.
        for (int i = 0; i < size; i++) {
            GetStatisticsModel2 x = new GetStatisticsModel2();
            x.setTitle(data.get(i).getTitle());
            x.setPercentage1(data.get(i).getPercentage1());
            x.setPercentage2("");
            x.setColor(data.get(i).getColor());
            barList.add(x);
        }

        List<com.github.mikephil.charting.data.BarEntry> values = new ArrayList<>();

        for (int i = 0; i < barList.size(); i++) {

            // A null or non-numeric percentage1 makes parseFloat throw here.
            values.add(new com.github.mikephil.charting.data.BarEntry(i * 15.0F, Float.parseFloat(barList.get(i).getPercentage1())));
            if (Float.parseFloat(barList.get(i).getPercentage1()) > 90) {
                chart2.setDrawValueAboveBar(false);
            } else {
                chart2.setDrawValueAboveBar(true);
            }
            LegendModel legendModel = new LegendModel();
            legendModel.setTitle(barList.get(i).getTitle());
            legendModel.setPercentage1(barList.get(i).getPercentage1());
            legendModel.setColor(Integer.parseInt(barList.get(i).getColor()));
            items_legend.add(legendModel);
            colors.add(Integer.parseInt(barList.get(i).getColor()));

        }

        adapter = new Adapter_LegendStatistics(activity, items_legend);
        recyclerView_legend.setAdapter(adapter);
        // This legend adapter is used for taps only until a later update replaces it;
        // loadStatistics runs two more updates after this one.
        adapter.listener = new StatisticsLegendCallback(this);

        com.github.mikephil.charting.data.BarDataSet set1;

        set1 = new com.github.mikephil.charting.data.BarDataSet(values, "");

        chart2.setDrawBarShadow(false);
        chart2.setMaxVisibleValueCount((int) 1e9);
        chart2.setPinchZoom(false);
        chart2.setTouchEnabled(false);
        chart2.setDoubleTapToZoomEnabled(false);
        chart2.setDrawGridBackground(true);
        // Unlike the other two bar charts, this one also gets fixed viewport offsets of 5, 10, 5
        // and 20 rather than computed ones.
        chart2.setExtraBottomOffset(20F);
        // Use a fixed custom viewport for this chart
        chart2.setViewPortOffsets(5.0F, 10.0F, 5.0F, 20.0F);

        com.github.mikephil.charting.components.XAxis xAxis1 = chart2.getXAxis();
        com.github.mikephil.charting.components.YAxis yAxisLeft = chart2.getAxisLeft();
        com.github.mikephil.charting.components.YAxis yAxisRight = chart2.getAxisRight();
        xAxis1.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);

        if (prefs.getTheme().equals(getString(R.string.dark))) {
            chart2.setGridBackgroundColor(getResources().getColor(R.color.colorPrimaryDarkBody_darkTheme));
            xAxis1.setTextColor(getResources().getColor(R.color.colorPrimaryText_darkTheme));
            yAxisLeft.setTextColor(getResources().getColor(R.color.colorPrimaryText_darkTheme));
            xAxis1.setAxisLineColor(getResources().getColor(R.color.colorPrimaryText_darkTheme));
            yAxisLeft.setGridColor(getResources().getColor(R.color.colorPrimaryText_darkTheme));
            yAxisRight.setGridColor(getResources().getColor(R.color.colorPrimaryText_darkTheme));
            yAxisRight.setAxisLineColor(getResources().getColor(R.color.colorPrimaryText_darkTheme));
            yAxisRight.setTextColor(getResources().getColor(R.color.colorPrimaryText_darkTheme));

        } else {
            xAxis1.setTextColor(getResources().getColor(R.color.colorDefaultText2));
            yAxisLeft.setTextColor(getResources().getColor(R.color.colorDefaultText2));
            chart2.setGridBackgroundColor(getResources().getColor(R.color.white));
            xAxis1.setAxisLineColor(getResources().getColor(R.color.colorDefaultText2));
            yAxisLeft.setGridColor(getResources().getColor(R.color.colorDefaultText2));
            yAxisRight.setGridColor(getResources().getColor(R.color.colorDefaultText2));
            yAxisRight.setAxisLineColor(getResources().getColor(R.color.colorDefaultText2));
            yAxisRight.setTextColor(getResources().getColor(R.color.colorDefaultText2));
        }

        xAxis1.setAxisLineWidth(2f);
        xAxis1.setDrawAxisLine(true);
        xAxis1.setDrawGridLines(false);
        xAxis1.setDrawLabels(false);

        xAxis1.setGranularity(1f);
        xAxis1.setAxisMinimum(-3f);

        // The range is overridden later so that it ends at -0.005 to 100 with the axis enabled, as
        // in the other bar charts.
        yAxisLeft = chart2.getAxisLeft();
        yAxisLeft.setEnabled(false);
        yAxisLeft.setAxisMinimum(-100f);
        yAxisLeft.setAxisMaximum(100f);

        xAxis1.setYOffset(2f);
        xAxis1.setXOffset(2f);
        xAxis1.setLabelRotationAngle(2f);
        xAxis1.setLabelCount(10);
        chart2.getRendererXAxis().getPaintAxisLabels().setTextAlign(Paint.Align.LEFT);

        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setAxisLineWidth(0f);
        yAxisLeft.setAxisLineWidth(0f);
        yAxisLeft.setDrawLabels(true);
        yAxisLeft.setDrawGridLines(true);
        yAxisLeft.setAxisMinimum(-0.005f);
        yAxisLeft.setEnabled(true);

        yAxisRight.setDrawGridLines(false);
        yAxisRight.setDrawLabels(false);
        yAxisRight.setAxisMinimum(-0.005f);
        yAxisRight.setXOffset(15f);
        yAxisRight.setDrawAxisLine(true);
        yAxisRight.setAxisLineWidth(2f);
        yAxisRight.setEnabled(true);

        chart2.setFitBars(true);
        set1.setColors(colors);

        if (prefs.getTheme().equals(getString(R.string.dark))) {
            set1.setValueTextColor(getResources().getColor(R.color.colorPrimaryText_darkTheme));
        } else {
            set1.setValueTextColor(getResources().getColor(R.color.colorDefaultText2));
        }

        com.github.mikephil.charting.data.BarData barData = new com.github.mikephil.charting.data.BarData(set1);
        barData.setBarWidth(3);
        // Set after the fixed viewport offsets.
        chart2.setExtraOffsets(0, 0, 0, -100);

        chart2.setDescription(null);
        chart2.getLegend().setEnabled(false);
        chart2.setNoDataText("");
        chart2.setData(barData);
        chart2.notifyDataSetChanged();
        chart2.invalidate();

    }

    /**
     * Stores the pie-type choice and reloads. The category is recovered from the txtCategory text,
     * not from the category field: pie_all gives 1, pie_target gives 2 and pie_doit gives 3. Any
     * other text, such as the overview label, returns without a request. Offline, it shows the
     * retry control instead.
     */
    public final void CategoryAndGetCallback(int type, boolean
            isDone) {

        whichOne = type;
        doneFilter = isDone;
        // With no activity attached nothing happens, not even the stored choice being acted on.
        if (activity != null)
            if (!app.network.NetworkUtils.isNetworkAvailable(activity)) {
                messageHelper.showMessage(activity, activityMain, getString(R.string.pls_check_network));
                progressBar13.setVisibility(View.INVISIBLE);
                btnTry.setVisibility(View.VISIBLE);
            } else {
                // Same Date derivation as elsewhere: today maps to getTodayDate, and other text
                // loses everything from the first comma and all spaces.
                Date = txtDate.getText().toString().equals(getTodayDateKey()) ? getTodayDate() : txtDate.getText().toString().split(",")[0].replace(" ", "");
                int x = 0;
                if (txtCategory.getText().toString().equals(getString(R.string.pie_all))) {
                    x = 1;
                } else if (txtCategory.getText().toString().equals(getString(R.string.pie_target))) {
                    x = 2;
                } else if (txtCategory.getText().toString().equals(getString(R.string.pie_doit))) {
                    x = 3;
                } else {
                    // Returns early so the overview never sends a statistics request.
                    return;
                }
                loadStatistics(x, doneFilter, Date, "");
            }
    }

    /**
     * Hides the charts, shows progress and requests rows for the given category, filter, date and
     * hint. The callback fills all four charts from the same rows, then shows only those matching
     * category and whichOne, or the empty text when there are no rows or all percentages sum to
     * zero.
     */
    public final void loadStatistics(final int category, boolean isDone, String date, String hint) {
        // During a done request the pie stays as it is; all three bar charts are always hidden
        // until the reply arrives.
        if (!isDone)
            chart.setVisibility(View.INVISIBLE);
        chart2.setVisibility(View.GONE);
        chart0.setVisibility(View.GONE);
        chart2_.setVisibility(View.GONE);
        progressBar13.setVisibility(View.VISIBLE);
        empty_textView_statistics.setVisibility(View.INVISIBLE);
        // Each call replaces apiCall3, so the field refers only to the newest request. Older
        // callbacks still run when they arrive.
        apiCall3 = apiService.getStatisticsChart(prefs.getUserId(), category, isDone, date, hint);
        // Retrofit delivers these callbacks on the Android main thread, which is why they update
        // views directly.
        if (apiCall3 != null) {
            apiCall3.enqueue(new retrofit2.Callback<GetStatisticsModel>() {
                @Override
                public void onResponse(retrofit2.Call<GetStatisticsModel> call, retrofit2.Response<GetStatisticsModel> response) {

                    // An HTTP success can still carry a null body or a non-200 status code inside
                    // the body; both are treated as failures below.
                    if (response.isSuccessful()) {
                        // A null body hides every chart and the legend, offers retry and shows the
                        // problem_login message.
                        if (response.body() == null) {
                            recyclerView_legend.setVisibility(View.INVISIBLE);

                            chart.setVisibility(View.GONE);
                            chart2.setVisibility(View.GONE);
                            chart2_.setVisibility(View.GONE);
                            chart0.setVisibility(View.GONE);
                            progressBar13.setVisibility(View.INVISIBLE);
                            btnTry.setVisibility(View.VISIBLE);
                            messageHelper.showMessage(activity, activityMain, getString(R.string.problem_login));

                        } else if (response.body().getStatusCode() != 200) {
                            // Non-200 status bodies hide the progress and offer a retry.
                            progressBar13.setVisibility(View.INVISIBLE);
                            btnTry.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            btnTry.setVisibility(View.INVISIBLE);
                            progressBar13.setVisibility(View.INVISIBLE);
                            // Sum of all percentage1 values; zero means nothing to draw. For
                            // example, "0" and "0" give 0 and the empty text, while "0" and "5"
                            // give 5 and charts.
                            float sum = 0;
                            // A null data list returns with progress hidden and the charts still
                            // hidden from the request start.
                            if (response.body().getData() == null) return;
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                sum += Float.parseFloat(response.body().getData().get(i).getPercentage1());
                            }
                            // Zero or one row uses wrap_content height; two or more rows fix the
                            // bar charts at 1000 pixels so the bars have room.
                            if (response.body().getData().size() < 2) {
                                ViewGroup.LayoutParams params = chart2.getLayoutParams();
                                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                ViewGroup.LayoutParams params2 = chart0.getLayoutParams();
                                params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                params2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                ViewGroup.LayoutParams params3 = chart2_.getLayoutParams();
                                params3.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                params3.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                chart2.setLayoutParams(params);
                                chart0.setLayoutParams(params2);
                                chart2_.setLayoutParams(params3);
                            } else {
                                ViewGroup.LayoutParams params = chart2.getLayoutParams();
                                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                params.height = 1000;
                                ViewGroup.LayoutParams params2 = chart0.getLayoutParams();
                                params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                params2.height = 1000;
                                ViewGroup.LayoutParams params3 = chart2_.getLayoutParams();
                                params3.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                params3.height = 1000;
                                chart2.setLayoutParams(params);
                                chart0.setLayoutParams(params2);
                                chart2_.setLayoutParams(params3);
                            }
                            // Every chart is rebuilt regardless of category, so switching the
                            // pie-type view later needs no new data for drawing. Any row that
                            // fails parsing aborts the rest of this callback.
                            updatePieChart(response.body().getData().size(), response.body().getData());
                            updateBarChart_target(response.body().getData().size(), response.body().getData());
                            updateBarChart_doit(response.body().getData().size(), response.body().getData());
                            updateBarChart_task(response.body().getData().size(), response.body().getData());
                            // When the pie is shown, its legend must match its slices.
                            if (category == 1 || whichOne == 0)
                                updatePieChart(response.body().getData().size(), response.body().getData());
                            // An empty list shows the empty text and hides all charts. The legend
                            // keeps its previous visibility because it is not touched on this
                            // branch.
                            if (response.body().getData().size() == 0) {
                                empty_textView_statistics.setVisibility(View.VISIBLE);
                                chart.setVisibility(View.GONE);
                                chart0.setVisibility(View.GONE);
                                chart2.setVisibility(View.GONE);
                                chart2_.setVisibility(View.GONE);
                            } else {
                                // All-zero data is treated like no data, and the legend is hidden
                                // too.
                                if (sum == 0) {
                                    empty_textView_statistics.setVisibility(View.VISIBLE);
                                    chart.setVisibility(View.GONE);
                                    chart2.setVisibility(View.GONE);
                                    chart0.setVisibility(View.GONE);
                                    chart2_.setVisibility(View.GONE);
                                    recyclerView_legend.setVisibility(View.INVISIBLE);
                                } else {
                                    // Visibility rules: category 1 shows the pie. Categories 2 and
                                    // 3 show the pie when whichOne is 0. When whichOne is 1,
                                    // category 2 shows chart2 and category 3 shows chart0 together
                                    // with chart2_.
                                    recyclerView_legend.setVisibility(View.VISIBLE);
                                    // A whichOne other than 0 or 1 under category 2 or 3 leaves
                                    // the charts hidden from the start of the request.
                                    if (category == 1) {
                                        chart.setVisibility(View.VISIBLE);
                                        chart2.setVisibility(View.GONE);
                                        chart0.setVisibility(View.GONE);
                                        chart2_.setVisibility(View.GONE);

                                    } else if (category == 2) {
                                        if (whichOne == 0) {
                                            chart2.setVisibility(View.GONE);
                                            chart0.setVisibility(View.GONE);
                                            chart2_.setVisibility(View.GONE);
                                            chart.setVisibility(View.VISIBLE);

                                        } else if (whichOne == 1) {
                                            chart.setVisibility(View.GONE);
                                            chart2.setVisibility(View.VISIBLE);
                                            chart0.setVisibility(View.GONE);
                                            chart2_.setVisibility(View.GONE);
                                        }
                                    } else if (category == 3) {
                                        if (whichOne == 0) {
                                            chart2.setVisibility(View.GONE);
                                            chart0.setVisibility(View.GONE);
                                            chart2_.setVisibility(View.GONE);
                                            chart.setVisibility(View.VISIBLE);
                                        } else if (whichOne == 1) {
                                            chart.setVisibility(View.GONE);
                                            chart2.setVisibility(View.GONE);
                                            chart0.setVisibility(View.VISIBLE);
                                            chart2_.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    empty_textView_statistics.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    } else {
                        // Client errors (400 to 499) try to show the server's "message" field from
                        // the JSON error body; any parse failure is caught. Either way, the charts
                        // and legend are hidden and retry is offered afterwards.
                        int code = response.code();
                        if (code >= 400 && code < 500) {
                            try {
                                // A missing or non-JSON error body throws into the catch, which
                                // applies the same hidden state as the lines after it.
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                messageHelper.showMessage(activity, activityMain, jObjError.getString("message"));

                            } catch (Exception e) {
                                recyclerView_legend.setVisibility(View.INVISIBLE);

                                chart.setVisibility(View.GONE);
                                chart2.setVisibility(View.GONE);
                                chart2_.setVisibility(View.GONE);
                                chart0.setVisibility(View.GONE);
                                progressBar13.setVisibility(View.INVISIBLE);
                                btnTry.setVisibility(View.VISIBLE);
                            }
                            // Runs after both the message path and the catch, so every client
                            // error ends in the same retry state.
                            recyclerView_legend.setVisibility(View.INVISIBLE);

                            chart.setVisibility(View.GONE);
                            chart2.setVisibility(View.GONE);
                            chart2_.setVisibility(View.GONE);
                            chart0.setVisibility(View.GONE);
                            progressBar13.setVisibility(View.INVISIBLE);
                            btnTry.setVisibility(View.VISIBLE);
                        } else {
                            // Other HTTP codes, such as server errors, leave the pie invisible but
                            // still taking layout space, hide the bars and legend, and offer
                            // retry.
                            chart.setVisibility(View.INVISIBLE);
                            chart2.setVisibility(View.GONE);
                            chart2_.setVisibility(View.GONE);
                            chart0.setVisibility(View.GONE);
                            progressBar13.setVisibility(View.INVISIBLE);
                            btnTry.setVisibility(View.VISIBLE);
                            recyclerView_legend.setVisibility(View.INVISIBLE);
                        }

                    }
                }

                @Override
                public void onFailure(retrofit2.Call<GetStatisticsModel> call, Throwable t) {
                    // Transport failures, such as no connection or a timeout, show the
                    // problem_login message only while attached, then hide the charts and legend
                    // and offer retry.
                    if (activity != null)
                        messageHelper.showMessage(activity, activityMain, getString(R.string.problem_login));

                    if (chart != null)
                        chart.setVisibility(View.GONE);
                    if (chart2 != null)
                        chart2.setVisibility(View.GONE);
                    chart2_.setVisibility(View.GONE);
                    chart0.setVisibility(View.GONE);
                    if (progressBar13 != null)
                        progressBar13.setVisibility(View.INVISIBLE);
                    if (btnTry != null)
                        btnTry.setVisibility(View.VISIBLE);
                    if (recyclerView_legend != null)
                        recyclerView_legend.setVisibility(View.INVISIBLE);
                }
            });
        }


    }

    /**
     * Reloads only for request code 75 with RESULT_OK. The add-task launch in this class uses code
     * 10, so its result is ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Offline handling matches reloadStatistics, except that chart0 is not hidden on this
        // path.
        if (requestCode == 75) {
            if (resultCode == Activity.RESULT_OK) {
                if (!app.network.NetworkUtils.isNetworkAvailable(activity)) {
                    messageHelper.showMessage(activity, activityMain, getString(R.string.pls_check_network));
                    recyclerView_legend.setVisibility(View.INVISIBLE);
                    chart.setVisibility(View.GONE);
                    chart2.setVisibility(View.GONE);
                    chart2_.setVisibility(View.GONE);
                    progressBar13.setVisibility(View.INVISIBLE);
                    btnTry.setVisibility(View.VISIBLE);
                    empty_textView_statistics.setVisibility(View.INVISIBLE);
                } else {
                    Date = txtDate.getText().toString().equals(getTodayDateKey()) ? getTodayDate() : txtDate.getText().toString().split(",")[0].replace(" ", "");
                    if (category < 4)
                        loadStatistics(category, doneFilter, Date, "");
                }

            }
        }

    }

    /**
     * Returns today as yyyy/MM/dd, the same text as getTodayDateKey. The day name it formats is
     * not part of the result.
     */
    public final String getTodayDate() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE", new java.util.Locale("en"));
        String nameOfDay = dayFormat.format(new Date());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", new java.util.Locale("en"));
        String date = dateFormat.format(cal.getTime());
        return date;
    }

    /**
     * The "en" locale keeps ASCII digits and the yyyy/MM/dd shape whatever the device language is,
     * so comparisons with txtDate and the stored tab dates stay consistent.
     */
    public final String getTodayDateKey() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", new java.util.Locale("en"));
        String date = dateFormat.format(cal.getTime());
        return date;
    }

    /**
     * Returns today as "yyyy/MM/dd, DayName" with an English day name. This is the suffixed form
     * the date guards compare against the calendar-tab date.
     */
    public String currentDateWithDay() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE", new java.util.Locale("en"));
        String nameOfDay = dayFormat.format(new Date());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", new java.util.Locale("en"));
        // Setting every field to its current value leaves cal unchanged, so the date part is still
        // today.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE),
                cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
        String date = dateFormat.format(cal.getTime());

        date = date + ", " + nameOfDay;
        return date;
    }

    /**
     * Returns true only when the input date is strictly before today; today, a future date or
     * unparseable text all give false. Parsing stops after the yyyy-MM-dd prefix, so "yyyy/MM/dd,
     * Monday" still works once "/" becomes "-". Both sides parse to midnight, so the comparison is
     * by day only.
     */
    public boolean isDateInPast(String inputDate1) {
        boolean isDateIsFuture = false;
        Calendar cal = Calendar.getInstance();
        String date = "";
        // The year is already four digits, so %02d changes only month and day, for example month
        // index 2 becomes "03". Calendar months are zero-based, hence the + 1.
        date += String.format(Locale.ENGLISH, "%02d", cal.get(Calendar.YEAR)) + "-";
        date += String.format(Locale.ENGLISH, "%02d", cal.get(Calendar.MONTH) + 1) + "-";
        date += String.format(Locale.ENGLISH, "%02d", cal.get(Calendar.DATE));
        // Stored dates use "/" separators; replacing them lets one "yyyy-MM-dd" formatter parse
        // both sides.
        String inputDate = inputDate1.replaceAll("/", "-");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", new java.util.Locale("en"));


        try {
            // Equal and later dates both fall through to false; only the before branch sets true.
            // A ParseException skips to the catch, and the default false is returned.
            if (formatter.parse(inputDate).before(formatter.parse(date))) {
                isDateIsFuture = true;
            } else if (formatter.parse(inputDate).equals(formatter.parse(date))) {
                isDateIsFuture = false;

            } else {
                isDateIsFuture = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return isDateIsFuture;
    }


    /**
     * Hides the shortcut's icon, shows its progress indicator and requests basic time info.
     * StatisticsAddTaskCallback receives the icon, the progress indicator and Goto (2 from tasks,
     * 3 from checklist). Null icon or progress views are tolerated, and apiCall4 is replaced by
     * the new call.
     */
    public void fetchBasicFormInfo(final FloatingActionButton icon, final LoadingWavy progress, int Goto) {
        if (icon != null)
            icon.setVisibility(View.INVISIBLE);
        if (progress != null)
            progress.setVisibility(View.VISIBLE);
        apiCall4 = apiService.checkBasicTimeInfo(prefs.getUserId());
        if (apiCall4 != null) {
            apiCall4.enqueue(new StatisticsAddTaskCallback(this, icon, progress, Goto));
        }
    }


}
