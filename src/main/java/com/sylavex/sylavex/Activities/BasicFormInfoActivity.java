/*
 * Shows a user's daily time form as returned by the server, and builds the dialogs that collect or
 * edit it. onCreate applies the saved language, binds views and starts loadBaseFormInfo. Its
 * Retrofit callback fills seven time fields, computes the minimum, target and total remaining
 * times, and decides whether the edit button appears or a billing connection starts. Both dialog
 * builders read and write shared activity fields such as confirmButton, dialogProgressBar,
 * selectedHourIndex and timeOptions, then hand the pickers to listener classes. Static helpers
 * take the activity as an argument and send the form check and a subscription payment through its
 * apiService and sessionManager.
 */
package com.sylavex.sylavex.Activities;

import android.app.Activity;
import retrofit2.Callback;
import retrofit2.Call;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Models.BaseFormInfoModel;
import com.sylavex.sylavex.Models.BaseFormInfoResponseModel;
import com.sylavex.sylavex.Models.BodyModeModel;
import com.sylavex.sylavex.Models.CheckBasicFormInfoResponseModel;
import com.sylavex.sylavex.Models.GetBaseFormInfoResponseModel;
import com.sylavex.sylavex.Models.ResponseModeModel;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import com.android.billingclient.api.BillingClient;
import app.callbacks.BasicFormInfoCheckCallback;
import app.callbacks.BasicFormBillingListener;
import app.callbacks.FormatterListener;
import app.callbacks.BasicFormModeResponseCallback;
import app.callbacks.BasicFormCloseListener;
import app.callbacks.DisplayedValuesListener;
import app.callbacks.BasicFormStepClickListener;
import app.callbacks.BasicFormStepClickListener2;
import app.callbacks.TwoDigitFormatter;
import app.callbacks.BasicFormCancelClickListener;
import app.callbacks.HourRangePickerListener;
import app.callbacks.NextStepClickListener;
import app.callbacks.BasicFormClickListener;
import app.callbacks.BasicFormInfoSkuListener;
import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.dialogs.DialogHelper;
import app.dialogs.AppPrefs;
import app.dialogs.PurchasePrefs;
import app.dialogs.SnackbarHelper;
import app.network.NetworkUtils;
import app.util.ViewUtils;

import retrofit2.Response;

import java.util.Locale;

import org.json.JSONObject;

/**
 * The bound view fields are public so the binder class can assign and clear them directly. They
 * are null until ButterKnife.bind runs in onCreate.
 */
public class BasicFormInfoActivity extends AppCompatActivity {
    public static final int ZERO = 0;

    @BindView(R.id.txt_goto_bed)
    public TextView txt_goto_bed;
    @BindView(R.id.txt_wake_up)
    public TextView txt_wake_up;
    @BindView(R.id.txt_daily_rest)
    public TextView txt_daily_rest;
    @BindView(R.id.txt_food)
    public TextView txt_food;
    @BindView(R.id.txt_health)
    public TextView txt_health;
    @BindView(R.id.txt_on_the_way)
    public TextView txt_on_the_way;
    @BindView(R.id.txt_entertment)
    public TextView txt_entertment;
    @BindView(R.id.txt_target_time)
    public TextView txt_target_time;
    @BindView(R.id.txt_target_time_)
    public TextView txt_target_time_;
    @BindView(R.id.txt_target_time__)
    public TextView txt_target_time__;
    @BindView(R.id.txt_minimum_time)
    public TextView txt_minimum_time;
    @BindView(R.id.txt_minimum_time_)
    public TextView txt_minimum_time_;
    @BindView(R.id.txt_minimum_time__)
    public TextView txt_minimum_time__;
    @BindView(R.id.txt_plan_hours)
    public TextView txt_plan_hours;
    @BindView(R.id.r_mainTime_idealTime_value)
    public RelativeLayout r_mainTime_idealTime_value;

    /**
     * Created first in onCreate. It supplies the language, the user id for requests, the
     * authorization header, and the SharedPreferences written after a successful load.
     */
    public AppPrefs sessionManager;

    @BindView(R.id.btn_Edit_BaseForm)
    public Button btn_Edit_BaseForm;
    @BindView(R.id.btnTry)
    public TextView btnTry;
    @BindView(R.id.mProgressBar10)
    public LoadingWavy progressBar10;
    @BindView(R.id.mProgressBar12)
    public LoadingWavy mProgressBar12;
    @BindView(R.id.mScrollView)
    public ScrollView mScrollView;

    @BindView(R.id.r_main)
    public RelativeLayout r_main;

    public SnackbarHelper utils;
    /**
     * Shows every user message in this class, and each call anchors the message to r_main.
     */
    public SnackbarHelper messageHelper;
    public PurchasePrefs appHelper;
    @BindView(R.id.txt_total_daily_time)
    public TextView txt_total_daily_time;
    @BindView(R.id.txt_total_daily_time_)
    public TextView txt_total_daily_time_;
    @BindView(R.id.txt_total_daily_time__)
    public TextView txt_total_daily_time__;
    @BindView(R.id.txt_plan_total_daily_time)
    public TextView txt_plan_total_daily_time;
    @BindView(R.id.r_totalDailyTime_value)
    public RelativeLayout r_totalDailyTime_value;
    //******************************************************************
    //***************  network call to LOAD BASE FORM  ***************
    //******************************************************************
    public ApiService apiService;
    /**
     * Requests are kept in fields rather than locals, so the latest call of each kind stays
     * reachable from the activity after enqueue.
     */
    public Call<GetBaseFormInfoResponseModel> getBaseFormInfoCall;
    public Call<BaseFormInfoResponseModel> baseFormInfoCall;

    /**
     * Shown on the five duration hour pickers, whose range is 0 to 9. Each value is displayed as
     * this array's entry at that index, so the array must hold at least ten strings.
     */
    @BindArray(R.array.list_hour_number_picker)
    public String[] list_hour_number_picker;
    //******************************************************************
    //**************************  CHECK FORM  **************************
    //******************************************************************
    public Call<CheckBasicFormInfoResponseModel> checkFormInfoCall;

    /**
     * Shown on the minute pickers with range 0 to 59, so the array must hold at least sixty
     * strings.
     */
    @BindArray(R.array.list_minute_number_picker)
    public String[] list_minute_number_picker;
    /**
     * Shown on the to-bed hour picker with range 0 to 23, so the array must hold at least
     * twenty-four strings.
     */
    @BindArray(R.array.list_hour24_number_picker)
    public String[] list_hour24_number_picker;
    /**
     * Sixteen consecutive labels taken from hourLabels starting at selectedHourIndex. Each dialog
     * build rebuilds them and shows them on the wake-up hour picker.
     */
    public String[] timeOptions;

    /**
     * formDialog holds the fresh-form dialog and addFormDialog the prefilled one. Each build
     * replaces the previous reference.
     */
    public DialogHelper formDialog;
    public DialogHelper addFormDialog;

