/*
 * Home screen fragment. It shows today, tomorrow and someday task pages in a tabbed ViewPager and
 * drives the add-task controls that belong to the host activity. onCreateView builds a Room
 * database, binds views with ButterKnife, looks up the activity's bottom-bar views, fills the
 * pager and styles the tabs, then starts Retrofit requests whose callbacks write into AppPrefs or
 * toggle the motivation badge. The selected tab position lives in AppPrefs: the add menu reads it
 * to choose the date label it sends, and the tasks and checklist buttons read it for their date
 * guards. Actions that open AddTaskActivity or CalendarActivity use request code 10, and
 * onActivityResult restarts MainActivity when they return. The activity field is set in onAttach
 * and cleared in onDetach, and the task-info callback and the result handler check it before
 * touching the host.
 */
package com.sylavex.sylavex.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.room.RoomDatabase;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.adapters.TabPagerAdapter;
import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.listeners.AddTaskFormCheckCallback;
import app.listeners.BaseFormInfoCallback;
import app.listeners.HeartClickListener;
import app.listeners.HomeCancelClickListener;
import app.listeners.HomeClickListener;
import app.listeners.HomeDialogConfirmListener;
import app.listeners.MotivationCallback;
import com.app.core.listeners.ShareClickListener;
import app.dialogs.AppPrefs;
import app.dialogs.ConfirmDialog;
import app.dialogs.SnackbarHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.sylavex.sylavex.Activities.AddTaskActivity;
import com.sylavex.sylavex.Activities.CalendarActivity;
import com.sylavex.sylavex.Activities.MainActivity;
import com.sylavex.sylavex.Adapters.Adapter_MenuAddTaskChecklist;
import com.sylavex.sylavex.CacheD.MyDbManager;
import com.sylavex.sylavex.Models.CheckBasicFormInfoResponseModel;
import com.sylavex.sylavex.Models.CheckUserMotivationSeenResponseModel;
import com.sylavex.sylavex.Models.GetBaseFormInfoResponseModel;
import com.sylavex.sylavex.Models.MenuAddTaskChecklistModel;
import com.sylavex.sylavex.Models.MotivationGetTodaySentenseModel;
import com.sylavex.sylavex.Models.TasksmaininfoModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import app.network.NetworkUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {

    /**
     * These views and the ones below belong to the host activity's layout, not to rootView.
     * onCreateView fills them with activity.findViewById, and onResume styles the icons without
     * null checks.
     */
    public RelativeLayout bottomNavigation, addTaskButton, tasksButton, checklistButton;
    public LoadingWavy addTaskProgress;
    public FloatingActionButton tasksFab, checklistFab;
    public LoadingWavy tasksFabProgress, checklistFabProgress;
    public ImageView homeIcon, targetIcon, statisticsIcon, poolIcon;
    public TextView todayTabText, tomorrowTabText, somedayTabText;
    public TextView todayTabDate, tomorrowTabDate;
    public AppPrefs userPrefs;
    public Activity activity;
    public View rootView;
    /**
     * onActivityResult accepts this code as well as 10. The starts shown in this class all use 10.
     */
    public int addTaskRequestCode = 21;
    public LinearLayout fabMenuLayout;
    /**
     * Set from getTodayLabel during onCreateView and passed to the first loadTasksMainInfo
     * request.
     */
    public String todayLabel = null;
    /**
     * Rebuilt with two fresh entries each time the add menu dialog opens.
     */
    public ArrayList<MenuAddTaskChecklistModel> list;
    @BindView(R.id.tablayout_home)
    public TabLayout tablayout_home;
    @BindView(R.id.viewPager_home)
    public ViewPager viewPager_home;


    public RelativeLayout mainLayout;
    @BindView(R.id.imageShape_badge)
    public ImageView imageShape_badge;
    /**
     * A single dialog helper shared by the add menu and the motivation dialog. Each showWithLayout
     * or setListener call replaces what the previous dialog set up.
     */
    public ConfirmDialog dialogHelper;
    @BindView(R.id.imageIndicatorTab)
    public ImageView imageIndicatorTab;
    @BindView(R.id.imageIndicatorTab2)
    public ImageView imageIndicatorTab2;
    @BindView(R.id.imageIndicatorTab3)
    public ImageView imageIndicatorTab3;
    public SnackbarHelper messageDialog;
    public MyDbManager database;
    public FragmentManager fragmentManager;

    public TabPagerAdapter pagerAdapter;
    public DrawerLayout drawerLayout;

    public ApiService apiService;
    /**
     * Each request method assigns its Call here before enqueueing, so a field refers only to the
     * most recent request of its kind.
     */
    public Call<CheckBasicFormInfoResponseModel> basicFormCall;
    public Call<CheckUserMotivationSeenResponseModel> motivationSeenCall;
    public Call<GetBaseFormInfoResponseModel> baseFormCall;
    public Call<TasksmaininfoModel> tasksCall;
    public Call<MotivationGetTodaySentenseModel> motivationCall;
    // for long press
    public static  boolean isLongPressMenuShown = false;

    public HomeFragment() {
        // Required empty public constructor
        new ArrayList<String>();
        // Starts non-null so list exists before the first add menu dialog builds its own.
        list=new ArrayList<MenuAddTaskChecklistModel>();

    }


    /**
     * Returns true only when the parsed date is strictly before today. It returns false for today,
     * for a later day, and for text that cannot be parsed, in which case the ParseException is
     * printed. Today is assembled as zero-padded year-month-day; Calendar.MONTH is zero-based, so
     * index 2 becomes 3 and prints as 03. Slashes in the input are turned into dashes so a stored
     * yyyy/MM/dd value matches the yyyy-MM-dd pattern. parse reads only the leading text, so a
     * trailing ", DayName" or a time is ignored. date must be non-null because contains is called
     * on it directly.
     */
    public static boolean isDateBeforeToday(HomeFragment homeFragment,String date) {
        String todayDate;
        Calendar today = Calendar.getInstance();
        todayDate = String.format(Locale.ENGLISH, "%02d", today.get(Calendar.YEAR)) + "-" +
                String.format(Locale.ENGLISH, "%02d", (today.get(Calendar.MONTH) + 1)) + "-" +
                String.format(Locale.ENGLISH, "%02d", today.get(Calendar.DAY_OF_MONTH));

        String dateoflocalToConvert = date;

        if (dateoflocalToConvert.contains("/")) {
            dateoflocalToConvert = dateoflocalToConvert.replaceAll("/", "-");
        }

        SimpleDateFormat dateFormatCurrent = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));
        Date dateTodayLocal = null;
        try {
            dateTodayLocal = (Date) dateFormatCurrent.parse(dateoflocalToConvert);
            // Both sides parse to midnight of their day, so before compares whole days.
            if (dateTodayLocal.before(dateFormatCurrent.parse(todayDate))) {
                return true;
            } else if (dateTodayLocal.equals(dateFormatCurrent.parse(todayDate))) {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Gives today as yyyy/MM/dd in the device's time zone with English digits. The click handlers
     * compare it with the stored calendar tab date.
     */
    public static String getTodayDate(HomeFragment homeFragment) {
        String formattedDate = null;

        Calendar c = Calendar.getInstance();
        long t = System.currentTimeMillis();
        c.setTimeInMillis(t);
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));
        formattedDate = df.format(c.getTime());
        return formattedDate;
    }

    /**
     * Gives today as yyyy/MM/dd followed by ", " and the English full day name. The set call
     * writes back the fields it has just read, so the formatted time is unchanged.
     */
    public static String getTodayWithDayName(HomeFragment homeFragment) {
        String formattedDate = null;

        Calendar c = Calendar.getInstance();
        long t = System.currentTimeMillis();
        c.setTimeInMillis(t);
        SimpleDateFormat dayNameFormate = new SimpleDateFormat("EEEE", new Locale("en"));

        String dayOfWeek = dayNameFormate.format(c.getTime());
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));

        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
        Date da = c.getTime();
        formattedDate = df.format(da);

        formattedDate = formattedDate + ", " + dayOfWeek;
        return formattedDate;
    }

    /**
     * Hides the tapped floating button, shows its progress view, then asks the server whether
     * basic time info exists for the user. AddTaskFormCheckCallback receives the same views and
     * the type: 2 from the tasks button, 3 from the checklist button. If apiService returns a null
     * Call, nothing is enqueued and the button stays hidden.
     */
    public  static void startBasicFormRequest(HomeFragment homeFragment,
            FloatingActionButton clickedFab,
            LoadingWavy clickedProgress, int type) {

        if (clickedFab != null) {
            clickedFab.setVisibility(View.INVISIBLE);
        }

        if (clickedProgress != null) {
            clickedProgress.setVisibility(View.VISIBLE);
        }

        homeFragment.basicFormCall = homeFragment.apiService.checkBasicTimeInfo(
                homeFragment.userPrefs.getUserId()
        );

        if (homeFragment.basicFormCall != null) {
            homeFragment.basicFormCall.enqueue(new AddTaskFormCheckCallback(homeFragment,clickedFab, clickedProgress, type));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result can arrive after the fragment has left its activity, and the transaction below
        // needs one.
        if (getActivity() == null) {
            return;
        }

        // On return from AddTaskActivity or CalendarActivity, MainActivity is started with no
        // transition and the current activity is finished. Then this container is also replaced
        // with a new HomeFragment.
        if (requestCode == addTaskRequestCode || requestCode == 10) {
            if (activity != null) {
                startActivity(new Intent(activity, MainActivity.class));

                activity.overridePendingTransition(0, 0);
                activity.finish();
            }
            // commit throws IllegalStateException once the activity has saved its state, which can
            // happen here because finish was just called. The exception is caught and printed.
            try {
                FragmentManager fragl = getActivity().getSupportFragmentManager();
                FragmentTransaction fl = fragl.beginTransaction();
                fl.replace(R.id.container_main, new HomeFragment());
                fl.commit();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the value of getActivity() rather than the parameter. Everything below that checks activity
        // for null relies on this field.
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Without an attached activity no setup runs. rootView is still null on the first
        // creation, so the fragment then shows no view.
        if (activity == null) {
            return rootView;
        }

        userPrefs = new AppPrefs(activity);

        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        RoomDatabase.Builder builder;
        // The database is named my_db and allows queries on the main thread.
        // fallbackToDestructiveMigration makes a schema version change drop the stored data
        // instead of failing. A new database object is built on each onCreateView.
        builder = androidx.room.Room.databaseBuilder(activity,MyDbManager.class, "my_db");
        builder.allowMainThreadQueries();
        builder.fallbackToDestructiveMigration();
        database = (MyDbManager) builder.build();
        // Fills the @BindView fields and the sub1_, sub2_ and subCal click handlers through
        // HomeFragment$$ViewBinder. It must follow the inflate and come before viewPager_home and
        // tablayout_home are used.
        ButterKnife.bind(this, rootView);
        // apiService must be set before the requests further down and before any click handler
        // runs.
        apiService = RetrofitClient.createApiService(activity);
        dialogHelper = new ConfirmDialog(activity);
        messageDialog = new SnackbarHelper();
        bottomNavigation = activity.findViewById(R.id.bottom_navigation1);

        LinearLayout addTaskMenu = activity.findViewById(R.id.menuLongPressTasks);
        addTaskButton = activity.findViewById(R.id.addTaskBtn);
        addTaskProgress= activity.findViewById(R.id.progressBarFBtn);
        fabMenuLayout = activity.findViewById(R.id.l_fabMenu);
        tasksButton = activity.findViewById(R.id.r_tasks);
        checklistButton = activity.findViewById(R.id.r_checklist);
        tasksFab = activity.findViewById(R.id.fab1_tasks);
        checklistFab = activity.findViewById(R.id.fab1_checklist);
        tasksFabProgress = activity.findViewById(R.id.progressBarFBtn1);
        checklistFabProgress = activity.findViewById(R.id.progressBarFBtn2);
        mainLayout = activity.findViewById(R.id.r_r_1);
        homeIcon = activity.findViewById(R.id.imageHome);
        targetIcon = activity.findViewById(R.id.imageTarget);
        statisticsIcon = activity.findViewById(R.id.imageStatistics);
        poolIcon = activity.findViewById(R.id.imagePool);
        RelativeLayout homeButton = activity.findViewById(R.id.r_imageHome);
        RelativeLayout targetButton = activity.findViewById(R.id.r_imageTarget);
        RelativeLayout statisticsButton = activity.findViewById(R.id.r_imageStatistics);
        RelativeLayout poolButton = activity.findViewById(R.id.r_imagePool);
        new ArrayList<>();
        drawerLayout = activity.findViewById(R.id.drawer_layout);

        if (userPrefs != null) {
            userPrefs.setLongPress(false);
        }

        activity.findViewById(R.id.menuLongPressTasks);

        FrameLayout r_activityMain = activity.findViewById(R.id.r_activityMain);
        userPrefs.setCheckHome(true);
        // Resets the dialog tab position, which the add menu later passes to AddTaskActivity.
        userPrefs.setTabPosDialog(0);

        // The child fragment manager is used because the pager pages are nested inside this
        // fragment.
        fragmentManager = getChildFragmentManager();

        pagerAdapter = new TabPagerAdapter(fragmentManager);

        // Both theme branches add the same three pages in the same order. Page index 0, 1 and 2 is
        // today, tomorrow and someday, which matches the getTabAt indexes and the tab positions
        // checked below.
        if (userPrefs.getTheme().equals(getString(R.string.dark))) {

            pagerAdapter.fragments.add(new TodayFragment(bottomNavigation));
            pagerAdapter.titles.add(getString(R.string.today));
            pagerAdapter.fragments.add(new TomorrowFragment(bottomNavigation));
            pagerAdapter.titles.add(getString(R.string.tomorrow));
            pagerAdapter.fragments.add(new SomdayFragment(bottomNavigation));
            pagerAdapter.titles.add(getString(R.string.someday));

        } else {

            pagerAdapter.fragments.add(new TodayFragment(bottomNavigation));
            pagerAdapter.titles.add(getString(R.string.today));
            pagerAdapter.fragments.add(new TomorrowFragment(bottomNavigation));
            pagerAdapter.titles.add(getString(R.string.tomorrow));
            pagerAdapter.fragments.add(new SomdayFragment(bottomNavigation));
            pagerAdapter.titles.add(getString(R.string.someday));
        }

        viewPager_home.setAdapter(pagerAdapter);
        // Creates one tab per adapter title. The getTabAt calls below depend on it, because before
        // it there are no tabs and getTabAt returns null.
        tablayout_home.setupWithViewPager(viewPager_home);

        // The pager does not restore its own current page. The selected tab is restored from
        // userPrefs.getTabPos further down.
        viewPager_home.setSaveEnabled(false);
        // Keeps the tab order today, tomorrow, someday from left to right even in right-to-left
        // locales.
        tablayout_home.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        baseFormCall = apiService.getBasicTimeInfo(userPrefs.getUserId());

        if (baseFormCall != null) {
            baseFormCall.enqueue(new BaseFormInfoCallback(HomeFragment.this));
        }

        // Called here and again later in this method. Each call replaces basicFormCall, so the
        // field refers only to the last request.
        fetchBasicFormInfo();

        // Each tab gets its own custom_tab view with a label. Only today and tomorrow also fill
        // the date line.
        final View todayTabView = LayoutInflater.from(activity).inflate(R.layout.custom_tab,
                null);
        final View tomorrowTabView = LayoutInflater.from(activity).inflate(R.layout.custom_tab,
                null);
        final View somedayTabView = LayoutInflater.from(activity).inflate(R.layout.custom_tab,
                null);

        todayTabText = todayTabView.findViewById(R.id.tab);
        todayTabDate = todayTabView.findViewById(R.id.text_tab_date);
        todayTabText.setText(getString(R.string.today));
        TabLayout.Tab todayTab = tablayout_home.getTabAt(0);
        todayTab.setCustomView(todayTabView);

        tomorrowTabText = tomorrowTabView.findViewById(R.id.tab);
        tomorrowTabDate = tomorrowTabView.findViewById(R.id.text_tab_date);
        tomorrowTabText.setText(getString(R.string.tomorrow));
        TabLayout.Tab tomorrowTab = tablayout_home.getTabAt(1);
        tomorrowTab.setCustomView(tomorrowTabView);

        somedayTabText = somedayTabView.findViewById(R.id.tab);
        somedayTabText.setText(getString(R.string.someday));
        TabLayout.Tab somedayTab = tablayout_home.getTabAt(2);
        somedayTab.setCustomView(somedayTabView);

        todayTabDate.setAlpha(0.67f);
        tomorrowTabDate.setAlpha(0.67f);

        // Builds the today date line from the first three letters of the English day name, ", "
        // and the two-digit day of month, for example "Mon, 07".
        Calendar c = Calendar.getInstance();
        long t = System.currentTimeMillis();
        c.setTimeInMillis(t);
        SimpleDateFormat dayNameFormate = new SimpleDateFormat("EEEE", new Locale("en"));
        String dayOfWeek = dayNameFormate.format(c.getTime());
        SimpleDateFormat numberDayFormat = new SimpleDateFormat("dd", new Locale("en"));
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
        Date da = c.getTime();
        String numberDay = numberDayFormat.format(da);
        todayTabDate.setText(dayOfWeek.substring(0, 3) + ", " + numberDay);

        Calendar now = Calendar.getInstance();
        // Adding one to DAY_OF_YEAR rolls the month and year over, so the last day of a month
        // becomes day 01 of the next month.
        now.add(Calendar.DAY_OF_YEAR, 1);

        Date date = now.getTime();
        String dayOfWeekTomorrow = new SimpleDateFormat("EEEE", new Locale("en")).format(date);

        SimpleDateFormat numberDayFormatTomorrow = new SimpleDateFormat("dd", new Locale("en"));
        String currentTime_ = numberDayFormatTomorrow.format(now.getTime());

        tomorrowTabDate.setText(dayOfWeekTomorrow.substring(0, 3) + ", " + currentTime_);

        // Restores the selection saved in AppPrefs. Any value other than 0, 1 or 2, such as the 3
        // used for the calendar tab, leaves the tabs as the layout drew them. Only the selected
        // label is coloured white; the others are only dimmed to 0.67 alpha.
        if (userPrefs.getTabPos() == 0) {
            tablayout_home.getTabAt(0).select();
            todayTabText.setTextColor(getResources().getColor(R.color.white));
            tomorrowTabText.setAlpha(0.67f);
            somedayTabText.setAlpha(0.67f);
            todayTabText.setAlpha(1);
            imageIndicatorTab.setVisibility(View.VISIBLE);
            imageIndicatorTab2.setVisibility(View.INVISIBLE);
            imageIndicatorTab3.setVisibility(View.INVISIBLE);
        } else {
            if (userPrefs.getTabPos() == 1) {
                tablayout_home.getTabAt(1).select();
                todayTabText.setAlpha(0.67f);
                somedayTabText.setAlpha(0.67f);
                tomorrowTabText.setAlpha(1);
                tomorrowTabText.setTextColor(getResources().getColor(R.color.white));
                imageIndicatorTab.setVisibility(View.INVISIBLE);
                imageIndicatorTab2.setVisibility(View.VISIBLE);
                imageIndicatorTab3.setVisibility(View.INVISIBLE);
            } else {
                if (userPrefs.getTabPos() == 2) {
                    tablayout_home.getTabAt(2).select();
                    todayTabText.setAlpha(0.67f);
                    tomorrowTabText.setAlpha(0.67f);
                    somedayTabText.setAlpha(1);
                    somedayTabText.setTextColor(getResources().getColor(R.color.white));
                    imageIndicatorTab.setVisibility(View.INVISIBLE);
                    imageIndicatorTab2.setVisibility(View.INVISIBLE);
                    imageIndicatorTab3.setVisibility(View.VISIBLE);
                }
            }
        }


        // On every selection this shows the bottom bar, hides the long-press menu, saves the
        // position and redraws the labels and indicators. Position 0 alone turns the close icon
        // on. Position 3 alone marks a chosen date as selected.
        TabLayout.OnTabSelectedListener listen= new TabLayout.OnTabSelectedListener(){

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    HomeFragment smth = (userPrefs.getTheme().equals(getString(R.string.dark)))
                            ? HomeFragment.this : HomeFragment.this;
                    smth.bottomNavigation.setVisibility(View.VISIBLE);

                    activity.findViewById(R.id.menuLongPressTasks).setVisibility(View.GONE);
                    userPrefs.setLongPress(false);

                    // The floating menu stays open only for position 3; every other position
                    // closes it and clears the shared flag.
                    if (tab.getPosition() != 3) {
                        fabMenuLayout.setVisibility(View.GONE);
                        isLongPressMenuShown = false;
                    }

                    userPrefs.setTabPos(tab.getPosition());

                    if (tab.getPosition() == 3) {
                        userPrefs.setSelectedDateSelected(true);
                        userPrefs.setShowCloseIcon(false);
                    } else if (tab.getPosition() == 1) {
                        userPrefs.setSelectedDateSelected(false);
                        userPrefs.setShowCloseIcon(false);
                    } else if (tab.getPosition() == 2) {
                        userPrefs.setSelectedDateSelected(false);
                        userPrefs.setShowCloseIcon(false);
                    } else {
                        userPrefs.setSelectedDateSelected(false);
                        userPrefs.setShowCloseIcon(true);
                    }

                    if (tab.getPosition() == 0) {
                        todayTabText.setTextColor(getResources().getColor(R.color.white));
                        tomorrowTabText.setAlpha(0.67f);
                        somedayTabText.setAlpha(0.67f);
                        todayTabText.setAlpha(1);
                        imageIndicatorTab.setVisibility(View.VISIBLE);
                        imageIndicatorTab2.setVisibility(View.INVISIBLE);
                        imageIndicatorTab3.setVisibility(View.INVISIBLE);
                    } else {
                        if (tab.getPosition() == 1) {
                            todayTabText.setAlpha(0.67f);
                            somedayTabText.setAlpha(0.67f);
                            tomorrowTabText.setAlpha(1);
                            tomorrowTabText.setTextColor(getResources().getColor(R.color.white));
                            imageIndicatorTab.setVisibility(View.INVISIBLE);
                            imageIndicatorTab2.setVisibility(View.VISIBLE);
                            imageIndicatorTab3.setVisibility(View.INVISIBLE);
                        } else {
                            if (tab.getPosition() == 2) {
                                todayTabText.setAlpha(0.67f);
                                tomorrowTabText.setAlpha(0.67f);
                                somedayTabText.setAlpha(1);
                                somedayTabText.setTextColor(getResources().getColor(R.color.white));
                                imageIndicatorTab.setVisibility(View.INVISIBLE);
                                imageIndicatorTab2.setVisibility(View.INVISIBLE);
                                imageIndicatorTab3.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        };

        tablayout_home.addOnTabSelectedListener(listen);

        float scale = getResources().getDisplayMetrics().density;

        todayLabel = getTodayLabel();
        // Asks the server for today's remaining-time summary. The callback stores it in AppPrefs.
        loadTasksMainInfo(todayLabel);
        SharedPreferences prefs = activity
                .getSharedPreferences(activity.getString(R.string.app_name),
                        Context.MODE_PRIVATE);
        prefs.edit();

        fetchBasicFormInfo();
        // The badge is hidden when the server reports that today's motivation has been seen.
        updateMotivationSeen(imageShape_badge);

        // The catch below covers the listener setup. If an activity view was not found, its
        // setOnClickListener throws and every listener after it is left unset.
        try {
            //for the case =====> click on menu (+) in the bottom navigation bar
            addTaskButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Saves the current tab, then resets the dialog-related values in AppPrefs
                    // before the menu opens.
                    userPrefs.setTabPos(tablayout_home.getSelectedTabPosition());

                    userPrefs.setTabPosDialog(0);

                    userPrefs.prefs.edit().putString("tab_title0_dialog_tab", "").apply();
                    userPrefs.prefs.edit().putString("tab_title1_dialog_tab", "").apply();
                    userPrefs.setMaintimeNump0Tab(0);
                    userPrefs.setMaintimeNump1Tab(0);
                    userPrefs.setIdealtimeNump0Tab(0);
                    userPrefs.setIdealtimeNump1Tab(0);

                    userPrefs.setPriorityDialogTab(1);
                    userPrefs.setEditOrAdd(false);

                    if (activity != null) {
                        // Offline, the user gets a message and the add button is shown again with
                        // its progress view hidden.
                        if (!NetworkUtils.isNetworkAvailable(activity)) {
                            messageDialog.showMessage(activity, null, getString(R.string.pls_check_network));
                            addTaskButton.setVisibility(View.VISIBLE);
                            addTaskProgress.setVisibility(View.INVISIBLE);
                        } else {
                            String s;

                            // Chooses the label sent to the task-info request: tab 0 sends today
                            // with time and day name, tab 1 the same for tomorrow, tab 3 the
                            // stored calendar date, and any other tab "someday".
                            if (userPrefs.getTabPos() == 0) {
                                s = getTodayLabel();
                                loadTasksMainInfo(s);
                            } else if (userPrefs.getTabPos() == 1) {
                                Calendar now = Calendar.getInstance();
                                now.add(Calendar.DAY_OF_YEAR, 1);

                                Date date = now.getTime();
                                String dayOfWeekTomorrow = new SimpleDateFormat("EEEE", new Locale("en")).format(date);

                                SimpleDateFormat numberDayFormatTomorrow = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", new Locale("en"));
                                String currentTime_ = numberDayFormatTomorrow.format(now.getTime());

                                // The label splits on "/" into year, month and "dd HH:mm:ss", so
                                // parts_time[0] holds the year and parts_time[1] the month. Both
                                // are digits in the English locale, so parseInt succeeds.
                                String[] parts_time = currentTime_.split("/");
                                int day = Integer.parseInt(parts_time[0]);
                                int month = Integer.parseInt(parts_time[1]);
                                String year = parts_time[2];
                                // For example "yyyy/MM/dd HH:mm:ss, Tuesday" for tomorrow, the
                                // same shape that getTodayLabel gives for today.
                                s = currentTime_ + ", " + dayOfWeekTomorrow;
                                loadTasksMainInfo(s);
                            } else if (userPrefs.getTabPos() == 3) {
                                s = userPrefs.getCalendarTabDate();
                                loadTasksMainInfo(s);
                            } else {
                                s = "someday";
                                loadTasksMainInfo(s);
                            }


                            /*
                             * Show the dialog to choose a checklist or a task.
                             * */
                            if (isDateBeforeToday(HomeFragment.this, userPrefs.getCalendarTabDate())
                                    && userPrefs.getTabPos() == 3) {
                                // In these conditions isDateBeforeToday runs before the tab check,
                                // so the stored calendar date is parsed on every tab. A message is
                                // shown only when the calendar tab (3) is selected and its date is
                                // in the past.
                                messageDialog.showMessage(
                                        activity,
                                        null,
                                        getString(R.string.not_selected_paste_date2)
                                );
                            } else if ((getTodayDate(HomeFragment.this).equals(userPrefs.getCalendarTabDate())
                                    || getTodayWithDayName(HomeFragment.this).equals(userPrefs.getCalendarTabDate()))
                                    && userPrefs.getTabPos() == 3) {
                                // A stored date equal to today, given either as yyyy/MM/dd or with
                                // ", DayName", is refused on the calendar tab. A value that also
                                // contains a time does not match this check.
                                messageDialog.showMessage(
                                        activity,
                                        null,
                                        getString(R.string.not_selected_current_date)
                                );
                            } else {
                                // Opens a two-column grid holding two entries: index 0 is the
                                // checklist (without timer) and index 1 is the task (with timer).
                                dialogHelper.showWithLayout(R.layout.my_dialog_menu_add_task_checklist);

                                RecyclerView recyclerView = (RecyclerView) dialogHelper.dialog.findViewById(R.id.body_rec);
                                TextView cancelButton = dialogHelper.dialog.findViewById(R.id.btn_cancel);
                                Button confirmButton = dialogHelper.dialog.findViewById(R.id.btn_confirm);

                                recyclerView.setHasFixedSize(true);
                                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(activity, 2);
                                recyclerView.setLayoutManager(layoutManager);

                                list = new ArrayList<>();

                                MenuAddTaskChecklistModel MenuAddTaskChecklistModel = new MenuAddTaskChecklistModel();
                                MenuAddTaskChecklistModel.setTitle(getResources().getString(R.string.checkList));
                                MenuAddTaskChecklistModel.setSubtitle(getResources().getString(R.string.without_timer));
                                MenuAddTaskChecklistModel.setImage(R.drawable.ic_final_checklist_icon);
                                list.add(MenuAddTaskChecklistModel);

                                MenuAddTaskChecklistModel MenuAddTaskChecklistModel1 = new MenuAddTaskChecklistModel();
                                MenuAddTaskChecklistModel1.setTitle(getResources().getString(R.string.task));
                                MenuAddTaskChecklistModel1.setSubtitle(getResources().getString(R.string.with_timer));
                                MenuAddTaskChecklistModel1.setImage(R.drawable.ic_final_clean_task_icon);

                                list.add(MenuAddTaskChecklistModel1);

                                Adapter_MenuAddTaskChecklist adapter = new Adapter_MenuAddTaskChecklist(activity, list);
                                recyclerView.setAdapter(adapter);

                                // A choice clears several AppPrefs values and then starts
                                // AddTaskActivity with type 2 for the checklist or 1 for the task.
                                // The result comes back under request code 10.
                                adapter.listener = new Adapter_MenuAddTaskChecklist.OnMenuItemClickListener() {
                                    @Override
                                    public void onItemClick(String title, int position) {


                                        if (userPrefs != null) {
                                            userPrefs.setPositionSelectedTargetInDoit(String.valueOf(-1));
                                            userPrefs.setDoneEditeButtonDoit(false);
                                            userPrefs.setCheckHome(false);
                                            userPrefs.clearSomeDays();
                                        }

                                        if (activity != null) {
                                            Intent intent = new Intent(activity, AddTaskActivity.class);
                                            Bundle bundle = new Bundle();

                                            if (position == 0) {
                                                bundle.putInt("type", 2);
                                            } else {
                                                bundle.putInt("type", 1);
                                            }

                                            Calendar now = Calendar.getInstance();
                                            long tx = System.currentTimeMillis();
                                            now.setTimeInMillis(tx);
                                            SimpleDateFormat dayNameFormate = new SimpleDateFormat("EEEE", new Locale("en"));
                                            String dayOfWeekTomorrow = dayNameFormate.format(now.getTime());

                                            SimpleDateFormat numberDayFormatTomorrow = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));
                                            String currentTime_ = numberDayFormatTomorrow.format(now.getTime());

                                            // The day sent is always today with its day name,
                                            // whichever tab is selected.
                                            bundle.putString("home_doit_list_days", currentTime_ + ", " + dayOfWeekTomorrow);
                                            bundle.putString("tab_pos_when_send_add_task", String.valueOf(userPrefs.getTabPos()));
                                            // Read before the update at the end of this handler,
                                            // so the activity gets the value set when the menu
                                            // opened.
                                            bundle.putInt("tab_pos_dialog_tab", userPrefs.getTabPosDialog());

                                            intent.putExtras(bundle);
                                            startActivityForResult(intent, 10);
                                        }

                                        // Updated only after the intent was built, so the new
                                        // value affects later reads of AppPrefs, not this launch.
                                        if (position == 0) {
                                            if (userPrefs != null) {
                                                userPrefs.setTabPosDialog(1);
                                            }
                                        } else {
                                            if (userPrefs != null) {
                                                userPrefs.setTabPosDialog(0);
                                            }
                                        }

                                        dialogHelper.dialog.cancel();
                                    }

                                };

                                RelativeLayout r_close_dialog = dialogHelper.dialog.findViewById(R.id.r_close_dialog);

                                if (r_close_dialog != null) {
                                    r_close_dialog.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialogHelper.dialog.cancel();
                                        }
                                    });
                                }

                                dialogHelper.setListener(new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm(androidx.appcompat.app.AlertDialog appDialog) {
                                        appDialog.cancel();
                                    }
                                });

                                cancelButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogHelper.dialog.cancel();
                                    }
                                });


                            }
                        }
                    }
                }
            });

            // Applies the same two calendar-date guards as the add menu, then starts the basic
            // form check with type 2. The checklist button below does the same with type 3.
            tasksButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                            if (isDateBeforeToday(HomeFragment.this,userPrefs.getCalendarTabDate()) &&
                                    userPrefs.getTabPos() == 3) {
                                messageDialog.showMessage(activity, null,
                                        getString(R.string.not_selected_paste_date2));
                            } else if ((getTodayDate(HomeFragment.this).equals(userPrefs.getCalendarTabDate())
                                    || getTodayWithDayName(HomeFragment.this).equals(userPrefs.getCalendarTabDate())) &&
                                    userPrefs.getTabPos() == 3) {
                                messageDialog.showMessage(activity, null,
                                        getString(R.string.not_selected_current_date));
                            } else {
                                startBasicFormRequest(HomeFragment.this,tasksFab, tasksFabProgress, 2);
                            }
                }
            });

            checklistButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    if (isDateBeforeToday(HomeFragment.this,userPrefs.getCalendarTabDate()) &&
                            userPrefs.getTabPos() == 3) {
                        messageDialog.showMessage(activity, null,
                                getString(R.string.not_selected_paste_date2));
                    } else if ((getTodayDate(HomeFragment.this).equals(userPrefs.getCalendarTabDate())
                            || getTodayWithDayName(HomeFragment.this).equals(userPrefs.getCalendarTabDate())) &&
                            userPrefs.getTabPos() == 3) {
                        messageDialog.showMessage(activity, null,
                                getString(R.string.not_selected_current_date));
                    } else {
                        startBasicFormRequest(HomeFragment.this,checklistFab, checklistFabProgress, 3);
                    }
                }
            });

            // A tap on the activity's main layout closes the floating menu if the shared flag says
            // it is open.
            mainLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    if (isLongPressMenuShown) {
                        fabMenuLayout.setVisibility(View.GONE);
                        isLongPressMenuShown = false;
                    }
                }
            });

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return rootView;
    }



    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the field makes the task-info callback and the result handler return early once
        // the fragment is detached.
        activity = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Highlights the home icon and resets the other three bottom-bar icons. It assumes
        // onCreateView found these activity views, since there are no null checks.
        homeIcon.setBackgroundResource(R.drawable.ic_home_vec2);
        targetIcon.setBackgroundResource(R.drawable.ic_target_vec);
        statisticsIcon.setBackgroundResource(R.drawable.ic_statistics_vec);
        poolIcon.setBackgroundResource(R.drawable.ic_pool_bnv);
    }


    /**
     * Opens the motivation dialog. Offline, it shows the retry text and hides the loader, the text
     * and the title, and these views are used without null checks. Online, it shows the loader,
     * hides the content and requests today's sentence with the Authorization header;
     * MotivationCallback receives the views it fills. The share, like and close listeners are
     * attached in both cases.
     */
    @OnClick
    public void sub1_(){

        dialogHelper.showWithLayout(R.layout.my_dialog_motivation_more_view);

        TextView body = dialogHelper.dialog.findViewById(R.id.body);
        TextView btnBack = dialogHelper.dialog.findViewById(R.id.btn_cancel);
        Button btnTry = dialogHelper.dialog.findViewById(R.id.btn_confirm);
        TextView textView = dialogHelper.dialog.findViewById(R.id.motivationText);
        TextView txtMotivationWriterName = dialogHelper.dialog.findViewById(R.id.motivationWriterName);
        LoadingWavy loadingWavy = dialogHelper.dialog.findViewById(R.id.progressBarMotivation);
        TextView btnTryMotivation = dialogHelper.dialog.findViewById(R.id.btnTryMotivation);
        ScrollView scrollView = dialogHelper.dialog.findViewById(R.id.scrollView_motivation);
        TextView motivationTitle = dialogHelper.dialog.findViewById(R.id.title);
        ImageView imageShare = dialogHelper.dialog.findViewById(R.id.image_share);
        ImageView imageLike = dialogHelper.dialog.findViewById(R.id.image_like);
        RelativeLayout r_like_share = dialogHelper.dialog.findViewById(R.id.r_like_share);

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            btnTryMotivation.setVisibility(View.VISIBLE);
            loadingWavy.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            motivationTitle.setVisibility(View.GONE);
        } else {
            if (btnTryMotivation != null) {
                btnTryMotivation.setVisibility(View.GONE);
            }
            if (loadingWavy != null) {
                loadingWavy.setVisibility(View.VISIBLE);
            }
            if (scrollView != null) {
                scrollView.setVisibility(View.GONE);
            }
            if (motivationTitle != null) {
                motivationTitle.setVisibility(View.GONE);
            }
            if (r_like_share != null) {
                r_like_share.setVisibility(View.GONE);
            }

            motivationCall = apiService.getTodaySentence(userPrefs.getAuthorizationHeader());
            if (motivationCall != null) {
                motivationCall.enqueue(new MotivationCallback(this,textView, txtMotivationWriterName,
                        btnTryMotivation, loadingWavy, scrollView, motivationTitle, r_like_share));
            }
        }


        if (imageShare != null) {
            imageShare.setOnClickListener(new ShareClickListener(this,textView,txtMotivationWriterName));
        }

        if (imageLike != null) {
            imageLike.setOnClickListener(new HeartClickListener(this,imageLike));
        }

        RelativeLayout r_close_dialog = (RelativeLayout) dialogHelper.dialog.findViewById(R.id.r_close_dialog);

        if (r_close_dialog != null) {
            r_close_dialog.setOnClickListener(new HomeCancelClickListener(this));
        }

        // Replaces the confirm listener set by any earlier dialog on the shared helper.
        dialogHelper.setListener(new HomeDialogConfirmListener(this));

        btnBack.setOnClickListener(new HomeClickListener(this));
    }


    /**
     * Asks whether the user's basic time info exists. On a successful response with status 200,
     * the boolean is stored in AppPrefs for statistics. Failures and other status codes are
     * ignored, and this callback does not check the activity field.
     */
    public final void fetchBasicFormInfo() {
        basicFormCall = apiService.checkBasicTimeInfo(
                userPrefs.getUserId()
        );

        if (basicFormCall != null) {
            basicFormCall.enqueue(new Callback<CheckBasicFormInfoResponseModel>() {
                @Override
                public void onResponse(Call<CheckBasicFormInfoResponseModel> apiCall,
                              Response<CheckBasicFormInfoResponseModel> response) {
                    if (response.isSuccessful() && null != response.body()) {
                        if (response.body().getStatusCode() == 200) {
                            userPrefs.setBaseFormInfoForStatistics3(response.body().isData());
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
     * Sets the given view to GONE when the server returns true for "seen" and to VISIBLE when it
     * returns false. Nothing changes on failure or a non-200 status.
     */
    public final void updateMotivationSeen(final View target) {
        motivationSeenCall = apiService.CheckUserMotivationSeen(
                userPrefs.getAuthorizationHeader()
        );

        if (motivationSeenCall != null) {
            motivationSeenCall.enqueue(new Callback<CheckUserMotivationSeenResponseModel>() {
                @Override
                public void onResponse(Call<CheckUserMotivationSeenResponseModel> apiCall,
                              Response<CheckUserMotivationSeenResponseModel> response) {
                    if (response.isSuccessful() && null != response.body()) {
                        if (response.body().getStatusCode() == 200) {
                            target.setVisibility(response.body().isData() ? View.GONE : View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onFailure(Call<CheckUserMotivationSeenResponseModel> call, Throwable t) {
                }
            });
        }
    }


    /**
     * Gives the current moment as "yyyy/MM/dd HH:mm:ss, DayName" with English digits and day name.
     * This is the label format sent for the today tab.
     */
    public final String getTodayLabel() {
        Calendar now = Calendar.getInstance();
        long tx = System.currentTimeMillis();
        now.setTimeInMillis(tx);
        SimpleDateFormat dayNameFormate = new SimpleDateFormat("EEEE", new Locale("en"));
        String dayOfWeekTomorrow = dayNameFormate.format(now.getTime());

        SimpleDateFormat numberDayFormatTomorrow = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", new Locale("en"));
        String currentTime_ = numberDayFormatTomorrow.format(now.getTime());

        return currentTime_ + ", " + dayOfWeekTomorrow;
    }

    /**
     * Sends the label with the user id. On status 200, the main and idle remaining times are
     * stored in AppPrefs as strings; concatenating with "" turns a null value into the text
     * "null".
     */
    public final void loadTasksMainInfo(final String todayLabel) {

        tasksCall = apiService.getTasksMainInfo(
                userPrefs.getUserId(),
                todayLabel
        );

        if (tasksCall != null) {
            tasksCall.enqueue(new Callback<TasksmaininfoModel>() {
                @Override
                public void onResponse(Call<TasksmaininfoModel> apiCall,
                              Response<TasksmaininfoModel> response) {
                    // Returns without doing anything if the response arrives after onDetach.
                    if (activity == null) {
                        return;
                    }

                    if (response.isSuccessful() && null != response.body()) {
                        if (response.body().getStatusCode() == 200) {
                            if (null != userPrefs) {
                                userPrefs.setMinimumTime(response.body().getData().getMainTimeRem() + "");
                                userPrefs.setTargetTime(response.body().getData().getIdleTimeRem() + "");
                            }

                            if (response.body().getData().getMainTimeRem() != null &&
                                    !response.body().getData().getMainTimeRem().contains("00:00:00") &&
                                    !response.body().getData().getMainTimeRem().contains("-")) {
                            }
                        }
                    }

                }

                @Override
                public void onFailure(Call<TasksmaininfoModel> apiCall, Throwable t) {
                }
            });
        }
    }


    @OnClick
    public void sub2_(){

        // Toggles the drawer on the absolute left edge, whatever the layout direction.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            drawerLayout.openDrawer(Gravity.LEFT);
        }
    }


    @OnClick
    public void subCal(){

        // Opens the calendar with request code 10, so when it returns onActivityResult restarts
        // MainActivity.
        if (activity != null) {
            Intent intent = new Intent(activity,CalendarActivity.class);
            startActivityForResult(intent, 10);
        }
    }
}
