/*
 * Screen where the user types a four-box verification code to finish registering an account; the
 * email, username and password arrive as intent extras. Typing in a box moves focus to the next
 * box, and a delete key press clears a box and steps back. A four-minute countdown runs on
 * txt_counter. sub2 joins the four boxes and sends them with the credentials. On success it saves
 * the ids and tokens, requests account info, may register the device fingerprint, starts a billing
 * connection and replaces this screen and the login screen with MainActivity. sub3 asks the server
 * to send the code again.
 */
package com.sylavex.sylavex.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.sylavex.sylavex.Models.AccountInfoModel;
import com.sylavex.sylavex.Models.LoginResponseModel;
import com.sylavex.sylavex.Models.RegisterConfirmModels;
import com.sylavex.sylavex.Models.RegisterConfirmResponseModel;
import com.sylavex.sylavex.Models.RegisterResponseModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.MyEdt;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import com.android.billingclient.api.BillingClient;
import app.util.ViewUtils;
import app.network.NetworkUtils;

import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.callbacks.CodeCountdownTimer;
import app.callbacks.RegisterAccountInfoCallback;
import app.callbacks.RegisterBillingSetupListener;
import app.callbacks.RegisterConfirmCallback2;
import app.callbacks.RegisterConfirmVerifyListener;
import app.callbacks.RegisterLoginCallback;
import app.dialogs.AppPrefs;
import app.dialogs.SnackbarHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public class RegisterConfirmVerifyActivity extends AppCompatActivity {

    @BindView(R.id.edt_verifyCode)
    public MyEdt edt_verifyCode;
    @BindView(R.id.edt_verifyCode2)
    public MyEdt edt_verifyCode2;
    @BindView(R.id.edt_verifyCode3)
    public MyEdt edt_verifyCode3;

    @BindView(R.id.edt_verifyCode4)
    public MyEdt edt_verifyCode4;
    @BindView(R.id.mProgressBar1)
    public LoadingWavy mProgressBar1;
    @BindView(R.id.mProgressBar2)
    public LoadingWavy mProgressBar2;
    @BindView(R.id.btn_SendCode)
    public Button btn_SendCode;

    @BindView(R.id.txt_counter)
    public TextView txt_counter;
    @BindView(R.id.txt_counter2)
    public TextView txt_counter2;

    @BindView(R.id.r_main1)
    public RelativeLayout r_main1;

    /**
     * Built in onCreate and shared by the confirm, account info, fingerprint and resend requests.
     */
    public ApiService apiService;
    public SnackbarHelper snackbarHelper;
    /**
     * Set only after a successful confirmation; it holds the billing client whose connection was
     * started there.
     */
    public BillingClient pendingRequest;

    public static final int DEFAULT_VALUE = 0;
    /**
     * The in-flight requests are kept in fields, so each sub2 or sub3 call replaces the previous
     * reference.
     */
    public Call<RegisterResponseModel> resendCodeCall;
    public Call<RegisterConfirmResponseModel> registerConfirmCall;
    public Call<LoginResponseModel> loginCall;
    public AppPrefs preferences;

    /**
     * Filled from the intent extras in onCreate; they stay empty strings when the extras are
     * missing.
     */
    public String email="";
    public String username="";
    public String password="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Preferences are read before super.onCreate because Android expects setTheme to be called
        // before the activity creates its views; any theme value other than the dark string
        // selects the light style.
        preferences = new AppPrefs(this);
        if(preferences.getTheme().equals(getString(R.string.dark))) {
            setTheme(R.style.ThemeAppCompatLightNoActionBarFullScreenD);
        }
        else
            setTheme(R.style.ThemeAppCompatLightNoActionBarFullScreenL);
        super.onCreate(savedInstanceState);
        // The stored language is applied to the resources before setContentView, so the layout
        // inflates with strings for that locale.
        Locale locale= ViewUtils.toLocale(preferences.getLanguage());
        Resources resources= getResources();
        Configuration configuration= resources.getConfiguration();
        ViewUtils.applyLocale(configuration, locale, resources, configuration);

        setContentView(R.layout.activity_register_confirm_verify);
        // Runs the generated ViewBinder, which needs the content view already set; every @BindView
        // field is null before this line.
        ButterKnife.bind(this);

        apiService = RetrofitClient.createApiService(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            email = bundle.getString("register_email","");
            username = bundle.getString("register_username","");
            password = bundle.getString("register_password","");
        }

        snackbarHelper=new SnackbarHelper();

        // 4*60*1000 = 240000 ms in total, ticking every 1000 ms, so txt_counter is driven for 240
        // ticks.
        new CodeCountdownTimer(RegisterConfirmVerifyActivity.this,4*60*1000,1000,txt_counter).start();

        // Each pair is (box, previous box): a delete key press in box 2 clears box 2 and focuses
        // box 1. Box 1 gets no handler, so delete keys there act normally.
        bindKeyBackNavigation(edt_verifyCode2, edt_verifyCode);
        bindKeyBackNavigation(edt_verifyCode3, edt_verifyCode2);
        bindKeyBackNavigation(edt_verifyCode4, edt_verifyCode3);
    }

    /**
     * Called from the binder's watcher on every edit. Focus moves forward only when the box is
     * non-empty, so clearing a box leaves focus where it is.
     */
    @OnTextChanged(R.id.edt_verifyCode)
    public void onTextChanged() {
        if (!ViewUtils.isEmpty(edt_verifyCode)){
            edt_verifyCode2.requestFocus();
        }
    }

    @OnTextChanged(R.id.edt_verifyCode2)
    public void onTextChanged2() {
        if (!ViewUtils.isEmpty(edt_verifyCode2)){
            edt_verifyCode3.requestFocus();
        }
    }
    @OnTextChanged(R.id.edt_verifyCode3)
    public void onTextChanged3() {
        if (!ViewUtils.isEmpty(edt_verifyCode3)){
            edt_verifyCode4.requestFocus();
        }
    }
    // On delete, clears this box and moves focus back to the previous one
    public final void bindKeyBackNavigation(EditText edtFrom, EditText edtTo) {
        edtFrom.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN handles one press once instead of on both down and
                // up. Returning true consumes the key, so the clear is done by setText rather than
                // by the widget's own deletion.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    edtTo.requestFocus();
                    edtFrom.setText("");
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * Confirms the code; it is reached through the binder's debounced listener. The network check
     * comes before the empty-box check, so offline users see the network message even with empty
     * boxes.
     */
    @OnClick(R.id.btn_SendCode)
    public void sub2(View view){

        if (! NetworkUtils.isNetworkAvailable(this)){
            snackbarHelper.showMessage(this, r_main1, getString(R.string.pls_check_network));
            return;
        }
        if (ViewUtils.isEmpty(edt_verifyCode) || ViewUtils.isEmpty(edt_verifyCode2) || ViewUtils.isEmpty(edt_verifyCode3) || ViewUtils.isEmpty(edt_verifyCode4)){
            snackbarHelper.showMessage(this, r_main1, getString(R.string.pls_verficationcode));
            return;
        }

        // The keyboard is hidden, and the button is swapped for mProgressBar1 while the request
        // runs; the response branches below swap them back.
        InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(btn_SendCode.getWindowToken(), 0);
        btn_SendCode.setVisibility(View.INVISIBLE);
        mProgressBar1.setVisibility(View.VISIBLE);
        RegisterConfirmModels registerConfirm = new RegisterConfirmModels();
        registerConfirm.setEmail(email);
        registerConfirm.setUsername(username);
        registerConfirm.setPassword(password);
        // The boxes are joined in order, so "1", "2", "3", "4" gives "1234". A box holding several
        // characters adds them all.
        registerConfirm.setVerifyCode(edt_verifyCode.getText().toString() +
                                        edt_verifyCode2.getText().toString() +
                                            edt_verifyCode3.getText().toString() +
                                                edt_verifyCode4.getText().toString());
        registerConfirm.setImeiCode(AppPrefs.getDeviceFingerprint());

        registerConfirmCall = apiService.registerConfirm(registerConfirm);
        // The request is only enqueued when the service returns a call; the callback then runs for
        // this single request.
        if (registerConfirmCall != null) {
            registerConfirmCall.enqueue(new Callback<RegisterConfirmResponseModel>() {
                @Override
                public void onResponse(Call<RegisterConfirmResponseModel> call, Response<RegisterConfirmResponseModel> response) {
                    // isSuccessful covers HTTP 2xx; the body's own statusCode is checked
                    // separately below.
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            btn_SendCode.setVisibility(View.VISIBLE);
                            mProgressBar1.setVisibility(View.INVISIBLE);
                            snackbarHelper.showMessage(RegisterConfirmVerifyActivity.this, r_main1, getString(R.string.problem_login));
                        }else {
                            // Only a body statusCode of 200 counts as a completed registration.
                            if (response.body().getStatusCode() == 200) {
                                String authorization = preferences.getAuthorizationHeader();
                                // Account info is requested for the current date
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(System.currentTimeMillis());
                                // An English locale keeps the formatted digits in ASCII form
                                // whatever app language is selected, giving year/month/day joined
                                // by slashes.
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));
                                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                                        calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
                                Call<AccountInfoModel> accountInfoCall = apiService.getAccountInfo(authorization, dateFormat.format(calendar.getTime()));
                                if (accountInfoCall != null) {
                                    accountInfoCall.enqueue(new RegisterAccountInfoCallback(RegisterConfirmVerifyActivity.this));
                                }
                                mProgressBar1.setVisibility(View.INVISIBLE);
                                btn_SendCode.setVisibility(View.VISIBLE);

                                // finish() only schedules this activity to close, so the saves and
                                // requests below still run after MainActivity is started.
                                startActivity(new Intent(RegisterConfirmVerifyActivity.this, MainActivity.class));
                                finish();
                                if (LoginActivity.currentActivity != null)
                                    LoginActivity.currentActivity.finish();

                                // The user id, access token and refresh token from the response
                                // are written to preferences for later requests.
                                preferences.saveUserId(response.body().getId());

                                preferences.saveToken(response.body().getAccessToken());
                                preferences.saveRefreshToken(response.body().getRefreshToken());

                                ViewUtils.putString(preferences.prefs, "user_login_type", "redaAccount");
                                // When the server reports imeiStatus "0", the device fingerprint
                                // is sent with setUserIme. The header is read again here, after
                                // saveToken has run.
                                if (response.body().getImeiStatus().equals("0")) {
                                    String IMEI = AppPrefs.getDeviceFingerprint();
                                    loginCall = apiService.setUserIme(preferences.getAuthorizationHeader(), IMEI);
                                    if (loginCall != null) {
                                        loginCall.enqueue(new RegisterLoginCallback(RegisterConfirmVerifyActivity.this));
                                    }
                                }
                                ViewUtils.putString(preferences.prefs, "username_email_state", "");

                                // The billing client is built with pending purchases enabled and
                                // purchase updates routed to RegisterConfirmVerifyListener. The
                                // setup listener receives both the activity and the client.
                                BillingClient holder = BillingClient.newBuilder(RegisterConfirmVerifyActivity.this).setListener(RegisterConfirmVerifyListener.INSTANCE).enablePendingPurchases().build();
                                pendingRequest = holder;
                                holder.startConnection(new RegisterBillingSetupListener(RegisterConfirmVerifyActivity.this, holder));
                            }
                        }

                    } else {
                        // For a 4xx response, the error body is parsed as JSON and its "message"
                        // field is shown, so a 422 with {"message":"..."} shows that text. A body
                        // that is not JSON or has no message goes to the catch and shows the
                        // generic text.
                        if (response.code() >= 400 && response.code() < 500) {
                            try {
                                JSONObject obj = new JSONObject(response.errorBody().string());
                                snackbarHelper.showMessage(RegisterConfirmVerifyActivity.this, r_main1, obj.getString("message"));
                                btn_SendCode.setVisibility(View.VISIBLE);
                                mProgressBar1.setVisibility(View.INVISIBLE);
                            } catch (Exception e) {
                                snackbarHelper.showMessage(RegisterConfirmVerifyActivity.this, r_main1, getString(R.string.problem_login));
                            }
                        } else {
                            // Other non-2xx codes, such as 5xx, restore the button and show the
                            // generic message.
                            btn_SendCode.setVisibility(View.VISIBLE);
                            mProgressBar1.setVisibility(View.INVISIBLE);
                            snackbarHelper.showMessage(RegisterConfirmVerifyActivity.this, r_main1, getString(R.string.problem_login));
                        }
                    }
                }

                @Override
                public void onFailure(Call<RegisterConfirmResponseModel> call, Throwable throwable) {
                    snackbarHelper.showMessage(RegisterConfirmVerifyActivity.this, r_main1, getString(R.string.problem_login));
                    if (btn_SendCode != null)
                        btn_SendCode.setVisibility(View.VISIBLE);
                    if(mProgressBar1 != null)
                        mProgressBar1.setVisibility(View.INVISIBLE);
                }
            });
        }
    }
    /**
     * The back button closes only this screen.
     */
    @OnClick(R.id.btn_back)
    public void sub1(View view){
        finish();
    }

    /**
     * Asks the server to send the code again by repeating the register request with the stored
     * email. The link is hidden and mProgressBar2 is shown until RegisterConfirmCallback2 handles
     * the result.
     */
    @OnClick(R.id.txt_counter2)
    public void sub3(View view){
        if (! NetworkUtils.isNetworkAvailable(this)){
            snackbarHelper.showMessage(this, r_main1, getString(R.string.pls_check_network));
            return;
        }
        mProgressBar2.setVisibility(View.VISIBLE);
        txt_counter2.setVisibility(View.GONE);
        resendCodeCall = apiService.register(email);
        if (resendCodeCall != null) {
            resendCodeCall.enqueue(new RegisterConfirmCallback2(RegisterConfirmVerifyActivity.this));
        }
    }


}
