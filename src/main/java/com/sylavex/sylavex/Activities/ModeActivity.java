/*
 * Shows subscription plans and buys them through the Play Billing client. A default plan card is
 * marked current when nothing is recorded as purchased; the monthly and yearly cards are marked
 * subscribed from stored preferences. onCreate applies the saved locale and binds views. If
 * online, it starts a device check call, queries the basic_monthly and basic_yearly products, and
 * connects the billing client; it then paints the plan cards from PurchasePrefs. The buy buttons
 * take entries 0 and 1 of productDetailsList and start the billing flow. submitPurchase sends the
 * stored order data to the server and, on status 200, closes this screen and the account screen.
 */
package com.sylavex.sylavex.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.sylavex.sylavex.Models.BodyModeModel;
import com.sylavex.sylavex.Models.CheckUserIMEResponseModel;
import com.sylavex.sylavex.Models.ResponseModeModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.MyEdt;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import app.callbacks.BillingSetupListener;
import app.callbacks.ModePurchasesListener;
import app.callbacks.ModeResultHandler;
import app.callbacks.NoOpModeCallback;
import app.callbacks.UserImeCallback;
import app.dialogs.PurchasePrefs;
import app.dialogs.SnackbarHelper;
import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.dialogs.AppPrefs;
import app.network.NetworkUtils;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

/**
 * The BindView fields are assigned by the unbinder in ModeActivity$$ViewBinder and set back to
 * null when it unbinds. They stay null until ButterKnife.bind runs in onCreate.
 */
public class ModeActivity extends AppCompatActivity {
    @BindView(R.id.r_plan1) public RelativeLayout r_plan1;
    @BindView(R.id.r_plan0) public RelativeLayout r_plan0;
    @BindView(R.id.btn_buy_plan) public RelativeLayout btn_buy_plan;
    @BindView(R.id.txt_btn_buy_plan) public TextView txt_btn_buy_plan;

    @BindView(R.id.r_plan2) public RelativeLayout r_plan2;
    @BindView(R.id.btn_buy_plan2) public RelativeLayout btn_buy_plan2;
    @BindView(R.id.txt_btn_buy_plan2) public TextView txt_btn_buy_plan2;

    @BindView(R.id.edt_Offer) public MyEdt edt_Offer;
    @BindView(R.id.edt_Offer2) public MyEdt edt_Offer2;

    @BindView(R.id.progressBar) public LoadingWavy progressBar;
    @BindView(R.id.btnTry) public TextView btnTry;
    @BindView(R.id.mScrollView) public ScrollView mScrollView;

    @BindView(R.id.r_main1) public RelativeLayout r_main1;

    @BindView(R.id.icon_done) public ImageView icon_done;
    @BindView(R.id.icon_done2) public ImageView icon_done2;
    @BindView(R.id.icon_done3) public ImageView icon_done3;

    public SnackbarHelper snackbarHelper;

    /**
     * Starts empty in onCreate. sub2 and sub3 read index 0 as the monthly product and index 1 as
     * the yearly one, so until the list holds two entries those taps end in their catch blocks.
     */
    public List<ProductDetails> productDetailsList;

    public BillingClient billingClient;
    public Handler handler;
    public static final int NO_PLAN_STATE = 0;

    public Call<ResponseModeModel> modeCall;
    public Call<CheckUserIMEResponseModel> checkUserImeCall;
    public PurchasePrefs sharedPrefs;
    public ApiService apiService;
    public AppPrefs session;
    /**
     * Copied into the request body by submitPurchase. Nothing in this class assigns them, so they
     * must be set before submitPurchase runs or the body carries nulls.
     */
    public String orderId, purchaseTime, purchaseToken;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // session is needed for the language before super.onCreate. The locale is applied before
        // setContentView so that the inflated layout resolves strings in the saved language.
        session = new AppPrefs(this);
        super.onCreate(savedInstanceState);
        Locale locale = ViewUtils.toLocale(session.getLanguage());
        Resources res = ModeActivity.this.getResources();
        final Configuration conf = res.getConfiguration();
        ViewUtils.applyLocale(conf, locale, res, conf);
        setContentView(R.layout.activity_mode);

        // Must follow setContentView, because binding looks views up in the inflated layout and
        // throws if any required id is missing.
        ButterKnife.bind(this);

