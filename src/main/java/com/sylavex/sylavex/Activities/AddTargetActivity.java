/*
 * Screen for creating or editing a target, made of a title, a priority, a future date, a
 * whole-number time value and a color. onCreate applies the stored language, binds the views,
 * copies any values passed in the intent extras, and chooses add or edit mode from the
 * "edite_mode_target_state" preference. Both submit handlers check their inputs in a fixed order
 * and show a snackbar for the first one that fails. sub2 sends an update request, and sendTarget
 * sends an add request, each through Retrofit with a callback that receives this activity. State
 * shared with other screens goes through AppPrefs in session, which must exist before anything
 * else runs.
 */
package com.sylavex.sylavex.Activities;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.sylavex.sylavex.Adapters.Adapter_ColorSelectedDialog;
import com.sylavex.sylavex.Adapters.Adapter_Year_DateSelected;
import com.sylavex.sylavex.Models.AddDOitResponseModel;
import com.sylavex.sylavex.Models.AddTargetsModel;
import com.sylavex.sylavex.Models.AddTargetsResponseModel;
import com.sylavex.sylavex.Models.CheckBasicFormInfoResponseModel;
import com.sylavex.sylavex.Models.ColorDialogModel;
import com.sylavex.sylavex.Models.MenuAddTaskChecklistModel;
import com.sylavex.sylavex.Models.TasksmaininfoModel;
import com.sylavex.sylavex.Models.UpdateTargetsModel;
import com.sylavex.sylavex.Models.UpdateTargetsResponseModel;
import com.sylavex.sylavex.Models.YearDateSelectedModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.MyEdt;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import app.network.NetworkUtils;
import app.adapters.PriorityArrayAdapter;
import app.callbacks.AddDoItCallback;
import app.callbacks.AddTargetCallback;
import app.callbacks.CancelDialogClickListener4;
import app.callbacks.CheckBasicFormInfoCallback;
import app.callbacks.DismissClickListener;
import app.callbacks.ModeDialogListener;
import app.callbacks.UpdateTargetCallback;
import app.core.main.helpers.AlphaTouchListener;
import app.dialogs.AppPrefs;
import app.dialogs.CenterOffsetScroller;
import app.dialogs.ConfirmDialog;
import app.dialogs.RangeInputFilter;
import app.dialogs.SnackbarHelper;
import app.alarm.ApiService;
import app.alarm.RetrofitClient;

