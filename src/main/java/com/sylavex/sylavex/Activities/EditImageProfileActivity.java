/*
 * Lets the user change their profile photo and display name and returns to the caller with a
 * result flag. onCreate applies the saved language, fills the name and email boxes from intent
 * extras and loads the current photo with Glide. A photo change passes through the request codes
 * in order: sub1 checks the network and storage permissions (201), then opens the gallery (202),
 * then the picked image goes to the cropper (203), and the cropped file is uploaded with
 * EditImageProfileCallback. sub0 sends the edited name through UpdateUserNameCallback. Both
 * callbacks receive this activity. hasUpdated decides whether leaving returns RESULT_OK.
 */
package com.sylavex.sylavex.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sylavex.sylavex.Models.UpdateUserNameModel;
import com.sylavex.sylavex.Models.UploadProfilePhotoModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.MyCImgView1;
import com.sylavex.sylavex.Utilities.MyEdt;
import com.sylavex.sylavex.Utilities.cropper.CropImageActivity;
import com.sylavex.sylavex.Utilities.cropper.CropImageView;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.callbacks.EditImageProfileCallback;
import app.callbacks.UpdateUserNameCallback;
import app.dialogs.AppPrefs;
import app.dialogs.SnackbarHelper;
import app.dialogs.cropper.CropImageOptions;
import app.dialogs.cropper.CropImageResult;

import app.util.ViewUtils;
import app.network.NetworkUtils;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import retrofit2.Call;

import java.io.File;
import java.util.Locale;

public class EditImageProfileActivity extends AppCompatActivity {
    public ApiService apiService;
    /**
     * Set only when a crop result arrives, and enqueued immediately; it stays null until then.
     */
    public Call<UploadProfilePhotoModel> uploadCall;
    @BindView(R.id.image_userProfile)
    public MyCImgView1 image_userProfile;
    @BindView(R.id.mProgressBarProfile)
    public LoadingWavy mProgressBarProfile;
    @BindView(R.id.edt_Name)
    public MyEdt edt_Name;
    @BindView(R.id.edt_Email)
    public MyEdt edt_Email;
    @BindView(R.id.r_main1)
    public RelativeLayout r_main1;
    public AppPrefs session;
    public SnackbarHelper messageHelper;
    /**
     * Each string defaults to "" when its extra is missing, but all four stay null when the intent
     * carries no extras at all.
     */
    public String userPhoto,userName,userEmail,userPhotoByGoogle;
    /**
     * Holds the last MediaStore query made for a cropped image; it is replaced on every crop
     * result.
     */
    public Cursor cursor;
    public MultipartBody.Part image1;
    public File imageFile;
    public Call<UpdateUserNameModel> updateNameCall;
    /**
     * Read by onBackPressed and sub00. When it is true, leaving the screen returns RESULT_OK with
     * extra "a" set to "1"; otherwise no result is set.
     */
    public boolean hasUpdated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The session is needed for the saved language and login type read below.
        session = new AppPrefs(EditImageProfileActivity.this);
        super.onCreate(savedInstanceState);
        Locale newLocale = ViewUtils.toLocale(session.getLanguage());
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        // applyLocale runs before setContentView, so any change it makes to the resources
        // configuration is in place when the layout inflates.
        ViewUtils.applyLocale(configuration, newLocale, resources, configuration);

