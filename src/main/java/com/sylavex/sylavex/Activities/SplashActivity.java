/*
 * Splash screen that applies the stored theme and language, then routes after a 1.5-second delay.
 * On first run it opens the intro; with missing credentials it opens login; otherwise it refreshes
 * the access token. In parallel, background requests save account details and a basic-form flag
 * into AppPrefs. A successful refresh opens MainActivity and starts a billing client. A 401 or an
 * invalid-token message sends the user to login, and other 4xx errors or a network failure show a
 * try-again button whose handler reruns the requests. The bound views, the preference store and
 * the API service are shared by onCreate and every callback.
 */
package com.sylavex.sylavex.Activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylavex.sylavex.Models.AccountInfoModel;
import com.sylavex.sylavex.Models.AccountInfoModel2;
import com.sylavex.sylavex.Models.BodyModeModel;
import com.sylavex.sylavex.Models.CheckBasicFormInfoResponseModel;
import com.sylavex.sylavex.Models.LoginResponseModel;
import com.sylavex.sylavex.Models.ResponseModeModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import com.android.billingclient.api.BillingClient;
import app.network.NetworkUtils;

import app.util.ViewUtils;

import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.callbacks.SplashBillingSetupListener;
import app.callbacks.SplashModeResponseCallback;
import app.callbacks.SplashPurchaseListener;
import app.dialogs.AppPrefs;
import app.dialogs.PurchasePrefs;
import app.dialogs.ThrottledToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    @BindView(R.id.rootLayout)
    public RelativeLayout rootLayout;
    @BindView(R.id.tv_app_name)
    public TextView tv_app_name;
    @BindView(R.id.tv_app_version)
    public TextView tv_app_version;
    @BindView(R.id.btn_SplashTryAgain)
    public TextView btn_SplashTryAgain;
    @BindView(R.id.progressBar1)
    public LoadingWavy progressBar1;

    /**
     * Preference store for theme, language, login type and tokens, also written by the account,
     * refresh and form callbacks; it is created first in onCreate because the theme choice depends
     * on it.
     */
    public AppPrefs sessionStore;
    public ApiService apiService;
    /**
     * Latest account-info request, replaced on each fetchAccountInfo call.
     */
    public Call<AccountInfoModel> accountInfoCall;
    /**
     * Assigned only in the successful branch of refreshLogin, so it stays null until a token
     * refresh succeeds.
     */
    public BillingClient billingHelper;
    public PurchasePrefs startupChecker;
    /**
     * Runs the delayed routing task posted in onCreate.
     */
    public Handler handler;


    // billing
    public Call<ResponseModeModel> purchaseCall;
    /**
     * This class never assigns orderId, purchaseTime or purchaseToken, so callers must set them
     * before calling submitPurchase, which sends them unchanged.
     */
    public String orderId;
    public String purchaseTime;
    public String purchaseToken;

    public static final int DEFAULT_VALUE = 0;

    /**
     * Builds the subscription-payment body from the activity's stored purchase fields plus the
     * plan arguments and sends it with the saved authorization header; SplashModeResponseCallback
     * handles the reply with the activity. title must not be null because replace is called on it.
     */
    public static void submitPurchase(SplashActivity activity, int period, String price, String title) {
        BodyModeModel body = new BodyModeModel();
        body.setOrderId(activity.orderId);
        body.setPurchaseTime(activity.purchaseTime);
        body.setImeCode(AppPrefs.getDeviceFingerprint());
        body.setPlanPeriod(period);
        body.setPlanPrice(price);
        // Double quotes are stripped, so a title of "Monthly" with quotes is sent as Monthly.
        body.setPlanTitle(title.replace("\"", ""));
        body.setPurchaseToken(activity.purchaseToken);

        activity.purchaseCall = activity.apiService.addSubscriptionPayment(activity.sessionStore.getAuthorizationHeader(), body);
        // The request is enqueued only when the service returned a call; a null call is skipped
        // without notice.
        if (activity.purchaseCall != null)
            activity.purchaseCall.enqueue(new SplashModeResponseCallback(activity));
    }

    /**
     * Requests account info for today's date and, when both HTTP and body report success, saves
     * the username, email and star count in AppPrefs. Failures are ignored, so earlier saved
     * values remain.
     */
    public final void fetchAccountInfo() {
        String authorization = sessionStore.getAuthorizationHeader();
        // today's date as yyyy/MM/dd
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The fixed English locale keeps Latin digits in the four-digit year, two-digit month and
        // two-digit day whatever language the app uses.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));
        // Each field is set to its own current value, so the instant stays the current moment; the
        // formatter keeps only the date part.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
        accountInfoCall = apiService.getAccountInfo(authorization, format.format(calendar.getTime()));

        if (accountInfoCall != null)
            accountInfoCall.enqueue(new Callback<AccountInfoModel>() {
                @Override
                public void onResponse(Call<AccountInfoModel> call, Response<AccountInfoModel> response) {
                    if (response.isSuccessful()) {
                        // HTTP success alone is not enough; the body's own statusCode must also be
                        // 200.
                        if (response.body() != null && response.body().getStatusCode() == 200) {
                            AccountInfoModel2 resp = response.body().getData();
                            // The star count is stored as text, for example 12 becomes "12".
                            sessionStore.saveUser(resp.getUsername(), resp.getEmail(), String.valueOf(resp.getStars()));
                        }
                    }
                }

                @Override
                public void onFailure(Call<AccountInfoModel> call, Throwable t) {
                }
            });
    }

    /**
     * Trades the stored refresh token for a new access token, showing the progress bar while the
     * request runs. The result decides whether the app moves to MainActivity, to LoginActivity, or
     * stays here with the try-again button shown.
     */
    public void refreshLogin() {
        progressBar1.setVisibility(View.VISIBLE);

        // If no refresh token was stored, the empty string is still sent to the server.
        String refreshToken = sessionStore.prefs.getString("refresh_token", "");

        Call<LoginResponseModel> call = apiService.refreshToken(refreshToken);
        if (call != null)

            call.enqueue(new Callback<LoginResponseModel>() {
                @Override
                public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getStatusCode() == 200) {
                            sessionStore.saveUserId(response.body().getId());
                            sessionStore.saveToken(response.body().getAccessToken());
                            // finish only schedules the activity's end, so the view updates and
                            // billing setup below still run on this instance after MainActivity is
                            // started.
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                            finish();
                            if (progressBar1 != null) {
                                progressBar1.setVisibility(View.GONE);
                            }
                            if (btn_SplashTryAgain != null) {
                                btn_SplashTryAgain.setVisibility(View.GONE);
                            }
                            // connect the billing client for this activity
                            BillingClient billingClient = BillingClient.newBuilder(
                                    SplashActivity.this).setListener(
                                    SplashPurchaseListener.INSTANCE
                            ).enablePendingPurchases().build();
                            billingHelper = billingClient;
                            billingClient.startConnection(new SplashBillingSetupListener(SplashActivity.this, billingClient));
                        }
                    } else if (response.code() >= 400 && response.code() < 500) {
                        if (response.code() == 401) {
                            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                            finish();
                        }
                        try {
                            // The error body is read as JSON with a message field; any failure to
                            // read or parse it is caught and only printed.
                            JSONObject json_response2 = new JSONObject(response.errorBody().string());
                            String message = json_response2.getString("message");
                            // An exact text match on the server message; any other message shows
                            // the try-again button instead.
                            if (message.equals("your Token is Invalid.")) {
                                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                                finish();
                            } else {
                                if (progressBar1 != null) {
                                    progressBar1.setVisibility(View.GONE);
                                }
                                if (btn_SplashTryAgain != null) {
                                    btn_SplashTryAgain.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onFailure(Call<LoginResponseModel> call, Throwable t) {
                    if (progressBar1 != null) {
                        progressBar1.setVisibility(View.GONE);
                    }
                    if (btn_SplashTryAgain != null) {
                        btn_SplashTryAgain.setVisibility(View.VISIBLE);
                    }
                }
            });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        sessionStore = new AppPrefs(this);
        // The theme must be set before super.onCreate and setContentView so the inflated views use
        // it.
        if (sessionStore.getTheme().equals(getString(R.string.dark))) {
            setTheme(R.style.ThemeAppCompatLightNoActionBarFullScreenD);
        } else {
            setTheme(R.style.ThemeAppCompatLightNoActionBarFullScreenL);
        }
        super.onCreate(savedInstanceState);
        NetworkUtils.installCrashLog(this);
        // The stored language is applied to the resource configuration before the layout is
        // inflated, so the layout's strings use that language.
        Locale myLocale = ViewUtils.toLocale(sessionStore.getLanguage());
        Resources res = getResources();
        Configuration conf = res.getConfiguration();
        ViewUtils.applyLocale(conf, myLocale, res, conf);
        setContentView(R.layout.activity_splash);
        // After binding, every field marked with BindView is set, so the color code below can use
        // them.
        ButterKnife.bind(this);


        if (sessionStore.getTheme().equals(getString(R.string.dark))) {
            rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDarkBody_darkTheme));


            // The two-argument getColor with a theme exists from API 23; older devices use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= 23) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDarkBody_darkTheme, getTheme()));

            } else {
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDarkBody_darkTheme));

            }
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimaryDarkBody_darkTheme));


            tv_app_name.setTextColor(getResources().getColor(R.color.colorPrimaryText_darkTheme));
            tv_app_version.setTextColor(getResources().getColor(R.color.colorPrimaryText_darkTheme));
        } else {
            rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));


            if (Build.VERSION.SDK_INT >= 23) {

                getWindow().setStatusBarColor(getResources().getColor(R.color.white, getTheme()));


            } else {

                getWindow().setStatusBarColor(getResources().getColor(R.color.white));

            }

            getWindow().setNavigationBarColor(getResources().getColor(R.color.white));


            tv_app_name.setTextColor(getResources().getColor(R.color.colorDefaultText));
            tv_app_version.setTextColor(getResources().getColor(R.color.colorDefaultText));
        }

        // Tab positions are reset so the next screens open on their first tab.
        sessionStore.setTabPos(0);
        sessionStore.setTabCalPos(0);

        apiService = RetrofitClient.createApiService(SplashActivity.this);
        new Handler();
        // Both requests start at once and run alongside the delayed routing below; their results
        // only update AppPrefs.
        checkBasicFormInfo();
        fetchAccountInfo();

        handler = new Handler();
        // Routing runs 1500 ms after onCreate, so the splash stays visible at least that long.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // run_intro_state defaults to true, so a fresh install with no stored value opens
                // IntroActivity.
                if (!sessionStore.prefs.getBoolean("run_intro_state", true)) {
                    // An account of type "redaAccount" needs a user id and an authorization
                    // header, while "googleAccount" needs a Google email and a header; any other
                    // login type does nothing here.
                    if (sessionStore.getUserLoginType().equals("redaAccount")) {
                        if (sessionStore.getUserId().equals("") || sessionStore.getAuthorizationHeader().equals("")) {
                            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                            finish();
                        } else {
                            // When offline, the token refresh is not attempted; the try-again
                            // button lets the user retry later.
                            if (!NetworkUtils.isNetworkAvailable(SplashActivity.this)) {
                                if (progressBar1 != null) {
                                    progressBar1.setVisibility(View.GONE);
                                }
                                if (btn_SplashTryAgain != null) {
                                    btn_SplashTryAgain.setVisibility(View.VISIBLE);
                                }
                            } else {
                                refreshLogin();
                            }

                        }
                    } else if (sessionStore.getUserLoginType().equals("googleAccount")) {
                        if (sessionStore.getGoogleUserEmail().equals("") || sessionStore.getAuthorizationHeader().equals("")) {
                            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                            finish();
                        } else {
                            if (!NetworkUtils.isNetworkAvailable(SplashActivity.this)) {
                                if (progressBar1 != null) {
                                    progressBar1.setVisibility(View.GONE);
                                }
                                if (btn_SplashTryAgain != null) {
                                    btn_SplashTryAgain.setVisibility(View.VISIBLE);
                                }
                            } else {
                                refreshLogin();
                            }
                        }
                    }
                } else {
                    startActivity(new Intent(SplashActivity.this, IntroActivity.class));
                    finish();
                }

            }
        }, 1500);


        startupChecker = new PurchasePrefs(this);
    }


    @OnClick(R.id.btn_SplashTryAgain)
    public void sub1(View view) {
        btn_SplashTryAgain.setVisibility(View.GONE);
        progressBar1.setVisibility(View.VISIBLE);
        if (!NetworkUtils.isNetworkAvailable(SplashActivity.this)) {
            ThrottledToast.showOnce(this, getString(R.string.pls_check_network));
            btn_SplashTryAgain.setVisibility(View.VISIBLE);
            progressBar1.setVisibility(View.GONE);
        } else {
            refreshLogin();
            checkBasicFormInfo();
            fetchAccountInfo();
        }
    }

    /**
     * Asks whether the stored user has basic form info and saves the boolean answer in AppPrefs;
     * on HTTP error, a non-200 status or a network failure, the saved flag keeps its previous
     * value.
     */
    public final void checkBasicFormInfo() {
        Call<CheckBasicFormInfoResponseModel> checkBasicFormInfoResponseModelCall = apiService.checkBasicTimeInfo(sessionStore.getUserId());
        if (checkBasicFormInfoResponseModelCall != null) {
            checkBasicFormInfoResponseModelCall.enqueue(new Callback<CheckBasicFormInfoResponseModel>() {
                @Override
                public void onResponse(Call<CheckBasicFormInfoResponseModel> call1, Response<CheckBasicFormInfoResponseModel> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getStatusCode() == 200) {

                            if (response.body().isData()) {
                                sessionStore.setBaseFormInfoForStatistics3(true);
                            } else {
                                sessionStore.setBaseFormInfoForStatistics3(false);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<CheckBasicFormInfoResponseModel> call1, Throwable t) {

                }
            });
        }
    }

}
