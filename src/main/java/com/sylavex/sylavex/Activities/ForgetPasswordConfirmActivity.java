/*
 * Second step of password recovery: the user types a verification code split across four boxes,
 * and the screen sends it to the server together with the email from the previous screen. onCreate
 * applies the saved language, inflates and binds the layout, reads the email extra, starts a
 * four-minute countdown on txt_counter and sets up Delete handling between the boxes. The
 * text-change handlers move focus forward and the Delete handling moves it back. sub2 sends the
 * joined code and, when the server returns status 200, opens ChangePasswordForgetPasswordActivity
 * with the email. sub3 asks for a new code through forgetPassword and hands the result to
 * ForgetPasswordConfirmCallback.
 */
package com.sylavex.sylavex.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.sylavex.sylavex.Models.UploadProfilePhotoModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.MyEdt;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.callbacks.ForgetPasswordConfirmCallback;
import app.callbacks.ResendCountdownTimer;
import app.dialogs.AppPrefs;
import app.dialogs.SnackbarHelper;

import app.util.ViewUtils;
import app.network.NetworkUtils;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public class ForgetPasswordConfirmActivity extends AppCompatActivity {
    public AppPrefs settings;
    public ApiService apiService;
    public SnackbarHelper messageDialog;
    public Call<UploadProfilePhotoModel> resendCall;
    public Call<UploadProfilePhotoModel> confirmCall;
    /**
     * Set to the most recently created instance in onCreate; nothing in this class clears it.
     */
    public static Activity instance;
    /**
     * Starts empty so the API calls receive an empty string rather than null when the launching
     * intent has no email extra.
     */
    public String email = "";
    @BindView(R.id.edt_verifyCode)
    public MyEdt edt_verifyCode;

    @BindView(R.id.edt_verifyCode2)
    public MyEdt edt_verifyCode2;

    @BindView(R.id.edt_verifyCode3)
    public MyEdt edt_verifyCode3;

    @BindView(R.id.edt_verifyCode4)
    public MyEdt edt_verifyCode4;

    @BindView(R.id.mProgressBar8)
    public LoadingWavy mProgressBar8;

    @BindView(R.id.mProgressBar9)
    public LoadingWavy mProgressBar9;

    @BindView(R.id.btn_Confirm_Code)
    public Button btn_Confirm_Code;

    @BindView(R.id.txt_counter)
    public TextView txt_counter;

    @BindView(R.id.txt_counter2)
    public TextView txt_counter2;

    @BindView(R.id.r_main1)
    public RelativeLayout r_main1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        settings = new AppPrefs(this);
        super.onCreate(savedInstanceState);
        // Apply the saved app language
        Locale locale = ViewUtils.toLocale(settings.getLanguage());
        // The locale is applied after super.onCreate but before setContentView, so the inflated
        // layout and later getString calls use the chosen language.
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        ViewUtils.applyLocale(configuration, locale, resources, configuration);
        setContentView(R.layout.activity_forget_password_confirm);
        // Binding must follow setContentView because the views have to exist; until then every
        // @BindView field is null.
        ButterKnife.bind(this);


        apiService = RetrofitClient.createApiService(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The key must match the one the launching screen uses, otherwise email stays empty.
            email = extras.getString("forget_password_email", "");
        }
        instance = this;
        messageDialog = new SnackbarHelper();
        // 240_000 ms with a 1_000 ms tick gives 240 ticks, four minutes in total, shown through
        // txt_counter.
        new ResendCountdownTimer(this, 240_000,
                1_000L, txt_counter).start();
        // Each call makes Delete in a box move focus back one box; the first box has no handler
        // because nothing precedes it.
        setupBackspace(edt_verifyCode2, edt_verifyCode);
        setupBackspace(edt_verifyCode3, edt_verifyCode2);
        setupBackspace(edt_verifyCode4, edt_verifyCode3);
    }

    /**
     * Resend: the tappable text is hidden and mProgressBar9 is shown while the request runs;
     * nothing in this class shows them again, and the callback receives this activity.
     */
    @OnClick(R.id.txt_counter2)
    public void sub3(View ignored) {
        if (!NetworkUtils.isNetworkAvailable(this))
            messageDialog.showMessage(this, r_main1, getString(R.string.pls_check_network));
        else {
            mProgressBar9.setVisibility(View.VISIBLE);
            txt_counter2.setVisibility(View.GONE);
            resendCall = apiService.forgetPassword(email);
            // The request is enqueued only when the service returned a call object.
            if (resendCall != null)
                resendCall.enqueue(new ForgetPasswordConfirmCallback(this));
        }

    }

    /**
     * On Delete key-down, focus moves to the previous box and the current box is cleared.
     * Returning true consumes the key, so the box does not also run its own deletion. Checking
     * ACTION_DOWN keeps the key-up event from running this a second time. For example, if box 3
     * holds "7", Delete focuses box 2 and leaves box 3 empty.
     */
    public final void setupBackspace(EditText currentEditText,
                                     EditText previousEditText) {
        currentEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL
                        && event.getAction() == KeyEvent.ACTION_DOWN) {

                    // Delete pressed
                    previousEditText.requestFocus();
                    currentEditText.setText("");
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Runs on every edit, including the clearing done by setupBackspace; focus moves forward only
     * when the box is non-empty, so clearing a box never jumps focus forward again.
     */
    @OnTextChanged({R.id.edt_verifyCode})
    public void onTextChanged() {
        if (!ViewUtils.isEmpty(edt_verifyCode))
            edt_verifyCode2.requestFocus();
    }

    @OnTextChanged({R.id.edt_verifyCode2})
    public void onTextChanged2() {
        if (!ViewUtils.isEmpty(edt_verifyCode2))
            edt_verifyCode3.requestFocus();
    }

    @OnTextChanged({R.id.edt_verifyCode3})
    public void onTextChanged3() {
        if (!ViewUtils.isEmpty(edt_verifyCode3))
            edt_verifyCode4.requestFocus();
    }

    @OnClick(R.id.btn_back)
    public void sub1(View ignored) {
        finish();
    }

    /**
     * Checks run in order: network first, then all four boxes non-empty, and only then the
     * request; each failed check shows a snackbar on r_main1.
     */
    @OnClick(R.id.btn_Confirm_Code)
    public void sub2(View ignored) {
        if (!NetworkUtils.isNetworkAvailable(this))
            messageDialog.showMessage(this, r_main1, getString(R.string.pls_check_network));

        else if (ViewUtils.isEmpty(edt_verifyCode) || ViewUtils.isEmpty(edt_verifyCode2) ||
                ViewUtils.isEmpty(edt_verifyCode3) || ViewUtils.isEmpty(edt_verifyCode4))
            messageDialog.showMessage(this, r_main1, getString(R.string.pls_verficationcode));
        else {
            // The button is hidden and the spinner shown while the request is in flight; every
            // response and failure branch below reverses this.
            btn_Confirm_Code.setVisibility(View.INVISIBLE);
            mProgressBar8.setVisibility(View.VISIBLE);
            // The code is the four boxes joined in order; boxes holding "1", "2", "3" and "4" send
            // "1234".
            confirmCall = apiService.confirmForgetPassword(email, (edt_verifyCode.getText().toString() +
                    edt_verifyCode2.getText().toString() + edt_verifyCode3.getText().toString() +
                    edt_verifyCode4.getText().toString()));
            if (confirmCall != null) {
                confirmCall.enqueue(new Callback<UploadProfilePhotoModel>() {
                    @Override
                    public void onResponse(
                            Call<UploadProfilePhotoModel> call,
                            Response<UploadProfilePhotoModel> response) {
                        // A 2xx response with a body succeeds only if its statusCode is 200. An
                        // HTTP 4xx shows the server's "message" field. Any other response shows
                        // the general error.
                        if (response.isSuccessful()
                                && response.body() != null) {
                            // A successful response with a status code other than 200 restores the
                            // button, hides the spinner and shows a general error.
                            if (response.body().getStatusCode() == 200) {
                                // The spinner and button are restored before the next screen
                                // starts, and this activity is not finished, so pressing back
                                // returns to a usable screen.
                                mProgressBar8.setVisibility(View.INVISIBLE);
                                btn_Confirm_Code.setVisibility(View.VISIBLE);
                                Intent i = new Intent(ForgetPasswordConfirmActivity.this,
                                        ChangePasswordForgetPasswordActivity.class);
                                Bundle b = new Bundle();
                                // The next screen reads the email under this key.
                                b.putString("change_password_forget_password_email", email);
                                i.putExtras(b);
                                startActivity(i);
                            } else {
                                btn_Confirm_Code.setVisibility(View.VISIBLE);
                                mProgressBar8.setVisibility(View.INVISIBLE);
                                messageDialog.showMessage(ForgetPasswordConfirmActivity.this, r_main1,
                                        getString(R.string.problem_login));
                            }
                        } else if (response.code() >= 400 && response.code() < 500) {
                            try {
                                // If the error body is missing, is not JSON or lacks "message",
                                // the exception lands in the catch block, which shows the general
                                // error instead.
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                messageDialog.showMessage(ForgetPasswordConfirmActivity.this, r_main1,
                                        jObjError.getString("message"));
                                btn_Confirm_Code.setVisibility(View.VISIBLE);
                                mProgressBar8.setVisibility(View.INVISIBLE);

                            } catch (Exception e) {
                                btn_Confirm_Code.setVisibility(View.VISIBLE);
                                mProgressBar8.setVisibility(View.INVISIBLE);
                                messageDialog.showMessage(ForgetPasswordConfirmActivity.this, r_main1,
                                        getString(R.string.problem_login));
                            }
                        } else {
                            btn_Confirm_Code.setVisibility(View.VISIBLE);
                            mProgressBar8.setVisibility(View.INVISIBLE);
                            messageDialog.showMessage(ForgetPasswordConfirmActivity.this, r_main1,
                                    getString(R.string.problem_login));

                        }


                    }

                    // Runs when the call fails without an HTTP response, for example on a network
                    // error or cancellation; the null checks keep this callback from touching
                    // views that are not there.
                    @Override
                    public void onFailure(Call<UploadProfilePhotoModel> call,
                                  Throwable throwable) {
                        messageDialog.showMessage(ForgetPasswordConfirmActivity.this, r_main1,
                                getString(R.string.problem_login));
                        if (btn_Confirm_Code != null)
                            btn_Confirm_Code.setVisibility(View.VISIBLE);
                        if (mProgressBar8 != null)
                            mProgressBar8.setVisibility(View.INVISIBLE);

                    }
                });
            }
        }

    }

}
