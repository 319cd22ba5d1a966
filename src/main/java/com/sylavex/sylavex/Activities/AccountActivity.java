/*
 * Runs the account screen, which shows the signed-in user's name, e-mail, rating, plan mode and
 * two daily time goals with progress bars, and offers profile editing, photo change, password
 * change, plans, logout and account deletion. onCreate reads the login type from AppPrefs and
 * picks a flow. For "redaAccount" it fetches account info from the API through loadAccountDetails
 * and loadProfileImage. For "googleAccount" it fills name, e-mail and photo from AppPrefs and
 * fetches only stats through loadAccountStats. Clicks arrive from the generated binder as the sub*
 * methods, and launched activities report back to onActivityResult by request code: 202 for a
 * picked image, 203 for its cropped result, 1372 from the profile editor and 178 from the basic
 * info form.
 */
package com.sylavex.sylavex.Activities;

import android.Manifest;
import app.network.NetworkUtils;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.sylavex.sylavex.Models.AccountInfoModel;
import com.sylavex.sylavex.Models.AccountInfoModel2;
import com.sylavex.sylavex.Models.RegisterConfirmResponseModel;
import com.sylavex.sylavex.Models.UploadProfilePhotoModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.MyCImgView1;
import com.sylavex.sylavex.Utilities.SquareProgressBar;
import com.sylavex.sylavex.Utilities.cropper.CropImageActivity;
import com.sylavex.sylavex.Utilities.cropper.CropImageView;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import app.util.ViewUtils;
import app.callbacks.DeleteAccountCallback;
import app.callbacks.LogoutCompleteListener2;
import app.callbacks.RegisterConfirmCallback;
import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.dialogs.AppPrefs;
import app.dialogs.ConfirmDialog;
import app.dialogs.SnackbarHelper;
import app.dialogs.cropper.CropImageOptions;
import app.dialogs.cropper.CropImageResult;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bound view fields are public so the generated binder can assign and clear them directly; they
 * are null until ButterKnife.bind runs in onCreate.
 */
public class AccountActivity extends AppCompatActivity {
    @BindView(R.id.r_btnEditProfile)
    public
    RelativeLayout r_btnEditProfile;
    @BindView(R.id.rootLayout)
    public
    RelativeLayout rootLayout;
    @BindView(R.id.btn_change_profile)
    public
    ImageView btn_change_profile;
    @BindView(R.id.image_userProfile)
    public
    MyCImgView1 image_userProfile;
    @BindView(R.id.txtName)
    public
    TextView txtName;
    @BindView(R.id.txtEmail)
    public
    TextView txtEmail;
    @BindView(R.id.txtRating)
    public
    TextView txtRating;
    @BindView(R.id.txtMode)
    public
    TextView txtMode;
    @BindView(R.id.btn_plans_sub)
    public
    TextView btn_plans_sub;
    @BindView(R.id.btnTry_account)
    public
    TextView btnTry_account;
    @BindView(R.id.txt_main_time0)
    public
    TextView txt_main_time0;
    @BindView(R.id.txt_main_time_)
    public
    TextView txt_main_time_;
    @BindView(R.id.txt_ideal_time0)
    public
    TextView txt_ideal_time0;
    @BindView(R.id.txt_ideal_time_)
    public
    TextView txt_ideal_time_;
    @BindView(R.id.txt_main_time)
    public
    TextView txt_main_time;
    @BindView(R.id.txt_ideal_time)
    public
    TextView txt_ideal_time;
    @BindView(R.id.mScrollView)
    public
    ScrollView mScrollView;
    @BindView(R.id.mProgressBarProfile)
    public
    LoadingWavy mProgressBarProfile;
    @BindView(R.id.progressBarAccount)
    public
    LoadingWavy progressBarAccount;
    @BindView(R.id.progressSquare1)
    public
    SquareProgressBar progressSquare1;
    @BindView(R.id.progressSquare2)
    public
    SquareProgressBar progressSquare2;

    @BindView(R.id.r_btn_deleteAccount)
    public
    RelativeLayout r_btn_deleteAccount;
    @BindView(R.id.view4)
    public
    View view4;
    @BindView(R.id.v_line)
    public
    View v_line;
    /**
     * Set by loadProfileImage and by a successful upload, then passed by sub0 to the profile
     * editor; it stays null until one of those has completed.
     */
    public String photoUrl;
    /**
     * One ConfirmDialog shared by the logout and delete flows; each flow shows it with its own
     * layout and then looks up views inside dialogManager.dialog.
     */
    public ConfirmDialog dialogManager;
    public AppPrefs sessionManager;
    public ApiService apiService;
    /**
     * Holds the most recent media query made by uploadProfilePhoto when resolving a URI to a file
     * path.
     */
    public Cursor cursor;
    public File fileToUpload;
    public SnackbarHelper messageHelper;
    public GoogleSignInClient mGoogleSignInClient;
    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    public static Activity m_activity;
    /**
     * Overwritten by loadAccountDetails, loadProfileImage and loadAccountStats alike. After two
     * back-to-back loads it refers only to the second request, while the first still delivers its
     * callback.
     */
    public Call<AccountInfoModel> accountInfoCall;
    public Call<UploadProfilePhotoModel> uploadCall;
    public Call<RegisterConfirmResponseModel> logoutCall;
    public Call<RegisterConfirmResponseModel> deleteAccountCall;
    /**
     * Multipart part built from the file being uploaded, under the form field name "file".
     */
    public MultipartBody.Part bodyImage;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created before everything else because the locale setup and the login-type branch below
        // both read from it.
        sessionManager = new AppPrefs(this);

        super.onCreate(savedInstanceState);

        // The stored language is turned into a Locale and applied to the resources' configuration
        // before the layout is inflated.
        Locale locale = ViewUtils.toLocale(sessionManager.getLanguage());
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        ViewUtils.applyLocale(configuration, locale, resources, configuration);

