/*
 * Shows the pool screen: a WebView page and a two-column guide list fetched from the server, a
 * live clock, and an add-task menu tied to the host activity's bottom bar. onAttach stores the
 * activity, and onCreateView builds the services and wires the views before loadPoolTasks requests
 * the pool. loadPoolTasks then switches among loading, content, empty and retry states. The retry
 * button and returns from the task screens call loadPoolTasks again. The add-task flow checks the
 * calendar tab and date stored in AppPrefs, fetches task info and opens a menu dialog that starts
 * AddTaskActivity.
 */
package com.sylavex.sylavex.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.room.RoomDatabase;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Activities.AddTaskActivity;
import com.sylavex.sylavex.Activities.TaskDetailsActivity;
import com.sylavex.sylavex.Adapters.Adapter_GuidePool;
import com.sylavex.sylavex.Adapters.Adapter_MenuAddTaskChecklist;
import com.sylavex.sylavex.CacheD.MyDbManager;
import com.sylavex.sylavex.Models.AddDOitResponseModel;
import com.sylavex.sylavex.Models.CheckBasicFormInfoResponseModel;
import com.sylavex.sylavex.Models.MenuAddTaskChecklistModel;
import com.sylavex.sylavex.Models.PoolResponseUnDoneModel;
import com.sylavex.sylavex.Models.PoolResponseUnDoneModel3;
import com.sylavex.sylavex.Models.PoolTaskDetailsModel;
import com.sylavex.sylavex.Models.TasksmaininfoModel;
import com.sylavex.sylavex.Utilities.RoundedWebView;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.dialogs.AppPrefs;
import app.dialogs.ConfirmDialog;
import app.dialogs.SnackbarHelper;
import app.listeners.AddTaskCheckCallback;
import app.listeners.PoolFormCallback;
import app.listeners.PoolLabelUpdater;
import app.listeners.PoolLoginCallback;
import app.listeners.PoolTimerCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class PoolFragment extends Fragment {

    @BindView(R.id.recyclerView_guide)
    public RecyclerView recyclerView_guide;

    @BindView(R.id.r_webView1)
    public RelativeLayout r_webView1;
    @BindView(R.id.webView1)
    public RoundedWebView webView1;


    /**
     * Bottom-bar icons from the host activity, found in onCreateView and given their drawables in
     * onResume.
     */
    public ImageView homeIcon, targetIcon, statisticsIcon, poolIcon;

    /**
     * Set in onAttach and cleared in onDetach; onCreateView skips all setup when it is null.
     */
    public Activity activity;
    public View mView;
    /**
     * Checked in onActivityResult alongside 525, the request code that both launches in this class
     * use.
     */
    private static final int ACTIVITY_RESULT_FROM_ADD_TASK = 75;
    /**
     * Bound to the main looper so the clock runnable may write to txtTime; onDestroyView removes
     * every pending callback from it.
     */
    private final Handler clockHandler = new Handler(Looper.getMainLooper());

    @BindView(R.id.btnTry)
    public TextView btnTry;
    @BindView(R.id.r_empty)
    public RelativeLayout r_empty;


    @BindView(R.id.l1)
    public RelativeLayout l1;

    /**
     * Created anew on each successful, non-empty load in loadPoolTasks.
     */
    public Adapter_GuidePool adapter_guide;

    @BindView(R.id.mScrollView)
    public ScrollView mScrollView;
    /**
     * Views owned by the activity layout, looked up in onCreateView and given their click
     * listeners there.
     */
    public RelativeLayout l_addTaskBtn, r_r_1, r_tasks, r_checklist;
    public LinearLayout l_fabMenu;
    public FrameLayout r_activityMain;

    public FloatingActionButton fab1_tasks, fab1_checklist;


    @BindView(R.id.progress_webView1)
    public LoadingWavy progress_webView1;

    /**
     * Loaders for the add button and the two floating buttons; startCheckBasicForm shows one in
     * place of its button.
     */
    public LoadingWavy progressBarFBtn, progressBarFBtn1, progressBarFBtn2;


    public double [] x1,x2,x3;
    public int[] xx ;

    public SnackbarHelper messageHelper;

    /**
     * Compares dateStr with today at day granularity and returns true only when it is strictly
     * earlier. Slashes become dashes so both yyyy/MM/dd and yyyy-MM-dd input parse.
     * SimpleDateFormat.parse ignores text after the date, so a value with a ", Monday" suffix from
     * getTodayLabel still compares by its date. Today gives false, and so does a string that fails
     * to parse, because the ParseException is caught.
     */
    public static boolean isPastDate(PoolFragment fragment,String dateStr) {
        // Get today's date as yyyy-MM-dd
        Calendar today = Calendar.getInstance();

        // Built from Calendar fields and parsed back, so both sides become midnight of their day;
        // a month field of 2 becomes "03" after the +1.
        String todayDate = String.format(Locale.ENGLISH, "%02d", today.get(Calendar.YEAR)) + "-"
                + String.format(Locale.ENGLISH, "%02d", today.get(Calendar.MONTH) + 1) + "-" // Calendar months are 0-based
                + String.format(Locale.ENGLISH, "%02d", today.get(Calendar.DAY_OF_MONTH));

        // Replace slashes with dashes for consistency
        dateStr = dateStr.replaceAll("/", "-");

        // Parse dates into Date objects
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));
        try {
            Date date1 = sdf.parse(dateStr);
            Date date2 = sdf.parse(todayDate);

            // Compare dates
            if (date1.before(date2)) {
                return true; // dateStr is in the past
            } else if (date1.equals(date2)) {
                // dateStr is today's date, which is not in the past
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false; // dateStr is today or in the future
    }

    /**
     * Returns the current local date as yyyy/MM/dd with English digits. Setting year, month and
     * day back on the calendar leaves it unchanged, since those are the values just read.
     */
    public static String getTodayDate(PoolFragment fragment) {
        // Get today's date
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());

        // Format today's date as a string (format is YYYY/MM/DD)
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));

        int day = today.get(Calendar.DAY_OF_MONTH);
        int month = today.get(Calendar.MONTH); // Calendar months are 0-based
        int year = today.get(Calendar.YEAR);

        today.set(year, month, day);
        String todayDate = dateFormat.format(today.getTime());

        return  todayDate ;

    }
    /**
     * Returns today as yyyy/MM/dd, then ", ", then the English weekday name. The click handlers
     * compare the stored calendar date with both this value and getTodayDate, so either stored
     * form counts as today.
     */
    public static String getTodayLabel(PoolFragment fragment) {
        // Get today's date
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());

        SimpleDateFormat sdf = new SimpleDateFormat ("EEEE", new Locale("en")); // the day of the week spelled out completely
        String todayLabel = sdf.format(new Date());

        // Format today's date as a string (format is YYYY/MM/DD)
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));


        int day = today.get(Calendar.DAY_OF_MONTH);
        int month = today.get(Calendar.MONTH); // Calendar months are 0-based
        int year = today.get(Calendar.YEAR);
        int hours  = today.get(Calendar.HOUR_OF_DAY);
        int min = today.get(Calendar.MINUTE);
        int sec = today.get(Calendar.SECOND);

        today.set(year, month, day, hours,min,sec);
        todayLabel = dateFormat.format(today.getTime()) + ", " +todayLabel;

        return  todayLabel ;

    }

    /**
     * Starts the basic-form check behind one floating button: the button is hidden and its loader
     * shown before the request. The call is kept in formInfoCall, replacing any earlier one.
     * AddTaskCheckCallback receives the button, the loader and time_period_value, which is 2 from
     * the tasks button and 3 from the checklist button.
     */
    public static void startCheckBasicForm(PoolFragment fragment, FloatingActionButton fb, LoadingWavy pb, int time_period_value) {
        if (fb != null) fb.setVisibility(View.INVISIBLE);
        if (pb != null) pb.setVisibility(View.VISIBLE);

        fragment.formInfoCall = fragment.apiService.checkBasicTimeInfo(fragment.sessionStore.getUserId());
        if (fragment.formInfoCall != null) {
            fragment.formInfoCall.enqueue(new AddTaskCheckCallback(fragment, fb, pb, time_period_value));
        }
    }

    /**
     * Scheme and host must match ignoring case, and ports must be equal. Uri.getPort() is -1 when
     * no port is written, so a URL that spells out its default port does not match one that omits
     * it. A null base, or one without scheme or host, never matches, which sends every link out of
     * the WebView.
     */
    private static boolean isSameOrigin(Uri base, Uri target) {
        if (base == null || target == null || base.getScheme() == null || base.getHost() == null) {
            return false;
        }
        return base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort();
    }

    // guide
    public ArrayList<PoolResponseUnDoneModel3> poolObjList;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored so onCreateView and the callbacks can use this field instead of calling
        // getActivity().
        this.activity = activity;

    }
    /**
     * xx holds the even numbers 0 through 24, thirteen values. menuItems starts empty, so it is
     * not null before showAddTaskMenu rebuilds it.
     */
    public PoolFragment() {

        new ArrayList<>();
        xx = new int[]{0,2,4,6,8,10, 12,14,16,18,20,22,24};
        new ArrayList<>();
        menuItems = new ArrayList<>();


    }

    /**
     * These services are created in onCreateView only when the activity is attached, and the later
     * methods use them without null checks.
     */
    public ApiService apiService;
    public ConfirmDialog dialogManager;
    public AppPrefs sessionStore;

    // room
    public MyDbManager dbManager;

    /**
     * The latest basic-form request; both onCreateView and startCheckBasicForm write it.
     */
    public Call<CheckBasicFormInfoResponseModel> formInfoCall;

    @BindView(R.id.txtTime)
    public TextView txtTime;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_pool, container, false);
        // Binding must come before the code below, which touches recyclerView_guide, webView1 and
        // the state views.
        ButterKnife.bind(this, mView);

        if(activity!=null) {
            // allowMainThreadQueries lets dbManager run queries on the UI thread.
            // fallbackToDestructiveMigration recreates "my_db", losing its data, when the schema
            // version changes and no migration is provided.
            RoomDatabase.Builder dbBuilder = androidx.room.Room.databaseBuilder(activity, MyDbManager.class, "my_db");
            dbBuilder.allowMainThreadQueries();
            dbBuilder.fallbackToDestructiveMigration();
            dbManager = (MyDbManager) dbBuilder.build();
            sessionStore = new AppPrefs(activity);

            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            apiService = RetrofitClient.createApiService(activity);
            dialogManager = new ConfirmDialog(activity);
            messageHelper = new SnackbarHelper();

            // These views live in the activity layout, not this fragment's. The listeners below
            // use them without checks, so the host activity must provide every one of these ids.
            if(getActivity() != null) {

                // toolbar bottom
                RelativeLayout l_bottom = (RelativeLayout) getActivity().findViewById(R.id.bottom_navigation1);
                homeIcon = (ImageView) getActivity().findViewById(R.id.imageHome);
                targetIcon = (ImageView) getActivity().findViewById(R.id.imageTarget);
                statisticsIcon = (ImageView) getActivity().findViewById(R.id.imageStatistics);
                poolIcon = (ImageView) getActivity().findViewById(R.id.imagePool);

                l_addTaskBtn = (RelativeLayout) getActivity().findViewById(R.id.addTaskBtn);
                progressBarFBtn = (LoadingWavy) getActivity().findViewById(R.id.progressBarFBtn);

                l_fabMenu = (LinearLayout) getActivity().findViewById(R.id.l_fabMenu);
                r_tasks = (RelativeLayout) getActivity().findViewById(R.id.r_tasks);
                r_checklist = (RelativeLayout) getActivity().findViewById(R.id.r_checklist);

                fab1_tasks = (FloatingActionButton) getActivity().findViewById(R.id.fab1_tasks);
                fab1_checklist = (FloatingActionButton) getActivity().findViewById(R.id.fab1_checklist);
                progressBarFBtn1 = (LoadingWavy) getActivity().findViewById(R.id.progressBarFBtn1);
                progressBarFBtn2 = (LoadingWavy) getActivity().findViewById(R.id.progressBarFBtn2);
                r_r_1 = (RelativeLayout) getActivity().findViewById(R.id.r_r_1);


                r_activityMain = (FrameLayout) getActivity().findViewById(R.id.r_activityMain);


            }


            recyclerView_guide.setHasFixedSize(true);
            // Two columns for the guide list.
            GridLayoutManager layoutManager = new GridLayoutManager(activity,2);
            recyclerView_guide.setLayoutManager(layoutManager);


            // real time
            final Handler handler = clockHandler;
            handler.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {

                            Calendar c = Calendar.getInstance();
                            c.setTimeInMillis(System.currentTimeMillis());
                            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", new Locale("en"));
                            String currentDateAndTime = sdf.format(c.getTime());
                            txtTime.setText(currentDateAndTime);
                            handler.postDelayed(this, 1000);

                        }
                    }
                    , 10);

            // onCreateView already runs on the UI thread, so runOnUiThread applies these settings
            // and the bridge at once.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {



                    webView1.getSettings().setJavaScriptEnabled(true);
                    webView1.getSettings().setDomStorageEnabled(true);
                    webView1.getSettings().setLoadWithOverviewMode(true);
                    webView1.getSettings().setUseWideViewPort(true);

                    webView1.getSettings().setSupportZoom(false);
                    webView1.getSettings().setBuiltInZoomControls(false);
                    webView1.getSettings().setDisplayZoomControls(false);

                    // Exposes performClick to the page's JavaScript under the name "ok". The page
                    // passes a task as JSON, and its id and integer type open TaskDetailsActivity
                    // with request code 525, so onActivityResult reloads the pool on return. A
                    // type that is not an integer makes Integer.parseInt throw.
                    webView1.addJavascriptInterface(new Object() {
                        @JavascriptInterface
                        public void performClick(String jsonResponse) {

                            Gson gson = new Gson();
                            PoolTaskDetailsModel item = gson.fromJson(jsonResponse, PoolTaskDetailsModel.class);



                            // open the task details
                            Intent intent = new Intent(activity, TaskDetailsActivity.class);
                            Bundle extras = new Bundle();

                            extras.putString("task_id1", item.getId());
                            extras.putInt("task_type1", Integer.parseInt(item.getType()));


                            intent.putExtras(extras);

                            startActivityForResult(intent , 525);



                        }}, "ok");

                }});



            // is connected to the network ?
            if (! app.network.NetworkUtils.isNetworkAvailable(activity)) {
                messageHelper.showMessage(
                        activity,
                        r_activityMain,
                        getString(R.string.pls_check_network)
                );
                progress_webView1.setVisibility(View.INVISIBLE);
                r_empty.setVisibility(View.INVISIBLE);
                btnTry.setVisibility(View.VISIBLE);

                mScrollView.setVisibility(View.INVISIBLE) ;

            } else {

                if(activity != null) {
                    // The subscription check, the form-info request and the pool load are all
                    // enqueued without waiting, so their responses can arrive in any order.
                    final Call<AddDOitResponseModel> call = apiService.getSubscriptionValidation(
                            sessionStore.getUserId()
                    );

                    if (call != null) {
                        call.enqueue(new PoolLoginCallback(this));
                    }
                }


                // get initial form
                final Call<CheckBasicFormInfoResponseModel> checkTimeCall = apiService.checkBasicTimeInfo(
                        sessionStore.getUserId()
                );
                // Stored in formInfoCall, the same field that startCheckBasicForm later
                // overwrites.
                formInfoCall = checkTimeCall;
                if (checkTimeCall != null) {
                    checkTimeCall.enqueue(new PoolFormCallback(this));
                }

                loadPoolTasks();

            }

            // Posting to r_webView1 runs PoolLabelUpdater on the UI thread after the current setup
            // has returned.
            r_webView1.post(new PoolLabelUpdater(this));

            l_addTaskBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tab positions, dialog tab titles, timer counters and the add/edit flag are
                    // reset in AppPrefs, and priority is set to 1, so the add flow starts from
                    // these values.
                    sessionStore.setTabPos(0);
                    sessionStore.setTabPosDialog(0);
                    sessionStore.prefs.edit().putString("tab_title0_dialog_tab", "").apply();
                    sessionStore.prefs.edit().putString("tab_title1_dialog_tab", "").apply();

                    // when press add task will be current tab
                    sessionStore.setMaintimeNump0Tab(0);
                    sessionStore.setMaintimeNump1Tab(0);
                    sessionStore.setIdealtimeNump0Tab(0);
                    sessionStore.setIdealtimeNump1Tab(0);

                    // set priority
                    sessionStore.setPriorityDialogTab(1);

                    sessionStore.setEditOrAdd(false);

                    showAddTaskMenu(view);


                }
            });

            r_tasks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This check is shared with showAddTaskMenu: tab 3 with a past date is
                    // refused. Because && binds before ||, the check otherwise runs when the tab
                    // is not 3 or the stored date matches neither getTodayDate nor getTodayLabel.
                    // Only tab 3 with today's date reaches the last branch.
                    if (isPastDate(PoolFragment.this, sessionStore.getCalendarTabDate()) && sessionStore.getTabPos() == 3) {
                        messageHelper.showMessage(activity, r_activityMain, getString(R.string.not_selected_paste_date2));
                    } else if (!getTodayDate(PoolFragment.this).equals(sessionStore.getCalendarTabDate())
                            && !getTodayLabel(PoolFragment.this).equals(sessionStore.getCalendarTabDate())
                            || sessionStore.getTabPos() != 3) {
                        // Tasks pass 2; the checklist button below passes 3.
                        startCheckBasicForm(PoolFragment.this, fab1_tasks, progressBarFBtn1, 2);
                    } else {
                        messageHelper.showMessage(activity, r_activityMain, getString(R.string.not_selected_current_date));
                    }
                }
            });

            r_checklist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isPastDate(PoolFragment.this, sessionStore.getCalendarTabDate()) && sessionStore.getTabPos() == 3) {
                        messageHelper.showMessage(activity, r_activityMain, getString(R.string.not_selected_paste_date2));
                    } else if (!getTodayDate(PoolFragment.this).equals(sessionStore.getCalendarTabDate())
                            && !getTodayLabel(PoolFragment.this).equals(sessionStore.getCalendarTabDate())
                            || sessionStore.getTabPos() != 3) {
                        startCheckBasicForm(PoolFragment.this, fab1_checklist, progressBarFBtn2, 3);
                    } else {
                        messageHelper.showMessage(activity, r_activityMain, getString(R.string.not_selected_current_date));
                    }
                }
            });

            // close the floating menu when its background is tapped
            r_r_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The menu's open flag is the static field in HomeFragment, so both fragments
                    // share the same open state.
                    if (HomeFragment.isLongPressMenuShown) {
                        l_fabMenu.setVisibility(View.GONE);
                        HomeFragment.isLongPressMenuShown = false;
                    }
                }
            });

        }

        return mView;
    }

    /**
     * Puts the screen into its loading state, then requests the pool for the current moment. A
     * success with status 200 loads the returned page into webView1 and, when the body is not
     * empty, fills the guide list. Every other outcome ends in the retry state with btnTry
     * visible.
     */
    public final void loadPoolTasks() {
        progress_webView1.setVisibility(View.VISIBLE);
        mScrollView.setVisibility(View.INVISIBLE);
        r_empty.setVisibility(View.INVISIBLE);
        btnTry.setVisibility(View.INVISIBLE);

        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        // mCalendar.set only rewrites year, month and day with their current values, so the
        // formatted yyyy/MM/dd HH:mm keeps the current hour and minute.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", new Locale("en"));
        mCalendar.set(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));

        final Call<PoolResponseUnDoneModel> call = apiService.getUndonPool(
                sessionStore.getAuthorizationHeader(),
                dateFormat.format(mCalendar.getTime())
        );

        if (call != null) {
            call.enqueue(new Callback<PoolResponseUnDoneModel>() {
                @Override
                public void onResponse(Call<PoolResponseUnDoneModel> call, Response<PoolResponseUnDoneModel> response) {

                    // Three checks must all pass: HTTP success, a non-null body, and statusCode
                    // 200 inside that body.
                    if ((response.isSuccessful() && (response.body() != null) && (response.body().getStatusCode() == 200))) {


                        // append url
                        final String redirectUrl = response.body().getRedirectUrl();
                        // Parsed once and captured by the client below; a null redirect gives a
                        // null poolUri, which isSameOrigin never matches.
                        final Uri poolUri = redirectUrl != null ? Uri.parse(redirectUrl) : null;
                        // The page starts loading before the empty check, so it loads in both
                        // branches.
                        webView1.loadUrl( redirectUrl );

                        // When the body is empty, r_empty is shown directly and the guide list and
                        // WebView client are left as they were.
                        if(response.body().isEmpty()){

                            mScrollView.setVisibility(View.INVISIBLE);
                            r_empty.setVisibility(View.VISIBLE);
                            progress_webView1.setVisibility(View.INVISIBLE);

                        } else {



                            // add webview client
                            webView1.setWebViewClient(new WebViewClient() {

                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    // keep navigation within the pool page's site inside the same webView
                                    Uri target = Uri.parse(url);
                                    if (isSameOrigin(poolUri, target)) {
                                        view.loadUrl(url);
                                    } else if (activity != null) {
                                        try {
                                            activity.startActivity(new Intent(Intent.ACTION_VIEW, target));
                                        } catch (ActivityNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    return true;

                                }
                                @Override
                                public void onPageFinished(WebView view, String url) {

                                    // isShown is true only while the loader is visible, so only
                                    // the first finished page after a load switches to the
                                    // content; later navigations leave the views alone.
                                    if (progress_webView1.isShown()) {
                                        //loader after page load is complete
                                        mScrollView.setVisibility(View.VISIBLE);
                                        r_empty.setVisibility(View.INVISIBLE);
                                        progress_webView1.setVisibility(View.INVISIBLE);
                                    }
                                }

                                @Override
                                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                                    // A failed page load also reveals the content area rather than
                                    // the retry button.
                                    if (progress_webView1.isShown()) {
                                        //loader after page load failed
                                        mScrollView.setVisibility(View.VISIBLE);
                                        r_empty.setVisibility(View.INVISIBLE);
                                        progress_webView1.setVisibility(View.INVISIBLE);
                                    }
                                }
                            });


                            // A new adapter is created on each load and replaces the previous one
                            // on the RecyclerView.
                            poolObjList = response.body().getData().getPoolObjList();
                            adapter_guide = new Adapter_GuidePool(activity,poolObjList) ;

                            recyclerView_guide.setAdapter(adapter_guide);

                            // item clicks are not handled here
                            adapter_guide.listener = new Adapter_GuidePool.GuidePoolClickListener() {
                            };



                        }


                    }  else {

                        // Every failure shows the retry button; 4xx responses also have their
                        // error body parsed.
                        if ((response.raw().code() >= 400) && (response.raw().code() < 500)) {


                            progress_webView1.setVisibility(View.INVISIBLE);
                            r_empty.setVisibility(View.INVISIBLE);
                            btnTry.setVisibility(View.VISIBLE);

                            mScrollView.setVisibility(View.INVISIBLE) ;

                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());

                            } catch (Exception e) {
                               e.printStackTrace();
                            }

                        } else {
                            progress_webView1.setVisibility(View.INVISIBLE);
                            r_empty.setVisibility(View.INVISIBLE);
                            btnTry.setVisibility(View.VISIBLE);
                            mScrollView.setVisibility(View.INVISIBLE);
                        }


                    }


                }

                @Override
                public void onFailure(Call<PoolResponseUnDoneModel> call, Throwable t) {

                    // Each view is checked for null first, so a cleared field is skipped instead
                    // of throwing.
                    if (progress_webView1 != null) {
                        progress_webView1.setVisibility(View.INVISIBLE);
                    }
                    if (r_empty != null) {
                        r_empty.setVisibility(View.INVISIBLE);
                    }
                    if (btnTry != null) {
                        btnTry.setVisibility(View.VISIBLE);
                    }
                    if (mScrollView != null) {
                        mScrollView.setVisibility(View.INVISIBLE);
                    }
                }

            });

        }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the pending clock tick, which would otherwise keep reposting itself and writing to
        // txtTime after the view is gone.
        clockHandler.removeCallbacksAndMessages(null);
        // Cancel the menu dialog if one was created
        if (dialogManager.dialog != null) {
            dialogManager.dialog.cancel();
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Release activity reference
        this.activity = null;
    }
    @Override
    public void onResume() {
        super.onResume();

        // Home, target and statistics get their plain drawables and the pool icon gets
        // ic_pool_vec2, marking this tab in the shared bottom bar. These icons come from
        // onCreateView's lookups.
        homeIcon.setBackgroundResource(R.drawable.ic_home_vec );
        targetIcon.setBackgroundResource(R.drawable.ic_target_vec );
        statisticsIcon.setBackgroundResource(R.drawable.ic_statistics_vec);
        poolIcon.setBackgroundResource(R.drawable.ic_pool_vec2);


    }

    /**
     * Rebuilt each time the menu dialog opens, with the checklist entry at index 0 and the task
     * entry at index 1.
     */
    public ArrayList<MenuAddTaskChecklistModel> menuItems;

    /**
     * The latest tasks-main-info request from showAddTaskMenu, replaced on each call.
     */
    public Call<TasksmaininfoModel> tasksCall;

    /**
     * When offline, this restores the add button, hides its loader and stops. Otherwise it builds
     * the tab's date string and enqueues the tasks-main-info request. It then applies the same
     * tab-3 date check as the floating buttons before showing the dialog.
     */
    private void showAddTaskMenu(View view) {

        if (activity == null) {
            return;
        }

        // is connected to the network ?
        if (! app.network.NetworkUtils.isNetworkAvailable(activity)) {
            messageHelper.showMessage(
                    activity,
                    r_activityMain,
                    getString(R.string.pls_check_network)
            );

            l_addTaskBtn.setVisibility(View.VISIBLE);
            progressBarFBtn.setVisibility(View.INVISIBLE);

            return;
        }

        String selectedDate;
        // Tab 0 sends today as yyyy/MM/dd. Tab 1 sends tomorrow as yyyy/MM/dd HH:mm:ss, then ", "
        // and the weekday. Tab 3 sends the stored calendar date, and any other tab sends
        // "someday".
        if (sessionStore.getTabPos() == 0) {
            // today
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(System.currentTimeMillis());
            new SimpleDateFormat("EEEE", new Locale("en")).format(new Date());
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));
            mCalendar.set(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
            selectedDate = dateFormat.format(mCalendar.getTime());
        } else if (sessionStore.getTabPos() == 1) {
            // tomorrow
            Calendar mCalendar = Calendar.getInstance();
            // Adding to DAY_OF_YEAR rolls over the month and year, so the last day of a month
            // gives the first day of the next.
            mCalendar.add(Calendar.DAY_OF_YEAR, 1);
            Date tomorrow = mCalendar.getTime();
            String dayName = new SimpleDateFormat("EEEE", new Locale("en")).format(tomorrow);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", new Locale("en"));
            mCalendar.set(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
            String tomorrowDate = dateFormat.format(mCalendar.getTime());
            String[] parts = tomorrowDate.split("/");
            int year = Integer.parseInt(parts[0]);
            int month = Integer.parseInt(parts[1]);
            String day = parts[2];
            selectedDate = tomorrowDate + ", " + dayName;
        } else {
            selectedDate = sessionStore.getTabPos() == 3 ? sessionStore.getCalendarTabDate() : "someday";
        }

        // This request is enqueued before the date check, so it is sent even when the dialog is
        // then refused.
        tasksCall = apiService.getTasksMainInfo(sessionStore.getUserId(), selectedDate);
        if (tasksCall != null) {
            tasksCall.enqueue(new PoolTimerCallback(this));
        }

        if (isPastDate(this, sessionStore.getCalendarTabDate()) && sessionStore.getTabPos() == 3) {
            messageHelper.showMessage(activity, r_activityMain, getString(R.string.not_selected_paste_date2));
        } else if (!getTodayDate(this).equals(sessionStore.getCalendarTabDate())
                && !getTodayLabel(this).equals(sessionStore.getCalendarTabDate())
                || sessionStore.getTabPos() != 3) {

            // The dialog must be shown before its views are looked up, since findViewById searches
            // its inflated menu layout.
            dialogManager.showWithLayout(R.layout.my_dialog_menu_add_task_checklist);
            RecyclerView recyclerView = dialogManager.dialog.findViewById(R.id.body_rec);
            TextView cancelButton = dialogManager.dialog.findViewById(R.id.btn_cancel);

            Button confirmButton = dialogManager.dialog.findViewById(R.id.btn_confirm);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new GridLayoutManager(activity,2));

            // init list
            menuItems = new ArrayList<>();

            MenuAddTaskChecklistModel menuItem_one = new MenuAddTaskChecklistModel();

            String title = getResources().getString(R.string.checkList);
            menuItem_one.setTitle(title);
            menuItem_one.setSubtitle(getResources().getString(R.string.without_timer));
            int image_item = R.drawable.ic_final_checklist_icon ;
            menuItem_one.setImage(image_item);
            menuItems.add(menuItem_one);

            MenuAddTaskChecklistModel menuItem_second = new MenuAddTaskChecklistModel();
            menuItem_second.setTitle(getResources().getString(R.string.task));
            menuItem_second.setSubtitle(getResources().getString(R.string.with_timer));
            int image_item_second = R.drawable.ic_final_clean_task_icon ;
            menuItem_second.setImage(image_item_second);
            menuItems.add(menuItem_second);


            // The adapter and list are new for each opening; the listener set next is read when an
            // item is clicked.
            Adapter_MenuAddTaskChecklist mAdapterCategory = new Adapter_MenuAddTaskChecklist(activity, menuItems);
            recyclerView.setAdapter(mAdapterCategory);

            mAdapterCategory.listener = new Adapter_MenuAddTaskChecklist.OnMenuItemClickListener() {
                @Override
                public void onItemClick(String flag_form, int pos) {

                    // Selection and edit flags in AppPrefs are cleared so the add screen does not
                    // inherit them.
                    if (sessionStore != null) {
                            sessionStore.setSelectedTargetInDoitId(String.valueOf(-1));
                            sessionStore.setDoneEditeButtonDoit(false);
                            sessionStore.setCheckHome(false);
                            sessionStore.clearSomeDays();
                    }


                    if(activity != null) {


                        // open the add task screen
                        Intent Intent = new Intent(activity, AddTaskActivity.class);
                        Bundle extras = new Bundle();

                        extras.putInt("type", pos == 0 ? 2 : 1);
                        Calendar mCalendar = Calendar.getInstance();
                        mCalendar.setTimeInMillis(System.currentTimeMillis());
                        SimpleDateFormat sdf = new SimpleDateFormat("EEEE", new Locale("en")); // the day of the week spelled out completely
                        String todayDate = sdf.format(new Date());

                        // Format today's date as a string (format is YYYY/MM/DD)
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));

                        int day = mCalendar.get(Calendar.DAY_OF_MONTH);
                        int month = mCalendar.get(Calendar.MONTH); // Calendar months are 0-based
                        int year = mCalendar.get(Calendar.YEAR);

                        mCalendar.set(year, month, day);
                        // home_doit_list_days is always today as yyyy/MM/dd followed by ", " and
                        // the weekday, whatever tab is selected.
                        todayDate = dateFormat.format(mCalendar.getTime()) + ", " +todayDate ;





                        extras.putString("home_doit_list_days", todayDate);
                        String valueOfTabPos = String.valueOf(sessionStore.getTabPos());
                        extras.putString("tab_pos_when_send_add_task", valueOfTabPos);
                        extras.putInt("tab_pos_dialog_tab", sessionStore.getTabPosDialog());


                        Intent.putExtras(extras);

                        // Request code 525 makes onActivityResult reload the pool when the add
                        // screen returns.
                        startActivityForResult(Intent,525);


                    }

                    if (pos == 0) {
                       if(sessionStore != null) sessionStore.setTabPosDialog(1);
                    } else {
                       if(sessionStore != null) sessionStore.setTabPosDialog(0);
                    }
                    // The dialog closes after every item click, including when activity was null
                    // and nothing started.
                    dialogManager.dialog.cancel();


                }
            };

            // The close control may be absent from the layout, so it is wired only when found.
            RelativeLayout r_xCancel = dialogManager.dialog.findViewById(R.id.r_close_dialog);
            if (r_xCancel  != null) {
                r_xCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogManager.dialog.cancel();
                    }
                });
            }
            // The confirm listener only cancels the dialog it receives.
            dialogManager.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm(androidx.appcompat.app.AlertDialog dialog) {
                    dialog.cancel();
                }
            });


            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogManager.dialog.cancel();
                }
            });

        } else {
            messageHelper.showMessage(activity, r_activityMain, getString(R.string.not_selected_current_date));
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Code 75 reloads only on RESULT_OK, while 525, which both launches in this class use,
        // reloads on any result. Either reload needs a network; otherwise the retry state is
        // shown.
        if (requestCode == ACTIVITY_RESULT_FROM_ADD_TASK) {
            if (resultCode == Activity.RESULT_OK) {
                if(app.network.NetworkUtils.isNetworkAvailable(activity)) {


                    loadPoolTasks();


                }else {

                    messageHelper.showMessage(
                            activity,
                            r_activityMain,
                            getString(R.string.pls_check_network)
                    );
                    progress_webView1.setVisibility(View.INVISIBLE);
                    r_empty.setVisibility(View.INVISIBLE);
                    btnTry.setVisibility(View.VISIBLE);

                    mScrollView.setVisibility(View.INVISIBLE) ;

                }

            }



        }  else if(requestCode == 525) {

            if(app.network.NetworkUtils.isNetworkAvailable(activity)) {


                loadPoolTasks();


            } else {

                messageHelper.showMessage(
                        activity,
                        r_activityMain,
                        getString(R.string.pls_check_network)
                );
                progress_webView1.setVisibility(View.INVISIBLE);
                r_empty.setVisibility(View.INVISIBLE);
                btnTry.setVisibility(View.VISIBLE);

                mScrollView.setVisibility(View.INVISIBLE) ;

            }
        }



    }


    @OnClick(R.id.btnTry)
    public void sub1() {

        btnTry.setVisibility(View.GONE);

        if(activity != null) {

            // is connected to the network ?
            if (! app.network.NetworkUtils.isNetworkAvailable(activity)) {
                messageHelper.showMessage(
                        activity,
                        r_activityMain,
                        getString(R.string.pls_check_network)
                );
                btnTry.setVisibility(View.VISIBLE);
                return;
            }

            loadPoolTasks();


        }



    }

}
