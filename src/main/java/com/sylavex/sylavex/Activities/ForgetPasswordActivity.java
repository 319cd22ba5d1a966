/*
 * Requests a password-reset code for an email address. onCreate applies the saved language, binds
 * views and creates the API service. sub2 checks the network, then that the email is present, then
 * its format. Only then does it show the progress view, hide the send button and enqueue
 * forgetPassword with a ForgetPasswordCallback that receives this activity. The back button just
 * finishes.
 */
package com.sylavex.sylavex.Activities;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylavex.sylavex.Models.UploadProfilePhotoModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.MyEdt;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.callbacks.ForgetPasswordCallback;
import app.dialogs.AppPrefs;
import app.dialogs.SnackbarHelper;

import app.util.ViewUtils;
import app.network.NetworkUtils;

import retrofit2.Call;

import java.util.Locale;

public class ForgetPasswordActivity extends AppCompatActivity {
    /**
     * Set to the newest instance in onCreate, so code outside this class can reach the screen.
     */
    public static Activity instance;
    @BindView(R.id.edt_Email)
    public MyEdt edt_Email;
    @BindView(R.id.btn_SendCode)
    public Button btn_SendCode;
    @BindView(R.id.mProgressBar7)
    public LoadingWavy mProgressBar7;
    @BindView(R.id.r_main1)
    public RelativeLayout r_main1;
    public SnackbarHelper messageHelper;
    /**
     * Holds the last reset request; it is replaced on each valid send.
     */
    public Call<UploadProfilePhotoModel> sendCodeCall;
    public AppPrefs session;
    public ApiService apiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        session = new AppPrefs(ForgetPasswordActivity.this);
        super.onCreate(savedInstanceState);
        Locale newLocale = ViewUtils.toLocale(session.getLanguage());
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        ViewUtils.applyLocale(configuration, newLocale, resources, configuration);

        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(ForgetPasswordActivity.this);
        apiService = RetrofitClient.createApiService(this);
        instance=this;
        messageHelper = new SnackbarHelper();

    }
    @OnClick(R.id.btn_SendCode)
    public void sub2(View view) {
        if (!NetworkUtils.isNetworkAvailable(ForgetPasswordActivity.this))
            messageHelper.show(ForgetPasswordActivity.this, r_main1, getString(R.string.pls_check_network));
        else if (ViewUtils.isEmpty(edt_Email))
            messageHelper.show(ForgetPasswordActivity.this, r_main1, getString(R.string.pls_email_address));
        else if (TextUtils.isEmpty(edt_Email.getText()) || !Patterns.EMAIL_ADDRESS.matcher(edt_Email.getText()).matches())
            messageHelper.show(ForgetPasswordActivity.this, r_main1, getString(R.string.invalid_email));
        else {
            // The button is hidden while the request runs so it cannot be tapped again. This class
            // never shows it again, and the callback receives the activity.
            mProgressBar7.setVisibility(View.VISIBLE);
            btn_SendCode.setVisibility(View.GONE);
            // The email is sent as typed, without trimming.
            sendCodeCall = apiService.forgetPassword(edt_Email.getText().toString());
            if (sendCodeCall != null)
                sendCodeCall.enqueue(new ForgetPasswordCallback(this));
        }
    }
    /**
     * Closes the screen without setting a result.
     */
    @OnClick(R.id.btn_back)
    public void sub1(View view) {
        finish();
    }
}
