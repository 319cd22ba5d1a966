/*
 * Drives a screen made of a drawer with an account header and menu rows, a bottom bar that swaps
 * four fragments in container_main, and a floating add menu. onCreate applies the stored language,
 * binds views, builds two Room databases and shows a fresh HomeFragment. It then starts background
 * work: a user IME check, a daily WorkManager job, a billing connection, repetitive-task and
 * form-info requests, an app update query, and the header load. Tab handlers use the create flags
 * and the static fragmentChanged to decide whether to build a new fragment or reuse
 * currentFragment, and they repeat the billing and form-info checks on every switch. The header
 * moves among three states (profile shown, progress bar, retry button), chosen from network
 * availability and the stored login type in onCreate, sub0 and onActivityResult. A back press
 * either leaves long-press mode, returns to Home, or exits after a second press within two
 * seconds.
 */
package com.sylavex.sylavex.Activities;

import android.accounts.Account;
import com.sylavex.sylavex.R;
import retrofit2.Callback;
import retrofit2.Call;
import app.network.NetworkUtils;
import app.util.ViewUtils;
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
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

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

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
import app.core.main.helpers.AlphaTouchListener;
import app.dialogs.ConfirmDialog;
import app.dialogs.PurchasePrefs;
import app.dialogs.SnackbarHelper;

import retrofit2.Response;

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

public class MainActivity extends AppCompatActivity {
    @BindView(R.id.txtName)
    public TextView txtName;
    @BindView(R.id.r_checklist)
    public RelativeLayout r_checklist;
    @BindView(R.id.textview_checklist)
    public TextView textview_checklist;
    @BindView(R.id.textview_tasks)
    public TextView textview_tasks;
    @BindView(R.id.imageHome)
    public ImageView imageHome;
    @BindView(R.id.imageTarget)
    public ImageView imageTarget;
    @BindView(R.id.imageStatistics)
    public ImageView imageStatistics;
    @BindView(R.id.imagePool)
    public ImageView imagePool;
    @BindView(R.id.bottom_navigation1)
    public RelativeLayout bottom_navigation1;
    @BindView(R.id.r_tasks)
    public RelativeLayout r_tasks;
    @BindView(R.id.txtEmail)
    public TextView txtEmail;
    @BindView(R.id.progressBarLogout)
    public LoadingWavy progressBarLogout;
    @BindView(R.id.progressBarHeader)
    public LoadingWavy progressBarHeader;
    @BindView(R.id.btnTry)
    public TextView btnTry;
    @BindView(R.id.r_activityMain)
    public FrameLayout r_activityMain;
    /**
     * Static handle set to each new instance in onCreate, so other classes can reach the current
     * activity without being passed a reference.
     */
    public static Activity instance;
    /**
     * Static, so it survives activity recreation within the process. sub2, sub3 and sub4 set it to
     * true. sub1 builds a new HomeFragment only when it is true and then resets it, and
     * onBackPressed in long-press mode shows Home when it is false.
     */
    public static boolean fragmentChanged;
    public AppPrefs preferences;
    @BindView(R.id.imageProfile)
    public MyCImgView1 imageProfile;
    @BindView(R.id.r_LogOut)
    public RelativeLayout r_LogOut;
    public MyDbManager database;
    public Fragment currentFragment;
    public ApiService apiService;
    /**
     * Holds the R.id of the last tapped bottom bar icon and is read by onBackPressed. It starts at
     * 0, which no generated resource id equals, so before any tab tap a back press still replaces
     * the content with a new HomeFragment.
     */
    public int selectedTabId;
    /**
     * Purchase details read by registerPurchase. This class only reads them, so they must be
     * assigned before that call for the payment body to carry them.
     */
    public String orderId;
    public String purchaseTime;
    public String purchaseToken;
    public PurchasePrefs purchasePrefs;
    public GoogleSignInClient googleSignInClient;
    @BindView(R.id.fab1_tasks)
    public FloatingActionButton fab1_tasks;
    @BindView(R.id.fab1_checklist)
    public FloatingActionButton fab1_checklist;
    @BindView(R.id.l_fabMenu)
    public LinearLayout l_fabMenu;
    public boolean backPressedOnce = false;
    public DrawerLayout drawerLayout;
    public SnackbarHelper toaster;
    public SnackbarHelper notifier;
    /**
     * Each field keeps the most recently created call of its kind; a new request overwrites the
     * previous reference.
     */
    public Call<ResponseModeModel> purchaseCall;
    public Call<CheckUserIMEResponseModel> imeCheckCall;
    public Call<ResponseModeModel> repetitiveTasksCall;
    public Call<AppUpdateModel> appUpdateCall;
    public Call<RegisterConfirmResponseModel> logoutCall;
    public Call<AccountInfoModel> accountInfoCall;
    public BillingClient billingClient;
    /**
     * True means the next tap on that tab builds a fresh fragment. Each tab handler clears its own
     * flag after building and sets the other tabs' flags back to true. Returning from another tab
     * therefore always rebuilds the tab, while repeated taps on the same tab reuse the instance.
     */
    public boolean createPoolFragment = true;
    public boolean createTargetFragment = true;
    public boolean createStatisticsFragment = true;
    /**
     * When a result arrives for this code, onActivityResult restarts the activity; sub8 uses it
     * for SettingActivity.
     */
    public int settingsRequestCode = 21;
    /**
     * Passed unchanged to getYesterdayUndone and AfterTwelveCallback; nothing in this class
     * changes it from 1.
     */
    public int periodIndex = 1;

