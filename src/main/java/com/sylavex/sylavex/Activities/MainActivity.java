package com.sylavex.sylavex.Activities;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import b.b.b.k_2;
import b.n.b.c0;
import b.n.b.l0;
import b.n.b.m;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sylavex.sylavex.CacheD.MyDbManager;
import com.sylavex.sylavex.CacheD.MyDbManagerSelectedMultiDelete;
import com.sylavex.sylavex.Models.AccountInfoModel;
import com.sylavex.sylavex.Models.AccountInfoModel2;
import com.sylavex.sylavex.Models.AfterTwelveResponseModel;
import com.sylavex.sylavex.Models.AppUpdateModel;
import com.sylavex.sylavex.Models.BodyModeModel;
import com.sylavex.sylavex.Models.CheckBasicFormInfoResponseModel;
import com.sylavex.sylavex.Models.CheckUserIMEResponseModel;
import com.sylavex.sylavex.Models.RegisterConfirmResponseModel;
import com.sylavex.sylavex.Models.ResponseModeModel;
import com.sylavex.sylavex.Utilities.MyCImgView1;
import com.sylavex.sylavex.Utilities.Service.MyService;
import com.sylavex.sylavex.Utilities.Service.MyService2;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.fragments.HomeFragment;
import com.sylavex.sylavex.fragments.PoolFragment;
import com.sylavex.sylavex.fragments.StatisticsFragment;
import com.sylavex.sylavex.fragments.TargetFragment;

import d.a.a.a.d_2;
import d.a.a.a.f_2;
import d.a.a.a.g_2;
import d.d.a.b.m.e0;
import d.d.a.b.m.f0;
import d.d.a.b.m.j_2;
import d.d.a.b.m.t;
import d.d.a.b.m.v;
import d.d.a.d.a.a.c.r;
import app.callbacks.AfterTwelveCallback;
import app.callbacks.CancelDialogClickListener2;
import app.callbacks.CheckUserImeCallback;
import app.callbacks.LogoutCompleteListener;
import app.callbacks.LogoutFailureListener;
import app.callbacks.MainAppUpdateCallback;
import app.callbacks.MainActivityLogoutCallback;
import app.callbacks.MainDialogCancelListener;
import app.callbacks.MainDialogConfirmListener;
import app.callbacks.MainModeCallback;
import app.callbacks.MainSkuListener;
import app.callbacks.ModeResponseCallback;
import app.callbacks.PurchaseUpdateListener;
import app.callbacks.ReviewFlowCompleteListener;
import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.cache.multidelete.TaskDaoImpl;
import app.dialogs.AppPrefs;
import app.dialogs.AppPrefs2;
import app.dialogs.ConfirmDialog;
import app.dialogs.MessageHelper;
import app.dialogs.PurchasePrefs;
import app.dialogs.SnackbarHelper;

import k.n;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Hosts the drawer, the bottom tab bar and the container_main fragment slot. Only one content
 * fragment is shown at a time, and it is replaced through showCurrentFragment.
 */
public class MainActivity extends k_2 implements d.d.a.c.h.a_2.b_2 {
    @BindView
    public TextView txtName;
    @BindView
    public RelativeLayout r_checklist;
    @BindView
    public TextView textview_checklist;
    @BindView
    public TextView textview_tasks;
    @BindView
    public ImageView imageHome;
    @BindView
    public ImageView imageTarget;
    @BindView
    public ImageView imageStatistics;
    @BindView
    public ImageView imagePool;
    @BindView
    public RelativeLayout bottom_navigation1;
    @BindView
    public RelativeLayout r_tasks;
    @BindView
    public TextView txtEmail;
    @BindView
    public LoadingWavy progressBarLogout;
    @BindView
    public LoadingWavy progressBarHeader;
    @BindView
    public TextView btnTry;
    @BindView
    public FrameLayout r_activityMain;
    public static Activity instance;
    /**
     * Static and so shared by every instance. It is set true whenever a non-home tab is shown, and
     * it makes the next Home tap build a fresh HomeFragment.
     */
    public static boolean fragmentChanged;
    public AppPrefs preferences;
    @BindView
    public MyCImgView1 imageProfile;
    @BindView
    public RelativeLayout r_LogOut;
    public MyDbManager database;
    public m currentFragment;
    public ApiService apiService;
    public int selectedTabId;
    public String orderId;
    public String purchaseTime;
    public String purchaseToken;
    public PurchasePrefs purchasePrefs;
    public d.d.a.b.b.a.d.a_2 googleSignInClient;
    @BindView
    public FloatingActionButton fab1_tasks;
    @BindView
    public FloatingActionButton fab1_checklist;
    @BindView
    public LinearLayout l_fabMenu;
    public boolean backPressedOnce = false;
    public DrawerLayout drawerLayout;
    public MessageHelper toaster;
    public SnackbarHelper notifier;
    public k.b_2<ResponseModeModel> purchaseCall;
    public k.b_2<CheckUserIMEResponseModel> imeCheckCall;
    public k.b_2<ResponseModeModel> repetitiveTasksCall;
    public k.b_2<AppUpdateModel> appUpdateCall;
    public k.b_2<RegisterConfirmResponseModel> logoutCall;
    public k.b_2<AccountInfoModel> accountInfoCall;
    public d.a.a.a.b_2 billingClient;
    /**
     * The three create flags mean "build a new fragment on the next tap of this tab". Each tab
     * handler clears its own flag and sets the others, so returning to a tab always rebuilds it.
     */
    public boolean createPoolFragment = true;
    public boolean createTargetFragment = true;
    public boolean createStatisticsFragment = true;
    /**
     * Result code 21. A result for this code, or for 10, restarts the activity in
     * onActivityResult.
     */
    public int settingsRequestCode = 21;
    /**
     * Passed as the period to afterTwelve and AfterTwelveCallback in checkBasicFormInfo. Nothing
     * in this class changes it from 1.
     */
    public int periodIndex = 1;