    /**
     * Reset to 17 at the start of both dialog builders.
     */
    public int defaultPickerIndex = 17;
    /**
     * Forty-eight labels forming two full cycles that run 01 to 23 and then 00, so index i shows
     * hour (i + 1) mod 24. A window of sixteen starting at any index from 0 to 23 stays inside the
     * array. Examples: index 22 gives 23, 23 gives 00, and 38 gives 15.
     */
    public String[] hourLabels = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17",
            "18", "19", "20", "21", "22", "23", "00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17",
            "18", "19", "20", "21", "22", "23", "00"};
    public int[] stepValues = {40, 35, 31, 28, 25, 22, 19, 15, 12, 9, 6};
    /**
     * Start index into hourLabels for timeOptions. The prefilled dialog sets it from the to-bed
     * picker value; the fresh dialog uses whatever value is already stored.
     */
    public int selectedHourIndex;
    public int goToBedValue;
    public int wakeUpValue;
    public int dailyRestValue;
    public int foodValue;
    public int healthValue;
    public int onTheWayValue;
    public int entertainmentValue;

    /**
     * Points at the confirm button of whichever dialog was built last, because both builders
     * overwrite it.
     */
    public Button confirmButton;
    /**
     * Points at the loading indicator of the last built dialog; both builders overwrite it.
     */
    public LoadingWavy dialogProgressBar;

    //*********************************************** Submit Payment to Server **************************************************
    //**************************************************************************************************************************
    //******************************************************************
    //*****************************  RESPONSE  *************************
    //******************************************************************
    public Call<ResponseModeModel> responseModeCall;
    /**
     * orderId, purchaseTime and purchaseToken are only read in this class, by submitPlanPurchase,
     * so they must hold the purchase values before it runs.
     */
    public String orderId;
    public String purchaseTime;
    public String purchaseToken;
    /**
     * Holds the BillingClient built in loadBaseFormInfo when all seven fields come back as the
     * placeholder. It stays null until then.
     */
    public BillingClient loadingDialog;

    /**
     * Reports RESULT_OK with an empty Intent and finishes, as onBackPressed does, so the caller
     * sees the same result either way.
     */
    @OnClick(R.id.r_btn_back)
    public void sub1(View v) {
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @OnClick(R.id.btn_Edit_BaseForm)
    public void sub2(View v) {
        // isFinishing prevents building a dialog for an activity that is closing. Mode 1 selects
        // the prefilled dialog, and the edit button and mProgressBar12 are swapped while the task
        // runs.
        if (!isFinishing()) {
            DialogLoadTask dialogLoadTask = new DialogLoadTask(true, 1, btn_Edit_BaseForm, mProgressBar12);
            dialogLoadTask.execute();
        }
    }

    /**
     * Shows the loader and hides the retry button first. Then it either restores the offline state
     * with a message or starts a new load, which sets the same views itself.
     */
    @OnClick(R.id.btnTry)
    public void sub3(View v) {
        progressBar10.setVisibility(View.VISIBLE);
        btnTry.setVisibility(View.GONE);
        // The offline branch undoes the two changes above and hides the content, matching what
        // onCreate shows when there is no network.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            if (mScrollView != null) {
                mScrollView.setVisibility(View.GONE);
            }
            if (btn_Edit_BaseForm != null) {
                btn_Edit_BaseForm.setVisibility(View.GONE);
            }
            if (progressBar10 != null) {
                progressBar10.setVisibility(View.GONE);
            }
            if (btnTry != null) {
                btnTry.setVisibility(View.VISIBLE);
            }

            messageHelper.showMessage(this, r_main, getString(R.string.pls_check_network));
        } else {
            loadBaseFormInfo();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created before anything else so the saved language is available for the locale change
        // below.
        sessionManager = new AppPrefs(this);
        super.onCreate(savedInstanceState);
        Locale myLocale = ViewUtils.toLocale(sessionManager.getLanguage());
        Resources res = getResources();
        Configuration conf = res.getConfiguration();
        // The locale is applied to the resource configuration before setContentView, so the
        // layout's strings resolve in the chosen language.
        ViewUtils.applyLocale(conf, myLocale, res, conf);
        setContentView(R.layout.activity_basic_form_info);

        // Binding must follow setContentView, because every bound view is a required lookup in the
        // inflated layout.
        ButterKnife.bind(this);

        // apiService and messageHelper must exist before loadBaseFormInfo runs below, since that
        // method uses both.
        apiService = RetrofitClient.createApiService(this);
        utils = new SnackbarHelper();
        messageHelper = new SnackbarHelper();
        appHelper = new PurchasePrefs(this);


        // Without a network only the retry button stays visible. With a network the load starts
        // and shows the loader.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            if (mScrollView != null) {
                mScrollView.setVisibility(View.GONE);
            }
            if (btn_Edit_BaseForm != null) {
                btn_Edit_BaseForm.setVisibility(View.GONE);
            }
            if (progressBar10 != null) {
                progressBar10.setVisibility(View.GONE);
            }
            if (btnTry != null) {
                btnTry.setVisibility(View.VISIBLE);
            }
        } else {
            loadBaseFormInfo();
        }

        // enqueue returns at once and its callback runs on the main thread afterwards, so this
        // disable happens before any response. Only a successful load with at least one filled
        // field enables the button again.
        btn_Edit_BaseForm.setEnabled(false);
    }

    /**
     * Builds one of the two form dialogs: mode 1 selects the prefilled one and any other value the
     * fresh one. flag is passed negated in doInBackground and unchanged in onPostExecute, so the
     * chosen builder runs twice with opposite disableFinish values.
     */
    public class DialogLoadTask extends AsyncTask<String, Integer, String> {
        public boolean flag;
        public int mode;
        public Button button;
        public LoadingWavy progress;

        @Override
        public void onPreExecute() {
            // Only mode 1 swaps the button for the progress indicator; null views are skipped.
            if (mode == 1) {
                if (progress != null) {
                    progress.setVisibility(View.VISIBLE);
                }
                if (button != null) {
                    button.setVisibility(View.GONE);
                }
            }
        }

        /**
         * b is stored as flag. button and progress may be null, since every use checks them.
         */
        public DialogLoadTask(boolean b, int mode, Button button, LoadingWavy progress) {
            flag = b;
            this.mode = mode;
            this.button = button;
            this.progress = progress;
        }

        @Override
        public String doInBackground(String... params) {
            if (mode == 1) {
                // sub2 passes flag true, so this first build receives disableFinish false.
                showPrefilledFormDialog(BasicFormInfoActivity.this, !flag);
            } else {
                showFreshFormDialog(BasicFormInfoActivity.this, !flag);
            }


            // The returned string only signals completion; onPostExecute does not read its value.
            return "Executed";
        }

        @Override
        public void onPostExecute(String result) {
            // In mode 1 the dialog is built again with flag, then the indicator is hidden and the
            // button restored. Other modes change no views here.
            if (mode == 1) {
                showPrefilledFormDialog(BasicFormInfoActivity.this, flag);
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }
                if (button != null) {
                    button.setVisibility(View.VISIBLE);
                }
            } else {
                showFreshFormDialog(BasicFormInfoActivity.this, flag);
            }
        }
    }

    /**
     * Hides the content and the retry button, shows the loader, then requests the form for the
     * stored user id. Every outcome hides the loader. Success shows the content, and every other
     * path shows the retry button and a message.
     */
    public final void loadBaseFormInfo() {
        if (mScrollView != null) {
            mScrollView.setVisibility(View.GONE);
        }
        if (btn_Edit_BaseForm != null) {
            btn_Edit_BaseForm.setVisibility(View.GONE);
        }
        if (progressBar10 != null) {
            progressBar10.setVisibility(View.VISIBLE);
        }
        if (btnTry != null) {
            btnTry.setVisibility(View.GONE);
        }

        getBaseFormInfoCall = apiService.getBasicTimeInfo(sessionManager.getUserId());
        // With a null call no request is made, and the views keep the loading state set above.
        if (getBaseFormInfoCall != null) {
            getBaseFormInfoCall.enqueue(new Callback<GetBaseFormInfoResponseModel>() {
                @Override
                public void onResponse(Call<GetBaseFormInfoResponseModel> call, Response<GetBaseFormInfoResponseModel> response) {
                    // isSuccessful covers HTTP 2xx. The body's own status code is checked
                    // separately below.
                    if (response.isSuccessful()) {


                        // A successful reply can still have a null body; the final else of this
                        // block handles that case.
                        if (response.body() != null) {
                            // A body whose status code is not 200 hides the loading indicator and
                            // shows the retry button.
                            if (response.body().getStatusCode() == 200) {
                                if (mScrollView != null) {
                                    mScrollView.setVisibility(View.VISIBLE);
                                }
                                if (btn_Edit_BaseForm != null) {
                                    btn_Edit_BaseForm.setVisibility(View.VISIBLE);
                                }
                                if (progressBar10 != null) {
                                    progressBar10.setVisibility(View.GONE);
                                }
                                if (btnTry != null) {
                                    btnTry.setVisibility(View.GONE);
                                }

                                // The local shares its name with the model class, so from here on
                                // BaseFormInfoModel refers to this instance.
                                BaseFormInfoModel BaseFormInfoModel = response.body().getData();
                                txt_goto_bed.setText(BaseFormInfoModel.getGoToBed());
                                txt_wake_up.setText(BaseFormInfoModel.getWakeup());

                                txt_daily_rest.setText(BaseFormInfoModel.getDailyRest());

                                txt_food.setText(BaseFormInfoModel.getFood());

                                txt_health.setText(BaseFormInfoModel.getHealth());

                                txt_on_the_way.setText(BaseFormInfoModel.getOnTheWay());

                                txt_entertment.setText(BaseFormInfoModel.getEntertainment());


                                // The go-to-bed and wake-up strings are also stored in the prefs
                                // under go_to_bed_state and wake_up_state. apply writes them
                                // asynchronously.
                                SharedPreferences.Editor editor = sessionManager.prefs.edit();
                                editor.putString("go_to_bed_state", BaseFormInfoModel.getGoToBed());
                                editor.putString("wake_up_state", BaseFormInfoModel.getWakeup());
                                editor.apply();

                                // The two summary blocks and their plan lines are made visible
                                // here. The no-body, 4xx, other-code and onFailure paths hide them
                                // again.
                                r_mainTime_idealTime_value.setVisibility(View.VISIBLE);
                                txt_plan_hours.setVisibility(View.VISIBLE);

                                r_totalDailyTime_value.setVisibility(View.VISIBLE);
                                txt_plan_total_daily_time.setVisibility(View.VISIBLE);

                                // A main time containing the placeholder is treated as 00:00,
                                // which yields zero hours and minutes. For example, "02:30" splits
                                // into "02" and "30".
                                String mainTime = BaseFormInfoModel.getMainTime().contains("- - ") ? "00:00" : BaseFormInfoModel.getMainTime();
                                String[] splitedMainTime = mainTime.split(":");

                                // parseInt accepts the leading zero, so the parts give 2 and 30.
                                // The text must contain a colon for index 1 to exist.
                                int hour1 = Integer.parseInt(splitedMainTime[0]);
                                int minutes1 = Integer.parseInt(splitedMainTime[1]);


                                // Each string compare is true only when the number is 0. A zero
                                // part becomes empty so only non-zero parts show; for example,
                                // 2:00 keeps the hour part and drops the minutes.
                                String Hour1 = (hour1 + "h").equals("0h") ? "" : ViewUtils.withSuffix(hour1, "h");
                                String Minutes1 = (minutes1 + "m").equals("0m") ? "" : ViewUtils.withSuffix(minutes1, "m");

                                // When both parts are zero, the display falls back to the dash
                                // placeholder instead of showing blank text.
                                if ((Hour1.equals("")) && (Minutes1.equals(""))) {
                                    Hour1 = "- - : ";
                                    Minutes1 = "- -";
                                }

                                txt_minimum_time.setText(getString(R.string.minimum2) + ": ");
                                txt_minimum_time_.setText(Hour1 + " " + Minutes1);
                                txt_minimum_time__.setText(getString(R.string.target_time_text));
                                // you_can_plan receives the same hour and minute parts, joined by
                                // a space, as its format argument.
                                txt_plan_hours.setText(getString(R.string.you_can_plan, ViewUtils.join(Hour1, " ", Minutes1)));

                                // The target time goes through the same placeholder, parse and
                                // zero-part rules as the main time above.
                                String targetTime = BaseFormInfoModel.getTargetTime().contains("- - ") ? "00:00" : BaseFormInfoModel.getTargetTime();
                                String[] splitedTargetTime = targetTime.split(":");

                                int hour2 = Integer.parseInt(splitedTargetTime[0]);
                                int minutes2 = Integer.parseInt(splitedTargetTime[1]);

                                String Hour2 = (hour2 + "h").equals("0h") ? "" : ViewUtils.withSuffix(hour2, "h");
                                String Minutes2 = (minutes2 + "m").equals("0m") ? "" : ViewUtils.withSuffix(minutes2, "m");

                                if ((Hour2.equals("")) && (Minutes2.equals(""))) {
                                    Hour2 = "- - : ";
                                    Minutes2 = "- -";
                                }

                                // Both times are converted to minutes and added, then the total is
                                // split back into hours and minutes. Example: main 02:30 and
                                // target 05:45 give 150 + 345 = 495, which is 8 hours and 15
                                // minutes.
                                int totalDailyMinutes = ((hour1 * 60 + minutes1) + (hour2 * 60 + minutes2));
                                int totalDailyHours1 = totalDailyMinutes / 60;
                                int totalDailyMinutes1 = totalDailyMinutes % 60;


                                // Zero parts become empty here with no placeholder fallback, so a
                                // total of 0 shows only the separating space.
                                String total_daily_hour1 = (totalDailyHours1 == 0) ? "" : ViewUtils.withSuffix(totalDailyHours1, "h");
                                String total_daily_minutes1 = (totalDailyMinutes1 == 0) ? "" : ViewUtils.withSuffix(totalDailyMinutes1, "m");

                                txt_target_time.setText(getString(R.string.target2) + ": ");
                                txt_target_time_.setText(Hour2 + " " + Minutes2);
                                txt_target_time__.setText(getString(R.string.target_time_text));


                                txt_total_daily_time.setText(getString(R.string.total_daily_remain_time) + ": ");
                                txt_total_daily_time_.setText(total_daily_hour1 + " " + total_daily_minutes1);
                                txt_total_daily_time__.setText(getString(R.string.target_time_text));


                                // Thresholds in minutes: below 300 selects remain_time2, 300 to
                                // 479 selects remain_time3, and 480 or more selects remain_time4.
                                // The 495 example above selects remain_time4. The three tests
                                // cover every value, so one message is always set.
                                if ((totalDailyMinutes >= 300) && (totalDailyMinutes < 480)) {
                                    txt_plan_total_daily_time.setText(getString(R.string.total_daily_remain_time3));
                                } else if (totalDailyMinutes >= 480) {
                                    txt_plan_total_daily_time.setText(getString(R.string.total_daily_remain_time4));
                                } else if (totalDailyMinutes < 300) {
                                    txt_plan_total_daily_time.setText(getString(R.string.total_daily_remain_time2));
                                }

                                // No base form entered yet: connect the billing client
                                if ((BaseFormInfoModel.getGoToBed().equals("- - : - -")) && (BaseFormInfoModel.getWakeup().equals("- - : - -")) && (BaseFormInfoModel.getDailyRest().equals("- - : - -")) && (BaseFormInfoModel.getFood().equals("- - : - -")) && (BaseFormInfoModel.getHealth().equals("- - : - -")) && (BaseFormInfoModel.getOnTheWay().equals("- - : - -")) && (BaseFormInfoModel.getEntertainment().equals("- - : - -"))) {
                                    // The billing client is built only while the activity is not
                                    // finishing. Its reference is kept in loadingDialog, and the
                                    // connection result goes to BasicFormBillingListener with that
                                    // same client.
                                    if (!isFinishing()) {

                                        // Purchase updates from this client go to the shared
                                        // BasicFormInfoSkuListener instance.
                                        BillingClient billingClient = BillingClient.newBuilder(
                                                BasicFormInfoActivity.this).setListener(BasicFormInfoSkuListener.INSTANCE).enablePendingPurchases().build();
                                        loadingDialog = billingClient;

                                        billingClient.startConnection(new BasicFormBillingListener(BasicFormInfoActivity.this, billingClient));
                                    }

                                    // With nothing entered, the edit button stays disabled and
                                    // INVISIBLE, so it still takes up layout space.
                                    btn_Edit_BaseForm.setEnabled(false);
                                    btn_Edit_BaseForm.setVisibility(View.INVISIBLE);

                                } else {
                                    // Any field that differs from the placeholder makes the edit
                                    // button visible and clickable.
                                    btn_Edit_BaseForm.setVisibility(View.VISIBLE);
                                    btn_Edit_BaseForm.setEnabled(true);
                                }

                            } else {
                                if (progressBar10 != null) {
                                    progressBar10.setVisibility(View.GONE);
                                }
                                if (btnTry != null) {
                                    btnTry.setVisibility(View.VISIBLE);
                                }
                                messageHelper.showMessage(BasicFormInfoActivity.this, r_main, getString(R.string.problem_login));
                            }

                        } else {
                            // A successful reply with no body resets the screen to the failure
                            // state. The content is hidden, retry is shown, the summary blocks are
                            // hidden, and all seven fields get the placeholder.
                            if (mScrollView != null) {
                                mScrollView.setVisibility(View.GONE);
                            }
                            if (btn_Edit_BaseForm != null) {
                                btn_Edit_BaseForm.setVisibility(View.GONE);
                            }
                            if (progressBar10 != null) {
                                progressBar10.setVisibility(View.GONE);
                            }
                            if (btnTry != null) {
                                btnTry.setVisibility(View.VISIBLE);
                            }

                            messageHelper.showMessage(BasicFormInfoActivity.this, r_main, getString(R.string.problem_login));
                            r_mainTime_idealTime_value.setVisibility(View.GONE);
                            txt_plan_hours.setVisibility(View.INVISIBLE);

                            r_totalDailyTime_value.setVisibility(View.GONE);
                            txt_plan_total_daily_time.setVisibility(View.INVISIBLE);

                            // These placeholder strings are the same text the load treats as not
                            // entered, and the same text showPrefilledFormDialog cannot parse.
                            txt_goto_bed.setText("- - : - -");
                            txt_wake_up.setText("- - : - -");

                            txt_daily_rest.setText("- - : - -");

                            txt_food.setText("- - : - -");

                            txt_health.setText("- - : - -");

                            txt_on_the_way.setText("- - : - -");

                            txt_entertment.setText("- - : - -");
                        }

                    } else {
                        // For a 4xx reply the error body is parsed as JSON and its message field
                        // is shown. A body that is not JSON or lacks message falls to the catch,
                        // which shows the generic text instead.
                        if ((response.code() >= 400) && (response.code() < 500)) {
                            try {
                                // The error body is read as a string once, here, and both the
                                // parse and the message come from that string.
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                messageHelper.showMessage(BasicFormInfoActivity.this, r_main, jsonObject.getString("message"));
                                if (mScrollView != null) {
                                    mScrollView.setVisibility(View.GONE);
                                }
                                if (btn_Edit_BaseForm != null) {
                                    btn_Edit_BaseForm.setVisibility(View.GONE);
                                }
                                if (progressBar10 != null) {
                                    progressBar10.setVisibility(View.GONE);
                                }
                                if (btnTry != null) {
                                    btnTry.setVisibility(View.VISIBLE);
                                }

                                // The view reset that follows the message matches the no-body
                                // path.
                                r_mainTime_idealTime_value.setVisibility(View.GONE);
                                txt_plan_hours.setVisibility(View.INVISIBLE);

                                r_totalDailyTime_value.setVisibility(View.GONE);
                                txt_plan_total_daily_time.setVisibility(View.INVISIBLE);

                                txt_goto_bed.setText("- - : - -");
                                txt_wake_up.setText("- - : - -");

                                txt_daily_rest.setText("- - : - -");

                                txt_food.setText("- - : - -");

                                txt_health.setText("- - : - -");

                                txt_on_the_way.setText("- - : - -");

                                txt_entertment.setText("- - : - -");
                            } catch (Exception e) {
                                if (mScrollView != null) {
                                    mScrollView.setVisibility(View.GONE);
                                }
                                if (btn_Edit_BaseForm != null) {
                                    btn_Edit_BaseForm.setVisibility(View.GONE);
                                }
                                if (progressBar10 != null) {
                                    progressBar10.setVisibility(View.GONE);
                                }
                                if (btnTry != null) {
                                    btnTry.setVisibility(View.VISIBLE);
                                }

                                r_mainTime_idealTime_value.setVisibility(View.GONE);
                                txt_plan_hours.setVisibility(View.INVISIBLE);

                                r_totalDailyTime_value.setVisibility(View.GONE);
                                txt_plan_total_daily_time.setVisibility(View.INVISIBLE);

                                txt_goto_bed.setText("- - : - -");
                                txt_wake_up.setText("- - : - -");

                                txt_daily_rest.setText("- - : - -");

                                txt_food.setText("- - : - -");

                                txt_health.setText("- - : - -");

                                txt_on_the_way.setText("- - : - -");

                                txt_entertment.setText("- - : - -");

                                messageHelper.showMessage(BasicFormInfoActivity.this, r_main, getString(R.string.problem_login));
                            }
                        } else {

                            // Codes outside 2xx and 4xx, such as 5xx, get the generic message and
                            // the same reset.
                            if (mScrollView != null) {
                                mScrollView.setVisibility(View.GONE);
                            }
                            if (btn_Edit_BaseForm != null) {
                                btn_Edit_BaseForm.setVisibility(View.GONE);
                            }
                            if (progressBar10 != null) {
                                progressBar10.setVisibility(View.GONE);
                            }
                            if (btnTry != null) {
                                btnTry.setVisibility(View.VISIBLE);
                            }

                            messageHelper.showMessage(BasicFormInfoActivity.this, r_main, getString(R.string.problem_login));
                            r_mainTime_idealTime_value.setVisibility(View.GONE);
                            txt_plan_hours.setVisibility(View.INVISIBLE);

                            r_totalDailyTime_value.setVisibility(View.GONE);
                            txt_plan_total_daily_time.setVisibility(View.INVISIBLE);

                            txt_goto_bed.setText("- - : - -");
                            txt_wake_up.setText("- - : - -");

                            txt_daily_rest.setText("- - : - -");

                            txt_food.setText("- - : - -");

                            txt_health.setText("- - : - -");

                            txt_on_the_way.setText("- - : - -");

                            txt_entertment.setText("- - : - -");
                        }

                    }
                }

                @Override
                public void onFailure(Call<GetBaseFormInfoResponseModel> call, Throwable e) {
                    // Runs when no HTTP reply is obtained or the reply cannot be converted. Unlike
                    // the other paths, this one null-checks every view before touching it.
                    messageHelper.showMessage(BasicFormInfoActivity.this, r_main, getString(R.string.problem_login));
                    if (mScrollView != null) {
                        mScrollView.setVisibility(View.GONE);
                    }
                    if (btn_Edit_BaseForm != null) {
                        btn_Edit_BaseForm.setVisibility(View.GONE);
                    }
                    if (progressBar10 != null) {
                        progressBar10.setVisibility(View.GONE);
                    }
                    if (btnTry != null) {
                        btnTry.setVisibility(View.VISIBLE);
                    }

                    // The summary blocks and plan lines are hidden as in the other failure paths,
                    // each only if bound.
                    if (r_mainTime_idealTime_value != null) {
                        r_mainTime_idealTime_value.setVisibility(View.GONE);
                    }
                    if (txt_plan_hours != null) {
                        txt_plan_hours.setVisibility(View.INVISIBLE);
                    }

                    if (r_totalDailyTime_value != null) {
                        r_totalDailyTime_value.setVisibility(View.GONE);
                    }
                    if (txt_plan_total_daily_time != null) {
                        txt_plan_total_daily_time.setVisibility(View.INVISIBLE);
                    }

                    // The seven fields return to the placeholder, so a later load attempt starts
                    // from the not-entered text.
                    if (txt_goto_bed != null) {
                        txt_goto_bed.setText("- - : - -");
                    }
                    if (txt_wake_up != null) {
                        txt_wake_up.setText("- - : - -");
                    }

                    if (txt_daily_rest != null) {
                        txt_daily_rest.setText("- - : - -");
                    }
                    if (txt_food != null) {
                        txt_food.setText("- - : - -");
                    }

                    if (txt_health != null) {
                        txt_health.setText("- - : - -");
                    }
                    if (txt_on_the_way != null) {
                        txt_on_the_way.setText("- - : - -");
                    }

                    if (txt_entertment != null) {
                        txt_entertment.setText("- - : - -");
                    }

                }
            });
        }
    }

    /**
     * Takes the activity as a parameter and stores the call in its checkFormInfoCall field. The
     * reply is handled by BasicFormInfoCheckCallback for the same activity. If the service returns
     * a null call, nothing is sent.
     */
    public static void checkBasicFormInfo(BasicFormInfoActivity basicFormInfoActivity) {
        basicFormInfoActivity.checkFormInfoCall = basicFormInfoActivity.apiService.checkBasicTimeInfo(basicFormInfoActivity.sessionManager.getUserId());
        if (basicFormInfoActivity.checkFormInfoCall != null) {
            basicFormInfoActivity.checkFormInfoCall.enqueue(new BasicFormInfoCheckCallback(basicFormInfoActivity));
        }
    }

    /**
     * Builds the payment body from the purchase fields already stored on the activity, the device
     * fingerprint and the given plan data, then posts it with the session's authorization header.
     * Double quotes are removed from the title, so "\"Monthly\"" becomes Monthly. customPlanTitle
     * must not be null, because replace is called on it.
     */
    public static void submitPlanPurchase(BasicFormInfoActivity basicFormInfoActivity, int period, String basicFormInfoPlanPrice, String customPlanTitle) {
        BodyModeModel bodyModel = new BodyModeModel();
        bodyModel.setOrderId(basicFormInfoActivity.orderId);
        bodyModel.setPurchaseTime(basicFormInfoActivity.purchaseTime);
        bodyModel.setImeCode(AppPrefs.getDeviceFingerprint());
        bodyModel.setPlanPeriod(period);
        bodyModel.setPlanPrice(basicFormInfoPlanPrice);
        bodyModel.setPlanTitle(customPlanTitle.replace("\"", ""));
        bodyModel.setPurchaseToken(basicFormInfoActivity.purchaseToken);

        basicFormInfoActivity.responseModeCall = basicFormInfoActivity.apiService.addSubscriptionPayment(basicFormInfoActivity.sessionManager.getAuthorizationHeader(), bodyModel);

        if (basicFormInfoActivity.responseModeCall != null) {
            basicFormInfoActivity.responseModeCall.enqueue(new BasicFormModeResponseCallback(basicFormInfoActivity));
        }
    }

    /**
     * Builds the edit dialog from the values currently shown on screen. It inflates the form
     * layout, sets each picker's labels and range, presets the pickers from the seven text fields,
     * narrows the wake-up hour picker to sixteen hours starting after the to-bed hour, and wires
     * the confirm and skip actions. Any exception, including a parse failure on placeholder text,
     * is printed and ends the build at that point.
     */
    public static void showPrefilledFormDialog(BasicFormInfoActivity basicFormInfoActivity, boolean disableFinish) {
        basicFormInfoActivity.defaultPickerIndex = 17;
        try {

            // Each call makes a new DialogHelper and overwrites addFormDialog, so the activity
            // keeps only the latest one.
            basicFormInfoActivity.addFormDialog = new DialogHelper(basicFormInfoActivity, disableFinish);
            basicFormInfoActivity.addFormDialog.inflateLayout(R.layout.my_dialog_base_form_info_add);

            // These lookups go through the dialog rather than the activity, because the ids belong
            // to the dialog layout.
            Button confirmButton = basicFormInfoActivity.addFormDialog.getDialog().findViewById(R.id.btn_confirm);
            basicFormInfoActivity.confirmButton = confirmButton;
            RelativeLayout closeButton = basicFormInfoActivity.addFormDialog.getDialog().findViewById(R.id.r_close_dialog);
            ProgressBar progressView = basicFormInfoActivity.addFormDialog.getDialog().findViewById(R.id.mRoundCornerProgressBar);
            TextView skipLink = basicFormInfoActivity.addFormDialog.getDialog().findViewById(R.id.btn_skip);
            TextView titleView = basicFormInfoActivity.addFormDialog.getDialog().findViewById(R.id.title);
            TextView titleTwoView = basicFormInfoActivity.addFormDialog.getDialog().findViewById(R.id.title2);
            TextView tLabel = basicFormInfoActivity.addFormDialog.getDialog().findViewById(R.id.t);
            TextView t2Label = basicFormInfoActivity.addFormDialog.getDialog().findViewById(R.id.t2);
            TextView t3Label = basicFormInfoActivity.addFormDialog.getDialog().findViewById(R.id.t3);
            TextView t4Label = basicFormInfoActivity.addFormDialog.getDialog().findViewById(R.id.t4);
            TextView t5Label = basicFormInfoActivity.addFormDialog.getDialog().findViewById(R.id.t5);
            TextView t6Label = basicFormInfoActivity.addFormDialog.getDialog().findViewById(R.id.t6);
            TextView t7Label = basicFormInfoActivity.addFormDialog.getDialog().findViewById(R.id.t7);
            RelativeLayout resetDataButton = basicFormInfoActivity.addFormDialog.getDialog().findViewById(R.id.r_d_m_b);
            // Stored on the activity, replacing any indicator from an earlier dialog.
            basicFormInfoActivity.dialogProgressBar = (LoadingWavy) basicFormInfoActivity.addFormDialog.getDialog().findViewById(R.id.progressBar11);
            RelativeLayout q1Layout = basicFormInfoActivity.addFormDialog.getDialog().findViewById(R.id.container);
            RelativeLayout q2Layout = basicFormInfoActivity.addFormDialog.getDialog().findViewById(R.id.container2);
            RelativeLayout q3Layout = basicFormInfoActivity.addFormDialog.getDialog().findViewById(R.id.container3);
            RelativeLayout q4Layout = basicFormInfoActivity.addFormDialog.getDialog().findViewById(R.id.container4);
            RelativeLayout q5Layout = basicFormInfoActivity.addFormDialog.getDialog().findViewById(R.id.container5);
            RelativeLayout q6Layout = basicFormInfoActivity.addFormDialog.getDialog().findViewById(R.id.container6);
            RelativeLayout q7Layout = basicFormInfoActivity.addFormDialog.getDialog().findViewById(R.id.container7);
            LinearLayout questionsListAndConfirm = basicFormInfoActivity.addFormDialog.getDialog().findViewById(R.id.l_r);

            // Pickers q1 to q7 follow the seven fields in order: to bed, wake up, daily rest,
            // food, health, on the way and entertainment. The values loaded into them below show
            // this mapping.
            NumberPicker toBedHoursPicker = (NumberPicker) basicFormInfoActivity.addFormDialog.getDialog().findViewById(R.id.num_hours_q1);
            NumberPicker wakeUpHoursPicker = (NumberPicker) basicFormInfoActivity.addFormDialog.getDialog().findViewById(R.id.num_hours_q2);
            NumberPicker dailyRestHoursPicker = (NumberPicker) basicFormInfoActivity.addFormDialog.getDialog().findViewById(R.id.num_hours_q3);
            NumberPicker foodHoursPicker = (NumberPicker) basicFormInfoActivity.addFormDialog.getDialog().findViewById(R.id.num_hours_q4);
            NumberPicker healthHoursPicker = (NumberPicker) basicFormInfoActivity.addFormDialog.getDialog().findViewById(R.id.num_hours_q5);
            NumberPicker journeyHoursPicker = (NumberPicker) basicFormInfoActivity.addFormDialog.getDialog().findViewById(R.id.num_hours_q6);
            NumberPicker entertainmentHoursPicker = (NumberPicker) basicFormInfoActivity.addFormDialog.getDialog().findViewById(R.id.num_hours_q7);

            NumberPicker toBedMinutesPicker = (NumberPicker) basicFormInfoActivity.addFormDialog.getDialog().findViewById(R.id.num_minute_q1);
            NumberPicker wakeUpMinutesPicker = (NumberPicker) basicFormInfoActivity.addFormDialog.getDialog().findViewById(R.id.num_minute_q2);
            NumberPicker dailyRestMinutesPicker = (NumberPicker) basicFormInfoActivity.addFormDialog.getDialog().findViewById(R.id.num_minute_q3);
            NumberPicker foodMinutesPicker = (NumberPicker) basicFormInfoActivity.addFormDialog.getDialog().findViewById(R.id.num_minute_q4);
            NumberPicker healthMinutesPicker = (NumberPicker) basicFormInfoActivity.addFormDialog.getDialog().findViewById(R.id.num_minute_q5);
            NumberPicker journeyMinutesPicker = (NumberPicker) basicFormInfoActivity.addFormDialog.getDialog().findViewById(R.id.num_minute_q6);
            NumberPicker entertainmentMinutesPicker = (NumberPicker) basicFormInfoActivity.addFormDialog.getDialog().findViewById(R.id.num_minute_q7);


            // Label arrays are set before the ranges. The wake-up hour picker gets its labels
            // later in populateHourPicker, and the wake-up minute picker uses a formatter instead
            // of an array.
            toBedHoursPicker.setDisplayedValues(basicFormInfoActivity.list_hour24_number_picker);
            dailyRestHoursPicker.setDisplayedValues(basicFormInfoActivity.list_hour_number_picker);
            foodHoursPicker.setDisplayedValues(basicFormInfoActivity.list_hour_number_picker);
            healthHoursPicker.setDisplayedValues(basicFormInfoActivity.list_hour_number_picker);
            journeyHoursPicker.setDisplayedValues(basicFormInfoActivity.list_hour_number_picker);
            entertainmentHoursPicker.setDisplayedValues(basicFormInfoActivity.list_hour_number_picker);


            toBedMinutesPicker.setDisplayedValues(basicFormInfoActivity.list_minute_number_picker);
            dailyRestMinutesPicker.setDisplayedValues(basicFormInfoActivity.list_minute_number_picker);
            foodMinutesPicker.setDisplayedValues(basicFormInfoActivity.list_minute_number_picker);
            healthMinutesPicker.setDisplayedValues(basicFormInfoActivity.list_minute_number_picker);
            journeyMinutesPicker.setDisplayedValues(basicFormInfoActivity.list_minute_number_picker);
            entertainmentMinutesPicker.setDisplayedValues(basicFormInfoActivity.list_minute_number_picker);
            wakeUpMinutesPicker.setFormatter(new TwoDigitFormatter(basicFormInfoActivity));

            // Closing this dialog goes through BasicFormCancelClickListener; the fresh dialog uses
            // BasicFormCloseListener instead.
            closeButton.setOnClickListener(new BasicFormCancelClickListener(basicFormInfoActivity));

            // Ranges: to-bed hour 0 to 23, the five duration hours 0 to 9, and every minute picker
            // 0 to 59. The wake-up hour range is set later in populateHourPicker.
            toBedHoursPicker.setMinValue(0);
            toBedHoursPicker.setMaxValue(23);

            dailyRestHoursPicker.setMinValue(0);
            dailyRestHoursPicker.setMaxValue(9);

            foodHoursPicker.setMinValue(0);
            foodHoursPicker.setMaxValue(9);

            healthHoursPicker.setMinValue(0);
            healthHoursPicker.setMaxValue(9);

            journeyHoursPicker.setMinValue(0);
            journeyHoursPicker.setMaxValue(9);

            entertainmentHoursPicker.setMinValue(0);
            entertainmentHoursPicker.setMaxValue(9);

            toBedMinutesPicker.setMinValue(0);
            toBedMinutesPicker.setMaxValue(59);

            wakeUpMinutesPicker.setMinValue(0);
            wakeUpMinutesPicker.setMaxValue(59);

            dailyRestMinutesPicker.setMinValue(0);
            dailyRestMinutesPicker.setMaxValue(59);

            foodMinutesPicker.setMinValue(0);
            foodMinutesPicker.setMaxValue(59);

            healthMinutesPicker.setMinValue(0);
            healthMinutesPicker.setMaxValue(59);

            journeyMinutesPicker.setMinValue(0);
            journeyMinutesPicker.setMaxValue(59);

            entertainmentMinutesPicker.setMinValue(0);
            entertainmentMinutesPicker.setMaxValue(59);


            // Changes to the to-bed hour reach HourRangePickerListener, which is given the wake-up
            // hour picker.
            toBedHoursPicker.setOnValueChangedListener(new HourRangePickerListener(basicFormInfoActivity, wakeUpHoursPicker));

            // Each field is expected as HH:MM, so "22:30" gives hour 22 and minute 30. Placeholder
            // text makes parseInt throw, and the catch below ends the build with the pickers only
            // partly set.
            String goTo = basicFormInfoActivity.txt_goto_bed.getText().toString();

            String[] dividedGoToTime = goTo.split(":");
            int goToHour = Integer.parseInt(dividedGoToTime[0]);
            int goToMinute = Integer.parseInt(dividedGoToTime[1]);

            String wakeup = basicFormInfoActivity.txt_wake_up.getText().toString();

            String[] dividedWakeUpTime = wakeup.split(":");
            int wakeupHour = Integer.parseInt(dividedWakeUpTime[0]);
            int wakeupMinute = Integer.parseInt(dividedWakeUpTime[1]);

            String daily_rest = basicFormInfoActivity.txt_daily_rest.getText().toString();

            String[] dividedDailyRestTime = daily_rest.split(":");
            int daily_rest_hour = Integer.parseInt(dividedDailyRestTime[0]);
            int daily_rest_minute = Integer.parseInt(dividedDailyRestTime[1]);

            String food = basicFormInfoActivity.txt_food.getText().toString();

            String[] dividedFoodTime = food.split(":");
            int foodHour = Integer.parseInt(dividedFoodTime[0]);
            int foodMinute = Integer.parseInt(dividedFoodTime[1]);

            String health = basicFormInfoActivity.txt_health.getText().toString();

            String[] dividedHealthTime = health.split(":");
            int healthHour = Integer.parseInt(dividedHealthTime[0]);
            int healthMinute = Integer.parseInt(dividedHealthTime[1]);

            String on_the_way = basicFormInfoActivity.txt_on_the_way.getText().toString();

            String[] dividedOnTheWayTime = on_the_way.split(":");
            int onTheWayHour = Integer.parseInt(dividedOnTheWayTime[0]);
            int onTheWayMinute = Integer.parseInt(dividedOnTheWayTime[1]);


            String entertainment = basicFormInfoActivity.txt_entertment.getText().toString();

            String[] dividedEntertainmentTime = entertainment.split(":");
            int entertainmentHour = Integer.parseInt(dividedEntertainmentTime[0]);
            int entertainmentMinute = Integer.parseInt(dividedEntertainmentTime[1]);


            // Formatting with %d and parsing back returns the same int, so each picker receives
            // the parsed value.
            toBedHoursPicker.setValue(Integer.parseInt(String.format("%d", goToHour)));
            toBedMinutesPicker.setValue(Integer.parseInt(String.format("%d", goToMinute)));

            // populateHourPicker later resets this picker's range, and sets its value again when
            // it finds the wake-up hour among the labels.
            wakeUpHoursPicker.setValue(Integer.parseInt(String.format("%d", wakeupHour)));
            wakeUpMinutesPicker.setValue(Integer.parseInt(String.format("%d", wakeupMinute)));

            dailyRestHoursPicker.setValue(Integer.parseInt(String.format("%d", daily_rest_hour)));
            dailyRestMinutesPicker.setValue(Integer.parseInt(String.format("%d", daily_rest_minute)));

            foodHoursPicker.setValue(Integer.parseInt(String.format("%d", foodHour)));
            foodMinutesPicker.setValue(Integer.parseInt(String.format("%d", foodMinute)));

            healthHoursPicker.setValue(Integer.parseInt(String.format("%d", healthHour)));
            healthMinutesPicker.setValue(Integer.parseInt(String.format("%d", healthMinute)));

            journeyHoursPicker.setValue(Integer.parseInt(String.format("%d", onTheWayHour)));
            journeyMinutesPicker.setValue(Integer.parseInt(String.format("%d", onTheWayMinute)));


            entertainmentHoursPicker.setValue(Integer.parseInt(String.format("%d", entertainmentHour)));
            entertainmentMinutesPicker.setValue(Integer.parseInt(String.format("%d", entertainmentMinute)));

            // The to-bed picker value v sets the window start. Because hourLabels[v] is hour v +
            // 1, the options begin one hour after bedtime.
            basicFormInfoActivity.selectedHourIndex = toBedHoursPicker.getValue();
            // Example: v = 22 yields 23, 00, 01 and so on through 14, which is sixteen labels
            // ending at index 37.
            basicFormInfoActivity.timeOptions = new String[]{basicFormInfoActivity.hourLabels[basicFormInfoActivity.selectedHourIndex], basicFormInfoActivity.hourLabels[basicFormInfoActivity.selectedHourIndex + 1], basicFormInfoActivity.hourLabels[basicFormInfoActivity.selectedHourIndex + 2]
                    , basicFormInfoActivity.hourLabels[basicFormInfoActivity.selectedHourIndex + 3], basicFormInfoActivity.hourLabels[basicFormInfoActivity.selectedHourIndex + 4], basicFormInfoActivity.hourLabels[basicFormInfoActivity.selectedHourIndex + 5], basicFormInfoActivity.hourLabels[basicFormInfoActivity.selectedHourIndex + 6]
                    , basicFormInfoActivity.hourLabels[basicFormInfoActivity.selectedHourIndex + 7],
                    basicFormInfoActivity.hourLabels[basicFormInfoActivity.selectedHourIndex + 8],
                    basicFormInfoActivity.hourLabels[basicFormInfoActivity.selectedHourIndex + 9],
                    basicFormInfoActivity.hourLabels[basicFormInfoActivity.selectedHourIndex + 10]
                    , basicFormInfoActivity.hourLabels[basicFormInfoActivity.selectedHourIndex + 11],
                    basicFormInfoActivity.hourLabels[basicFormInfoActivity.selectedHourIndex + 12]
                    , basicFormInfoActivity.hourLabels[basicFormInfoActivity.selectedHourIndex + 13], basicFormInfoActivity.hourLabels[basicFormInfoActivity.selectedHourIndex + 14], basicFormInfoActivity.hourLabels[basicFormInfoActivity.selectedHourIndex + 15]};

            // Applies the options to the wake-up hour picker and selects the label that matches
            // the hour in the wake-up field.
            basicFormInfoActivity.populateHourPicker(wakeUpHoursPicker, basicFormInfoActivity.timeOptions);

            // NextStepClickListener receives fourteen pickers along with the section views, the
            // reset view and the progress bar. q1Layout and q2Layout are not passed.
            if (basicFormInfoActivity.confirmButton != null) {
                NextStepClickListener basicFormModeClickListener = new NextStepClickListener(
                        basicFormInfoActivity, questionsListAndConfirm, titleTwoView, q3Layout, q4Layout, q5Layout,
                        q6Layout, q7Layout, foodHoursPicker, foodMinutesPicker, healthHoursPicker, healthMinutesPicker,
                        entertainmentHoursPicker, entertainmentMinutesPicker, resetDataButton, toBedHoursPicker,
                        toBedMinutesPicker, wakeUpHoursPicker, wakeUpMinutesPicker, dailyRestHoursPicker, dailyRestMinutesPicker,
                        journeyHoursPicker, journeyMinutesPicker, progressView
                );
                basicFormInfoActivity.confirmButton.setOnClickListener(basicFormModeClickListener);
            }
            // The skip link receives only the section views and the progress bar, without any
            // pickers.
            skipLink.setOnClickListener(new BasicFormClickListener(
                    basicFormInfoActivity, questionsListAndConfirm, titleTwoView, q3Layout, q4Layout, q5Layout,
                    q6Layout, q7Layout, progressView
            ));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Builds the same form layout for first entry. No picker values are preset, the dialog cannot
     * be cancelled, and the wake-up hour picker gets sixteen labels starting at the stored
     * selectedHourIndex. Confirm and skip go to BasicFormStepClickListener and
     * BasicFormStepClickListener2, and exceptions are printed as in the prefilled builder.
     */
    public static void showFreshFormDialog(BasicFormInfoActivity basicFormInfoActivity, boolean disableFinish) {
        basicFormInfoActivity.defaultPickerIndex = 17;
        try {
            basicFormInfoActivity.formDialog = new DialogHelper(basicFormInfoActivity, disableFinish);
            basicFormInfoActivity.formDialog.inflateLayout(R.layout.my_dialog_base_form_info_add);
            // Unlike the prefilled dialog, this one cannot be cancelled by the back key or by
            // touching outside it.
            basicFormInfoActivity.formDialog.dialog.setCancelable(false);
            Button confirmButton = basicFormInfoActivity.formDialog.dialog.findViewById(R.id.btn_confirm);
            basicFormInfoActivity.confirmButton = confirmButton;
            RelativeLayout closeButton = basicFormInfoActivity.formDialog.dialog.findViewById(R.id.r_close_dialog);
            ProgressBar progressView = basicFormInfoActivity.formDialog.dialog.findViewById(R.id.mRoundCornerProgressBar);
            TextView skipLink = basicFormInfoActivity.formDialog.dialog.findViewById(R.id.btn_skip);
            RelativeLayout resetDataButton = basicFormInfoActivity.formDialog.dialog.findViewById(R.id.r_d_m_b);
            TextView titleView = basicFormInfoActivity.formDialog.dialog.findViewById(R.id.title);
            TextView titleTwoView = basicFormInfoActivity.formDialog.dialog.findViewById(R.id.title2);
            TextView tLabel = basicFormInfoActivity.formDialog.dialog.findViewById(R.id.t);
            TextView t2Label = basicFormInfoActivity.formDialog.dialog.findViewById(R.id.t2);
            TextView t3Label = basicFormInfoActivity.formDialog.dialog.findViewById(R.id.t3);
            TextView t4Label = basicFormInfoActivity.formDialog.dialog.findViewById(R.id.t4);
            TextView t5Label = basicFormInfoActivity.formDialog.dialog.findViewById(R.id.t5);
            TextView t6Label = basicFormInfoActivity.formDialog.dialog.findViewById(R.id.t6);
            TextView t7Label = basicFormInfoActivity.formDialog.dialog.findViewById(R.id.t7);
            basicFormInfoActivity.dialogProgressBar = (LoadingWavy) basicFormInfoActivity.formDialog.dialog.findViewById(R.id.progressBar11);
            RelativeLayout q1Layout = basicFormInfoActivity.formDialog.dialog.findViewById(R.id.container);
            RelativeLayout q2Layout = basicFormInfoActivity.formDialog.dialog.findViewById(R.id.container2);
            RelativeLayout q3Layout = basicFormInfoActivity.formDialog.dialog.findViewById(R.id.container3);
            RelativeLayout q4Layout = basicFormInfoActivity.formDialog.dialog.findViewById(R.id.container4);
            RelativeLayout q5Layout = basicFormInfoActivity.formDialog.dialog.findViewById(R.id.container5);
            RelativeLayout q6Layout = basicFormInfoActivity.formDialog.dialog.findViewById(R.id.container6);
            RelativeLayout q7Layout = basicFormInfoActivity.formDialog.dialog.findViewById(R.id.container7);
            LinearLayout questionsListAndConfirm = basicFormInfoActivity.formDialog.dialog.findViewById(R.id.l_r);

            NumberPicker toBedHoursPicker = (NumberPicker) basicFormInfoActivity.formDialog.dialog.findViewById(R.id.num_hours_q1);
            NumberPicker wakeUpHoursPicker = (NumberPicker) basicFormInfoActivity.formDialog.dialog.findViewById(R.id.num_hours_q2);
            NumberPicker dailyRestHoursPicker = (NumberPicker) basicFormInfoActivity.formDialog.dialog.findViewById(R.id.num_hours_q3);
            NumberPicker foodHoursPicker = (NumberPicker) basicFormInfoActivity.formDialog.dialog.findViewById(R.id.num_hours_q4);
            NumberPicker healthHoursPicker = (NumberPicker) basicFormInfoActivity.formDialog.dialog.findViewById(R.id.num_hours_q5);
            NumberPicker journeyHoursPicker = (NumberPicker) basicFormInfoActivity.formDialog.dialog.findViewById(R.id.num_hours_q6);
            NumberPicker entertainmentHoursPicker = (NumberPicker) basicFormInfoActivity.formDialog.dialog.findViewById(R.id.num_hours_q7);

            NumberPicker toBedMinutesPicker = (NumberPicker) basicFormInfoActivity.formDialog.dialog.findViewById(R.id.num_minute_q1);
            NumberPicker wakeUpMinutesPicker = (NumberPicker) basicFormInfoActivity.formDialog.dialog.findViewById(R.id.num_minute_q2);
            NumberPicker dailyRestMinutesPicker = (NumberPicker) basicFormInfoActivity.formDialog.dialog.findViewById(R.id.num_minute_q3);
            NumberPicker foodMinutesPicker = (NumberPicker) basicFormInfoActivity.formDialog.dialog.findViewById(R.id.num_minute_q4);
            NumberPicker healthMinutesPicker = (NumberPicker) basicFormInfoActivity.formDialog.dialog.findViewById(R.id.num_minute_q5);
            NumberPicker journeyMinutesPicker = (NumberPicker) basicFormInfoActivity.formDialog.dialog.findViewById(R.id.num_minute_q6);
            NumberPicker entertainmentMinutesPicker = (NumberPicker) basicFormInfoActivity.formDialog.dialog.findViewById(R.id.num_minute_q7);


            toBedHoursPicker.setDisplayedValues(basicFormInfoActivity.list_hour24_number_picker);
            dailyRestHoursPicker.setDisplayedValues(basicFormInfoActivity.list_hour_number_picker);
            foodHoursPicker.setDisplayedValues(basicFormInfoActivity.list_hour_number_picker);
            healthHoursPicker.setDisplayedValues(basicFormInfoActivity.list_hour_number_picker);
            journeyHoursPicker.setDisplayedValues(basicFormInfoActivity.list_hour_number_picker);
            entertainmentHoursPicker.setDisplayedValues(basicFormInfoActivity.list_hour_number_picker);


            toBedMinutesPicker.setDisplayedValues(basicFormInfoActivity.list_minute_number_picker);
            dailyRestMinutesPicker.setDisplayedValues(basicFormInfoActivity.list_minute_number_picker);
            foodMinutesPicker.setDisplayedValues(basicFormInfoActivity.list_minute_number_picker);
            healthMinutesPicker.setDisplayedValues(basicFormInfoActivity.list_minute_number_picker);
            journeyMinutesPicker.setDisplayedValues(basicFormInfoActivity.list_minute_number_picker);
            entertainmentMinutesPicker.setDisplayedValues(basicFormInfoActivity.list_minute_number_picker);
            // The wake-up minutes are formatted by FormatterListener here, where the prefilled
            // dialog uses TwoDigitFormatter.
            wakeUpMinutesPicker.setFormatter(new FormatterListener(basicFormInfoActivity));

            // Closing goes through BasicFormCloseListener, which receives only the activity.
            closeButton.setOnClickListener(new BasicFormCloseListener(basicFormInfoActivity));

            // DisplayedValuesListener receives the wake-up hour picker along with the activity.
            // Here it is attached before the ranges are set.
            toBedHoursPicker.setOnValueChangedListener(new DisplayedValuesListener(basicFormInfoActivity, wakeUpHoursPicker));

            toBedHoursPicker.setMinValue(0);
            toBedHoursPicker.setMaxValue(23);

            dailyRestHoursPicker.setMinValue(0);
            dailyRestHoursPicker.setMaxValue(9);

            foodHoursPicker.setMinValue(0);
            foodHoursPicker.setMaxValue(9);

            healthHoursPicker.setMinValue(0);
            healthHoursPicker.setMaxValue(9);

            journeyHoursPicker.setMinValue(0);
            journeyHoursPicker.setMaxValue(9);

            entertainmentHoursPicker.setMinValue(0);
            entertainmentHoursPicker.setMaxValue(9);

            toBedMinutesPicker.setMinValue(0);
            toBedMinutesPicker.setMaxValue(59);

            wakeUpMinutesPicker.setMinValue(0);
            wakeUpMinutesPicker.setMaxValue(59);

            dailyRestMinutesPicker.setMinValue(0);
            dailyRestMinutesPicker.setMaxValue(59);

            foodMinutesPicker.setMinValue(0);
            foodMinutesPicker.setMaxValue(59);

            healthMinutesPicker.setMinValue(0);
            healthMinutesPicker.setMaxValue(59);

            journeyMinutesPicker.setMinValue(0);
            journeyMinutesPicker.setMaxValue(59);

            entertainmentMinutesPicker.setMinValue(0);
            entertainmentMinutesPicker.setMaxValue(59);

            // selectedHourIndex is not set in this method. At its default of 0 the options are 01
            // through 16; at 22 they are 23, 00, 01 and so on through 14.
            basicFormInfoActivity.timeOptions = new String[]{basicFormInfoActivity.hourLabels[basicFormInfoActivity.selectedHourIndex], basicFormInfoActivity.hourLabels[basicFormInfoActivity.selectedHourIndex + 1],
                    basicFormInfoActivity.hourLabels[basicFormInfoActivity.selectedHourIndex + 2]
                    , basicFormInfoActivity.hourLabels[basicFormInfoActivity.selectedHourIndex + 3], basicFormInfoActivity.hourLabels[basicFormInfoActivity.selectedHourIndex + 4], basicFormInfoActivity.hourLabels[basicFormInfoActivity.selectedHourIndex + 5], basicFormInfoActivity.hourLabels[basicFormInfoActivity.selectedHourIndex + 6]
                    , basicFormInfoActivity.hourLabels[basicFormInfoActivity.selectedHourIndex + 7],
                    basicFormInfoActivity.hourLabels[basicFormInfoActivity.selectedHourIndex + 8],
                    basicFormInfoActivity.hourLabels[basicFormInfoActivity.selectedHourIndex + 9],
                    basicFormInfoActivity.hourLabels[basicFormInfoActivity.selectedHourIndex + 10]
                    , basicFormInfoActivity.hourLabels[basicFormInfoActivity.selectedHourIndex + 11],
                    basicFormInfoActivity.hourLabels[basicFormInfoActivity.selectedHourIndex + 12]
                    , basicFormInfoActivity.hourLabels[basicFormInfoActivity.selectedHourIndex + 13], basicFormInfoActivity.hourLabels[basicFormInfoActivity.selectedHourIndex + 14], basicFormInfoActivity.hourLabels[basicFormInfoActivity.selectedHourIndex + 15]};

            // Step 1: Reset the picker before setting new values
            wakeUpHoursPicker.setDisplayedValues(null);  // Reset the displayed values
            // The range 1 to 16 holds sixteen values for the sixteen labels, so picker value v
            // shows timeOptions[v - 1]. The prefilled dialog uses 0 to 15 instead.
            wakeUpHoursPicker.setMinValue(1);
            wakeUpHoursPicker.setMaxValue(16);           // Total number of hours to display

            // Step 2: Set the new displayed values
            wakeUpHoursPicker.setDisplayedValues(basicFormInfoActivity.timeOptions);

            // BasicFormStepClickListener takes the same arguments, in the same order, that
            // NextStepClickListener takes in the prefilled dialog.
            if (basicFormInfoActivity.confirmButton != null) {
                BasicFormStepClickListener basicFormModeClickListener = new BasicFormStepClickListener(
                        basicFormInfoActivity, questionsListAndConfirm, titleTwoView, q3Layout, q4Layout, q5Layout,
                        q6Layout, q7Layout, foodHoursPicker, foodMinutesPicker, healthHoursPicker, healthMinutesPicker,
                        entertainmentHoursPicker, entertainmentMinutesPicker, resetDataButton, toBedHoursPicker,
                        toBedMinutesPicker, wakeUpHoursPicker, wakeUpMinutesPicker, dailyRestHoursPicker, dailyRestMinutesPicker,
                        journeyHoursPicker, journeyMinutesPicker, progressView
                );
                basicFormInfoActivity.confirmButton.setOnClickListener(basicFormModeClickListener);
            }
            // As in the prefilled dialog, the skip link receives only the section views and the
            // progress bar.
            skipLink.setOnClickListener(new BasicFormStepClickListener2(
                    basicFormInfoActivity, questionsListAndConfirm, titleTwoView, q3Layout, q4Layout, q5Layout,
                    q6Layout, q7Layout, progressView
            ));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Shows one step of the dialog, chosen by the first true flag in the order resetDialog,
     * step1Visible, step2Visible, step3Visible, step4Visible, step5Visible. resetDialog shows both
     * q1Layout and q2Layout. Steps 1 to 4 show dontRememberLayout, autoLayout, cycleLayout and
     * lastLayout respectively. Each of these cases hides every other layout. Example: with
     * step2Visible and step4Visible both true, only autoLayout shows.
     */
    public static void setPanelVisibility(BasicFormInfoActivity basicFormInfoActivity, View q1Layout, View q2Layout, View dontRememberLayout, View autoLayout, View cycleLayout, View lastLayout, View confirmButton, boolean resetDialog, boolean step1Visible, boolean step2Visible, boolean step3Visible, boolean step4Visible, boolean step5Visible) {
        if (resetDialog) {
            q1Layout.setVisibility(View.VISIBLE);
            q2Layout.setVisibility(View.VISIBLE);
            dontRememberLayout.setVisibility(View.GONE);
            autoLayout.setVisibility(View.GONE);
            cycleLayout.setVisibility(View.GONE);
            lastLayout.setVisibility(View.GONE);
        } else if (step1Visible) {
            q1Layout.setVisibility(View.GONE);
            q2Layout.setVisibility(View.GONE);
            dontRememberLayout.setVisibility(View.VISIBLE);
            autoLayout.setVisibility(View.GONE);
            cycleLayout.setVisibility(View.GONE);
            lastLayout.setVisibility(View.GONE);
        } else if (step2Visible) {
            q1Layout.setVisibility(View.GONE);
            q2Layout.setVisibility(View.GONE);
            dontRememberLayout.setVisibility(View.GONE);
            autoLayout.setVisibility(View.VISIBLE);
            cycleLayout.setVisibility(View.GONE);
            lastLayout.setVisibility(View.GONE);
        } else if (!step3Visible) {
            if (step4Visible) {
                q1Layout.setVisibility(View.GONE);
                q2Layout.setVisibility(View.GONE);
                dontRememberLayout.setVisibility(View.GONE);
                autoLayout.setVisibility(View.GONE);
                cycleLayout.setVisibility(View.GONE);
                lastLayout.setVisibility(View.VISIBLE);
            } else if (!step5Visible) {
                // All flags are false here, so the method returns without changing any visibility,
                // including the confirm button.
                return;
            } else {
                // step5 hides every layout and shows the confirm button, which is the only case
                // where the button becomes visible.
                q1Layout.setVisibility(View.GONE);
                q2Layout.setVisibility(View.GONE);
                dontRememberLayout.setVisibility(View.GONE);
                autoLayout.setVisibility(View.GONE);
                cycleLayout.setVisibility(View.GONE);
                lastLayout.setVisibility(View.GONE);
                confirmButton.setVisibility(View.VISIBLE);
                // Returns early so the hide at the end does not undo the confirm button shown just
                // above.
                return;
            }
        } else {
            q1Layout.setVisibility(View.GONE);
            q2Layout.setVisibility(View.GONE);
            dontRememberLayout.setVisibility(View.GONE);
            autoLayout.setVisibility(View.GONE);
            cycleLayout.setVisibility(View.VISIBLE);
            lastLayout.setVisibility(View.GONE);
        }
        // Every branch that shows a layout reaches this line, so the confirm button is hidden
        // whenever a question is on screen.
        confirmButton.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK like sub1 and finishes without calling super, so the default back
        // handling does not run.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
        return;

    }

    /**
     * Installs timeOptions on hourPicker with the range 0 to length - 1, then selects the entry
     * that matches the hour currently shown in txt_wake_up.
     */
    public final void populateHourPicker(NumberPicker hourPicker, String[] timeOptions) {
        String wakeup = txt_wake_up.getText().toString();
        int wakeupHour = 0;
        // Placeholder wake-up text leaves the hour at 0, so the search looks for "00".
        if (!(wakeup.contains("- - "))) {
            String[] dividedWakeUpTime = wakeup.split(":");
            wakeupHour = Integer.parseInt(dividedWakeUpTime[0]);
        }
        // Displayed values are cleared before the range changes so the old array is never paired
        // with the new range. The new array is set afterwards.
        hourPicker.setDisplayedValues(null);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(timeOptions.length - 1);
        hourPicker.setDisplayedValues(timeOptions);

        int desiredHour = wakeupHour;
        // The search starts at index 1, so a label at index 0 is never selected, and the first
        // match wins. Example: options starting at hourLabels[22] with wake-up "07:30" match "07"
        // at i = 8. With no match, the picker keeps the value left after the range change.
        for (int i = 1; i < timeOptions.length; i++) {
            // Hours below 10 get a leading zero, so 7 is compared as "07" to match the two-digit
            // labels.
            if (timeOptions[i].equals(desiredHour < 10 ? "0" + String.valueOf(desiredHour) : String.valueOf(desiredHour))) {
                hourPicker.setValue(i);
                return;
            }
        }
    }
}