        setContentView(R.layout.activity_edit_iomage_profile);
        // Binding has to follow setContentView because the binder's required lookups search the
        // inflated layout and would throw before it exists.
        ButterKnife.bind(EditImageProfileActivity.this);
        messageHelper=new SnackbarHelper();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userPhoto = bundle.getString("user_photo","");
            userPhotoByGoogle = bundle.getString("user_photo_by_google","");
            userName = bundle.getString("user_name","");
            userEmail = bundle.getString("user_email","");
            edt_Name.setText(userName);
            edt_Email.setText(userEmail);
        }
        apiService = RetrofitClient.createApiService(this);
        // The email is shown for reference only and cannot be edited; an alpha of 0.6 dims it to
        // signal that.
        edt_Email.setEnabled(false);
        edt_Email.setAlpha(0.6f);

        // The photo URL depends on the login type: "redaAccount" uses user_photo and
        // "googleAccount" uses user_photo_by_google. Any other type loads nothing and leaves the
        // view's default image.
        if(session.getUserLoginType().equals("redaAccount"))
            Glide.with(EditImageProfileActivity.this).load(userPhoto).into(image_userProfile);
        else if(session.getUserLoginType().equals("googleAccount"))
            Glide.with(EditImageProfileActivity.this).load(userPhotoByGoogle).into(image_userProfile);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 203: the cropper returned, upload the cropped image as the new profile photo
        if (requestCode == 203) {
            // result stays null when the cropper returns without an intent, so a cancelled crop
            // skips the whole upload.
            CropImageResult result = null;
            if (data != null)
                result = data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");

            if (resultCode == RESULT_OK && result != null) {
                Uri resultUri = result.uri;
                if (resultUri != null) {
                    if (mProgressBarProfile != null)
                        mProgressBarProfile.setVisibility(View.VISIBLE);

                    cursor = getContentResolver().query(resultUri, null, null, null, null);
                    String path;
                    if (cursor == null) {
                        path = resultUri.getPath();
                    } else {
                        cursor.moveToFirst();
                        int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                        path = cursor.getString(idx);
                    }
                    imageFile = new File(path);
                    image1 = MultipartBody.Part.createFormData("file", imageFile.getName(), RequestBody.create(MediaType.parse("image/*"), imageFile));
                    // The user id, the image part and the literal "text" are passed to
                    // uploadProfilePhoto in that order. The progress view shown above stays
                    // visible while the callback runs.
                    uploadCall = apiService.uploadProfilePhoto(session.getUserId(),image1, "text");
                    if (uploadCall != null) {
                        uploadCall.enqueue(new EditImageProfileCallback(this));
                    }
                }
            }
        }

        // 202: an image was picked from the gallery, open the cropper on it
        if (requestCode == 202 && resultCode == RESULT_OK) {
            Uri mImageUri = data.getData();
            // Guidelines are switched on before validate runs. options refers to this same object,
            // so it is validated twice before being sent.
            CropImageOptions cropImageOptions=new CropImageOptions();
            cropImageOptions.guidelines=CropImageView.Guidelines.ON;
            cropImageOptions.validate();
            CropImageOptions options = cropImageOptions;
            options.validate();

            Intent intent = new Intent();
            intent.setClass(EditImageProfileActivity.this, CropImageActivity.class);
            Bundle bundle = new Bundle();
            // The cropper reads the source URI and options from a nested bundle stored under
            // CROP_IMAGE_EXTRA_BUNDLE, not from top-level extras.
            bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", mImageUri);
            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
            intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
            // Request code 203 sends the crop result to the upload branch at the top of this
            // method.
            startActivityForResult(intent, 203);

        }
    }
    /**
     * Sets the same result as sub00. On Android M and later it ends with finishAfterTransition
     * rather than a plain finish.
     */
    @Override
    public void onBackPressed() {
        // Tell the caller that the profile was changed
        if (hasUpdated) {
            Intent intent = new Intent();
            intent.putExtra("a", "1");
            setResult(RESULT_OK, intent);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            finishAfterTransition();
        else
            finish();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 201 is the request code that sub1 uses.
        if (requestCode == 201) {
            // Android delivers empty arrays when a permission request is interrupted, and then
            // nothing is launched.
            if (permissions.length == 0 || grantResults.length == 0)
                return;
            String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
            // From Android 13 (TIRAMISU) onward, image reads are granted through
            // READ_MEDIA_IMAGES, so the name compared against must match the one sub1 requested.
            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.TIRAMISU) {
                READ_EXTERNAL_STORAGE = Manifest.permission.READ_MEDIA_IMAGES;
            }
            Intent intent;
            int requestCode1;
            // Only the first permission and its grant are checked. sub1 puts the read permission
            // first, so granting it opens the gallery (202) whatever happens to
            // WRITE_EXTERNAL_STORAGE.
            if (permissions[0].equals(Manifest.permission.CAMERA) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                requestCode1 = 203;
            } else if (permissions[0].equals(READ_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                requestCode1 = 202;
            } else {
                // Permission denied: send the user to the app's settings page
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
                return;
            }
            // The chosen request code decides which branch of onActivityResult handles the
            // returned image.
            startActivityForResult(intent, requestCode1);
        }
    }
    /**
     * The toolbar back button. It returns the same result as onBackPressed but always ends with a
     * plain finish.
     */
    @OnClick(R.id.r_btn_back)
    public void sub00(View view) {
        if (hasUpdated) {
            Intent intent = new Intent();
            intent.putExtra("a", "1");
            setResult(RESULT_OK, intent);
        }
        finish();
    }
    /**
     * The empty-name check comes before the network check, so an empty name gets its own message
     * even when offline. Only the name is sent, together with the session's authorization header.
     */
    @OnClick(R.id.btn_Done)
    public void sub0(View view) {
        if (ViewUtils.isEmpty(edt_Name))
            messageHelper.show(EditImageProfileActivity.this, r_main1, getString(R.string.pls_username));
        else if (!NetworkUtils.isNetworkAvailable(EditImageProfileActivity.this)) {
            messageHelper.show(EditImageProfileActivity.this, r_main1, getString(R.string.pls_check_network));
        }
        else {
            String name=edt_Name.getText().toString();
            updateNameCall = apiService.updateUsername(session.getAuthorizationHeader(),name);
            if (updateNameCall != null)
                updateNameCall.enqueue(new UpdateUserNameCallback(this));
        }
    }
    /**
     * Offline, it only shows a message. Online, it opens the gallery (202) directly when both the
     * read and the write permission are already granted; if either is missing it requests both
     * under 201 and continues in onRequestPermissionsResult.
     */
    @OnClick(R.id.btn_change_profile)
    public void sub1(View view) {
        String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            READ_EXTERNAL_STORAGE = Manifest.permission.READ_MEDIA_IMAGES;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            messageHelper.show(EditImageProfileActivity.this, r_main1, getString(R.string.pls_check_network));
        }
        else {
            if (ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, 202);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE

                }, 201);
            }
        }
    }
}