    /**
     * Shows the valid-account dialog with back-press cancel turned off. It can only be left
     * through the close area, cancel or confirm listeners.
     */
    public static void showValidAccountDialog(MainActivity activity) {
        ConfirmDialog dialog1 = new ConfirmDialog(activity);
        dialog1.showWithLayout(com.sylavex.sylavex.R.layout.my_dialog_show_valid_account);
        TextView text = (TextView) dialog1.dialog.findViewById(com.sylavex.sylavex.R.id.text);
        TextView btn_cancel = (TextView) dialog1.dialog.findViewById(com.sylavex.sylavex.R.id.btn_cancel);
        Button btnConfirm = (Button) dialog1.dialog.findViewById(com.sylavex.sylavex.R.id.btn_confirm);
        RelativeLayout r_mm = (RelativeLayout) dialog1.dialog.findViewById(com.sylavex.sylavex.R.id.r_mm);
        dialog1.dialog.setCancelable(false);
        RelativeLayout r_close_dialog = (RelativeLayout) dialog1.dialog.findViewById(com.sylavex.sylavex.R.id.r_close_dialog);
        // The layout may lack r_close_dialog, so its listener is attached only when the view
        // exists. btn_cancel is dereferenced without such a check.
        if (r_close_dialog != null) {
            r_close_dialog.setOnClickListener(new CancelDialogClickListener2(activity, dialog1));
        }
        dialog1.setListener(new MainDialogConfirmListener(activity));
        btn_cancel.setOnClickListener(new MainDialogCancelListener(activity, dialog1));
    }

    /**
     * Sends the stored order id, time and token with the plan details. Those fields must be filled
     * before this is called, or null values go to the server.
     */
    public static void registerPurchase(MainActivity activity, int planPeriod, String planPrice, String planTitle) {
        BodyModeModel model = new BodyModeModel();
        model.setOrderId(activity.orderId);
        model.setPurchaseTime(activity.purchaseTime);
        model.setImeCode(AppPrefs.getImeCode());
        model.setPlanPeriod(planPeriod);
        model.setPlanPrice(planPrice);
        // Every double quote is removed from the title, so a quoted value such as "\"Gold\"" is
        // sent as Gold.
        model.setPlanTitle(planTitle.replace("\"", ""));
        model.setPurchaseToken(activity.purchaseToken);
        k.b_2<ResponseModeModel> call = activity.apiService.sendPurchaseInfo(activity.preferences.getAuthorizationHeader(), model);
        activity.purchaseCall = call;
        if (call != null) {
            call.S(new MainModeCallback(activity));
        }
    }

    /**
     * Exactly one tab is highlighted, with the first true flag winning in the order home, target,
     * statistics, pool. When all four flags are false, nothing is changed.
     */
    public final void updateNavIcons(boolean isHome, boolean isTarget, boolean isStatistics, boolean isPool) {
        if (isHome) {
            this.imageHome.setBackgroundResource(com.sylavex.sylavex.R.drawable.ic_home_vec2);
            this.imageTarget.setBackgroundResource(com.sylavex.sylavex.R.drawable.ic_target_vec);
            this.imageStatistics.setBackgroundResource(com.sylavex.sylavex.R.drawable.ic_statistics_vec);
        } else if (isTarget) {
            this.imageHome.setBackgroundResource(com.sylavex.sylavex.R.drawable.ic_home_vec);
            this.imageTarget.setBackgroundResource(com.sylavex.sylavex.R.drawable.ic_target_vec2);
            this.imageStatistics.setBackgroundResource(com.sylavex.sylavex.R.drawable.ic_statistics_vec);
        } else if (isStatistics) {
            this.imageHome.setBackgroundResource(com.sylavex.sylavex.R.drawable.ic_home_vec);
            this.imageTarget.setBackgroundResource(com.sylavex.sylavex.R.drawable.ic_target_vec);
            this.imageStatistics.setBackgroundResource(com.sylavex.sylavex.R.drawable.ic_statistics_vec2);
        } else {
            if (isPool) {
                this.imageHome.setBackgroundResource(com.sylavex.sylavex.R.drawable.ic_home_vec);
                this.imageTarget.setBackgroundResource(com.sylavex.sylavex.R.drawable.ic_target_vec);
                this.imageStatistics.setBackgroundResource(com.sylavex.sylavex.R.drawable.ic_statistics_vec);
                this.imagePool.setBackgroundResource(com.sylavex.sylavex.R.drawable.ic_pool_vec2);
            }
            // The pool branch returns early so the pool icon keeps its highlighted variant instead
            // of being reset below.
            return;
        }
        // This is reached only by the home, target and statistics branches, which reset the pool
        // icon to its normal variant.
        this.imagePool.setBackgroundResource(com.sylavex.sylavex.R.drawable.ic_pool_bnv);
    }

    /**
     * Home tab. The home fragment is rebuilt only when another tab was shown since the last Home
     * tap; otherwise the current fragment is shown again.
     */
    @OnClick
    public void sub1(View view) {
        if (fragmentChanged) {
            currentFragment = new HomeFragment();
            fragmentChanged = false;
        }
        createPoolFragment = true;
        createStatisticsFragment = true;
        createTargetFragment = true;
        // This runs before the null check below, so preferences must already be set; onCreate
        // guarantees this.
        preferences.clearTargetTitleFromBottomSheet();
        if (preferences != null) {
            preferences.setTabPos(0);
            preferences.setTabCalPos(0);
            preferences.setShowCloseIcon(true);
        }
        // Every tab change reconnects billing and rechecks the basic form on the server, so each
        // tap starts new network work.
        connectBilling();
        checkBasicFormInfo();

        updateNavIcons(true, false, false, false);
        showCurrentFragment();
        selectedTabId = com.sylavex.sylavex.R.id.imageHome;
        l_fabMenu.setVisibility(View.GONE);
        HomeFragment.isLongPressMenuShown = false;
    }