import retrofit2.Call;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AddTargetActivity extends AppCompatActivity {
    public ArrayList<MenuAddTaskChecklistModel> checklistModels = new ArrayList<>();
    /**
     * Numeric copy of the time field, rewritten by onCreate, sub6 and sub7 from the field's
     * current text.
     */
    public int selectedTime;
    public ArrayAdapter<String> priorityAdapter;
    /**
     * 0 means no priority has been chosen yet, and sub1 and sub2 refuse to send while it is 0. The
     * spinner listener sets it to 1, 2 or 3.
     */
    public int importance = 0;

    @BindView(R.id.edt_Title)
    public MyEdt edt_Title;
    @BindView(R.id.date_selected)
    public TextView date_selected;
    @BindView(R.id.btn_add_Target)
    public Button btn_add_Target;
    @BindView(R.id.txtToolbarTitle)
    public TextView txtToolbarTitle;
    @BindView(R.id.btn_update_Target)
    public Button btn_update_Target;
    @BindView(R.id.progressBar5)
    public LoadingWavy mProgressBar5;
    @BindView(R.id.r_main)
    public RelativeLayout r_main;
    @BindView(R.id.spinner_priority)
    public Spinner spinner_priority;
    @BindView(R.id.time_selected)
    public MyEdt time_selected;
    @BindView(R.id.recyclerview_color_dialog)
    public RecyclerView recyclerview_color_dialog;

    @BindArray(R.array.list_priority)
    public String[] list_priority;
    @BindArray(R.array.listColors)
    public String[] listColors;
    public ArrayList<ColorDialogModel> colorModels;
    public Unbinder unbinder;
    public AppPrefs session;
    public SnackbarHelper messageHelper;
    public SnackbarHelper snackbar;
    /**
     * The targetX strings are filled only when the intent carries extras. They hold the values of
     * the target being edited.
     */
    public String targetId;
    public String targetTitle;
    public String targetImportance;
    public String targetDate;
    public String targetTime;
    /**
     * Sent by sub2 as the target's color. The color grid listener updates it.
     */
    public String targetColor = "";
    public String selectedColor = "";
    /**
     * Initial grid selection in add mode. sendTarget swaps this same literal for "#FFFFFF" before
     * sending.
     */
    public String defaultColor = "#f7f9fb";
    public ConfirmDialog dateDialog;
    public ApiService api;
    public ArrayList<YearDateSelectedModel> yearModels;
    public String formattedStartDate, formattedEndDate;
    /**
     * pickedYear, pickedMonth and pickedDay hold the date dialog's current choice, with the month
     * 0-based as in Calendar. editMode is 0 when editing and 1 when adding.
     */
    public int pickedMonth, pickedYear, pickedDay, editMode;
    public Call<TasksmaininfoModel> tasksCall;
    public Call<UpdateTargetsResponseModel> updateCall;
    public Call<AddTargetsResponseModel> addCall;
    public static String pendingTitle = "";
    public static String returnState = "";

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving the screen resets the go-to-do-it flag and the stored target color.
        session.setGoToDoit(false);
        session.clearTargetColor();
        // The assignment runs right to left, so both defaultColor and targetColor take the value
        // of selectedColor.
        targetColor = defaultColor = selectedColor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // session is created before super.onCreate because the language used on the next lines is
        // read from it.
        session = new AppPrefs(this);
        super.onCreate(savedInstanceState);
        Locale myLocale = new Locale(session.getLanguage());
        Resources res = getResources();
        DisplayMetrics conf = res.getDisplayMetrics();
        Configuration config = res.getConfiguration();
        config.locale = myLocale;
        // The configuration is updated before setContentView, so the layout inflates with strings
        // in the stored language.
        res.updateConfiguration(config, conf);
        setContentView(R.layout.activity_add_target);
        // Every @BindView field is null until this call, so each view access below must come after
        // it.
        unbinder = ButterKnife.bind(this);
        api = RetrofitClient.createApiService(this);
        dateDialog = new ConfirmDialog(this);
        snackbar = new SnackbarHelper();
        messageHelper = new SnackbarHelper();
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            targetId = bundle.getString("Targets_Id", "");
            targetTitle = bundle.getString("target_title", "");
            targetImportance = bundle.getString("target_important", "");
            // The default is the "select date" string itself, which the submit checks treat as "no
            // date chosen".
            targetDate = bundle.getString("target_date", getString(R.string.select_date));
            targetTime = bundle.getString("target_tTime", "");
            targetColor = bundle.getString("target_color", "");
            edt_Title.setText(targetTitle);
            if (targetTime != null) {
                // Only the hour part before ':' is used. For example, "08:30" gives 8, then "08"
                // after formatting, then 8 again, so the field shows "8".
                time_selected.setText("" + Integer.parseInt(String.format("%02d", (Integer.parseInt(targetTime.split(":")[0])))));
                // An empty field is read as 0 instead of being parsed.
                selectedTime = Integer.parseInt(String.format("%02d", Integer.parseInt(time_selected.getText().toString().equals("") ? "0" : time_selected.getText().toString())));
            }
            date_selected.setText(targetDate);
            targetColor.equals("#FFFFFF");
        }
        // The time field is limited through RangeInputFilter built with the bounds "1" and "1000".
        time_selected.setFilters(new InputFilter[]{new RangeInputFilter("1", "1000")});
        // Installs the priority adapter without forcing a position. Edit mode calls setupPriority
        // again with the stored priority.
        setupPriority(0);
        if (session.prefs.getBoolean("edite_mode_target_state", false)) {
            btn_update_Target.setVisibility(View.VISIBLE);
            btn_add_Target.setVisibility(View.GONE);
            txtToolbarTitle.setText(getResources().getString(R.string.edite_target));
            editMode = 0;
            // Priority "1", "2" or "3" preselects the spinner and sets importance. Any other value
            // leaves importance at 0, so an update is refused until the user picks a priority.
            if (targetImportance.equals("1")) {
                setupPriority(1);
                importance = 1;
            } else if (targetImportance.equals("2")) {
                setupPriority(2);
                importance = 2;
            } else if (targetImportance.equals("3")) {
                setupPriority(3);
                importance = 3;
            }
            // Edit mode parses targetTime again, so it expects a numeric hour before the first
            // ':'.
            time_selected.setText("" + Integer.parseInt(String.format("%02d", Integer.parseInt(targetTime.split(":")[0]))));
            selectedTime = Integer.parseInt(String.format("%02d", Integer.parseInt(time_selected.getText().toString().equals("") ? "0" : time_selected.getText().toString())));
        } else {
            editMode = 1;
            btn_add_Target.setVisibility(View.VISIBLE);
            btn_update_Target.setVisibility(View.GONE);
            txtToolbarTitle.setText(getResources().getString(R.string.new_target));
        }
        // Both requests are sent on every onCreate, and the callbacks that receive this activity
        // handle their results.
        Call<AddDOitResponseModel> tasksCall = api.getSubscriptionValidation(session.getUserId());
        if (tasksCall != null) {
            tasksCall.enqueue(new AddDoItCallback(AddTargetActivity.this));
        }
        Call<CheckBasicFormInfoResponseModel> callAddPlanList = api.checkBasicTimeInfo(session.getUserId());
        if (callAddPlanList != null) {
            callAddPlanList.enqueue(new CheckBasicFormInfoCallback(AddTargetActivity.this));
        }

        // One model is built per entry of listColors, in the same order, so a grid position is
        // also an index into the array.
        colorModels = new ArrayList<>();
        for (String color : listColors) {
            ColorDialogModel t = new ColorDialogModel();
            t.setColor(color);
            colorModels.add(t);
        }
        recyclerview_color_dialog.setHasFixedSize(true);
        // The colors are laid out in a grid of 4 columns.
        recyclerview_color_dialog.setLayoutManager(new GridLayoutManager(AddTargetActivity.this, 4));
        // Editing starts from the target's own color, and adding starts from defaultColor.
        selectedColor = editMode == 0 ? targetColor : defaultColor;
        Adapter_ColorSelectedDialog adapter = new Adapter_ColorSelectedDialog(this, colorModels, selectedColor, 0);
        recyclerview_color_dialog.setAdapter(adapter);
        adapter.listener = new Adapter_ColorSelectedDialog.ColorSelectedDialogClickListener() {
            @Override
            public void onIconSelected(int item) {
                // Picking a color updates selectedColor and targetColor. sub2 sends targetColor,
                // while sendTarget reads its color from the "color_target_state" preference.
                selectedColor = colorModels.get(item).getColor();
                targetColor = colorModels.get(item).getColor();
            }
        };
    }

    @OnClick(R.id.btn_add_Target)
    public void sub1(View view) {
        // Checks run in this order: network, title, priority, date, time. Only the first failing
        // check shows its message.
        if (NetworkUtils.isNetworkAvailable(AddTargetActivity.this)) {
            if (edt_Title.getText().toString().equals("")) {
                snackbar.showMessage(AddTargetActivity.this, r_main, getString(R.string.pls_target_title));
            } else if (importance == 0) {
                snackbar.showMessage(AddTargetActivity.this, r_main, getString(R.string.pls_target_important));
            } else if (date_selected.getText().toString().equals(getString(R.string.select_date))) {
                snackbar.showMessage(AddTargetActivity.this, r_main, getString(R.string.pls_target_y_m_d));
            } else if (time_selected.getText().toString().equals("") || time_selected.getText().toString().equals("0") || (Integer.parseInt(time_selected.getText().toString())) < 1) {
                snackbar.showMessage(AddTargetActivity.this, r_main, getString(R.string.pls_insertTargetachivmentTime));
            } else {
                edt_Title.getText().toString();

                // A new confirmation dialog is inflated on every tap that passes validation.
                LayoutInflater inflater = LayoutInflater.from(AddTargetActivity.this);
                View rview = inflater.inflate(R.layout.my_dialog_goto_doit, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(AddTargetActivity.this);
                builder.setView(rview);
                AlertDialog dialog = builder.create();
                Button btn_confirm = rview.findViewById(R.id.btn_confirm);
                TextView btn_cancel = rview.findViewById(R.id.btn_cancel);
                TextView body = rview.findViewById(R.id.body);
                LoadingWavy progressBar4 = rview.findViewById(R.id.progressBar4);
                LoadingWavy progressBar5 = rview.findViewById(R.id.progressBar5);
                RelativeLayout r_close_dialog = rview.findViewById(R.id.r_close_dialog);
                RelativeLayout r_d_goto_doit = rview.findViewById(R.id.r_d_goto_doit);
                if (r_close_dialog != null) {
                    r_close_dialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.cancel();
                        }
                    });
                }
                btn_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Before sending with flag 1, confirm resets the tab positions, the tab
                        // titles, the time values and the priority that the next screen reads from
                        // preferences.
                        session.setTabPos(0);
                        session.setTabPosDialog(0);
                        session.prefs.edit().putString("tab_title0_dialog_tab", "").apply();
                        session.prefs.edit().putString("tab_title1_dialog_tab", "").apply();
                        session.setMaintimeNump0Tab(0);
                        session.setMaintimeNump1Tab(0);
                        session.setIdealtimeNump0Tab(0);
                        session.setIdealtimeNump1Tab(0);
                        session.setPriorityDialogTab(1);
                        session.setEditOrAdd(false);
                        //go to do it true
                        if (NetworkUtils.isNetworkAvailable(AddTargetActivity.this)) {
                            // sendTarget shows progressBar4 and hides the confirm button. The
                            // offline branch below restores both.
                            sendTarget(1, progressBar4, btn_confirm, dialog);

                            session.setDoneEditeButtonDoit(false);
                            session.setGoToDoit(true);
                        } else {
                            messageHelper.showSnackbar(AddTargetActivity.this, r_d_goto_doit, getString(R.string.pls_check_network));
                            btn_confirm.setVisibility(View.VISIBLE);
                            progressBar4.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
                }
                // When "bottom_sheet_state" is true the user decides in the dialog: confirm sends
                // with flag 1 and cancel sends with flag 0. Otherwise no dialog is shown, and the
                // target is sent at once with flag 0 using the activity's progress bar and add
                // button, and the dialog is still passed through to the callback.
                if (session.prefs.getBoolean("bottom_sheet_state", false)) {
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //activity go to do it false
                            if (NetworkUtils.isNetworkAvailable(AddTargetActivity.this)) {
                                sendTarget(0, progressBar5, btn_cancel, dialog);
                                session.setGoToDoit(false);
                                session.clearTargetTitleFromBottomSheet();
                            } else {
                                snackbar.showMessage(AddTargetActivity.this, r_main, getString(R.string.pls_check_network));
                            }
                        }
                    });
                    dialog.show();
                } else {
                    if (NetworkUtils.isNetworkAvailable(AddTargetActivity.this)) {
                        sendTarget(0, mProgressBar5, btn_add_Target, dialog);
                        session.setGoToDoit(false);
                        session.clearTargetTitleFromBottomSheet();
                    } else {
                        snackbar.showMessage(AddTargetActivity.this, r_main, getString(R.string.pls_check_network));
                    }
                }
            }
        } else {
            snackbar.showMessage(AddTargetActivity.this, r_main, getString(R.string.pls_check_network));
        }
    }

    @OnClick(R.id.btn_update_Target)
    public void sub2(View view) {
        // Same checks as sub1, with the network tested first, and no confirmation dialog.
        if (!NetworkUtils.isNetworkAvailable(AddTargetActivity.this)) {
            snackbar.showMessage(AddTargetActivity.this, r_main, getString(R.string.pls_check_network));
        } else if (edt_Title.getText().toString().equals("")) {
            snackbar.showMessage(AddTargetActivity.this, r_main, getString(R.string.pls_target_title));
        } else if (importance == 0) {
            snackbar.showMessage(AddTargetActivity.this, r_main, getString(R.string.pls_target_important));
        } else if (date_selected.getText().toString().equals(getString(R.string.select_date))) {
            snackbar.showMessage(AddTargetActivity.this, r_main, getString(R.string.pls_target_y_m_d));
        } else if (time_selected.getText().toString().equals("") || time_selected.getText().toString().equals("0") || (Integer.parseInt(time_selected.getText().toString())) < 1) {
            snackbar.showMessage(AddTargetActivity.this, r_main, getString(R.string.pls_insertTargetachivmentTime));
        } else {
            edt_Title.getText().toString();
            mProgressBar5.setVisibility(View.VISIBLE);
            // The update model carries targetId from the extras, so it applies to the target being
            // edited.
            UpdateTargetsModel tModel = new UpdateTargetsModel();
            tModel.setTargetId(targetId);
            tModel.setUserId(session.getUserId());
            tModel.setTitle(edt_Title.getText().toString());
            tModel.settTime(time_selected.getText().toString());
            tModel.setImportance(String.valueOf(importance));
            // The date text has the form "yyyy/MM/dd, Weekday" as set by the date dialog. The part
            // before the comma, with spaces removed, is what gets sent.
            String[] spliteDate = date_selected.getText().toString().split(",");
            tModel.setDate(spliteDate[0].replace(" ", ""));
            tModel.setColor(targetColor);
            updateCall = api.updateTarget(tModel);
            if (updateCall != null) {
                updateCall.enqueue(new UpdateTargetCallback(AddTargetActivity.this));
            }
        }
    }

    @OnClick(R.id.r_btn_back)
    public void sub3(View view) {
        // finish only schedules the activity's end, so the preference resets on the next lines
        // still run.
        finish();
        session.setGoToDoit(false);
        session.clearTargetColor();
    }

    @OnClick(R.id.l4)
    public void sub5(View view) {
        // Opens a dialog with a header showing today, a year list and a calendar. Confirm accepts
        // only a date later than today.
        session.clearYearDateSelected();
        try {
            dateDialog.showWithLayout(R.layout.layout_dialog_date_statistics);
            TextView btn_cancel = (TextView) dateDialog.dialog.findViewById(R.id.btn_cancel);
            Button btn_confirm = (Button) dateDialog.dialog.findViewById(R.id.btn_confirm);
            RelativeLayout r_d_datePicker = (RelativeLayout) dateDialog.dialog.findViewById(R.id.r_d_datePicker);
            RelativeLayout r_mCalendarViews = (RelativeLayout) dateDialog.dialog.findViewById(R.id.r_mCalendarViews);
            TextView txt_yearName = (TextView) dateDialog.dialog.findViewById(R.id.txt_yearName);
            TextView txt_weekName_monthName_dayName = (TextView) dateDialog.dialog.findViewById(R.id.txt_weekName_monthName_dayName);
            CalendarView mCalendarView1 = (CalendarView) dateDialog.dialog.findViewById(R.id.mCalendarView1);
            // The set calls write each field back to its own value, so cMain stays at the current
            // moment.
            final Calendar cMain = Calendar.getInstance();
            cMain.set(Calendar.YEAR, cMain.get(Calendar.YEAR));
            cMain.set(Calendar.MONTH, cMain.get(Calendar.MONTH));
            cMain.set(Calendar.DAY_OF_MONTH, cMain.get(Calendar.DAY_OF_MONTH));
            final String weekName = new SimpleDateFormat("EEEE", new Locale("en")).format(cMain.getTimeInMillis());
            final SimpleDateFormat sdfMain = new SimpleDateFormat("MMM dd", new Locale("en"));
            final SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy", new Locale("en"));
            final String finalDateMain = sdfMain.format(cMain.getTime());
            final String finalYearMain = sdfYear.format(cMain.getTime());
            // The header shows a three-letter English weekday, a comma, then "MMM dd".
            txt_weekName_monthName_dayName.setText(weekName.substring(0, 3) + ", " + finalDateMain);
            txt_yearName.setText(finalYearMain);
            txt_yearName.setOnTouchListener(new AlphaTouchListener(0.6F));
            txt_weekName_monthName_dayName.setOnTouchListener(new AlphaTouchListener(0.6F));
            txt_yearName.setAlpha(0.6F);
            txt_weekName_monthName_dayName.setAlpha(1.0F);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            RecyclerView recyclerView1 = (RecyclerView) dateDialog.dialog.findViewById(R.id.recyclerView1);
            recyclerView1.setHasFixedSize(true);
            // Orientation 1 is vertical, and the list is not reversed.
            LinearLayoutManager layoutManager = new LinearLayoutManager(AddTargetActivity.this, 1, false);
            RecyclerView.SmoothScroller scroller = new CenterOffsetScroller(AddTargetActivity.this);
            recyclerView1.setLayoutManager(layoutManager);
            yearModels = new ArrayList<>();

            // Years 1900 to 2100
            for (int i = 0; i <= 200; i++) {
                // The id equals the list position, so it serves directly as the smooth-scroll
                // target position.
                YearDateSelectedModel t = new YearDateSelectedModel();
                t.setId(i);
                t.setTitle(String.valueOf(i + 1900));
                yearModels.add(t);
            }
            // Scrolls the list to the year stored in preferences if it matches one of the titles.
            for (int i = 0; i < yearModels.size(); i++) {
                if (yearModels.get(i).getTitle().equals(session.getYearDateSelected())) {
                    YearDateSelectedModel smoothScroller = yearModels.get(i);
                    scroller.setTargetPosition(smoothScroller.getId());
                    layoutManager.startSmoothScroll(scroller);
                    break;
                }
            }

            // The picked values start at today, so confirming without touching the calendar
            // compares today with today and is rejected.
            pickedYear = cMain.get(Calendar.YEAR);
            pickedMonth = cMain.get(Calendar.MONTH);
            pickedDay = cMain.get(Calendar.DAY_OF_MONTH);

            Adapter_Year_DateSelected adapter = new Adapter_Year_DateSelected(AddTargetActivity.this, yearModels);
            recyclerView1.setAdapter(adapter);
            adapter.listener = new Adapter_Year_DateSelected.YearClickListener() {
                @Override
                public void onYearSelected(int item) {
                    // Only the year changes, so the calendar jumps to the same month and day in
                    // the chosen year.
                    cMain.set(Calendar.YEAR, Integer.parseInt(yearModels.get(item).getTitle()));
                    cMain.set(Calendar.MONTH, cMain.get(Calendar.MONTH));
                    cMain.set(Calendar.DAY_OF_MONTH, cMain.get(Calendar.DAY_OF_MONTH));
                    final long mMainDataTextView1Data1 = cMain.getTimeInMillis();
                    mCalendarView1.setDate(mMainDataTextView1Data1, false, true);

                    txt_yearName.setText("" + yearModels.get(item).getTitle());
                    session.setYearDateSelected(yearModels.get(item).getTitle());
                    // Choosing a year switches the dialog back from the year list to the calendar.
                    recyclerView1.setVisibility(View.INVISIBLE);
                    mCalendarView1.setVisibility(View.VISIBLE);
                    for (int i = 0; i < yearModels.size(); i++) {
                        if (yearModels.get(i).getTitle().equals(session.getYearDateSelected())) {
                            YearDateSelectedModel smoothScroller = yearModels.get(i);
                            scroller.setTargetPosition(smoothScroller.getId());
                            layoutManager.startSmoothScroll(scroller);
                            // Only pickedYear follows the year list. pickedMonth and pickedDay
                            // keep their last values.
                            pickedYear = Integer.parseInt(yearModels.get(i).getTitle());
                            break;
                        }
                    }
                }

            };


            txt_yearName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the year header shows the year list. The active header is drawn
                    // fully opaque and the other at 0.6.
                    txt_yearName.setAlpha(1);
                    txt_weekName_monthName_dayName.setAlpha((float) 0.60);
                    recyclerView1.setVisibility(View.VISIBLE);
                    mCalendarView1.setVisibility(View.INVISIBLE);
                }
            });
            txt_weekName_monthName_dayName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    txt_yearName.setAlpha((float) 0.60);
                    txt_weekName_monthName_dayName.setAlpha(1);
                    recyclerView1.setVisibility(View.INVISIBLE);
                    mCalendarView1.setVisibility(View.VISIBLE);
                }
            });
            mCalendarView1.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
                @Override
                public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                    // Every day picked on the calendar overwrites all three picked values.
                    pickedYear = year;
                    pickedMonth = month;
                    pickedDay = dayOfMonth;
                    String weekName1 = new SimpleDateFormat("EEEE", new Locale("en")).format(new Date(year, month, (dayOfMonth - 1)));
                    final SimpleDateFormat sdf1 = new SimpleDateFormat("MMM dd", new Locale("en"));
                    // The shared calendar is moved to the picked day, so the "MMM dd" text matches
                    // the selection.
                    calendar.set(year, month, dayOfMonth);
                    final String date = sdf1.format(calendar.getTime());
                    txt_yearName.setText("" + year);
                    txt_weekName_monthName_dayName.setText(weekName1.substring(0, 3) + ", " + date);
                }
            });

            dateDialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm(AlertDialog dialog) {
                    final Calendar cMainToday = Calendar.getInstance();
                    cMainToday.set(Calendar.YEAR, cMainToday.get(Calendar.YEAR));
                    cMainToday.set(Calendar.MONTH, cMainToday.get(Calendar.MONTH));
                    cMainToday.set(Calendar.DAY_OF_MONTH, cMainToday.get(Calendar.DAY_OF_MONTH));


                    // Today becomes the start as "yyyy-MM-dd", with zero-padded month and day and
                    // the 0-based month shifted up by one.
                    final String formattedYearStart = String.format(Locale.ENGLISH, "%02d", cMainToday.get(Calendar.YEAR));
                    final String formattedMonthStart = String.format(Locale.ENGLISH, "%02d", (cMainToday.get(Calendar.MONTH) + 1));
                    final String formattedDayStart = String.format(Locale.ENGLISH, "%02d", cMainToday.get(Calendar.DAY_OF_MONTH));

                    formattedStartDate = formattedYearStart + "-" + formattedMonthStart + "-" + formattedDayStart;
                    final String formattedYearEnd = String.format(Locale.ENGLISH, "%02d", pickedYear);
                    final String formattedMonthEnd = String.format(Locale.ENGLISH, "%02d", pickedMonth + 1); // Month is 0-based
                    final String formattedDayEnd = String.format(Locale.ENGLISH, "%02d", pickedDay);
                    formattedEndDate = formattedYearEnd + "-" + formattedMonthEnd + "-" + formattedDayEnd;
                    // Both theme branches run the same validation and write the same text.
                    if (session.getTheme().equals(getString(R.string.dark))) {
                        final String weekName2 = new SimpleDateFormat("EEEE", new Locale("en")).format(new Date(pickedYear, pickedMonth, (pickedDay - 1)));
                        final SimpleDateFormat descr = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));

                        calendar.set(pickedYear, pickedMonth, pickedDay);

                        final String descr1 = descr.format(calendar.getTime());

                        String startDateString = formattedStartDate;
                        String endDateString = formattedEndDate;
                        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd", new Locale("en"));
                        boolean startAfterend = false;
                        try {
                            // startAfterend is true when the picked day is before today, and
                            // sameDay is true when they are equal. Either one rejects the choice,
                            // so picking tomorrow is the earliest date accepted.
                            startAfterend = sdf.parse(endDateString).before(sdf.parse(startDateString));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        boolean sameDay = false;
                        try {
                            sameDay = sdf.parse(endDateString).equals(sdf.parse(startDateString));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        if (startAfterend || sameDay || formattedStartDate.contains(formattedEndDate)) {
                            messageHelper.showSnackbar(AddTargetActivity.this, r_d_datePicker, getString(R.string.not_selected_paste_date));
                        } else {
                            // Writes "yyyy/MM/dd, Weekday", which sub1, sub2 and sendTarget later
                            // split at the comma.
                            date_selected.setText(descr1 + ", " + weekName2);
                            dateDialog.dialog.cancel();
                        }

                    } else {
                        final String weekName2 = new SimpleDateFormat("EEEE", new Locale("en")).format(new Date(pickedYear, pickedMonth, (pickedDay - 1)));
                        final SimpleDateFormat descr = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));

                        calendar.set(pickedYear, pickedMonth, pickedDay);

                        final String descr1 = descr.format(calendar.getTime());

                        String startDateString = formattedStartDate;
                        String endDateString = formattedEndDate;
                        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd", new Locale("en"));
                        boolean startAfterend = false;
                        try {
                            startAfterend = sdf.parse(endDateString).before(sdf.parse(startDateString));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        boolean sameDay = false;
                        try {
                            sameDay = sdf.parse(endDateString).equals(sdf.parse(startDateString));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        if (startAfterend || sameDay || formattedStartDate.contains(formattedEndDate)) {
                            messageHelper.showSnackbar(AddTargetActivity.this, r_d_datePicker, getString(R.string.not_selected_paste_date));
                        } else {
                            date_selected.setText(descr1 + ", " + weekName2);
                            dateDialog.dialog.cancel();
                        }

                    }

                }
            });

        } catch (InflateException e) {
            // If inflation fails, the trace is printed and the rest of the dialog setup is
            // skipped.
            e.printStackTrace();
        }
    }

    @OnClick(R.id.r_image_timeIcon_plus)
    public void sub6(View view) {
        // The %02d round trip leaves the number unchanged, for example 7 becomes "07" and then 7
        // again. An empty field counts as 0.
        selectedTime = Integer.parseInt(String.format("%02d", Integer.parseInt(time_selected.getText().toString().equals("") ? "0" : time_selected.getText().toString())));
        // Values up to 1000 are incremented, so 1000 becomes 1001.
        if (selectedTime <= 1000) {
            selectedTime = selectedTime + 1;
            time_selected.setText("" + selectedTime);
        }
    }

    @OnClick(R.id.r_image_timeIcon_minus)
    public void sub7(View view) {
        // The time is decremented with a floor of 0, and 0 is shown as an empty field. For
        // example, "1" becomes "", which the submit checks then reject.
        selectedTime = Integer.parseInt(String.format("%02d", Integer.parseInt(time_selected.getText().toString().equals("") ? "0" : time_selected.getText().toString())));
        if (selectedTime > 0) {
            selectedTime = selectedTime - 1;
        }
        time_selected.setText(selectedTime != 0 ? "" + selectedTime : "");
    }

    public final void sendTarget(int goToDoItOrNot, View progressBar, View btnConfirmOrCancel, AlertDialog dialog) {
        // The title is stored in preferences before the request, so it is available even if the
        // request fails.
        session.prefs.edit().putString("TARGET_TITLE_FROM_BTTM_SHEET_SEND_TO_ADD_TASK_TARGET_SELECTETION_FROM_DIALOG", edt_Title.getText().toString()).apply();
        // The null checks let callers pass no progress view or no button.
        if (null != progressBar) progressBar.setVisibility(View.VISIBLE);
        if (null != btnConfirmOrCancel) btnConfirmOrCancel.setVisibility(View.INVISIBLE);
        AddTargetsModel tModel = new AddTargetsModel();
        tModel.setUserId(session.getUserId());
        tModel.setTitle(edt_Title.getText().toString());
        tModel.settTime(time_selected.getText().toString());
        tModel.setImportance(String.valueOf(importance));
        // The date text is split once, and the same parts go into the model and to the callback.
        final String[] spliteDate = date_selected.getText().toString().split(",");
        tModel.setDate(spliteDate[0].replace(" ", ""));
        // The color comes from the "color_target_state" preference. The default "#f7f9fb" is sent
        // as "#FFFFFF", and any other stored value is sent as is.
        tModel.setColor(session.prefs.getString("color_target_state", "#f7f9fb").equals("#f7f9fb") ? "#FFFFFF" : session.prefs.getString("color_target_state", "#f7f9fb"));
        new Gson().toJson(tModel);
        addCall = api.addTarget(tModel);
        if (addCall != null) {
            // The callback receives the progress view, the button, the go-to-do-it flag (1 only
            // from the dialog's confirm button), the dialog and the date parts, so it can restore
            // the views and act on the flag.
            addCall.enqueue(new AddTargetCallback(AddTargetActivity.this, progressBar, btnConfirmOrCancel, goToDoItOrNot, dialog, spliteDate));
        }
    }

    public static void showPlanDialog(com.sylavex.sylavex.Activities.AddTargetActivity addTargetActivity) {
        // This static method works on the activity it is given. It shows a dialog with the plan
        // texts and wires the close, confirm and cancel actions to listener classes that each
        // receive that activity.
        ConfirmDialog dialog = new ConfirmDialog(addTargetActivity);
        dialog.showWithLayout(R.layout.my_dialog_show_valid_account);
        TextView title = (TextView) dialog.dialog.findViewById(R.id.title);
        TextView text = (TextView) dialog.dialog.findViewById(R.id.text);
        title.setText(addTargetActivity.getString(R.string.plan_text1_t));
        text.setText(addTargetActivity.getString(R.string.plan_text2_t));
        TextView btn_cancel = (TextView) dialog.dialog.findViewById(R.id.btn_cancel);
        Button btn_confirm = (Button) dialog.dialog.findViewById(R.id.btn_confirm);
        RelativeLayout r_mm = (RelativeLayout) dialog.dialog.findViewById(R.id.r_mm);
        // Back presses and outside touches do not dismiss the dialog, so only its own controls
        // close it.
        dialog.dialog.setCancelable(false);
        RelativeLayout r_close_dialog = dialog.dialog.findViewById(R.id.r_close_dialog);
        if (r_close_dialog != null) {
            r_close_dialog.setOnClickListener(new DismissClickListener(addTargetActivity, dialog));
        }
        dialog.setListener(new ModeDialogListener(addTargetActivity));
        //Cancel btn:
        btn_cancel.setOnClickListener(new CancelDialogClickListener4(addTargetActivity, dialog));
    }

    public void setupPriority(int priority) {
        // A new adapter is installed on every call. The spinner lists priorities in reverse, with
        // position 0 meaning importance 3.
        priorityAdapter = new PriorityArrayAdapter(AddTargetActivity.this, list_priority);
        priorityAdapter.setDropDownViewResource(R.layout.row_layout_priority);
        spinner_priority.setAdapter(priorityAdapter);
        // Maps priority to position. For example, priority 1 selects position 2, which the
        // listener turns back into importance 1. Priority 0 or any other value leaves the
        // spinner's default selection in place.
        if (priority == 1) {
            spinner_priority.setSelection(2);
        } else if (priority == 2) {
            spinner_priority.setSelection(1);
        } else if (priority == 3) {
            spinner_priority.setSelection(0);
        }
        spinner_priority.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions outside 0 to 2 leave importance unchanged.
                switch (position) {
                    case 0:
                        importance = 3;
                        break;
                    case 1:
                        importance = 2;
                        break;
                    case 2:
                        importance = 1;
                        break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