        setContentView(R.layout.activity_account);

        // Must follow setContentView, because binding looks up views by id in the inflated layout;
        // every bound field used below is null until this runs.
        ButterKnife.bind(this);
        dialogManager = new ConfirmDialog(this);
        // Retrofit service used by every request in this screen: account info, logout, delete and
        // photo upload.
        apiService = RetrofitClient.createApiService(this);

        messageHelper = new SnackbarHelper();

        m_activity = this;

        // The login type selects the flow. equals is called on the returned value, so
        // getUserLoginType must not return null here. A type matching neither string leaves the
        // views as the layout defines them and loads nothing.
        if (sessionManager.getUserLoginType().equals("redaAccount")) {
            r_btn_deleteAccount.setVisibility(View.VISIBLE);
            view4.setVisibility(View.VISIBLE);
            btn_change_profile.setVisibility(View.VISIBLE);
            r_btnEditProfile.setVisibility(View.VISIBLE);

            // Without a network both loads are skipped and the retry button is shown instead of
            // the content; sub runs the loads again when tapped.
            if (NetworkUtils.isNetworkAvailable(this)) {
                loadAccountDetails();
                loadProfileImage();
            } else {
                messageHelper.show(AccountActivity.this, rootLayout, getString(R.string.pls_check_network));
                progressBarAccount.setVisibility(View.INVISIBLE);
                btnTry_account.setVisibility(View.VISIBLE);
                mScrollView.setVisibility(View.INVISIBLE);
            }

        } else if (sessionManager.getUserLoginType().equals("googleAccount")) {
            // Google accounts cannot delete the account, change the photo or open the editor from
            // here. Those controls are hidden, and the delete row and its divider use GONE so they
            // take no space.
            progressBarAccount.setVisibility(View.INVISIBLE);
            btnTry_account.setVisibility(View.INVISIBLE);
            r_btn_deleteAccount.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);
            btn_change_profile.setVisibility(View.INVISIBLE);
            r_btnEditProfile.setVisibility(View.INVISIBLE);

            // Name and e-mail come from AppPrefs for this login type, so they show even without a
            // network.
            txtName.setText(sessionManager.getGoogleUserName());
            txtEmail.setText(sessionManager.getGoogleUserEmail());
            if(NetworkUtils.isNetworkAvailable(this)){
                // Only the stats come from the API here; when offline the goal widgets keep their
                // layout defaults and no retry button is offered.
                loadAccountStats();
            }

