/*
 * Changes the stored user's password. onCreate applies the saved language, inflates and binds the
 * layout, and creates the API service and snackbar helper used later. sub2, the submit action,
 * checks connectivity and the three fields, showing the first failing message on r_main1. When all
 * checks pass it hides the button, shows the progress indicator and enqueues a request built from
 * the stored user id and the three texts, with ChangePasswordCallback receiving the result. sub3,
 * sub4 and sub5 each switch one field between masked and plain text, and sub1 closes the screen.
 */
package com.sylavex.sylavex.Activities;

import android.content.res.Configuration;
import app.network.NetworkUtils;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylavex.sylavex.Models.ChangePasswordModel;
import com.sylavex.sylavex.Models.ChangePasswordResponseModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.MyEdt;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import app.callbacks.ChangePasswordCallback;
import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.dialogs.AppPrefs;
import app.dialogs.SnackbarHelper;
import app.util.ViewUtils;

import retrofit2.Call;

import java.util.Locale;

public class ChangePasswordActivity extends AppCompatActivity {

    @BindView(R.id.edt_NewPassword) public MyEdt edt_NewPassword;

    @BindView(R.id.edt_ConfirmPassword) public MyEdt edt_ConfirmPassword;

    @BindView(R.id.edt_CurrentPassword) public MyEdt edt_CurrentPassword;

    @BindView(R.id.btn_ChangePassword) public Button btn_ChangePassword;

    @BindView(R.id.mProgressBar10) public LoadingWavy mProgressBar10;

    @BindView(R.id.r_main1) public RelativeLayout r_main1;

    @BindView(R.id.new_password_toggle1) public ImageView new_password_toggle1;

    @BindView(R.id.current_password_toggle1) public ImageView current_password_toggle1;

    @BindView(R.id.confirm_password_toggle1) public ImageView confirm_password_toggle1;

    /**
     * All three flags start true, so the first tap on a toggle shows that field's text and the
     * second masks it again.
     */
    public boolean currentPasswordHidden = true;

    public boolean newPasswordHidden = true;

    public boolean confirmPasswordHidden = true;

    public ApiService apiService;

    public SnackbarHelper messageHelper;

    /**
     * Holds the last request made by sub2; it is null until then, or when the service returned no
     * call.
     */
    public Call<ChangePasswordResponseModel> changePasswordCall;

    public AppPrefs sessionManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        sessionManager = new AppPrefs(this);
        super.onCreate(savedInstanceState);
        Locale locale = ViewUtils.toLocale(sessionManager.getLanguage());
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        ViewUtils.applyLocale(configuration, locale, resources, configuration);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        this.apiService = RetrofitClient.createApiService(this);
        this.messageHelper = new SnackbarHelper();
    }

    @OnClick
    public void sub2(View view) {
        // Checks run in this order and stop at the first failure: network, empty current password,
        // empty new password, new and confirm not matching, then length.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            this.messageHelper.showMessage(this, this.r_main1, getString(R.string.pls_check_network));
        } else if (ViewUtils.isEmpty(this.edt_CurrentPassword)) {
            this.messageHelper.showMessage(this, this.r_main1, getString(R.string.pls_current_password));
        } else if (ViewUtils.isEmpty(this.edt_NewPassword)) {
            this.messageHelper.showMessage(this, this.r_main1, getString(R.string.pls_new_password));
        } else if (!this.edt_NewPassword.getText().toString().equals(this.edt_ConfirmPassword.getText().toString())) {
            this.messageHelper.showMessage(this, this.r_main1, getString(R.string.pls_confirmpassword22));
        } else if (((this.edt_NewPassword.getText().toString().length() < 6 || this.edt_NewPassword.getText().toString().length() > 20) && this.edt_ConfirmPassword.getText().toString().length() < 6) || this.edt_ConfirmPassword.getText().toString().length() > 20) {
            this.messageHelper.showMessage(this, this.r_main1, getString(R.string.pls_newmpassword3));
        } else {
            // Hiding the button keeps it from being tapped again while the request runs; nothing
            // in this class makes it visible again.
            this.btn_ChangePassword.setVisibility(View.GONE);
            this.mProgressBar10.setVisibility(View.VISIBLE);
            ChangePasswordModel model = new ChangePasswordModel();
            model.setId(sessionManager.getUserId());
            model.setCurrentPassword(this.edt_CurrentPassword.getText().toString());
            model.setNewPassword(this.edt_NewPassword.getText().toString());
            model.setReNewPassword(this.edt_ConfirmPassword.getText().toString());
            this.changePasswordCall = this.apiService.changePassword(model);
            // If the service returns no call, nothing is enqueued, and the button stays hidden
            // while the indicator keeps showing.
            if (this.changePasswordCall != null) {
                this.changePasswordCall.enqueue(new ChangePasswordCallback(this));
            }

        }
    }

    @OnClick
    public void sub1(View view) {
        finish();
    }

    @OnClick
    public void sub3(View view) {
        // A null transformation method shows plain text and a PasswordTransformationMethod masks
        // it. The icon is swapped to match the new state.
        if (this.currentPasswordHidden) {
            this.current_password_toggle1.setBackgroundResource(R.drawable.ic_eye_vec);
            this.currentPasswordHidden = false;
            this.edt_CurrentPassword.setTransformationMethod(null);
        } else {
            this.current_password_toggle1.setBackgroundResource(R.drawable.ic_eye_slash);
            this.currentPasswordHidden = true;
            this.edt_CurrentPassword.setTransformationMethod(new PasswordTransformationMethod());
        }

        // Reapplies the field's selection as read after the transformation change.
        this.edt_CurrentPassword.setSelection(this.edt_CurrentPassword.getSelectionStart(), this.edt_CurrentPassword.getSelectionEnd());
    }

    @OnClick
    public void sub4(View view) {
        // Same toggle as sub3, for the new-password field, its icon and its flag.
        if (this.newPasswordHidden) {
            this.new_password_toggle1.setBackgroundResource(R.drawable.ic_eye_vec);
            this.newPasswordHidden = false;
            this.edt_NewPassword.setTransformationMethod(null);
        } else {
            this.new_password_toggle1.setBackgroundResource(R.drawable.ic_eye_slash);
            this.newPasswordHidden = true;
            this.edt_NewPassword.setTransformationMethod(new PasswordTransformationMethod());
        }

        this.edt_NewPassword.setSelection(this.edt_NewPassword.getSelectionStart(), this.edt_NewPassword.getSelectionEnd());
    }

    @OnClick
    public void sub5(View view) {
        // Same toggle as sub3, for the confirm field, its icon and its flag.
        if (this.confirmPasswordHidden) {
            this.confirm_password_toggle1.setBackgroundResource(R.drawable.ic_eye_vec);
            this.confirmPasswordHidden = false;
            this.edt_ConfirmPassword.setTransformationMethod(null);
        } else {
            this.confirm_password_toggle1.setBackgroundResource(R.drawable.ic_eye_slash);
            this.confirmPasswordHidden = true;
            this.edt_ConfirmPassword.setTransformationMethod(new PasswordTransformationMethod());
        }

        this.edt_ConfirmPassword.setSelection(this.edt_ConfirmPassword.getSelectionStart(), this.edt_ConfirmPassword.getSelectionEnd());
    }
}