    /**
     * Target tab. TargetFragment is built with 0, the same argument used when the long-press menu
     * is closed in onBackPressed.
     */
    @OnClick
    public void sub2(View view) {
        if (createTargetFragment) {
            preferences.setCheckHome(false);
            currentFragment = new TargetFragment(0);
            createTargetFragment = false;
        }
        createPoolFragment = true;
        createStatisticsFragment = true;
        fragmentChanged = true;
        if (preferences != null) {
            preferences.setTabPos(0);
            preferences.setTabCalPos(0);
            preferences.setShowCloseIcon(false);
        }
        // Clears any title left over from the target-adding screen so the new tab starts empty.
        AddTargetActivity.pendingTitle = "";
        connectBilling();
        checkBasicFormInfo();

        updateNavIcons(false, true, false, false);
        showCurrentFragment();
        selectedTabId = com.sylavex.sylavex.R.id.imageTarget;
        l_fabMenu.setVisibility(View.GONE);
        HomeFragment.isLongPressMenuShown = false;
    }

    /**
     * Statistics tab. It follows the same flag pattern as the other tabs.
     */
    @OnClick
    public void sub3(View view) {
        if (createStatisticsFragment) {
            preferences.setCheckHome(false);
            currentFragment = new StatisticsFragment();
            createStatisticsFragment = false;
        }
        createPoolFragment = true;
        fragmentChanged = true;
        createTargetFragment = true;
        if (preferences != null) {
            preferences.setTabPos(0);
            preferences.setTabCalPos(0);
            preferences.setShowCloseIcon(true);
        }
        connectBilling();
        checkBasicFormInfo();

        updateNavIcons(false, false, true, false);
        showCurrentFragment();
        selectedTabId = com.sylavex.sylavex.R.id.imageStatistics;
        l_fabMenu.setVisibility(View.GONE);
        HomeFragment.isLongPressMenuShown = false;
    }

    /**
     * Pool tab. It follows the same flag pattern as the other tabs.
     */
    @OnClick
    public void sub4(View view) {
        if (createPoolFragment) {
            preferences.setCheckHome(false);
            currentFragment = new PoolFragment();
            createPoolFragment = false;
        }
        createTargetFragment = true;
        createStatisticsFragment = true;
        fragmentChanged = true;
        if (preferences != null) {
            preferences.setTabPos(0);
            preferences.setTabCalPos(0);
            preferences.setShowCloseIcon(true);
        }
        connectBilling();
        checkBasicFormInfo();

        updateNavIcons(false, false, false, true);
        showCurrentFragment();
        selectedTabId = com.sylavex.sylavex.R.id.imagePool;
        l_fabMenu.setVisibility(View.GONE);
        HomeFragment.isLongPressMenuShown = false;
    }

    @OnClick
    public void sub5(View view) {

    }