            // Loads the stored Google photo URL into the profile view with the application
            // context, caching both the original and the transformed image on disk.
            RequestBuilder<Drawable> requestBuilder = Glide.with(this.getApplicationContext())
                    .load(sessionManager.getGoogleUserPhoto());
            // Both callbacks return false, which lets Glide carry on with its default handling of
            // showing the image or the error state.
            requestBuilder.listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    });
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL).into(image_userProfile);
        }


        // The sign-in client is built for every login type, but only the Google branch of sub4
        // uses it, to call signOut.
        GoogleSignInOptions options =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .build();

        mGoogleSignInClient = GoogleSignIn.getClient(this, options);


    }


    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);


        // Request code 203 is used both for the crop screen started under 202 below and for the
        // camera intent started from onRequestPermissionsResult. Either way, only a successful
        // result whose intent carries a CropImageResult extra leads to an upload.
        if (requestCode == 203) {

            final CropImageResult result =
                    intent != null
                            ? intent.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT")
                            : null;
            if (resultCode == RESULT_OK && result != null) {
                Uri imageUri = result.uri;

                // the photo is only uploaded when the cropped image could be read
                try {
                    Bitmap bitmap
                            = MediaStore.Images.Media.getBitmap(
                            this.getContentResolver(),
                            imageUri);

                    // Exceptions from building the upload, such as a cursor without the DATA
                    // column, are caught and printed here instead of propagating out of
                    // onActivityResult.
                    if (imageUri != null) {
                        try {
                            uploadProfilePhoto(imageUri);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Result from EditImageProfileActivity, started by sub0. A null intent is ignored, and so
        // is any resultCode other than RESULT_OK.
        if (requestCode == 1372 && intent != null) {
            if (resultCode == RESULT_OK) {
                if (sessionManager.getUserLoginType().equals("redaAccount")) {
                    // For API accounts an extra "a" equal to "1" triggers a fresh photo fetch. The
                    // extra must be present, since toString is called on it.
                    String data = intent.getStringExtra("a");
                    if (data.toString().equals("1")) {
                        loadProfileImage();
                    }
                } else if (sessionManager.getUserLoginType().equals("googleAccount")) {
                    // For Google accounts the photo is reloaded from AppPrefs, but only when the
                    // stored URL is not empty.
                    if (!sessionManager.getGoogleUserPhoto().equals("")) {
                        Glide.with(this.getApplicationContext()).load(sessionManager.getGoogleUserPhoto())
                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(image_userProfile);
                    }
                }

            }


        }

        // Gallery pick made by sub9 or by the permission callback. The chosen URI goes to
        // CropImageActivity with guidelines on, and its result returns under 203.
        if (requestCode == 202 && resultCode == Activity.RESULT_OK) {
            Uri imageUri = intent.getData();
            // start cropping activity for pre-acquired image saved on the device
            CropImageOptions options = new CropImageOptions();
            options.guidelines = CropImageView.Guidelines.ON;
            options.validate();
            options.validate();
            // The source URI and the options travel inside a nested Bundle stored under
            // CROP_IMAGE_EXTRA_BUNDLE, not as direct extras of the intent.
            Intent intent2 = new Intent();
            intent2.setClass(this, CropImageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", imageUri);
            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
            intent2.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
            startActivityForResult(intent2, 203);

        }


        // Return from BasicFormInfoActivity, started by sub1, whatever the resultCode or intent.
        // It repeats the login-type branch of onCreate to reload everything on screen.
        if (requestCode == 178) {

            if (sessionManager.getUserLoginType().equals("redaAccount")) {
                r_btn_deleteAccount.setVisibility(View.VISIBLE);
                view4.setVisibility(View.VISIBLE);
                btn_change_profile.setVisibility(View.VISIBLE);
                r_btnEditProfile.setVisibility(View.VISIBLE);
                if (NetworkUtils.isNetworkAvailable(this)) {
                    loadAccountDetails();
                    loadProfileImage();
                } else {
                    messageHelper.show(AccountActivity.this, rootLayout, getString(R.string.pls_check_network));
                    progressBarAccount.setVisibility(View.INVISIBLE);
                    btnTry_account.setVisibility(View.VISIBLE);
                    mScrollView.setVisibility(View.INVISIBLE);
                }
            } else if (sessionManager.getUserLoginType().equals("googleAccount")) {
                // Same Google-account setup as in onCreate: controls hidden, name and e-mail from
                // AppPrefs, stats fetched only when online.
                progressBarAccount.setVisibility(View.INVISIBLE);
                btnTry_account.setVisibility(View.INVISIBLE);

                r_btn_deleteAccount.setVisibility(View.GONE);
                view4.setVisibility(View.GONE);
                btn_change_profile.setVisibility(View.INVISIBLE);
                r_btnEditProfile.setVisibility(View.INVISIBLE);

                txtName.setText(sessionManager.getGoogleUserName());
                txtEmail.setText(sessionManager.getGoogleUserEmail());

                if(NetworkUtils.isNetworkAvailable(this)){
                    loadAccountStats();
                }

                // Reloads the stored Google photo with the same listener and caching as onCreate.
                RequestBuilder<Drawable> requestBuilder = Glide.with(this.getApplicationContext())
                        .load(sessionManager.getGoogleUserPhoto());
                requestBuilder.listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        });
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL).into(image_userProfile);
            }

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles the request made by sub9, which asks for an image-read permission and
        // WRITE_EXTERNAL_STORAGE together.
        if (requestCode == 201) {

            // From API 33 the gallery permission is READ_MEDIA_IMAGES, matching the choice sub9
            // makes before requesting.
            String gal = android.Manifest.permission.READ_EXTERNAL_STORAGE;

            if (Build.VERSION.SDK_INT >= 33) {
                gal = Manifest.permission.READ_MEDIA_IMAGES;
            }

            Intent intent2;
            int requestId;
            // Only the first permission and its result are inspected. With sub9's request order,
            // the gallery opens when the image-read permission is granted, whatever happens to the
            // write permission.
            if ((permissions[0].equals(android.Manifest.permission.CAMERA)) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                requestId = 203;
            } else if ((permissions[0].equals(gal)) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                intent2 = new Intent(Intent.ACTION_GET_CONTENT);
                intent2.setType("image/*");
                requestId = 202;
            } else {
                // A denial sends the user to this app's page in system settings instead of asking
                // again. The early return skips startActivityForResult, since no result is
                // expected.
                intent2 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent2.setData(uri);
                startActivity(intent2);
                return;
            }
            startActivityForResult(intent2, requestId);

        }
    }


    /**
     * Bound to the back view; closes the screen without a result.
     */
    @OnClick
    public void sub00(View view) {
        finish();
    }

    @OnClick
    public void sub1(View view) {
        // Request code 178 makes onActivityResult reload the whole screen when the form closes.
        startActivityForResult(new Intent(this, BasicFormInfoActivity.class), 178);

        // The flag in AppPrefs is cleared straight after launching. startActivityForResult returns
        // at once, so the form starts only after this method has finished.
        sessionManager.setBaseFormInfoForStatistics2(false);


    }

    @OnClick
    public void sub2(View view) {
        startActivity(new Intent(this, ChangePasswordActivity.class));
    }

    @OnClick
    public void sub3(View view) {


        // The upgrade flag in AppPrefs is reset before ModeActivity opens; no result is awaited,
        // so nothing here reloads the mode label afterwards.
        sessionManager.setValidUpgradeModeOk(false);

        startActivity(new Intent(this, ModeActivity.class));


    }

    /**
     * Shows the logout confirmation. The close view cancels it, and confirmation comes through
     * ConfirmDialog's listener.
     */
    @OnClick
    public void sub4(View view) {
        dialogManager.showWithLayout(R.layout.my_dialog_logout);
        RelativeLayout r_d_log_out = dialogManager.dialog.findViewById(R.id.r_d_log_out);

        Button btn_confirm = dialogManager.dialog.findViewById(R.id.btn_confirm);
        TextView btn_cancel = dialogManager.dialog.findViewById(R.id.btn_cancel);
        TextView text = dialogManager.dialog.findViewById(R.id.text);
        RelativeLayout r_close_dialog = dialogManager.dialog.findViewById(R.id.r_close_dialog);
        // The close view is looked up with a null check, so a logout layout without it still
        // works.
        if (r_close_dialog != null) {

            r_close_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialogManager.dialog.cancel();

                }
            });
        }
        dialogManager.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(AlertDialog dialog) {
                // The network is checked again at confirm time; when offline, a snackbar is shown
                // and the dialog stays open.
                if (!NetworkUtils.isNetworkAvailable(AccountActivity.this)) {
                    messageHelper.show(AccountActivity.this, rootLayout, getString(R.string.pls_check_network));
                } else {

                    if (sessionManager.getUserLoginType().equals("redaAccount")) {
                        // API logout is keyed by the stored user id, and RegisterConfirmCallback
                        // handles the response. A null call skips the request but still dismisses
                        // the dialog.
                        logoutCall = apiService.logout(sessionManager.getUserId());
                        if (logoutCall != null) {
                            logoutCall.enqueue(new RegisterConfirmCallback(AccountActivity.this));
                        }
                    } else if (sessionManager.getUserLoginType().equals("googleAccount")) {
                        // Google accounts sign out through the Play services client. The
                        // completion listener is scoped to this activity, so the Tasks API drops
                        // it if the activity stops first.
                        Task<Void> task = mGoogleSignInClient.signOut();
                        task.addOnCompleteListener(AccountActivity.this, new LogoutCompleteListener2(AccountActivity.this));
                    } else {
                        // Any other login type returns before dismiss, leaving the dialog open.
                        return;
                    }
                    dialog.dismiss();

                }
            }
        });


    }

    /**
     * Unlike logout, the network is checked before the delete dialog is even shown, and then again
     * on confirm.
     */
    @OnClick
    public void sub5(View view) {
        if (!NetworkUtils.isNetworkAvailable(AccountActivity.this)) {
            messageHelper.show(AccountActivity.this, rootLayout, getString(R.string.pls_check_network));
        } else {
            dialogManager.showWithLayout(R.layout.my_dialog_delete);
            RelativeLayout r_d_del_account = dialogManager.dialog.findViewById(R.id.r_d_del_account);

            Button btn_confirm = dialogManager.dialog.findViewById(R.id.btn_confirm);
            TextView btn_cancel = dialogManager.dialog.findViewById(R.id.btn_cancel);
            TextView text = dialogManager.dialog.findViewById(R.id.text);
            RelativeLayout r_close_dialog = dialogManager.dialog.findViewById(R.id.r_close_dialog);
            // progressBar_del replaces the confirm button while the delete request runs; both
            // views go to DeleteAccountCallback.
            LoadingWavy progressBar_del = dialogManager.dialog.findViewById(R.id.progressBar_del);
            if (r_close_dialog != null) {

                r_close_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        dialogManager.dialog.cancel();

                    }
                });
            }


            // The delete dialog wires its own confirm button directly, not through ConfirmDialog's
            // listener as the logout flow does.
            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (!NetworkUtils.isNetworkAvailable(AccountActivity.this)) {
                        messageHelper.show(AccountActivity.this, rootLayout, getString(R.string.pls_check_network));
                    } else {

                        // The current dialog, button and progress bar are captured in locals and
                        // handed to the callback together with the activity.
                        AlertDialog dialog = dialogManager.dialog;
                        Button btn_confirmV = btn_confirm;
                        LoadingWavy progressBar_delV = progressBar_del;

                        progressBar_delV.setVisibility(View.VISIBLE);
                        btn_confirmV.setVisibility(View.INVISIBLE);
                        // The delete request is keyed by the stored user id, like logout, rather
                        // than by the authorization header used for account info.
                        deleteAccountCall = apiService.deleteAccountReady(sessionManager.getUserId());
                        if (deleteAccountCall != null) {
                            deleteAccountCall.enqueue(new DeleteAccountCallback(AccountActivity.this,
                                    dialog, progressBar_delV, btn_confirmV));
                        }
                    }
                }
            });


            // Cancel and the close view both call cancel on the shared dialog.
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogManager.dialog.cancel();
                }
            });


        }
    }


    /**
     * Formats the current local date as yyyy/MM/dd. Fixing the locale to English keeps the digits
     * Latin whatever the device or app language.
     */
    public final String getTodayDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        SimpleDateFormat mdformat = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));

        calendar.set(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND));

        String todayDate = mdformat.format(calendar.getTime());
        return todayDate;
    }

    /**
     * Fetches account info and, on status 200, fills the header fields, saves username, e-mail,
     * stars and photo in AppPrefs, and renders the two time goals. Transport failures, null bodies
     * and non-2xx codes all end with the spinner hidden, the retry button visible and the content
     * hidden.
     */
    public final void loadAccountDetails() {

        // Puts the screen into its loading state, which stays until the callback decides between
        // content and retry. The null checks let this run even when binding has not filled the
        // fields.
        if (progressBarAccount != null) {
            progressBarAccount.setVisibility(View.VISIBLE);
        }
        if (btnTry_account != null) {
            btnTry_account.setVisibility(View.INVISIBLE);
        }
        if (mScrollView != null) {
            mScrollView.setVisibility(View.INVISIBLE);
        }

        // Assigning to the shared accountInfoCall replaces any earlier reference; earlier requests
        // still deliver their own callbacks.
        accountInfoCall = apiService.getAccountInfo(sessionManager.getAuthorizationHeader(), getTodayDate());
        if (accountInfoCall != null) {
            accountInfoCall.enqueue(new Callback<AccountInfoModel>() {
                @Override
                public void onResponse(Call<AccountInfoModel> call, Response<AccountInfoModel> rsp) {
                    if (rsp.isSuccessful()) {

                        if (rsp.body() != null) {

                            // A body whose statusCode is not 200 falls through without touching
                            // any view, so the loading state stays on screen.
                            if (rsp.body().getStatusCode() == 200) {

                                if (progressBarAccount != null) {
                                    progressBarAccount.setVisibility(View.INVISIBLE);
                                }
                                if (btnTry_account != null) {
                                    btnTry_account.setVisibility(View.INVISIBLE);
                                }
                                if (mScrollView != null) {
                                    mScrollView.setVisibility(View.VISIBLE);
                                }

                                AccountInfoModel2 account = rsp.body().getData();

                                // Stars are stored as a string, and the photo is saved as the bare
                                // value from the response, whereas uploadProfilePhoto saves a full
                                // URL.
                                sessionManager.saveUser(account.getUsername(),
                                        account.getEmail(),
                                        String.valueOf(account.getStars()));

                                sessionManager.saveUserPhoto(account.getPhoto());

                                txtName.setText(account.getUsername());
                                txtEmail.setText(account.getEmail());
                                txtRating.setText(String.valueOf(account.getStars()));
                                txtMode.setText(account.getMode());
                                // The mode is repeated beside the plans row in parentheses: mode X
                                // is shown as " (X)".
                                btn_plans_sub.setText(" (" + account.getMode() + ")");


                                // When the response flags the goal data as empty, every goal
                                // widget is dimmed to 0.3 alpha, the labels show dashes and both
                                // bars reset to 0.
                                if (rsp.body().getData().isBtiIsEmpty()) {
                                    txt_main_time.setAlpha(0.3f);
                                    txt_ideal_time.setAlpha(0.3f);
                                    progressSquare1.setAlpha(0.3f);
                                    progressSquare2.setAlpha(0.3f);
                                    txt_main_time0.setText("--");
                                    txt_ideal_time0.setText("--");
                                    txt_main_time_.setText(":--");
                                    txt_ideal_time_.setText(":--");
                                    txt_main_time0.setAlpha(0.3f);
                                    txt_ideal_time0.setAlpha(0.3f);
                                    txt_main_time_.setAlpha(0.3f);
                                    txt_ideal_time_.setAlpha(0.3f);


                                    progressSquare1.setProgress(0);
                                    progressSquare2.setProgress(0);
                                    v_line.setAlpha(0.3f);
                                } else {


                                    // mainTime arrives as "H:M" text and is relabelled: "02:30"
                                    // gives hour_b 2 and min_b 30, shown as "/2h 30m". Text
                                    // without a colon, or with non-digits, throws here.
                                    String mainTime = account.getMainTime();
                                    String[] mainTimeSep = mainTime.split(":");
                                    int hour_b = Integer.parseInt(mainTimeSep[0]);
                                    int min_b = Integer.parseInt(mainTimeSep[1]);
                                    String mainTimeHM = hour_b + "h " + min_b + "m";
                                    txt_main_time_.setText("/" + mainTimeHM);
                                    // The done value is a count of minutes: "135" gives 135 / 60 =
                                    // 2 and 135 % 60 = 15, shown as "2h 15m". The string "0" goes
                                    // straight to "0h 0m".
                                    if (!account.getDoneMainTime().equals("0")) {
                                        String doneMainTime = account.getDoneMainTime();
                                        int hour = Integer.parseInt(doneMainTime) / 60;
                                        int min = Integer.parseInt(doneMainTime) % 60;
                                        String mainTimeHM3 = hour + "h " + min + "m";
                                        txt_main_time0.setText(mainTimeHM3);
                                    } else {
                                        txt_main_time0.setText("0h 0m");
                                    }

                                    // The target time is parsed the same way, and parseInt drops
                                    // leading zeros: "01:05" becomes "/1h 5m".
                                    String targetTime = account.getTargetTime();
                                    String[] targetTimeSep = targetTime.split(":");
                                    int hour_c = Integer.parseInt(targetTimeSep[0]);
                                    int min_c = Integer.parseInt(targetTimeSep[1]);
                                    String targetTimeHM = hour_c + "h " + min_c + "m";
                                    txt_ideal_time_.setText("/" + targetTimeHM);
                                    if (!account.getDoneTargetTime().equals("0")) {
                                        String doneTargetTime = account.getDoneTargetTime();
                                        int hour = Integer.parseInt(doneTargetTime) / 60;
                                        int min = Integer.parseInt(doneTargetTime) % 60;
                                        String targetTimeHM3 = hour + "h " + min + "m";
                                        txt_ideal_time0.setText(targetTimeHM3);
                                    } else {
                                        txt_ideal_time0.setText("0h 0m");
                                    }


                                    // Restores full opacity on every widget the empty branch dims,
                                    // so a later non-empty response undoes an earlier dimmed
                                    // state.
                                    txt_main_time.setAlpha(1f);
                                    txt_ideal_time.setAlpha(1f);
                                    progressSquare1.setAlpha(1f);
                                    progressSquare2.setAlpha(1f);
                                    txt_main_time0.setAlpha(1f);
                                    txt_ideal_time0.setAlpha(1f);
                                    txt_main_time_.setAlpha(1f);
                                    txt_ideal_time_.setAlpha(1f);
                                    // Percent strings lose the % sign, are parsed as floats and
                                    // are truncated toward zero: "67.8%" gives progress 67.
                                    progressSquare1.setProgress(
                                            (int) Float.parseFloat(account.getDoneMainPercentage().replace("%", "")));


                                    progressSquare2.setProgress(
                                            (int) Float.parseFloat(account.getDoneTargetPercentage().replace("%", "")));


                                    v_line.setAlpha(1f);

                                }

                            }

                        } else {
                            // A successful response with no body is treated like a failure: the
                            // retry state is shown.
                            if (progressBarAccount != null) {
                                progressBarAccount.setVisibility(View.INVISIBLE);
                            }
                            if (btnTry_account != null) {
                                btnTry_account.setVisibility(View.VISIBLE);
                            }
                            if (mScrollView != null) {
                                mScrollView.setVisibility(View.INVISIBLE);
                            }
                        }
                    } else {
                        // For 4xx codes the server's JSON "message" field is shown in a snackbar.
                        // An error body that is not JSON, or lacks the field, is only logged, and
                        // the retry state is shown either way.
                        if (rsp.code() >= 400 && rsp.code() < 500) {
                            try {
                                JSONObject errorJson = new JSONObject(rsp.errorBody().string());

                                String msg = errorJson.getString("message");
                                messageHelper.show(AccountActivity.this,
                                        rootLayout, msg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (progressBarAccount != null) {
                                progressBarAccount.setVisibility(View.INVISIBLE);
                            }
                            if (btnTry_account != null) {
                                btnTry_account.setVisibility(View.VISIBLE);
                            }
                            if (mScrollView != null) {
                                mScrollView.setVisibility(View.INVISIBLE);
                            }
                        } else {

                            // Any other non-2xx code, such as 5xx, shows the retry state with no
                            // message.
                            if (progressBarAccount != null) {
                                progressBarAccount.setVisibility(View.INVISIBLE);
                            }
                            if (btnTry_account != null) {
                                btnTry_account.setVisibility(View.VISIBLE);
                            }
                            if (mScrollView != null) {
                                mScrollView.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<AccountInfoModel> call, Throwable t) {
                    // Transport errors and response conversion errors end here, with the same
                    // retry state as an HTTP error.
                    if (progressBarAccount != null) {
                        progressBarAccount.setVisibility(View.INVISIBLE);
                    }
                    if (btnTry_account != null) {
                        btnTry_account.setVisibility(View.VISIBLE);
                    }
                    if (mScrollView != null) {
                        mScrollView.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }


    /**
     * Issues its own getAccountInfo request, separate from loadAccountDetails, and uses only the
     * photo name from it. Non-200, error and failed responses leave the current image untouched
     * and show nothing.
     */
    public final void loadProfileImage() {

        accountInfoCall = apiService.getAccountInfo(sessionManager.getAuthorizationHeader(), getTodayDate());
        if (accountInfoCall != null) {
            accountInfoCall.enqueue(new Callback<AccountInfoModel>() {
                @Override
                public void onResponse(Call<AccountInfoModel> call, Response<AccountInfoModel> rsp) {
                    if (rsp.isSuccessful()) {

                        if (rsp.body() != null) {

                            if (rsp.body().getStatusCode() == 200) {


                                AccountInfoModel2 account = rsp.body().getData();

                                // The photo name is appended to the profile-uploads path under the
                                // host base, passed through RetrofitClient.hostUrl, and kept in
                                // photoUrl for sub0.
                                photoUrl = RetrofitClient.hostUrl("https://api.service.example/" + "uploads/photos/profile/" + account.getPhoto());

                                RequestBuilder<Drawable> requestBuilder = Glide.with(AccountActivity.this.getApplicationContext())
                                        .load(RetrofitClient.hostUrl("https://api.service.example/" + "uploads/photos/profile/" + account.getPhoto()))
                                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                                // Both listener callbacks return false, so Glide's own success and
                                // failure handling applies unchanged.
                                requestBuilder.listener(new RequestListener<Drawable>() {
                                            @Override
                                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                return false;
                                            }
                                        });
                                requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL).into(image_userProfile);

                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<AccountInfoModel> call, Throwable t) {

                }
            });
        }
    }


    /**
     * Sends the same request as loadAccountDetails and renders the goals the same way, for Google
     * accounts. It updates only rating and mode, never name, e-mail or AppPrefs, and a 4xx
     * response shows no server message.
     */
    public final void loadAccountStats() {

        if (progressBarAccount != null) {
            progressBarAccount.setVisibility(View.VISIBLE);
        }
        if (btnTry_account != null) {
            btnTry_account.setVisibility(View.INVISIBLE);
        }
        if (mScrollView != null) {
            mScrollView.setVisibility(View.INVISIBLE);
        }

        accountInfoCall = apiService.getAccountInfo(sessionManager.getAuthorizationHeader(), getTodayDate());
        if (accountInfoCall != null) {
            accountInfoCall.enqueue(new Callback<AccountInfoModel>() {
                @Override
                public void onResponse(Call<AccountInfoModel> call, Response<AccountInfoModel> rsp) {
                    if (rsp.isSuccessful()) {

                        if (rsp.body() != null) {

                            if (rsp.body().getStatusCode() == 200) {


                                // On this path the name and e-mail fields keep the AppPrefs values
                                // set by the caller, and nothing from the response is saved.
                                AccountInfoModel2 account = rsp.body().getData();


                                txtRating.setText(String.valueOf(account.getStars()));
                                txtMode.setText(account.getMode());
                                btn_plans_sub.setText(" (" + account.getMode() + ")");


                                if (rsp.body().getData().isBtiIsEmpty()) {
                                    txt_main_time.setAlpha(0.3f);
                                    txt_ideal_time.setAlpha(0.3f);
                                    progressSquare1.setAlpha(0.3f);
                                    progressSquare2.setAlpha(0.3f);
                                    txt_main_time0.setText("--");
                                    txt_ideal_time0.setText("--");
                                    txt_main_time_.setText(":--");
                                    txt_ideal_time_.setText(":--");
                                    txt_main_time0.setAlpha(0.3f);
                                    txt_ideal_time0.setAlpha(0.3f);
                                    txt_main_time_.setAlpha(0.3f);
                                    txt_ideal_time_.setAlpha(0.3f);


                                    progressSquare1.setProgress(0);
                                    progressSquare2.setProgress(0);
                                    v_line.setAlpha(0.3f);
                                } else {


                                    // Same "H:M" parsing as in loadAccountDetails: "02:30" gives
                                    // the label "/2h 30m", and minute counts such as "135" become
                                    // "2h 15m".
                                    String mainTime = account.getMainTime();
                                    String[] mainTimeSep = mainTime.split(":");
                                    int hour_b = Integer.parseInt(mainTimeSep[0]);
                                    int min_b = Integer.parseInt(mainTimeSep[1]);
                                    String mainTimeHM = hour_b + "h " + min_b + "m";
                                    txt_main_time_.setText("/" + mainTimeHM);
                                    if (!account.getDoneMainTime().equals("0")) {
                                        String doneMainTime = account.getDoneMainTime();
                                        int hour = Integer.parseInt(doneMainTime) / 60;
                                        int min = Integer.parseInt(doneMainTime) % 60;
                                        String mainTimeHM3 = hour + "h " + min + "m";
                                        txt_main_time0.setText(mainTimeHM3);
                                    } else {
                                        txt_main_time0.setText("0h 0m");
                                    }

                                    String targetTime = account.getTargetTime();
                                    String[] targetTimeSep = targetTime.split(":");
                                    int hour_c = Integer.parseInt(targetTimeSep[0]);
                                    int min_c = Integer.parseInt(targetTimeSep[1]);
                                    String targetTimeHM = hour_c + "h " + min_c + "m";
                                    txt_ideal_time_.setText("/" + targetTimeHM);
                                    if (!account.getDoneTargetTime().equals("0")) {
                                        String doneTargetTime = account.getDoneTargetTime();
                                        int hour = Integer.parseInt(doneTargetTime) / 60;
                                        int min = Integer.parseInt(doneTargetTime) % 60;
                                        String targetTimeHM3 = hour + "h " + min + "m";
                                        txt_ideal_time0.setText(targetTimeHM3);
                                    } else {
                                        txt_ideal_time0.setText("0h 0m");
                                    }


                                    txt_main_time.setAlpha(1f);
                                    txt_ideal_time.setAlpha(1f);
                                    progressSquare1.setAlpha(1f);
                                    progressSquare2.setAlpha(1f);
                                    txt_main_time0.setAlpha(1f);
                                    txt_ideal_time0.setAlpha(1f);
                                    txt_main_time_.setAlpha(1f);
                                    txt_ideal_time_.setAlpha(1f);
                                    // Same percentage handling as loadAccountDetails: the % sign
                                    // is removed and the float is truncated, so "67.8%" gives 67.
                                    progressSquare1.setProgress(
                                            (int) Float.parseFloat(account.getDoneMainPercentage().replace("%", "")));


                                    progressSquare2.setProgress(
                                            (int) Float.parseFloat(account.getDoneTargetPercentage().replace("%", "")));


                                    v_line.setAlpha(1f);

                                }


                                String mainTimeStr = account.getMainTime();
                                if (mainTimeStr.equals("") || mainTimeStr.equals("- - : - -") || mainTimeStr.equals("00:00")
                                ) {

                                } else {
                                    String[] mainTimeSep = mainTimeStr.split(":");
                                    int hour_b = Integer.parseInt(mainTimeSep[0]);
                                    int min_b = Integer.parseInt(mainTimeSep[1]);


                                    String todayMinimumStudy = getString(R.string.minimum2) + ": (" + hour_b + "h, " + min_b + "m) | ";
                                }
                                String targetTimeStr = account.getTargetTime();
                                if (targetTimeStr.equals("") || targetTimeStr.equals("- - : - -") || targetTimeStr.equals("00:00")
                                ) {

                                } else {
                                    String[] targetTimeSep = targetTimeStr.split(":");
                                    int hour_c = Integer.parseInt(targetTimeSep[0]);
                                    int min_c = Integer.parseInt(targetTimeSep[1]);


                                    String todayTargetTime = getString(R.string.target2) + ": (" + hour_c + "h, " + min_c + "m) | ";

                                }


                                // The content is revealed only after both goal blocks are filled,
                                // and only for status 200; any other statusCode leaves the loading
                                // state on screen.
                                if (progressBarAccount != null) {
                                    progressBarAccount.setVisibility(View.INVISIBLE);
                                }
                                if (btnTry_account != null) {
                                    btnTry_account.setVisibility(View.INVISIBLE);
                                }
                                if (mScrollView != null) {
                                    mScrollView.setVisibility(View.VISIBLE);
                                }


                            }

                        } else {
                            // A null body shows the retry state, as in loadAccountDetails.
                            if (progressBarAccount != null) {
                                progressBarAccount.setVisibility(View.INVISIBLE);
                            }
                            if (btnTry_account != null) {
                                btnTry_account.setVisibility(View.VISIBLE);
                            }
                            if (mScrollView != null) {
                                mScrollView.setVisibility(View.INVISIBLE);
                            }
                        }
                    } else {
                        // Both branches show the same retry state; unlike loadAccountDetails, 4xx
                        // error bodies are not read here.
                        if (rsp.code() >= 400 && rsp.code() < 500) {
                            if (progressBarAccount != null) {
                                progressBarAccount.setVisibility(View.INVISIBLE);
                            }
                            if (btnTry_account != null) {
                                btnTry_account.setVisibility(View.VISIBLE);
                            }
                            if (mScrollView != null) {
                                mScrollView.setVisibility(View.INVISIBLE);
                            }
                        } else {

                            if (progressBarAccount != null) {
                                progressBarAccount.setVisibility(View.INVISIBLE);
                            }
                            if (btnTry_account != null) {
                                btnTry_account.setVisibility(View.VISIBLE);
                            }
                            if (mScrollView != null) {
                                mScrollView.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<AccountInfoModel> call, Throwable t) {
                    // Transport failures show the retry state, even though a Google account's name
                    // and e-mail are already filled in.
                    if (progressBarAccount != null) {
                        progressBarAccount.setVisibility(View.INVISIBLE);
                    }
                    if (btnTry_account != null) {
                        btnTry_account.setVisibility(View.VISIBLE);
                    }
                    if (mScrollView != null) {
                        mScrollView.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }


    /**
     * Photo change applies only to API accounts; for other login types a click does nothing, and
     * onCreate hides the button for Google accounts.
     */
    @OnClick
    public void sub9(View view) {
        if (sessionManager.getUserLoginType().equals("redaAccount")) {


            if (!NetworkUtils.isNetworkAvailable(AccountActivity.this)) {
                messageHelper.show(AccountActivity.this, rootLayout, getString(R.string.pls_check_network));
            } else {


                // The read permission depends on the API level: READ_MEDIA_IMAGES from 33,
                // READ_EXTERNAL_STORAGE below that. WRITE_EXTERNAL_STORAGE is checked alongside it
                // in both cases.
                String it_is_list = Manifest.permission.READ_EXTERNAL_STORAGE;

                if (Build.VERSION.SDK_INT >= 33) {
                    it_is_list = Manifest.permission.READ_MEDIA_IMAGES;
                }
                // With both permissions granted, the gallery opens directly under 202. Otherwise
                // both are requested under 201, and onRequestPermissionsResult continues the flow.
                if (ContextCompat.checkSelfPermission(this, it_is_list) == PackageManager.PERMISSION_GRANTED
                        &&
                        ContextCompat.checkSelfPermission(
                                this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, 202);


                } else {

                    ActivityCompat.requestPermissions(this, new String[]{
                                    it_is_list,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            },
                            201
                    );
                }


            }


        }

    }


    /**
     * Resolves the URI to a file path and sends it as the multipart "file" part with the user id.
     * On status 200 it stores the returned name as a full URL in AppPrefs and photoUrl and
     * displays it; failures hide the spinner and show a snackbar.
     */
    public final void uploadProfilePhoto(final Uri profilePhoto) {
        if (mProgressBarProfile != null) {
            mProgressBarProfile.setVisibility(View.VISIBLE);
        }
        String filename = null;
        // A content URI is resolved through the media store's DATA column; a null cursor means the
        // URI's own path is used as the file path. A cursor without that column, or an empty one,
        // throws, and onActivityResult catches it.
        cursor = this.getContentResolver().query(profilePhoto, null, null, null, null);
        if (cursor == null) {
            filename = profilePhoto.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
            filename = cursor.getString(idx);
        }
        fileToUpload = new File(filename);
        // The file is read only when the request body is written, so a path that cannot be opened
        // surfaces in the callback rather than here.
        bodyImage = MultipartBody.Part.createFormData("file", fileToUpload.getName(),
                RequestBody.create(MediaType.parse("image/*"), fileToUpload));

        uploadCall = apiService.uploadProfilePhoto(sessionManager.getUserId(),
                bodyImage, "text");

        if (uploadCall != null) {
            uploadCall.enqueue(new Callback<UploadProfilePhotoModel>() {
                @Override
                public void onResponse(Call<UploadProfilePhotoModel> call, Response<UploadProfilePhotoModel> rsp) {
                    if (rsp.isSuccessful()) {

                        if (rsp.body() != null) {

                            // A body with a statusCode other than 200 changes nothing, so the
                            // photo spinner stays visible.
                            if (rsp.body().getStatusCode() == 200) {
                                if (mProgressBarProfile != null) {
                                    mProgressBarProfile.setVisibility(View.GONE);
                                }

                                // The old photo entry is cleared before the new one is saved;
                                // unlike loadAccountDetails, AppPrefs receives the complete URL
                                // here rather than the bare name.
                                sessionManager.clearUserPhoto();
                                String profileUrl = RetrofitClient.hostUrl("https://api.service.example/" + "uploads/photos/profile/" + rsp.body().getData());

                                sessionManager.saveUserPhoto(
                                        profileUrl

                                );


                                Glide.with(getApplicationContext()).
                                        load(RetrofitClient.hostUrl("https://api.service.example/" + "uploads/photos/profile/" + rsp.body().getData()))
                                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(image_userProfile);

                                // photoUrl is updated as well, so the next sub0 passes the new
                                // photo to the editor.
                                photoUrl = RetrofitClient.hostUrl("https://api.service.example/" + "uploads/photos/profile/" + rsp.body().getData());


                            }

                        } else {
                            // A successful response with no body shows the generic problem_login
                            // message.
                            if (mProgressBarProfile != null) {
                                mProgressBarProfile.setVisibility(View.GONE);
                            }
                            messageHelper.show(AccountActivity.this, rootLayout, getString(R.string.problem_login));
                        }
                    } else {
                        // For 4xx codes the server's "message" field is shown; any problem reading
                        // or parsing the error body falls back to the generic problem_login
                        // string.
                        if (rsp.code() >= 400 && rsp.code() < 500) {

                            if (mProgressBarProfile != null) {
                                mProgressBarProfile.setVisibility(View.GONE);
                            }
                            try {
                                JSONObject errorJson = new JSONObject(rsp.errorBody().string());

                                String msg = errorJson.getString("message");
                                messageHelper.show(AccountActivity.this,
                                        rootLayout, msg);
                            } catch (Exception e) {
                                messageHelper.show(AccountActivity.this, rootLayout, getString(R.string.problem_login));
                            }
                        } else {

                            // Other non-2xx codes show the generic message without reading the
                            // error body.
                            if (mProgressBarProfile != null) {
                                mProgressBarProfile.setVisibility(View.GONE);
                            }
                            messageHelper.show(AccountActivity.this, rootLayout, getString(R.string.problem_login));
                        }
                    }
                }

                @Override
                public void onFailure(Call<UploadProfilePhotoModel> call, Throwable t) {

                    // Transport failures, including an unreadable file, hide the spinner and show
                    // the generic message.
                    if (mProgressBarProfile != null) {
                        mProgressBarProfile.setVisibility(View.GONE);
                    }
                    messageHelper.show(AccountActivity.this, rootLayout, getString(R.string.problem_login));

                }
            });
        }
    }

    /**
     * Retry handler. It shows the spinner at once, then either restores the retry button when
     * still offline or reruns both API-account loads, whatever the login type.
     */
    @OnClick
    public void sub(View view) {
        btnTry_account.setVisibility(View.INVISIBLE);
        progressBarAccount.setVisibility(View.VISIBLE);

        if (!NetworkUtils.isNetworkAvailable(AccountActivity.this)) {
            messageHelper.show(AccountActivity.this, rootLayout, getString(R.string.pls_check_network));
            progressBarAccount.setVisibility(View.INVISIBLE);
            btnTry_account.setVisibility(View.VISIBLE);
        } else {
            loadAccountDetails();
            loadProfileImage();
        }

    }


    @OnClick
    public void sub0(View view) {
        // Opens the profile editor with the current photo URL, the stored Google photo, and the
        // name and e-mail as currently displayed; its result comes back under 1372.
        Intent intent = new Intent(this, EditImageProfileActivity.class);
        Bundle bundle = new Bundle();
        // photoUrl is null here until a photo fetch or upload has completed.
        bundle.putString("user_photo", photoUrl);
        bundle.putString("user_photo_by_google", sessionManager.getGoogleUserPhoto());
        bundle.putString("user_name", txtName.getText().toString());
        bundle.putString("user_email", txtEmail.getText().toString());
        intent.putExtras(bundle);
        startActivityForResult(intent, 1372);

    }


}
