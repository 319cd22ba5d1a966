/*
 * Lets the user enter and confirm a new password for an email passed in the launching intent, then
 * sends both entries to the server. onCreate sets the locale, inflates the layout, binds the views
 * and builds the API service, in that order. sub2 checks the network first and then the two
 * inputs, stopping at the first failure with a message shown in r_main1. It then swaps the button
 * for a progress bar and enqueues the request asynchronously. The two eye icons switch their
 * fields between masked and plain text.
 */
package com.sylavex.sylavex.Activities;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.callbacks.ChangePasswordCallback2;
import app.dialogs.AppPrefs;
import app.dialogs.SnackbarHelper;

import com.sylavex.sylavex.Models.ChangePasswordForgetPasswordModel;
import com.sylavex.sylavex.Models.ChangePasswordForgetPasswordResponseModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.MyEdt;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import app.util.ViewUtils;
import app.network.NetworkUtils;
import retrofit2.Call;

import java.util.Locale;

public class ChangePasswordForgetPasswordActivity extends Activity {

    public ApiService passwordService;

    public AppPrefs preferences;
    /**
     * True means the field is masked, so the next tap on its eye icon reveals the text; both flags
     * start true.
     */
    public boolean newPasswordHidden = true; // Initially hidden
    public boolean confirmPasswordHidden = true; // Initially hidden

    // UI Components
    @BindView(R.id.edt_NewPassword)
    public MyEdt edt_NewPassword;

    @BindView(R.id.edt_ConfirmPassword)
    public MyEdt edt_ConfirmPassword;

    @BindView(R.id.btn_ChangePassword)
    public Button btn_ChangePassword;

    @BindView(R.id.mProgressBar9)
    public LoadingWavy mProgressBar9;

    @BindView(R.id.r_main1)
    public RelativeLayout r_main1;

    @BindView(R.id.new_password_toggle1)
    public ImageView new_password_toggle1;

    @BindView(R.id.confirm_password_toggle1)
    public ImageView confirm_password_toggle1;

    /**
     * Stays an empty string rather than null when the intent has no extras or lacks the key, and
     * it is sent as is.
     */
    public String email = "";
    /**
     * Holds the most recent change request; each tap that passes validation replaces it.
     */
    public Call<ChangePasswordForgetPasswordResponseModel> changePasswordCall;
    public SnackbarHelper snackbarHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        preferences = new AppPrefs(this);
        super.onCreate(savedInstanceState);

        Locale myLocale = ViewUtils.toLocale(preferences.getLanguage());
        Resources res = getResources();
        Configuration conf = res.getConfiguration();
        ViewUtils.applyLocale(conf, myLocale, res, conf);

        setContentView(R.layout.activity_change_password_forget_password);

        // Must follow setContentView, because binding looks the ids up in the inflated layout and
        // a required view that is not found throws.
        ButterKnife.bind(this);

        passwordService = RetrofitClient.createApiService(this);

        snackbarHelper = new SnackbarHelper();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing key also yields the empty default.
            email = extras.getString("change_password_forget_password_email", "");
        }
    }

    /**
     * Checks run in a fixed order: network, new password empty, confirm empty, length, then match.
     * Only the first failing check shows its message, and the request is built only when all of
     * them pass.
     */
    @OnClick(R.id.btn_ChangePassword)
    public void sub2(View view) {
        // Validate input
        if (!NetworkUtils.isNetworkAvailable(this)) {
            snackbarHelper.show(this, r_main1, getString(R.string.pls_check_network));
            return;
        }

        if (ViewUtils.isEmpty(edt_NewPassword)) {
            snackbarHelper.show(this, r_main1, getString(R.string.pls_new_password));
            return;
        }

        if (ViewUtils.isEmpty(edt_ConfirmPassword)) {
            snackbarHelper.show(this, r_main1, getString(R.string.pls_confirmpassword));
            return;
        }

        // Worked cases: two equal 5-character entries are rejected here, and two equal 8-character
        // entries move on to the match check. Entries of different lengths are always rejected by
        // the match check.
        if ((edt_NewPassword.getText().toString().length() < 6 ||
                edt_NewPassword.getText().toString().length() > 20) &&
                (edt_ConfirmPassword.getText().toString().length() < 6) ||
                edt_ConfirmPassword.getText().toString().length() > 20) {
            snackbarHelper.show(this, r_main1, getString(R.string.pls_newmpassword2));
            return;
        }

        if (!edt_NewPassword.getText().toString().equals(edt_ConfirmPassword.getText().toString())) {
            snackbarHelper.show(this, r_main1, getString(R.string.pls_newConfirmnot_match));
            return;
        }

        // Call API to change the password
        mProgressBar9.setVisibility(View.VISIBLE);
        // The button is removed while the progress bar shows. Nothing in this method brings it
        // back, so a second request can only start once something else restores it.
        btn_ChangePassword.setVisibility(View.GONE);

        ChangePasswordForgetPasswordModel changePasswordForgetPasswordModel = new ChangePasswordForgetPasswordModel();
        changePasswordForgetPasswordModel.setEmail(email);
        changePasswordForgetPasswordModel.setNewPassword(edt_NewPassword.getText().toString());
        changePasswordForgetPasswordModel.setReNewPassword(edt_ConfirmPassword.getText().toString());

        // enqueue runs the request off the main thread and reports to ChangePasswordCallback2,
        // which is built with this activity. When the service returns null, enqueue is skipped.
        changePasswordCall = passwordService.changeForgetPassword(changePasswordForgetPasswordModel);
        if (changePasswordCall != null) {
            changePasswordCall.enqueue(new ChangePasswordCallback2(ChangePasswordForgetPasswordActivity.this));
        }
    }

    @OnClick(R.id.btn_back)
    public void sub1(View view) {
        finish();
    }

    // Method to toggle new password visibility
    @OnClick(R.id.new_password_toggle1)
    public void sub3(View view) {
        if (newPasswordHidden) {
            // Show password
            new_password_toggle1.setBackgroundResource(R.drawable.ic_eye_vec);
            newPasswordHidden = false;
            // A null transformation shows the raw characters. Setting PasswordTransformationMethod
            // in the other branch masks them again.
            edt_NewPassword.setTransformationMethod(null); // Show password
        } else {
            // Hide password
            new_password_toggle1.setBackgroundResource(R.drawable.ic_eye_slash);
            newPasswordHidden = true;
            edt_NewPassword.setTransformationMethod(new PasswordTransformationMethod()); // Hide password
        }
        edt_NewPassword.setSelection(edt_NewPassword.getSelectionStart(), edt_NewPassword.getSelectionEnd()); // Keep cursor in the right place
    }

    // Method to toggle confirm password visibility
    @OnClick(R.id.confirm_password_toggle1)
    public void sub4(View view) {
        // Same toggle as sub3, applied to the confirm field with its own flag, so the two fields
        // switch independently.
        if (confirmPasswordHidden) {
            // Show password
            confirm_password_toggle1.setBackgroundResource(R.drawable.ic_eye_vec);
            confirmPasswordHidden = false;
            edt_ConfirmPassword.setTransformationMethod(null); // Show password
        } else {
            // Hide password
            confirm_password_toggle1.setBackgroundResource(R.drawable.ic_eye_slash);
            confirmPasswordHidden = true;
            edt_ConfirmPassword.setTransformationMethod(new PasswordTransformationMethod()); // Hide password
        }
        edt_ConfirmPassword.setSelection(edt_ConfirmPassword.getSelectionStart(), edt_ConfirmPassword.getSelectionEnd()); // Keep cursor in the right place
    }

}