    /**
     * Builds a ConfirmDialog from my_dialog_show_valid_account and wires three controls: the
     * optional close row, the confirm listener set through setListener, and the cancel text. Each
     * listener receives the activity, and the close and cancel listeners also receive the dialog.
     */
    public static void showValidAccountDialog(MainActivity activity) {
        ConfirmDialog dialog1 = new ConfirmDialog(activity);
        dialog1.showWithLayout(com.sylavex.sylavex.R.layout.my_dialog_show_valid_account);
        TextView text = (TextView) dialog1.dialog.findViewById(com.sylavex.sylavex.R.id.text);
        TextView btn_cancel = (TextView) dialog1.dialog.findViewById(com.sylavex.sylavex.R.id.btn_cancel);
        Button btnConfirm = (Button) dialog1.dialog.findViewById(com.sylavex.sylavex.R.id.btn_confirm);
        RelativeLayout r_mm = (RelativeLayout) dialog1.dialog.findViewById(com.sylavex.sylavex.R.id.r_mm);
        // With cancelable off, a back press or a touch outside the dialog no longer dismisses it.
        dialog1.dialog.setCancelable(false);
        RelativeLayout r_close_dialog = (RelativeLayout) dialog1.dialog.findViewById(com.sylavex.sylavex.R.id.r_close_dialog);
        // The close row may be absent from the layout, so its listener is attached only when the
        // row is found.
        if (r_close_dialog != null) {
            r_close_dialog.setOnClickListener(new CancelDialogClickListener2(activity, dialog1));
        }
        dialog1.setListener(new MainDialogConfirmListener(activity));
        btn_cancel.setOnClickListener(new MainDialogCancelListener(activity, dialog1));
    }

    /**
     * Sends a subscription payment record to the server. Order id, purchase time and token come
     * from the activity's fields, the device fingerprint comes from AppPrefs, and the plan data
     * comes from the arguments; MainModeCallback handles the reply.
     */
    public static void registerPurchase(MainActivity activity, int planPeriod, String planPrice, String planTitle) {
        BodyModeModel model = new BodyModeModel();
        model.setOrderId(activity.orderId);
        model.setPurchaseTime(activity.purchaseTime);
        model.setImeCode(AppPrefs.getDeviceFingerprint());
        model.setPlanPeriod(planPeriod);
        model.setPlanPrice(planPrice);
        // Strips every double quote from the title, so a title stored with surrounding quotes,
        // such as "Pro", is sent as Pro. A null planTitle throws NullPointerException here.
        model.setPlanTitle(planTitle.replace("\"", ""));
        model.setPurchaseToken(activity.purchaseToken);
        Call<ResponseModeModel> call = activity.apiService.addSubscriptionPayment(activity.preferences.getAuthorizationHeader(), model);
        // Stored on the activity before enqueue. Retrofit's enqueue runs the request off the main
        // thread and, on Android, delivers the callback on the main thread.
        activity.purchaseCall = call;
        if (call != null) {
            call.enqueue(new MainModeCallback(activity));
        }
    }