    /**
     * Replaces the content slot with currentFragment. An IllegalStateException, such as committing
     * after state has been saved, is logged and the switch is dropped rather than crashing.
     */
    public final void showCurrentFragment() {
        try {
            if (currentFragment != null) {
                c0 fragmentManager = t();
                l0 transaction1 = new b.n.b.a_2(fragmentManager);
                transaction1.f(com.sylavex.sylavex.R.id.container_main, currentFragment);
                transaction1.c();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @OnClick
    public void sub6(View view) {
        // Gravity 3 is Gravity.LEFT, so this closes the left drawer.
        drawerLayout.b(3);
    }

    @OnClick
    public void sub7(View view) {
        drawerLayout.b(3);
    }

    @OnClick
    public void sub8(View view) {
        drawerLayout.b(3);
        // The settings result triggers a full restart in onActivityResult, so changes such as
        // language or theme take effect.
        startActivityForResult(new Intent(this, SettingActivity.class), settingsRequestCode);
    }

    @OnClick
    public void sub9(View view) {
        drawerLayout.b(3);
        // Cleared before opening ModeActivity so that screen starts without a stale confirmed
        // state.
        preferences.setValidUpgradeModeOk(false);
        startActivity(new Intent(this, ModeActivity.class));
    }

    /**
     * Sets both guide flags and reloads HomeFragment so the guide shows again.
     */
    @OnClick
    public void sub10(View view) {
        drawerLayout.b(3);
        d.a.b.a.a_2.z(preferences.prefs, "guide_state", true);
        SharedPreferences.Editor editor = preferences.prefs.edit();
        editor.putBoolean("guide2_state", true);
        editor.apply();
        c0 fragmentManager = t();
        l0 transaction1 = new b.n.b.a_2(fragmentManager);
        transaction1.f(com.sylavex.sylavex.R.id.container_main, new HomeFragment());
        transaction1.c();
    }

    @OnClick
    public void sub11(View view) {
        drawerLayout.b(3);
        startActivity(new Intent(this, YourIdeaActivity.class));
    }

    @OnClick
    public void sub12(View view) {
        drawerLayout.b(3);
        startActivity(new Intent(this, ReportProblemActivity.class));
    }

    @OnClick
    public void sub13(View view) {
        drawerLayout.b(3);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(com.sylavex.sylavex.R.string.invite_friends));
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(com.sylavex.sylavex.R.string.share_body));
        startActivity(Intent.createChooser(shareIntent, getString(com.sylavex.sylavex.R.string.invite_friends)));
    }

    @OnClick
    public void sub14(View view) {
        drawerLayout.b(3);
        startActivity(new Intent(this, AboutUsActivity.class));
    }

    /**
     * Logout. It needs the network, and the path depends on login type. Any other login type does
     * nothing.
     */
    @OnClick
    public void sub15(View view) {
        if (!d.d.d.x.f0.h_2.r(this)) {
            toaster.showMessage(this, r_activityMain, getString(com.sylavex.sylavex.R.string.pls_check_network));
        } else if (preferences.getUserLoginType().equals("redaAccount")) {
            // The progress bar is shown and the logout row hidden, so the user cannot tap twice
            // while the request runs.
            LinearLayout linearLayout = progressBarLogout;
            if (linearLayout != null) {
                linearLayout.setVisibility(View.VISIBLE);
            }
            RelativeLayout relativeLayout = r_LogOut;
            if (relativeLayout != null) {
                relativeLayout.setVisibility(View.INVISIBLE);
            }
            logoutCall = apiService.logout(preferences.getUserIden());
            if (logoutCall != null) {
                logoutCall.S(new MainActivityLogoutCallback(this));
            }
        } else if (preferences.getUserLoginType().equals("googleAccount")) {
            LinearLayout linearLayout = progressBarLogout;
            if (linearLayout != null) {
                linearLayout.setVisibility(View.VISIBLE);
            }
            RelativeLayout relativeLayout = r_LogOut;
            if (relativeLayout != null) {
                relativeLayout.setVisibility(View.INVISIBLE);
            }
            // Google sign-out. The completion and failure listeners run on the main-thread
            // executor and are bound to this activity's lifecycle.
            d.d.a.b.m.i_2<Void> task = googleSignInClient.b();
            LogoutCompleteListener completeListener = new LogoutCompleteListener(this);
            f0 signOutTask = (f0) task;
            Executor executor;
            v completeEntry = new v(executor = d.d.a.b.m.k_2.a, completeListener);
            signOutTask.b.a(completeEntry);
            e0.j(this).k(completeEntry);
            signOutTask.s();
            LogoutFailureListener failureListener = new LogoutFailureListener(this);
            t failureEntry = new t(executor, failureListener);
            signOutTask.b.a(failureEntry);
            e0.j(this).k(failureEntry);
            signOutTask.s();
        }
    }

    @OnClick
    public void sub16(View view) {
        drawerLayout.b(3);
        startActivityForResult(new Intent(this, AccountActivity.class), 1);
    }

    /**
     * Retry for the drawer header. It repeats the header logic in onCreate.
     */
    @OnClick
    public void sub0(View v) {
        if (!d.d.d.x.f0.h_2.r(this)) {
            imageProfile.setVisibility(View.INVISIBLE);
            txtName.setVisibility(View.INVISIBLE);
            txtEmail.setVisibility(View.INVISIBLE);
            progressBarHeader.setVisibility(View.INVISIBLE);
            btnTry.setVisibility(View.VISIBLE);
        } else if (preferences.getUserLoginType().equals("redaAccount")) {
            loadAccountInfo();
        } else if (preferences.getUserLoginType().equals("googleAccount")) {
            imageProfile.setVisibility(View.VISIBLE);
            txtName.setVisibility(View.VISIBLE);
            txtEmail.setVisibility(View.VISIBLE);
            progressBarHeader.setVisibility(View.INVISIBLE);
            btnTry.setVisibility(View.INVISIBLE);
            txtName.setText(preferences.getGoogleUserName());
            txtEmail.setText(preferences.getGoogleUserEmail());
            // An empty stored photo URL skips the image load and leaves the previous image in
            // place.
            if (!preferences.getGoogleUserPhoto().equals("")) {
                d.b.a.g_2<Drawable> load = d.b.a.b_2.e(this)
                        .n(preferences.getGoogleUserPhoto());
                load.w(new d.b.a.p.d_2() {
                    @Override
                    public boolean a(Object obj, Object obj2, d.b.a.p.h.h_2 target, d.b.a.l.a_2 dataSource, boolean z) {
                        Drawable drawable = (Drawable) obj;
                        return false;
                    }

                    @Override
                    public boolean b(d.b.a.l.u.r error, Object obj, d.b.a.p.h.h_2 target, boolean z) {
                        return false;
                    }
                });
                load.v(imageProfile);
            }
        }
    }

    /**
     * Handles the account-info response. Only a successful HTTP response with statusCode 200 shows
     * the header, and every other outcome falls through to the retry state.
     */
    class BtnTryCallback implements k.d_2<AccountInfoModel> {
        @Override
        public void a(k.b_2<AccountInfoModel> aCall, n<AccountInfoModel> countResponse) {
            if (countResponse.a()) {
                AccountInfoModel countModel = countResponse.b;
                if (countModel != null) {
                    if (countModel.getStatusCode() == 200) {
                        imageProfile.setVisibility(View.VISIBLE);
                        txtName.setVisibility(View.VISIBLE);
                        txtEmail.setVisibility(View.VISIBLE);
                        progressBarHeader.setVisibility(View.INVISIBLE);
                        btnTry.setVisibility(View.INVISIBLE);
                        // getData() is used without a null check, so a 200 response without data
                        // throws here.
                        AccountInfoModel2 userInfo = countResponse.b.getData();
                        preferences.saveUser(userInfo.getUsername(), userInfo.getEmail(), String.valueOf(userInfo.getStars()));
                        txtName.setText(userInfo.getUsername());
                        txtEmail.setText(userInfo.getEmail());
                        preferences.setUserPhoto(userInfo.getPhoto());
                        try {
                            d.b.a.g_2<Drawable> load = d.b.a.b_2.e(MainActivity.this)
                                    .n("https://api.planner.example/uploads/photos/profile/" + userInfo.getPhoto());
                            load.w(new d.b.a.p.d_2() {
                                @Override
                                public boolean a(Object obj, Object obj2, d.b.a.p.h.h_2 target, d.b.a.l.a_2 dataSource, boolean z) {
                                    Drawable drawable = (Drawable) obj;
                                    return false;
                                }

                                @Override
                                public boolean b(d.b.a.l.u.r error, Object obj, d.b.a.p.h.h_2 target, boolean z) {
                                    return false;
                                }
                            });
                            load.v(imageProfile);
                            return;
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    // A body with a statusCode other than 200 returns here, so the spinner stays
                    // visible and no retry button appears.
                    return;
                }
            } else if (countResponse.a.l >= 400) {
            }
            imageProfile.setVisibility(View.INVISIBLE);
            txtName.setVisibility(View.INVISIBLE);
            txtEmail.setVisibility(View.INVISIBLE);
            progressBarHeader.setVisibility(View.INVISIBLE);
            btnTry.setVisibility(View.VISIBLE);
        }

        @Override
        public void b(k.b_2<AccountInfoModel> aCall, Throwable th) {
            try {
                imageProfile.setVisibility(View.INVISIBLE);
                txtName.setVisibility(View.INVISIBLE);
                txtEmail.setVisibility(View.INVISIBLE);
                progressBarHeader.setVisibility(View.INVISIBLE);
                btnTry.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides the header, shows the spinner and requests account info for today's date in the form
     * yyyy/MM/dd.
     */
    public final void loadAccountInfo() {
        imageProfile.setVisibility(View.INVISIBLE);
        txtName.setVisibility(View.INVISIBLE);
        txtEmail.setVisibility(View.INVISIBLE);
        progressBarHeader.setVisibility(View.VISIBLE);
        btnTry.setVisibility(View.INVISIBLE);
        ApiService apiService = this.apiService;
        String authorizationHeader = preferences.getAuthorizationHeader();
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        // The English locale keeps digits ASCII whatever the device language, so the server always
        // gets a form like 2024/03/07.
        SimpleDateFormat mdformat = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));
        // Setting the fields back to their own values leaves the time unchanged.
        now.set(now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                now.get(Calendar.SECOND)
        );
        String subStr = mdformat.format(now.getTime());
        accountInfoCall = apiService.getAccountInfo(authorizationHeader, subStr);
        if (accountInfoCall != null) {
            accountInfoCall.S(new BtnTryCallback());
        }
    }

    /**
     * The header appears only after the Google photo has loaded. A load failure shows the retry
     * button instead. Returning true stops the library from setting the target itself.
     */
    class HeaderImgCallback implements d.b.a.p.d_2 {
        HeaderImgCallback() {
        }

        @Override
        public boolean a(Object obj, Object obj2, d.b.a.p.h.h_2 target, d.b.a.l.a_2 dataSource, boolean z) {
            Drawable drawable = (Drawable) obj;
            imageProfile.setVisibility(View.VISIBLE);
            txtName.setVisibility(View.VISIBLE);
            txtEmail.setVisibility(View.VISIBLE);
            progressBarHeader.setVisibility(View.INVISIBLE);
            btnTry.setVisibility(View.INVISIBLE);
            return true;
        }

        @Override
        public boolean b(d.b.a.l.u.r error, Object obj, d.b.a.p.h.h_2 target, boolean z) {
            imageProfile.setVisibility(View.INVISIBLE);
            txtName.setVisibility(View.INVISIBLE);
            txtEmail.setVisibility(View.INVISIBLE);
            progressBarHeader.setVisibility(View.INVISIBLE);
            btnTry.setVisibility(View.VISIBLE);
            return true;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Passes null instead of the saved state, so fragments are not restored after recreation
        // and HomeFragment is always added again below.
        super.onCreate(null);
        this.preferences = new AppPrefs(this);
        // The locale is applied before setContentView so the layout inflates with the chosen
        // language.
        Locale myLocale = d.a.b.a.a_2.u(this.preferences.getLanguage());
        Resources res = getResources();
        Configuration conf = res.getConfiguration();
        d.a.b.a.a_2.A(conf, myLocale, res, conf);
        setContentView(com.sylavex.sylavex.R.layout.drawer_layout);
        ButterKnife.a(this);
        this.toaster = new MessageHelper();
        this.notifier = new SnackbarHelper();
        b.t.g_2.a_2 a2 = b.q.b0.a_2.i(this, MyDbManager.class, "my_db");
        // Flag h is set on both database builders before they are built; it is shared by both
        // databases.
        a2.h = true;
        a2.c();
        this.database = (MyDbManager) a2.b();
        b.t.g_2.a_2 a3 = b.q.b0.a_2.i(this, MyDbManagerSelectedMultiDelete.class, "my_dbSelectedMultiDelete");
        a3.h = true;
        a3.c();
        MyDbManagerSelectedMultiDelete SelectMultiDeleteDatabase = (MyDbManagerSelectedMultiDelete) a3.b();
        DrawerLayout layout = this.drawerLayout = (DrawerLayout) findViewById(com.sylavex.sylavex.R.id.drawer_layout);
        b.b.b.b_2 toggle = new b.b.b.b_2(this, layout, null, com.sylavex.sylavex.R.string.app_name, com.sylavex.sylavex.R.string.app_name);
        // register the toggle as a drawer listener and sync its indicator
        DrawerLayout drawer = this.drawerLayout;
        // The toggle is registered as a drawer listener here. The listener list is created on
        // first use.
        if (drawer.C == null) {
            drawer.C = new ArrayList<>();
        }
        drawer.C.add(toggle);
        // 8388611 is Gravity.START. The arrow position and content description follow whether the
        // start drawer is already open.
        toggle.e(toggle.b.n(8388611) ? 1.0F : 0.0F);
        b.b.d.a.d_2 arrowDrawable = toggle.c;
        int contentDescription = toggle.b.n(8388611) ? toggle.e : toggle.d;
        if (!toggle.f && !toggle.a.b()) {
            Log.w("ActionBarDrawerToggle",
                    "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            toggle.f = true;
        }
        toggle.a.a(arrowDrawable, contentDescription);
        updateNavIcons(true, false, false, false);

        c0 fragmentManager = t();
        l0 transaction1 = new b.n.b.a_2(fragmentManager);
        transaction1.f(com.sylavex.sylavex.R.id.container_main, new HomeFragment());
        transaction1.c();

        AppPrefs appPrefs = this.preferences;
        if (appPrefs != null) {
            appPrefs.setLongPress(false);
        }
        if (FirstLoginActivity.instance != null) {
            FirstLoginActivity.instance.finish();
        }
        // Kept statically so other screens can reach or finish this activity; the login and
        // register screens are finished here.
        instance = this;
        if (RegisterActivity.currentActivity != null) {
            RegisterActivity.currentActivity.finish();
        }
        // The worker thread posts straight back to the UI thread, so the file deletion still runs
        // on the main thread.
        new Thread() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (MainActivity.this.getExternalCacheDir() != null) {
                                String ExternalStorageDirectoryPath = MainActivity.this.getExternalCacheDir().getAbsolutePath();
                                File targetLocation = new File(ExternalStorageDirectoryPath + "/myAudio.3gp");
                                if (targetLocation.exists()) {
                                    targetLocation.delete();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }.start();
        this.apiService = RetrofitClient.createApiService(this);
        this.purchasePrefs = new PurchasePrefs(this);
        // These objects are created and discarded, and have no effect.
        new ArrayList();
        new Handler();
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.t;
        new HashSet<>();
        new HashMap<>();
        Objects.requireNonNull(defaultOptions, "null reference");
        HashSet scopes = new HashSet<>(defaultOptions.k);
        boolean serverAuthCodeRequested = defaultOptions.n;
        boolean forceCodeForRefreshToken = defaultOptions.o;
        boolean idTokenRequested = defaultOptions.m;
        String serverClientId = defaultOptions.p;
        Account account = defaultOptions.l;
        String hostedDomain = defaultOptions.q;
        Map extensions = GoogleSignInOptions.C(defaultOptions.r);
        String logSessionId = defaultOptions.s;
        // Builds sign-in options from the default configuration plus one extra scope. The removal
        // and id-token rules keep the scope set consistent.
        scopes.add(GoogleSignInOptions.v);
        if (scopes.contains(GoogleSignInOptions.y)) {
            Scope scope = GoogleSignInOptions.x;
            if (scopes.contains(scope)) {
                scopes.remove(scope);
            }
        }
        if (idTokenRequested && (account == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.w);
        }
        GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, idTokenRequested,
                serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);
        this.googleSignInClient = new d.d.a.b.b.a.d.a_2(this, gso);
        // From SDK 33, notification posting needs runtime permission, which is asked for once here
        // under request code 112.
        if (Build.VERSION.SDK_INT > 32) {
            try {
                if (b.i.c.a_2.a(this, "android.permission.POST_NOTIFICATIONS") != 0) {
                    b.i.b.a_2.c(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 112);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Opened from a cancelled notification: both services are stopped and any playing audio is
        // halted.
        String notifCanAction = getIntent().getAction();
        if (notifCanAction != null && notifCanAction.equals("notification_cancelled")) {
            Intent intent = new Intent(this, MyService.class);
            intent.setAction("notification_cancelled");
            stopService(intent);
            Intent intent2 = new Intent(this, MyService2.class);
            intent2.setAction("notification_cancelled");
            stopService(intent2);
            MediaPlayer player = MyService2.player;
            if (player != null) {
                player.stop();
                MyService2.player.reset();
            }
        }

        this.imeCheckCall = this.apiService.checkUserIme(this.preferences.getAuthorizationHeader());
        if (this.imeCheckCall != null) {
            this.imeCheckCall.S(new CheckUserImeCallback(this));
        }
        connectBilling();

        // Repetitive tasks are created at most once a day. The stored date is compared with
        // today's, for example 2024/03/07. ModeResponseCallback is expected to store the new date.
        if (!this.preferences.prefs.getString("creatingRepetitiveTasks", "").equals(getCurrentDate())) {
            this.repetitiveTasksCall = this.apiService.createRepetitiveTasks(this.preferences.getUserIden(), getCurrentDate());
            if (this.repetitiveTasksCall != null) {
                this.repetitiveTasksCall.S(new ModeResponseCallback(this));
            }
        }
        checkBasicFormInfo();
        this.appUpdateCall = this.apiService.checkAppUpdate();
        if (this.appUpdateCall != null) {
            this.appUpdateCall.S(new MainAppUpdateCallback(this));
        }
        if (!d.d.d.x.f0.h_2.r(this)) {
            this.imageProfile.setVisibility(View.INVISIBLE);
            this.txtName.setVisibility(View.INVISIBLE);
            this.txtEmail.setVisibility(View.INVISIBLE);
            this.progressBarHeader.setVisibility(View.INVISIBLE);
            this.btnTry.setVisibility(View.VISIBLE);
        } else if (this.preferences.getUserLoginType().equals("redaAccount")) {
            loadAccountInfo();
        } else if (this.preferences.getUserLoginType().equals("googleAccount")) {
            this.imageProfile.setVisibility(View.VISIBLE);
            this.txtName.setVisibility(View.VISIBLE);
            this.txtEmail.setVisibility(View.VISIBLE);
            this.progressBarHeader.setVisibility(View.INVISIBLE);
            this.btnTry.setVisibility(View.INVISIBLE);
            this.txtName.setText(this.preferences.getGoogleUserName());
            this.txtEmail.setText(this.preferences.getGoogleUserEmail());
            if (!this.preferences.getGoogleUserPhoto().equals("")) {
                try {
                    d.b.a.g_2<Drawable> thumbnailRequest = d.b.a.b_2.e(this)
                            .n(this.preferences.getGoogleUserPhoto());
                    thumbnailRequest.w(new HeaderImgCallback());
                    thumbnailRequest.v(this.imageProfile);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
        // Touch listeners with the 0.6 value for the two menu rows.
        this.r_tasks.setOnTouchListener(new AppPrefs2(0.6f));
        this.r_checklist.setOnTouchListener(new AppPrefs2(0.6f));
        this.fab1_tasks.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(com.sylavex.sylavex.R.color.primary_color)));
        this.fab1_checklist.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(com.sylavex.sylavex.R.color.primary_color)));
        this.textview_tasks.setTextColor(getResources().getColor(com.sylavex.sylavex.R.color.colorTitle1));
        this.textview_checklist.setTextColor(getResources().getColor(com.sylavex.sylavex.R.color.colorTitle1));
        // MULTIPLY tints the existing backgrounds with colorBackground2 while keeping their shape.
        this.textview_checklist.getBackground().setColorFilter(getResources().getColor(com.sylavex.sylavex.R.color.colorBackground2), PorterDuff.Mode.MULTIPLY);
        this.textview_tasks.getBackground().setColorFilter(getResources().getColor(com.sylavex.sylavex.R.color.colorBackground2), PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Request 75 with RESULT_OK (-1) shows statistics.
        if (requestCode == 75 && resultCode == -1) {
            c0 fragmentManager = t();
            l0 transaction1 = new b.n.b.a_2(fragmentManager);
            transaction1.f(com.sylavex.sylavex.R.id.container_main, new StatisticsFragment());
            transaction1.c();
        }
        // For the settings code or code 10, the activity relaunches itself without animation and
        // finishes. The fragment swap after this may fail once state is saved; that failure is
        // caught.
        if (requestCode == this.settingsRequestCode || requestCode == 10) {
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(0, 0);
            finish();
            try {
                c0 fragmentManager = t();
                l0 transaction1 = new b.n.b.a_2(fragmentManager);
                transaction1.f(com.sylavex.sylavex.R.id.container_main, new HomeFragment());
                transaction1.c();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        if (!d.d.d.x.f0.h_2.r(this)) {
            this.imageProfile.setVisibility(View.INVISIBLE);
            this.txtName.setVisibility(View.INVISIBLE);
            this.txtEmail.setVisibility(View.INVISIBLE);
            this.progressBarHeader.setVisibility(View.INVISIBLE);
            this.btnTry.setVisibility(View.VISIBLE);
        } else if (this.preferences.getUserLoginType().equals("redaAccount")) {
            loadAccountInfo();
        } else if (this.preferences.getUserLoginType().equals("googleAccount")) {
            this.imageProfile.setVisibility(View.VISIBLE);
            this.txtName.setVisibility(View.VISIBLE);
            this.txtEmail.setVisibility(View.VISIBLE);
            this.progressBarHeader.setVisibility(View.INVISIBLE);
            this.btnTry.setVisibility(View.INVISIBLE);
            this.txtName.setText(this.preferences.getGoogleUserName());
            this.txtEmail.setText(this.preferences.getGoogleUserEmail());
            if (!this.preferences.getGoogleUserPhoto().equals("")) {
                try {
                    d.b.a.g_2<Drawable> thumbnailRequest = d.b.a.b_2.d(getApplicationContext()).n(this.preferences.getGoogleUserPhoto());
                    thumbnailRequest.w(new HeaderImgCallback2());
                    thumbnailRequest.v(this.imageProfile);
                } catch (IllegalArgumentException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    class HeaderImgCallback2 implements d.b.a.p.d_2 {
        HeaderImgCallback2() {
        }

        @Override
        public boolean a(Object obj, Object obj2, d.b.a.p.h.h_2 target, d.b.a.l.a_2 dataSource, boolean z) {
            Drawable drawable = (Drawable) obj;
            imageProfile.setVisibility(View.VISIBLE);
            txtName.setVisibility(View.VISIBLE);
            txtEmail.setVisibility(View.VISIBLE);
            progressBarHeader.setVisibility(View.INVISIBLE);
            btnTry.setVisibility(View.INVISIBLE);
            return true;
        }

        @Override
        public boolean b(d.b.a.l.u.r error, Object obj, d.b.a.p.h.h_2 target, boolean z) {
            imageProfile.setVisibility(View.INVISIBLE);
            txtName.setVisibility(View.INVISIBLE);
            txtEmail.setVisibility(View.INVISIBLE);
            progressBarHeader.setVisibility(View.INVISIBLE);
            btnTry.setVisibility(View.VISIBLE);
            return true;
        }
    }

    /**
     * Outside long-press mode, a non-home tab returns to Home. Exit needs check_home_state set and
     * two presses within 2000 ms; the second press asks for an in-app review first.
     */
    @Override
    public void onBackPressed() {
        if (!this.preferences.isLongPress()) {
            Handler handler;
            Runnable runnable;
            if (this.preferences.getTheme().equals(getString(com.sylavex.sylavex.R.string.dark))) {
                if (selectedTabId != com.sylavex.sylavex.R.id.imageHome) {
                    c0 fragmentManager = t();
                    l0 transaction1 = new b.n.b.a_2(fragmentManager);
                    transaction1.f(com.sylavex.sylavex.R.id.container_main, new HomeFragment());
                    transaction1.c();
                    updateNavIcons(true, false, false, false);
                }
                if (!this.preferences.prefs.getBoolean("check_home_state", false)) {
                    return;
                }
                if (this.backPressedOnce) {
                    requestInAppReview();
                    o.a();
                    return;
                }
                this.backPressedOnce = true;
                toaster.showMessage(this, r_activityMain, getString(com.sylavex.sylavex.R.string.doble_exit));
                handler = new Handler(Looper.getMainLooper());
                runnable = () -> backPressedOnce = false;
            } else {
                if (selectedTabId != com.sylavex.sylavex.R.id.imageHome) {
                    c0 fragmentManager = t();
                    l0 transaction1 = new b.n.b.a_2(fragmentManager);
                    transaction1.f(com.sylavex.sylavex.R.id.container_main, new HomeFragment());
                    transaction1.c();
                    updateNavIcons(true, false, false, false);
                }
                if (!this.preferences.prefs.getBoolean("check_home_state", false)) {
                    return;
                }
                if (this.backPressedOnce) {
                    requestInAppReview();
                    o.a();
                    return;
                }
                this.backPressedOnce = true;
                toaster.showMessage(this, r_activityMain, getString(com.sylavex.sylavex.R.string.doble_exit));
                handler = new Handler(Looper.getMainLooper());
                runnable = () -> backPressedOnce = false;
            }
            // Clears backPressedOnce after 2000 ms so an old press does not count toward exit.
            handler.postDelayed(runnable, 2000);
        } else {
            this.bottom_navigation1.setVisibility(View.VISIBLE);
            findViewById(com.sylavex.sylavex.R.id.menuLongPressTasks).setVisibility(View.GONE);
            this.preferences.setLongPress(false);
            if (!this.createTargetFragment) {
                try {
                    c0 fragmentManager = t();
                    l0 transaction1 = new b.n.b.a_2(fragmentManager);
                    transaction1.f(com.sylavex.sylavex.R.id.container_main, new TargetFragment(0));
                    transaction1.c();
                    updateNavIcons(false, true, false, false);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
            if (!fragmentChanged) {
                try {
                    c0 fragmentManager = t();
                    l0 transaction1 = new b.n.b.a_2(fragmentManager);
                    transaction1.f(com.sylavex.sylavex.R.id.container_main, new HomeFragment());
                    transaction1.c();
                    updateNavIcons(true, false, false, false);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Makes a new billing client on each call. After a successful setup (code 0), it queries
     * "subs" purchases.
     */
    public void connectBilling() {
        g_2 config = new g_2(true, false, null);
        MainSkuListener listener1 = MainSkuListener.instance;
        d.a.a.a.b_2 client = new d.a.a.a.c_2(config, this, listener1);
        this.billingClient = client;
        client.b(new d_2() {
            @Override
            public void a(f_2 result) {
                if (result.a == 0) {
                    d.a.a.a.b_2 connectedClient = client;
                    d.a.a.a.l.a_2 paramsBuilder = new d.a.a.a.l.a_2();
                    paramsBuilder.a = "subs";
                    connectedClient.a(paramsBuilder.a(), new PurchaseUpdateListener(this));
                }
            }

            @Override
            public void b() {
            }
        });
    }

    /**
     * Clears the DAO's shared statement table, then requests afterTwelve. It also stores whether
     * the basic form has data. Network failures are ignored.
     */
    public final void checkBasicFormInfo() {
        k.b_2<CheckBasicFormInfoResponseModel> basicFormInfoCall = this.apiService.checkBasicFormInfo(this.preferences.getUserIden());
        if (basicFormInfoCall != null) {
            basicFormInfoCall.S(new k.d_2<CheckBasicFormInfoResponseModel>() {

                @Override
                public void a(k.b_2<CheckBasicFormInfoResponseModel> aCall, n<CheckBasicFormInfoResponseModel> countResponse) {
                    if (countResponse.a()) {
                        CheckBasicFormInfoResponseModel body = countResponse.b;
                        if (body != null && body.getStatusCode() == 200) {
                            MainActivity activity = MainActivity.this;
                            int period = activity.periodIndex;
                            // executes the DAO's shared statement inside a transaction
                            TaskDaoImpl dao = (TaskDaoImpl) activity.database.getDao();
                            b.v.a.f.f_2 statement = dao.sharedStatement.a();
                            // Begin, then mark successful, then end the transaction. On an error
                            // the transaction ends and the statement is released before the error
                            // is rethrown.
                            dao.db.c();
                            try {
                                statement.d();
                                dao.db.l();
                            } catch (Throwable e) {
                                dao.db.g();
                                dao.sharedStatement.c(statement);
                                throw e;
                            }
                            dao.db.g();
                            b.t.k_2 sharedStatement = dao.sharedStatement;
                            // The statement is released only if it is the shared cached instance.
                            if (statement == sharedStatement.c) {
                                sharedStatement.a.set(false);
                            }
                            k.b_2<AfterTwelveResponseModel> afterTwelveCall = activity.apiService.afterTwelve(activity.preferences.getUserIden(), activity.getCurrentDateTime(), period);
                            if (afterTwelveCall != null) {
                                afterTwelveCall.S(new AfterTwelveCallback(activity, period));
                            }
                            if (countResponse.b.isData()) {
                                MainActivity.this.preferences.setBaseFormInfoForStatistics3(true);
                            } else {
                                MainActivity.this.preferences.setBaseFormInfoForStatistics3(false);
                            }
                        }
                    }
                }

                @Override
                public void b(k.b_2<CheckBasicFormInfoResponseModel> aCall, Throwable th) {

                }
            });
        }
    }

    /**
     * The local time in the form yyyy/MM/dd HH:mm:ss, for example 2024/03/07 21:05:09. The weekday
     * string is computed but not used.
     */
    public final String getCurrentDateTime() {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE", new Locale("en"));
        Date date = new Date();
        String format2 = simpleDateFormat.format(date);
        SimpleDateFormat mdformat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", new Locale("en"));
        now.set(now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                now.get(Calendar.SECOND));
        return mdformat.format(now.getTime());
    }

    /**
     * Today's date in the form yyyy/MM/dd. It is used as the daily key for repetitive tasks.
     */
    public final String getCurrentDate() {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        SimpleDateFormat mdformat = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));
        now.set(now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                now.get(Calendar.SECOND));
        return mdformat.format(now.getTime());
    }

    /**
     * Requests the review flow. If the store service is missing, the task fails with code -1.
     * Either way, the listener receives the outcome.
     */
    public void requestInAppReview() {
        Context applicationContext = getApplicationContext();
        Context context = applicationContext == null ? this : applicationContext;
        d.d.a.d.a.a.h_2 reviewManager = new d.d.a.d.a.a.h_2(new d.d.a.d.a.a.l(context));
        d.d.a.d.a.a.l reviewService = reviewManager.a;
        d.d.a.d.a.a.c.h_2 logger = d.d.a.d.a.a.l.c;
        logger.b("requestInAppReview (%s)", reviewService.b);
        d.d.a.b.m.i_2 task;
        if (reviewService.a == null) {
            Object[] objArr = new Object[0];
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", d.d.a.d.a.a.c.h_2.c(logger.a, "Play Store app is either not installed or not the official version", objArr));
            }
            task = d.d.a.b.c.a_2.z(new d.d.a.d.a.a.a_2(-1));
        } else {
            j_2 taskCompletionSource = new j_2<>();
            r coreManager = reviewService.a;
            d.d.a.d.a.a.c.i_2 callback = new d.d.a.d.a.a.j_2(reviewService, taskCompletionSource, taskCompletionSource);
            synchronized (coreManager.f) {
                coreManager.e.add(taskCompletionSource);
                taskCompletionSource.a.b(new d.d.a.d.a.a.c.j_2(coreManager, taskCompletionSource));
            }
            synchronized (coreManager.f) {
                // The counter is incremented before the connect runnable is posted; values above 0
                // mean a connection already exists.
                if (coreManager.k.getAndIncrement() > 0) {
                    d.d.a.d.a.a.c.h_2 innerLogger = coreManager.b;
                    Object[] objArr = new Object[0];
                    if (Log.isLoggable("PlayCore", 3)) {
                        d.d.a.d.a.a.c.h_2.c(innerLogger.a, "Already connected to the service.", objArr);
                    }
                }
            }
            d.d.a.d.a.a.c.l connectRunnable = new d.d.a.d.a.a.c.l(coreManager, callback.j, callback);
            coreManager.a().post(connectRunnable);
            task = taskCompletionSource.a;
        }
        task.b(new ReviewFlowCompleteListener(this, reviewManager));
    }

    /**
     * Clears the edit and long-press flags so a new instance does not start in those modes.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppPrefs appPrefs = this.preferences;
        if (appPrefs != null) {
            appPrefs.setEditOrAdd(false);
            this.preferences.setLongPress(false);
        }
    }
}