        apiService = RetrofitClient.createApiService(this);
        snackbarHelper = new SnackbarHelper();

        productDetailsList = new ArrayList<>();
        handler = new Handler();
        sharedPrefs = new PurchasePrefs(this);

        // This first client reports purchase updates to ModePurchasesListener, and it is the one
        // loadProductDetails connects below.
        ModePurchasesListener purchasesListener = new ModePurchasesListener(this);
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(purchasesListener)
                .build();

        // Offline, only the retry button shows and the plan list is hidden. No server call or
        // billing connection starts, so productDetailsList stays empty until sub4 succeeds.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            snackbarHelper.showMessage(this, r_main1, getString(R.string.pls_check_network));
            btnTry.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            mScrollView.setVisibility(View.INVISIBLE);
        }
        else {
            // The response goes to UserImeCallback. A null call, which the API factory might
            // return, simply skips the request.
            checkUserImeCall = apiService.checkUserIme(session.getAuthorizationHeader());
                if (checkUserImeCall != null) checkUserImeCall.enqueue(new UserImeCallback(ModeActivity.this));


            loadProductDetails();

            // Replaces billingClient after loadProductDetails has started connecting the first
            // client. From here on billingClient, and so launchPurchaseFlow and any later
            // loadProductDetails, uses this client with NoOpModeCallback.
            billingClient = BillingClient.newBuilder(this)
                    .enablePendingPurchases()
                    .setListener(NoOpModeCallback.INSTANCE)
                    .build();
            billingClient.startConnection(new BillingSetupListener(this, billingClient));

        }

        // A value of 1 means a subscription was recorded. Any other value, including the default 0
        // (NO_PLAN_STATE) when the key is unset, shows the default plan r_plan0 as current.
        int purchaseStateRda = sharedPrefs.prefs.getInt("PurchaseStateRda", 0);
        if (purchaseStateRda == 1) {
            // The monthly card shows subscribed, with its button and offer field disabled, only
            // when the stored title equals basic_monthly exactly. Any other title, including an
            // empty default, resets it to choosable.
            if (sharedPrefs.prefs.getString("PlanTitleMonthly", "").equals("basic_monthly")) {
                r_plan1.setBackgroundResource(R.drawable.plan_bg_after_buy);
                icon_done2.setVisibility(View.VISIBLE);
                btn_buy_plan.setEnabled(false);
                btn_buy_plan.setAlpha(0.6f);
                txt_btn_buy_plan.setText(getString(R.string.subscribed));
                edt_Offer.setEnabled(false);
                edt_Offer.setAlpha(0.3F);
            }
            else{
                icon_done2.setVisibility(View.INVISIBLE);
                r_plan1.setBackgroundResource(R.drawable.plan_bg);
                btn_buy_plan.setEnabled(true);
                btn_buy_plan.setAlpha(1.0f);
                txt_btn_buy_plan.setText(getString(R.string.choose_plan));
                edt_Offer.setEnabled(true);
                edt_Offer.setAlpha(1.0F);
            }
            // Checked independently of the monthly card, so both cards can show subscribed at
            // once.
            if (sharedPrefs.prefs.getString("PlanTitleYearly", "").equals("basic_yearly")) {
                r_plan2.setBackgroundResource(R.drawable.plan_bg_after_buy);
                icon_done3.setVisibility(View.VISIBLE);
                btn_buy_plan2.setEnabled(false);
                btn_buy_plan2.setAlpha(0.6f);
                txt_btn_buy_plan2.setText(getString(R.string.subscribed));
                edt_Offer2.setEnabled(false);
                edt_Offer2.setAlpha(0.3F);
            }
            else{
                icon_done3.setVisibility(View.INVISIBLE);
                r_plan2.setBackgroundResource(R.drawable.plan_bg);
                btn_buy_plan2.setEnabled(true);
                btn_buy_plan2.setAlpha(1.0f);
                txt_btn_buy_plan2.setText(getString(R.string.choose_plan));
                edt_Offer2.setEnabled(true);
                edt_Offer2.setAlpha(1.0F);
            }
            // With a recorded purchase, the default plan is never shown as current.
            r_plan0.setBackgroundResource(R.drawable.plan_bg);
            icon_done.setVisibility(View.INVISIBLE);

        }else
        {
            // No purchase recorded: both paid cards are left choosable and only the default card
            // is highlighted.
            icon_done.setVisibility(View.VISIBLE);
            icon_done2.setVisibility(View.INVISIBLE);
            icon_done2.setVisibility(View.INVISIBLE);
            r_plan1.setBackgroundResource(R.drawable.plan_bg);
            r_plan2.setBackgroundResource(R.drawable.plan_bg);
            r_plan0.setBackgroundResource(R.drawable.plan_bg_after_buy);

            btn_buy_plan.setEnabled(true);
            btn_buy_plan.setAlpha(1.0f);
            btn_buy_plan2.setEnabled(true);
            btn_buy_plan2.setAlpha(1.0f);
            edt_Offer.setEnabled(true);
            edt_Offer.setAlpha(1.0F);
            edt_Offer2.setEnabled(true);
            edt_Offer2.setAlpha(1.0F);
        }
    }


    /**
     * Sends the purchase to the server with the device fingerprint and the stored order fields.
     * showMsgOnFail 0 shows the server's message on a 4xx reply; any other value suppresses that
     * message. Parse failures and other errors still show the generic text.
     */
    public final void submitPurchase(int planPeriod, String planPrice, String planTitle, int showMsgOnFail){
        BodyModeModel bodyModeModel = new BodyModeModel();
        bodyModeModel.setOrderId(orderId);
        bodyModeModel.setPurchaseTime(purchaseTime);
        bodyModeModel.setImeCode(AppPrefs.getDeviceFingerprint());

        bodyModeModel.setPlanPeriod(planPeriod);
        bodyModeModel.setPlanPrice(planPrice);
        // Strips double quotes from the title, for example "\"basic_yearly\"" becomes
        // basic_yearly. planTitle must not be null, or this throws before any request is made.
        bodyModeModel.setPlanTitle(planTitle.replace("\"", ""));
        bodyModeModel.setPurchaseToken(purchaseToken);

        // The call is kept in modeCall. If the factory returns null, nothing is sent and no
        // message appears.
        modeCall = apiService.addSubscriptionPayment(session.getUserId(), bodyModeModel);
        if (modeCall != null) modeCall.enqueue(new Callback<ResponseModeModel>() {
            @Override
            public void onResponse(Call<ResponseModeModel> call,Response<ResponseModeModel> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        int statusCode = response.body().getStatusCode();
                        // Only a body status of 200 counts as success. A successful HTTP reply
                        // with another status shows nothing.
                        if (statusCode == 200) {
                            // Records the upgrade, then finishes this screen and the account
                            // screen through its static reference when one is set.
                            session.setValidUpgradeModeOk2(true);
                            finish();
                            Activity currentActivity = AccountActivity.m_activity;
                            if (currentActivity != null) currentActivity.finish();
                        }
                    }
                    else
                    {
                        snackbarHelper.showMessage(ModeActivity.this, r_main1, getString(R.string.problem_login));
                    }
                }
                else
                {
                    int responseCode = response.code();
                    // A 4xx reply is expected to carry a JSON body with a message field. A null
                    // error body, non-JSON text or a missing key all land in the catch, which
                    // shows the generic text whatever showMsgOnFail is.
                    if ((responseCode >= 400) && (responseCode < 500)) {
                        JSONObject jObjError;
                        try {
                            jObjError = new JSONObject(response.errorBody().string());
                            if (showMsgOnFail == 0) snackbarHelper.showMessage(ModeActivity.this, r_main1, jObjError.getString("message"));
                        } catch (Exception e) {
                            snackbarHelper.showMessage(ModeActivity.this, r_main1, getString(R.string.problem_login));
                        }
                    }
                    else
                    {
                        snackbarHelper.showMessage(ModeActivity.this, r_main1, getString(R.string.problem_login));
                    }
                }
            }
            @Override
            public void onFailure(Call<ResponseModeModel> call, Throwable throwable) {
                // Network or conversion failures get the same generic message as unexpected server
                // replies.
                snackbarHelper.showMessage(ModeActivity.this, r_main1, getString(R.string.problem_login));
            }
        });
    }







    /**
     * Connects the current billingClient and, on success, queries both subscriptions. A disconnect
     * calls this method again at once, with no delay or retry limit.
     */
    public void loadProductDetails() {
        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingServiceDisconnected() {
                loadProductDetails();
            }



            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                // Any result other than OK is ignored, with no query and no message, so
                // productDetailsList stays as it was.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    QueryProductDetailsParams queryProductDetailsParams = queryProductDetailsParams();
                    billingClient.queryProductDetailsAsync(
                            queryProductDetailsParams,
                            new ModeResultHandler(ModeActivity.this));
                }

            }

        });
    }

    /**
     * Builds the query for the monthly and yearly subscriptions.
     */
    private QueryProductDetailsParams queryProductDetailsParams() {
        // One builder is reused. setProductId overwrites the earlier id, and each build yields a
        // separate Product, so the list holds basic_monthly then basic_yearly.
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
        productBuilder.setProductId("basic_monthly");
        productBuilder.setProductType(BillingClient.ProductType.SUBS);
        QueryProductDetailsParams.Product mounthPlan = productBuilder.build();

        productBuilder.setProductId("basic_yearly");
        productBuilder.setProductType(BillingClient.ProductType.SUBS);
        QueryProductDetailsParams.Product yearPlan = productBuilder.build();

        products.add(mounthPlan);
        products.add(yearPlan);

        return QueryProductDetailsParams.newBuilder().setProductList(products).build();
    }








    /**
     * Launch the billing flow.
     */
    public void launchPurchaseFlow(ProductDetails productDetails) {
        // Takes the first subscription offer of the product. If the details have no offer list or
        // it is empty, this throws, and sub2 and sub3 catch that.
        String offerToken = null;
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();

        BillingFlowParams.ProductDetailsParams.Builder filterParamsBuilder =
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails);


        // Subscriptions need an offer token; the first offer is used
        offerToken = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
        filterParamsBuilder.setOfferToken(offerToken);

        productDetailsParamsList.add(filterParamsBuilder.build());

        // Update parameters with no old purchase token and the unknown proration mode.
        BillingFlowParams.SubscriptionUpdateParams.Builder subscriptionUpdateParamsBuilder =
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(null)
                        .setReplaceProrationMode(BillingFlowParams.ProrationMode.UNKNOWN_SUBSCRIPTION_UPGRADE_DOWNGRADE_POLICY);

        // Generate billing flow's parameters.
        BillingFlowParams billingFlowParams =
                BillingFlowParams.newBuilder()
                        .setSubscriptionUpdateParams(subscriptionUpdateParamsBuilder.build())
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .build();

        // The returned result is not checked. The purchase outcome arrives through the listener
        // given to billingClient when it was built.
        billingClient.launchBillingFlow(this, billingFlowParams);

    }








    @Override
    public void onBackPressed() {
        // Returns RESULT_OK with an empty intent, the same result sub1 gives.
        setResult(RESULT_OK, new Intent());
        finish();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }




    /**
     * The header back control behaves exactly like the system back button.
     */
    @OnClick(R.id.r_btn_back) public void sub1(View v) {
        setResult(RESULT_OK, new Intent());
        finish();
    }
    /**
     * Buys the monthly plan, which is expected at index 0 of productDetailsList.
     */
    @OnClick(R.id.btn_buy_plan) public void sub2(View v) {
        if (!NetworkUtils.isNetworkAvailable(ModeActivity.this)) {
            snackbarHelper.showMessage(ModeActivity.this, r_main1, getString(R.string.pls_check_network));
            return;
        }
        try {
            // An empty list or a product without offers throws here. The exception is only
            // printed, so the tap has no visible effect.
            launchPurchaseFlow(productDetailsList.get(0));
        }catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Buys the yearly plan, which is expected at index 1. With only one entry loaded, this tap
     * fails silently.
     */
    @OnClick(R.id.btn_buy_plan2) public void sub3(View v) {
        if (!NetworkUtils.isNetworkAvailable(ModeActivity.this)) {
            snackbarHelper.showMessage(ModeActivity.this, r_main1, getString(R.string.pls_check_network));
            return;
        }
        try {
            launchPurchaseFlow(productDetailsList.get(1));
        }catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Retries loading. Offline it re-shows the retry button and message; online it swaps the
     * button for the progress indicator and queries products again on the current billingClient.
     */
    @OnClick(R.id.btnTry) public void sub4(View v) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            snackbarHelper.showMessage(ModeActivity.this, r_main1, getString(R.string.pls_check_network));
            btnTry.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
        else {
            btnTry.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

            loadProductDetails();
        }
    }
}