    /**
     * Expects exactly one true flag and checks them in the order home, target, statistics, pool.
     * The first three branches set the home, target and statistics icons, then fall through to
     * give pool its ic_pool_bnv icon. The pool branch sets all four icons itself and returns
     * early. For example, (false, true, false, false) gives target ic_target_vec2, home and
     * statistics their plain icons, and pool ic_pool_bnv. All false changes nothing.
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
            return;
        }
        this.imagePool.setBackgroundResource(com.sylavex.sylavex.R.drawable.ic_pool_bnv);
    }

    @OnClick
    public void sub1(View view) {
        // At start, fragmentChanged is false and currentFragment is null, so the first Home tap
        // only updates state and icons; showCurrentFragment skips the null and the HomeFragment
        // from onCreate stays. After a visit to another tab, fragmentChanged is true and a fresh
        // HomeFragment replaces that tab's fragment.
        if (fragmentChanged) {
            currentFragment = new HomeFragment();
            fragmentChanged = false;
        }
        // All three other tabs are marked for rebuilding, so leaving Home always leads to a fresh
        // fragment.
        createPoolFragment = true;
        createStatisticsFragment = true;
        createTargetFragment = true;
        preferences.clearTargetTitleFromBottomSheet();
        // Every tab resets both stored tab positions to 0; only the Target tab stores false for
        // the close icon.
        if (preferences != null) {
            preferences.setTabPos(0);
            preferences.setTabCalPos(0);
            preferences.setShowCloseIcon(true);
        }
        // Each tab switch builds a new BillingClient, replacing billingClient, and reruns the
        // basic form check. On success, that check also clears the local after-twelve data and
        // requests yesterday's undone tasks.
        connectBilling();
        checkBasicFormInfo();

        // Icons, fragment and selectedTabId change together, and onBackPressed reads selectedTabId
        // to tell whether the content is already Home.
        updateNavIcons(true, false, false, false);
        showCurrentFragment();
        selectedTabId = com.sylavex.sylavex.R.id.imageHome;
        // A tab switch also closes the floating add menu and clears HomeFragment's static
        // long-press flag.
        l_fabMenu.setVisibility(View.GONE);
        HomeFragment.isLongPressMenuShown = false;
    }

    @OnClick
    public void sub2(View view) {
        // Repeated Target taps keep the same TargetFragment instance, because the flag stays false
        // until another tab resets it. Building the fragment also stores false for the check-home
        // flag.
        if (createTargetFragment) {
            preferences.setCheckHome(false);
            currentFragment = new TargetFragment(0);
            createTargetFragment = false;
        }
        createPoolFragment = true;
        createStatisticsFragment = true;
        // Marks Home as no longer shown. The next Home tap then builds a new HomeFragment, and a
        // long-press back press does not jump to Home.
        fragmentChanged = true;
        if (preferences != null) {
            preferences.setTabPos(0);
            preferences.setTabCalPos(0);
            preferences.setShowCloseIcon(false);
        }
        // Clears AddTargetActivity's static pending title on every Target tap.
        AddTargetActivity.pendingTitle = "";
        connectBilling();
        checkBasicFormInfo();

        updateNavIcons(false, true, false, false);
        showCurrentFragment();
        selectedTabId = com.sylavex.sylavex.R.id.imageTarget;
        l_fabMenu.setVisibility(View.GONE);
        HomeFragment.isLongPressMenuShown = false;
    }

    @OnClick
    public void sub3(View view) {
        // Same reuse rule as the Target tab, applied to StatisticsFragment.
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

    @OnClick
    public void sub4(View view) {
        // Same reuse rule, applied to PoolFragment.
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
     * Shows currentFragment in container_main and does nothing while it is null.
     * FragmentTransaction.commit throws IllegalStateException once the activity has saved its
     * state; the catch prints the trace, the switch is skipped, and the old fragment stays on
     * screen.
     */
    public final void showCurrentFragment() {
        try {
            if (currentFragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction1 = fragmentManager.beginTransaction();
                transaction1.replace(com.sylavex.sylavex.R.id.container_main, currentFragment);
                transaction1.commit();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @OnClick
    public void sub6(View view) {
        // closeDrawer(3) passes the value of Gravity.LEFT, closing the drawer attached to the left
        // edge.
        drawerLayout.closeDrawer(3);
    }

    @OnClick
    public void sub7(View view) {
        // The pool menu row only closes the drawer.
        drawerLayout.closeDrawer(3);
    }

    @OnClick
    public void sub8(View view) {
        drawerLayout.closeDrawer(3);
        // Started for a result with settingsRequestCode, so onActivityResult restarts this
        // activity when settings return, whatever their result code.
        startActivityForResult(new Intent(this, SettingActivity.class), settingsRequestCode);
    }

    @OnClick
    public void sub9(View view) {
        drawerLayout.closeDrawer(3);
        // Stores false for the upgrade-mode flag before ModeActivity opens.
        preferences.setValidUpgradeModeOk(false);
        startActivity(new Intent(this, ModeActivity.class));
    }

    @OnClick
    public void sub10(View view) {
        drawerLayout.closeDrawer(3);
        // guide_state is written through ViewUtils and guide2_state through a direct editor, where
        // apply writes asynchronously. A new HomeFragment then replaces the content directly,
        // without touching currentFragment, selectedTabId, the icons or fragmentChanged.
        ViewUtils.putBoolean(preferences.prefs, "guide_state", true);
        SharedPreferences.Editor editor = preferences.prefs.edit();
        editor.putBoolean("guide2_state", true);
        editor.apply();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction1 = fragmentManager.beginTransaction();
        transaction1.replace(com.sylavex.sylavex.R.id.container_main, new HomeFragment());
        transaction1.commit();
    }

    @OnClick
    public void sub11(View view) {
        drawerLayout.closeDrawer(3);
        startActivity(new Intent(this, YourIdeaActivity.class));
    }

    @OnClick
    public void sub12(View view) {
        drawerLayout.closeDrawer(3);
        startActivity(new Intent(this, ReportProblemActivity.class));
    }

    @OnClick
    public void sub13(View view) {
        drawerLayout.closeDrawer(3);
        // Opens the system chooser with a plain-text share whose subject and body come from string
        // resources; the chooser title reuses the subject.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(com.sylavex.sylavex.R.string.invite_friends));
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(com.sylavex.sylavex.R.string.share_body));
        startActivity(Intent.createChooser(shareIntent, getString(com.sylavex.sylavex.R.string.invite_friends)));
    }

    @OnClick
    public void sub14(View view) {
        drawerLayout.closeDrawer(3);
        startActivity(new Intent(this, AboutUsActivity.class));
    }

    @OnClick
    public void sub15(View view) {
        // Logout needs the network; offline, only a snackbar shows and nothing else changes. The
        // stored login type picks the path, and a type that matches neither value leaves the
        // screen untouched.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            toaster.showMessage(this, r_activityMain, getString(com.sylavex.sylavex.R.string.pls_check_network));
        } else if (preferences.getUserLoginType().equals("redaAccount")) {
            // Assigning LoadingWavy to a LinearLayout variable compiles because LoadingWavy is a
            // LinearLayout subtype. The progress bar takes the place of the logout row while the
            // request runs.
            LinearLayout linearLayout = progressBarLogout;
            if (linearLayout != null) {
                linearLayout.setVisibility(View.VISIBLE);
            }
            RelativeLayout relativeLayout = r_LogOut;
            if (relativeLayout != null) {
                relativeLayout.setVisibility(View.INVISIBLE);
            }
            // Server logout for accounts of type redaAccount, keyed by the stored user id;
            // MainActivityLogoutCallback receives the result.
            logoutCall = apiService.logout(preferences.getUserId());
            if (logoutCall != null) {
                logoutCall.enqueue(new MainActivityLogoutCallback(this));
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
            // Google sign-out. The listeners are registered with this activity, so the Tasks API
            // removes them when the activity stops, and a result that arrives after that is not
            // delivered to them.
            Task<Void> task = googleSignInClient.signOut();
            LogoutCompleteListener completeListener = new LogoutCompleteListener(this);
            task.addOnCompleteListener(this, completeListener);
            LogoutFailureListener failureListener = new LogoutFailureListener(this);
            task.addOnFailureListener(this, failureListener);
        }
    }

    @OnClick
    public void sub16(View view) {
        drawerLayout.closeDrawer(3);
        // Request code 1 matches neither special case in onActivityResult, so returning from the
        // account screen only refreshes the header.
        startActivityForResult(new Intent(this, AccountActivity.class), 1);
    }

    @OnClick
    public void sub0(View v) {
        // Retry handler with the same three-way header logic as onCreate. Offline shows only the
        // retry button, redaAccount reloads from the server, and googleAccount fills name and
        // email from stored values.
        if (!NetworkUtils.isNetworkAvailable(this)) {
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
            // An empty stored photo skips the load and keeps whatever imageProfile already shows.
            // Visibility is set before the load here, so the listener returns false and lets Glide
            // put the image into the view.
            if (!preferences.getGoogleUserPhoto().equals("")) {
                RequestBuilder<Drawable> load = Glide.with(this)
                        .load(preferences.getGoogleUserPhoto());
                load.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable obj, Object obj2, Target<Drawable> target, DataSource dataSource, boolean z) {
                        Drawable drawable = (Drawable) obj;
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException error, Object obj, Target<Drawable> target, boolean z) {
                        return false;
                    }
                });
                load.into(imageProfile);
            }
        }
    }

    /**
     * Handles the account info reply requested by loadAccountInfo. An HTTP success with body
     * status 200 shows the profile, saves name, email, stars and photo, and loads the picture. An
     * HTTP success with another body status returns early and leaves the progress bar from
     * loadAccountInfo on screen. An HTTP success with no body, any HTTP error, or a transport
     * failure hides everything except the retry button.
     */
    class BtnTryCallback implements Callback<AccountInfoModel> {
        @Override
        public void onResponse(Call<AccountInfoModel> aCall, Response<AccountInfoModel> countResponse) {
            if (countResponse.isSuccessful()) {
                AccountInfoModel countModel = countResponse.body();
                if (countModel != null) {
                    if (countModel.getStatusCode() == 200) {
                        imageProfile.setVisibility(View.VISIBLE);
                        txtName.setVisibility(View.VISIBLE);
                        txtEmail.setVisibility(View.VISIBLE);
                        progressBarHeader.setVisibility(View.INVISIBLE);
                        btnTry.setVisibility(View.INVISIBLE);
                        AccountInfoModel2 userInfo = countResponse.body().getData();
                        // Stars are saved as text through String.valueOf, and the same body
                        // supplies the fields shown next.
                        preferences.saveUser(userInfo.getUsername(), userInfo.getEmail(), String.valueOf(userInfo.getStars()));
                        txtName.setText(userInfo.getUsername());
                        txtEmail.setText(userInfo.getEmail());
                        preferences.saveUserPhoto(userInfo.getPhoto());
                        try {
                            // Glide.with throws IllegalArgumentException when the activity is
                            // already destroyed, and the catch absorbs it. The photo name is
                            // appended to a fixed upload path and passed through
                            // RetrofitClient.hostUrl.
                            RequestBuilder<Drawable> load = Glide.with(MainActivity.this)
                                    .load(RetrofitClient.hostUrl("https://api.planner.example/uploads/photos/profile/" + userInfo.getPhoto()));
                            load.listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onResourceReady(Drawable obj, Object obj2, Target<Drawable> target, DataSource dataSource, boolean z) {
                                    Drawable drawable = (Drawable) obj;
                                    return false;
                                }

                                @Override
                                public boolean onLoadFailed(GlideException error, Object obj, Target<Drawable> target, boolean z) {
                                    return false;
                                }
                            });
                            load.into(imageProfile);
                            return;
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
            } else if (countResponse.code() >= 400) {
            }
            // Reached for an unsuccessful response of any code, or for a successful one with a
            // null body.
            imageProfile.setVisibility(View.INVISIBLE);
            txtName.setVisibility(View.INVISIBLE);
            txtEmail.setVisibility(View.INVISIBLE);
            progressBarHeader.setVisibility(View.INVISIBLE);
            btnTry.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFailure(Call<AccountInfoModel> aCall, Throwable th) {
            // Retrofit calls this on network errors or when the request or response could not be
            // processed. The catch prints any exception thrown while updating the views.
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
     * Puts the header into its loading state, then asks the server for account info using the auth
     * header and today's date. The English locale keeps the digits and the yyyy/MM/dd layout the
     * same whatever language the app uses. Re-setting the Calendar from its own fields keeps the
     * same instant, so the string is simply today's local date.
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
        SimpleDateFormat mdformat = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));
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
            // BtnTryCallback moves the header out of the loading state on every path except a
            // successful reply whose status is not 200.
            accountInfoCall.enqueue(new BtnTryCallback());
        }
    }

    /**
     * Glide listener for the Google photo load in onCreate. A ready image shows the profile, name
     * and email and hides the progress bar and retry button; a failed load shows only the retry
     * button.
     */
    class HeaderImgCallback implements RequestListener<Drawable> {
        HeaderImgCallback() {
        }

        @Override
        public boolean onResourceReady(Drawable obj, Object obj2, Target<Drawable> target, DataSource dataSource, boolean z) {
            Drawable drawable = (Drawable) obj;
            imageProfile.setVisibility(View.VISIBLE);
            txtName.setVisibility(View.VISIBLE);
            txtEmail.setVisibility(View.VISIBLE);
            progressBarHeader.setVisibility(View.INVISIBLE);
            btnTry.setVisibility(View.INVISIBLE);
            return true;
        }

        @Override
        public boolean onLoadFailed(GlideException error, Object obj, Target<Drawable> target, boolean z) {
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
        // Passing null instead of the saved bundle means the FragmentManager restores nothing, so
        // the HomeFragment committed below is always the starting content.
        super.onCreate(null);
        NetworkUtils.installCrashLog(this);
        this.preferences = new AppPrefs(this);
        // The stored language is pushed into the resource configuration before setContentView, so
        // the layout inflates with that language's resources.
        Locale myLocale = ViewUtils.toLocale(this.preferences.getLanguage());
        Resources res = getResources();
        Configuration conf = res.getConfiguration();
        ViewUtils.applyLocale(conf, myLocale, res, conf);
        setContentView(com.sylavex.sylavex.R.layout.drawer_layout);
        // Must follow setContentView, because the bindings look up views in the inflated layout
        // and fail on a missing id.
        ButterKnife.bind(this);
        this.toaster = new SnackbarHelper();
        this.notifier = new SnackbarHelper();
        RoomDatabase.Builder<MyDbManager> a2 = Room.databaseBuilder(this, MyDbManager.class, "my_db");
        // Both database builders allow main-thread queries and are rebuilt on a schema change.
        a2.allowMainThreadQueries();
        a2.fallbackToDestructiveMigration();
        // checkBasicFormInfo later reaches this database through its DAO; the second database is
        // built here and kept only in a local variable.
        this.database = (MyDbManager) a2.build();
        RoomDatabase.Builder<MyDbManagerSelectedMultiDelete> a3 = Room.databaseBuilder(this, MyDbManagerSelectedMultiDelete.class, "my_dbSelectedMultiDelete");
        a3.allowMainThreadQueries();
        a3.fallbackToDestructiveMigration();
        MyDbManagerSelectedMultiDelete SelectMultiDeleteDatabase = (MyDbManagerSelectedMultiDelete) a3.build();
        // The toggle gets no toolbar. Once added as a drawer listener and synced, it follows the
        // drawer's open state.
        DrawerLayout layout = this.drawerLayout = (DrawerLayout) findViewById(com.sylavex.sylavex.R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, layout, null, com.sylavex.sylavex.R.string.app_name, com.sylavex.sylavex.R.string.app_name);
        // register the toggle as a drawer listener and sync its indicator
        DrawerLayout drawer = this.drawerLayout;
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        // The starting HomeFragment is committed directly, so currentFragment stays null and
        // fragmentChanged keeps its static value from any earlier instance until a tab is tapped.
        updateNavIcons(true, false, false, false);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction1 = fragmentManager.beginTransaction();
        transaction1.replace(com.sylavex.sylavex.R.id.container_main, new HomeFragment());
        transaction1.commit();

        AppPrefs appPrefs = this.preferences;
        if (appPrefs != null) {
            // Starts outside long-press mode, so the first back press takes the normal branch.
            appPrefs.setLongPress(false);
        }
        // Earlier login and registration screens are finished once this activity exists, and
        // instance now points at this activity.
        if (FirstLoginActivity.instance != null) {
            FirstLoginActivity.instance.finish();
        }
        instance = this;
        if (RegisterActivity.currentActivity != null) {
            RegisterActivity.currentActivity.finish();
        }
        // The worker thread only posts to the UI thread, so the check and delete of myAudio.3gp in
        // the external cache directory run on the main thread. A null cache directory skips the
        // step, and any exception is printed.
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
        // apiService must exist before the network calls further down. The Google client, which
        // requests email, is the one sub15 uses to sign out.
        this.apiService = RetrofitClient.createApiService(this);
        this.purchasePrefs = new PurchasePrefs(this);
        new ArrayList();
        new Handler();
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(defaultOptions).requestEmail().build();
        this.googleSignInClient = GoogleSignIn.getClient(this, gso);
        // SDK levels above 32 need POST_NOTIFICATIONS at runtime. 0 is PERMISSION_GRANTED, so the
        // request goes out only when the permission is not granted, with request code 112.
        if (Build.VERSION.SDK_INT > 32) {
            try {
                if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 112);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // When the activity is launched with the notification_cancelled action, both services are
        // stopped, and MyService2's shared static player is stopped and reset if it exists.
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

        // CheckUserImeCallback receives the IME check result.
        this.imeCheckCall = this.apiService.checkUserIme(this.preferences.getAuthorizationHeader());
        if (this.imeCheckCall != null) {
            this.imeCheckCall.enqueue(new CheckUserImeCallback(this));
        }
        // The daily "new motivation" notification: MotivationWorker, started once for the app.
        androidx.work.WorkManager.getInstance(this).enqueueUniquePeriodicWork("motivation", androidx.work.ExistingPeriodicWorkPolicy.KEEP,
                new androidx.work.PeriodicWorkRequest.Builder(com.sylavex.sylavex.Utilities.Service.MotivationWorker.class, 1, java.util.concurrent.TimeUnit.DAYS).build());
        // The billing connection, the repetitive-task request, the form check and the update query
        // all start here without waiting for each other.
        connectBilling();

        // Requests repetitive-task creation only when the stored creatingRepetitiveTasks value
        // differs from today's yyyy/MM/dd string. This limits the request to once per day for as
        // long as that value is set to today after a request.
        if (!this.preferences.prefs.getString("creatingRepetitiveTasks", "").equals(getCurrentDate())) {
            this.repetitiveTasksCall = this.apiService.createRepetitiveTasks(this.preferences.getUserId(), getCurrentDate());
            if (this.repetitiveTasksCall != null) {
                this.repetitiveTasksCall.enqueue(new ModeResponseCallback(this));
            }
        }
        checkBasicFormInfo();
        this.appUpdateCall = this.apiService.getAppUpdate();
        if (this.appUpdateCall != null) {
            this.appUpdateCall.enqueue(new MainAppUpdateCallback(this));
        }
        // Header fill for the first display, with the same branches as sub0. Here the Google photo
        // load uses HeaderImgCallback, so a failed load switches the header to the retry button.
        if (!NetworkUtils.isNetworkAvailable(this)) {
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
                    RequestBuilder<Drawable> thumbnailRequest = Glide.with(this)
                            .load(this.preferences.getGoogleUserPhoto());
                    thumbnailRequest.listener(new HeaderImgCallback());
                    thumbnailRequest.into(this.imageProfile);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
        this.r_tasks.setOnTouchListener(new AlphaTouchListener(0.6f));
        this.r_checklist.setOnTouchListener(new AlphaTouchListener(0.6f));
        // The menu colors are set in code: primary_color tints both FABs, colorTitle1 colors both
        // labels, and MULTIPLY blends colorBackground2 into the existing colors of the label
        // backgrounds.
        this.fab1_tasks.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(com.sylavex.sylavex.R.color.primary_color)));
        this.fab1_checklist.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(com.sylavex.sylavex.R.color.primary_color)));
        this.textview_tasks.setTextColor(getResources().getColor(com.sylavex.sylavex.R.color.colorTitle1));
        this.textview_checklist.setTextColor(getResources().getColor(com.sylavex.sylavex.R.color.colorTitle1));
        this.textview_checklist.getBackground().setColorFilter(getResources().getColor(com.sylavex.sylavex.R.color.colorBackground2), PorterDuff.Mode.MULTIPLY);
        this.textview_tasks.getBackground().setColorFilter(getResources().getColor(com.sylavex.sylavex.R.color.colorBackground2), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Three independent checks run in order: a Statistics refresh, a full restart, and the header
     * refresh, which runs for every request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // -1 is RESULT_OK. Only a successful result for code 75 shows a new StatisticsFragment,
        // and the tab state and icons are left as they were.
        if (requestCode == 75 && resultCode == -1) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction1 = fragmentManager.beginTransaction();
            transaction1.replace(com.sylavex.sylavex.R.id.container_main, new StatisticsFragment());
            transaction1.commit();
        }
        // A result for settingsRequestCode (21) or for 10 relaunches MainActivity without a
        // transition animation and finishes this one, so onCreate runs again and reapplies the
        // stored language. The transaction after finish may throw IllegalStateException, which is
        // printed.
        if (requestCode == this.settingsRequestCode || requestCode == 10) {
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(0, 0);
            finish();
            try {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction1 = fragmentManager.beginTransaction();
                transaction1.replace(com.sylavex.sylavex.R.id.container_main, new HomeFragment());
                transaction1.commit();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        // Runs even after the finish above. Glide here uses the application context, so the load
        // is not tied to this activity's lifecycle, and HeaderImgCallback2 switches the header
        // visibility by the load's outcome.
        if (!NetworkUtils.isNetworkAvailable(this)) {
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
                    RequestBuilder<Drawable> thumbnailRequest = Glide.with(getApplicationContext()).load(this.preferences.getGoogleUserPhoto());
                    thumbnailRequest.listener(new HeaderImgCallback2());
                    thumbnailRequest.into(this.imageProfile);
                } catch (IllegalArgumentException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Same visibility switching as HeaderImgCallback, used for the photo load in onActivityResult.
     */
    class HeaderImgCallback2 implements RequestListener<Drawable> {
        HeaderImgCallback2() {
        }

        @Override
        public boolean onResourceReady(Drawable obj, Object obj2, Target<Drawable> target, DataSource dataSource, boolean z) {
            Drawable drawable = (Drawable) obj;
            imageProfile.setVisibility(View.VISIBLE);
            txtName.setVisibility(View.VISIBLE);
            txtEmail.setVisibility(View.VISIBLE);
            progressBarHeader.setVisibility(View.INVISIBLE);
            btnTry.setVisibility(View.INVISIBLE);
            return true;
        }

        @Override
        public boolean onLoadFailed(GlideException error, Object obj, Target<Drawable> target, boolean z) {
            imageProfile.setVisibility(View.INVISIBLE);
            txtName.setVisibility(View.INVISIBLE);
            txtEmail.setVisibility(View.INVISIBLE);
            progressBarHeader.setVisibility(View.INVISIBLE);
            btnTry.setVisibility(View.VISIBLE);
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // Outside long-press mode, the dark and light theme branches run identical steps.
        if (!this.preferences.isLongPress()) {
            Handler handler;
            Runnable runnable;
            if (this.preferences.getTheme().equals(getString(com.sylavex.sylavex.R.string.dark))) {
                // Any tab other than Home is replaced by a new HomeFragment with the home icons,
                // while selectedTabId and the create flags stay as they were.
                if (selectedTabId != com.sylavex.sylavex.R.id.imageHome) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction1 = fragmentManager.beginTransaction();
                    transaction1.replace(com.sylavex.sylavex.R.id.container_main, new HomeFragment());
                    transaction1.commit();
                    updateNavIcons(true, false, false, false);
                }
                // Unless check_home_state is set, the press stops after the switch to Home and
                // never exits.
                if (!this.preferences.prefs.getBoolean("check_home_state", false)) {
                    return;
                }
                // Double press to exit: the first press sets backPressedOnce and shows the hint,
                // and a second press within 2000 ms asks for an in-app review and lets super
                // finish the activity. For example, presses at 0 s and 1.5 s exit, while presses
                // at 0 s and 2.5 s show the hint twice, because the posted runnable cleared the
                // flag at 2 s.
                if (this.backPressedOnce) {
                    requestInAppReview();
                    super.onBackPressed();
                    return;
                }
                this.backPressedOnce = true;
                toaster.showMessage(this, r_activityMain, getString(com.sylavex.sylavex.R.string.doble_exit));
                handler = new Handler(Looper.getMainLooper());
                runnable = () -> backPressedOnce = false;
            } else {
                if (selectedTabId != com.sylavex.sylavex.R.id.imageHome) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction1 = fragmentManager.beginTransaction();
                    transaction1.replace(com.sylavex.sylavex.R.id.container_main, new HomeFragment());
                    transaction1.commit();
                    updateNavIcons(true, false, false, false);
                }
                if (!this.preferences.prefs.getBoolean("check_home_state", false)) {
                    return;
                }
                if (this.backPressedOnce) {
                    requestInAppReview();
                    super.onBackPressed();
                    return;
                }
                this.backPressedOnce = true;
                toaster.showMessage(this, r_activityMain, getString(com.sylavex.sylavex.R.string.doble_exit));
                handler = new Handler(Looper.getMainLooper());
                runnable = () -> backPressedOnce = false;
            }
            // The reset is posted on the main looper, so it runs on the UI thread that also reads
            // backPressedOnce.
            handler.postDelayed(runnable, 2000);
        } else {
            // Long-press mode: restore the bottom bar, hide the long-press menu, leave the mode,
            // then pick the content. After a Target tap, createTargetFragment is false and
            // fragmentChanged is true, so a new TargetFragment is shown. After a Home tap, or at
            // first start, fragmentChanged is false and Home is shown. After Statistics or Pool,
            // neither case applies and the content stays.
            this.bottom_navigation1.setVisibility(View.VISIBLE);
            findViewById(com.sylavex.sylavex.R.id.menuLongPressTasks).setVisibility(View.GONE);
            this.preferences.setLongPress(false);
            if (!this.createTargetFragment) {
                try {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction1 = fragmentManager.beginTransaction();
                    transaction1.replace(com.sylavex.sylavex.R.id.container_main, new TargetFragment(0));
                    transaction1.commit();
                    updateNavIcons(false, true, false, false);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
            if (!fragmentChanged) {
                try {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction1 = fragmentManager.beginTransaction();
                    transaction1.replace(com.sylavex.sylavex.R.id.container_main, new HomeFragment());
                    transaction1.commit();
                    updateNavIcons(true, false, false, false);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a new BillingClient on each call, with the shared MainSkuListener.instance as
     * purchase listener and pending purchases enabled, and starts its connection.
     */
    public void connectBilling() {
        MainSkuListener listener1 = MainSkuListener.instance;
        BillingClient client = BillingClient.newBuilder(this).setListener(listener1).enablePendingPurchases().build();
        this.billingClient = client;
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // Response code 0 is BillingResponseCode.OK. Only then are subscription purchases
                // ("subs") queried, with PurchaseUpdateListener receiving them; other results and
                // disconnects take no action here.
                if (result.getResponseCode() == 0) {
                    // Uses the client this call created, captured from the enclosing method. A
                    // later connectBilling that replaces billingClient therefore does not change
                    // which client runs this query.
                    BillingClient connectedClient = client;
                    QueryPurchasesParams.Builder paramsBuilder = QueryPurchasesParams.newBuilder();
                    paramsBuilder.setProductType("subs");
                    connectedClient.queryPurchasesAsync(paramsBuilder.build(), new PurchaseUpdateListener(MainActivity.this));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Asks the server about the user's basic form info. On a successful reply with status 200, it
     * runs the DAO's clearAfterTwelve statement locally, requests yesterday's undone tasks, and
     * stores the reply's data flag for statistics. Any other reply, or a failure, changes nothing.
     */
    public final void checkBasicFormInfo() {
        Call<CheckBasicFormInfoResponseModel> basicFormInfoCall = this.apiService.checkBasicTimeInfo(this.preferences.getUserId());
        if (basicFormInfoCall != null) {
            basicFormInfoCall.enqueue(new Callback<CheckBasicFormInfoResponseModel>() {

                @Override
                public void onResponse(Call<CheckBasicFormInfoResponseModel> aCall, Response<CheckBasicFormInfoResponseModel> countResponse) {
                    if (countResponse.isSuccessful()) {
                        CheckBasicFormInfoResponseModel body = countResponse.body();
                        if (body != null && body.getStatusCode() == 200) {
                            MainActivity activity = MainActivity.this;
                            int period = activity.periodIndex;
                            // executes the DAO's shared statement inside a transaction
                            TaskDaoImpl dao = (TaskDaoImpl) activity.database.getDao();
                            // acquire and release must pair. release sits in finally so the shared
                            // statement returns to the DAO even if the update throws, and
                            // endTransaction without setTransactionSuccessful rolls the delete
                            // back.
                            SupportSQLiteStatement statement = dao.clearAfterTwelveStatement.acquire();
                            dao.database.beginTransaction();
                            try {
                                statement.executeUpdateDelete();
                                dao.database.setTransactionSuccessful();
                            } finally {
                                dao.database.endTransaction();
                                dao.clearAfterTwelveStatement.release(statement);
                            }
                            // Enqueued after the local clear has committed, with the current date
                            // and time and periodIndex; AfterTwelveCallback receives the same
                            // period.
                            Call<AfterTwelveResponseModel> afterTwelveCall = activity.apiService.getYesterdayUndone(activity.preferences.getUserId(), activity.getCurrentDateTime(), period);
                            if (afterTwelveCall != null) {
                                afterTwelveCall.enqueue(new AfterTwelveCallback(activity, period));
                            }
                            // The flag is written on every 200 reply, true or false, so it
                            // reflects the latest answer.
                            if (countResponse.body().isData()) {
                                MainActivity.this.preferences.setBaseFormInfoForStatistics3(true);
                            } else {
                                MainActivity.this.preferences.setBaseFormInfoForStatistics3(false);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<CheckBasicFormInfoResponseModel> aCall, Throwable th) {

                }
            });
        }
    }

    /**
     * Returns the local date and time as yyyy/MM/dd HH:mm:ss in 24-hour form, with English-locale
     * digits.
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
     * Same formatting without the time. onCreate compares the result with the stored
     * creatingRepetitiveTasks value, so both must keep this exact pattern.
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
     * Falls back to the activity when the application context is null; ReviewFlowCompleteListener
     * receives the result of the review-info request.
     */
    public void requestInAppReview() {
        Context applicationContext = getApplicationContext();
        Context context = applicationContext == null ? this : applicationContext;
        ReviewManager reviewManager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> task = reviewManager.requestReviewFlow();
        task.addOnCompleteListener(new ReviewFlowCompleteListener(this, reviewManager));
    }

    /**
     * Clears the stored edit-or-add and long-press flags, so a later instance does not start in
     * either mode.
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
