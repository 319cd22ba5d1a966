/*
 * Registration screen with username, email, password and confirm-password fields. onCreate applies
 * the saved language, inflates the layout, binds the views and creates the API service. sub2 runs
 * the inputs through checks in a fixed order and shows the first failure as a message on r_main1.
 * When every check passes, it shows the progress animation, hides the sign-up button and enqueues
 * a register request that RegisterCallback handles. sub3 and sub4 switch the two password fields
 * between masked and plain text.
 */
package com.sylavex.sylavex.Activities;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylavex.sylavex.Models.RegisterResponseModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.MyEdt;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import app.callbacks.RegisterCallback;
import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.dialogs.AppPrefs;
import app.dialogs.SnackbarHelper;

import app.util.ViewUtils;
import app.network.NetworkUtils;
import retrofit2.Call;

import java.util.Locale;

public class RegisterActivity extends AppCompatActivity {

    @BindView(R.id.edt_Email_Username)
    public MyEdt edt_Username;
    @BindView(R.id.edt_Password)
    public MyEdt edt_Password;
    @BindView(R.id.edt_ConfirmPassword)
    public MyEdt edt_ConfirmPassword;
    @BindView(R.id.edt_Email)
    public MyEdt edt_Email;
    @BindView(R.id.mProgressBar1)
    public LoadingWavy mProgressBar1;
    @BindView(R.id.btn_Signup)
    public Button btn_Signup;
    @BindView(R.id.r_main1)
    public RelativeLayout r_main1;
    @BindView(R.id.password_toggle1)
    public ImageView password_toggle1;
    @BindView(R.id.confirm_password_toggle1)
    public ImageView confirm_password_toggle1;
    /**
     * True while the password field masks its text; sub3 flips it together with the icon and the
     * transformation method.
     */
    public boolean passwordHidden = true;
    public boolean confirmPasswordHidden = true;

    public ApiService apiService;
    /**
     * Replaced by each submit that passes validation.
     */
    public Call<RegisterResponseModel> signupCall;
    public AppPrefs session;
    public SnackbarHelper messageHelper;
    /**
     * Static and set in onCreate to the most recently created instance; nothing in this class
     * clears it.
     */
    public static Activity currentActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // AppPrefs is built before super.onCreate and is read right after it for the saved
        // language.
        session = new AppPrefs(this);
        super.onCreate(savedInstanceState);
        String language = session.getLanguage();
        Locale myLocale = ViewUtils.toLocale(language);
        Resources res = getResources();
        Configuration conf = res.getConfiguration();
        // Runs before setContentView, so any configuration change it makes is in place when the
        // layout is inflated.
        ViewUtils.applyLocale(conf, myLocale, res, conf);
        setContentView(R.layout.activity_register);
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // until then the annotated fields are null.
        ButterKnife.bind(this);
        apiService =  RetrofitClient.createApiService(this);
        currentActivity = this;
        messageHelper = new SnackbarHelper();
    }

    @OnClick(R.id.btn_back)
    public void sub1(View view) {
        finish();
    }

    @OnClick(R.id.btn_Signup)
    public void sub2(View view) {
        // Checks run in order and only the first failure is reported. For example, a
        // three-character username with an empty email shows pls_username2, not the email message.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            messageHelper.showMessage(this, r_main1, getString(R.string.pls_check_network));
        } else if (ViewUtils.isEmpty(edt_Username)) {
            messageHelper.showMessage(this, r_main1, getString(R.string.pls_username));
        } else if (edt_Username.getText().toString().length() < 6) {
            messageHelper.showMessage(this, r_main1, getString(R.string.pls_username2));
        } else if (ViewUtils.isEmpty(edt_Email)) {
            messageHelper.showMessage(this, r_main1, getString(R.string.pls_email_address));
        } else if (ViewUtils.isEmpty(edt_Password)) {
            messageHelper.showMessage(this, r_main1, getString(R.string.pls_password));
        } else if (ViewUtils.isEmpty(edt_ConfirmPassword)) {
            messageHelper.showMessage(this, r_main1, getString(R.string.pls_confirmpassword));
        } else if (!edt_Password.getText().toString().equals(edt_ConfirmPassword.getText().toString())) {
            messageHelper.showMessage(this, r_main1, getString(R.string.pls_confirmpassword2));
        } else if ((edt_Password.getText().toString().length() < 6 || edt_Password.getText().toString().length() > 20) && edt_ConfirmPassword.getText().toString().length() < 6) {
            messageHelper.showMessage(this, r_main1, getString(R.string.pls_newmpassword3));
        } else if (edt_ConfirmPassword.getText().toString().length() > 20) {
            messageHelper.showMessage(this, r_main1, getString(R.string.pls_newmpassword3));
        } else if (TextUtils.isEmpty(edt_Email.getText().toString())
                || !Patterns.EMAIL_ADDRESS.matcher(edt_Email.getText().toString()).matches()) {
            messageHelper.showMessage(this, r_main1, getString(R.string.invalid_email));
        } else {
            // Hiding the button while the request is pending keeps this screen from starting a
            // second request.
            mProgressBar1.setVisibility(View.VISIBLE);
            btn_Signup.setVisibility(View.GONE);
            // Only the email text is passed to register; the username and passwords are checked
            // above but not sent in this call.
            signupCall = apiService.register(edt_Email.getText().toString());
            if (signupCall != null) {
                // enqueue runs the request asynchronously, and RegisterCallback is given this
                // activity to act on the result.
                signupCall.enqueue(new RegisterCallback(this));
            }
        }
    }

    @OnClick(R.id.password_toggle1)
    public void sub3(View view) {
        if (passwordHidden) {
            password_toggle1.setBackgroundResource(R.drawable.ic_eye_vec);
            passwordHidden = false;
            // A null transformation shows the text plainly; a new PasswordTransformationMethod
            // masks it again.
            edt_Password.setTransformationMethod(null);
        } else {
            password_toggle1.setBackgroundResource(R.drawable.ic_eye_slash);
            passwordHidden = true;
            edt_Password.setTransformationMethod(new PasswordTransformationMethod());
        }
        edt_Password.setSelection(edt_Password.getSelectionStart(), edt_Password.getSelectionEnd());
    }

    /**
     * Same toggle as sub3, applied to the confirm field with its own flag and icon.
     */
    @OnClick(R.id.confirm_password_toggle1)
    public void sub4(View view) {
        if (confirmPasswordHidden) {
            confirm_password_toggle1.setBackgroundResource(R.drawable.ic_eye_vec);
            confirmPasswordHidden = false;
            edt_ConfirmPassword.setTransformationMethod(null);
        } else {
            confirm_password_toggle1.setBackgroundResource(R.drawable.ic_eye_slash);
            confirmPasswordHidden = true;
            edt_ConfirmPassword.setTransformationMethod(new PasswordTransformationMethod());
        }
        edt_ConfirmPassword.setSelection(edt_ConfirmPassword.getSelectionStart(), edt_ConfirmPassword.getSelectionEnd());

    }

}
