/*
 * Runs the login screen: applies the saved language, binds views through ButterKnife, fetches a
 * captcha image, and offers password sign-in and Google sign-in. sub3 validates the network and
 * the three inputs, then posts a LoginModels that carries the captchaId last stored by
 * loadCaptcha. On success it opens MainActivity, saves the id and tokens to AppPrefs, and sends
 * the account-info request and, when asked for, the device-fingerprint request. sub7 launches the
 * Google sign-in intent, and onActivityResult forwards the chosen account to loginWithGoogle,
 * handing the reply to LoginGoogleCallback. Each sign-in button is hidden while its progress
 * indicator shows and made visible again on the failure paths; the username text is saved on every
 * change and restored in onCreate.
 */
package com.sylavex.sylavex.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.sylavex.sylavex.Models.AccountInfoModel;
import com.sylavex.sylavex.Models.GenerateCaptchaResponseResponseModel;
import com.sylavex.sylavex.Models.LoginModels;
import com.sylavex.sylavex.Models.LoginResponseModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.MyEdt;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import app.callbacks.AccountInfoCallback;
import app.callbacks.LoginGoogleCallback;
import app.callbacks.LoginResponseCallback;
import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.dialogs.AppPrefs;
import app.dialogs.SnackbarHelper;
import app.network.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.btn_Register)
    public TextView btn_Register;

    @BindView(R.id.btn_ForgetPassword)
    public TextView btn_ForgetPassword;
    @BindView(R.id.btn_Signin)
    public Button btn_Signin;
    @BindView(R.id.edt_Email_Username)
    public MyEdt edt_Email_Username;
    @BindView(R.id.edt_Password)
    public MyEdt edt_Password;
    @BindView(R.id.edt_Captcha)
    public MyEdt edt_Captcha;
    @BindView(R.id.r_main1)
    public RelativeLayout r_main1;
    @BindView(R.id.googleButton)
    public RelativeLayout googleButton;
    @BindView(R.id.password_toggle1)
    public ImageView password_toggle1;
    @BindView(R.id.imageCaptcha)
    public ImageView imageCaptcha;
    @BindView(R.id.imageCaptchaError)
    public ImageView imageCaptchaError;
    @BindView(R.id.mProgressBar1)
    public LoadingWavy mProgressBar1;
    @BindView(R.id.mProgressBar1_)
    public LoadingWavy mProgressBar1_;
    @BindView(R.id.progressBarCaptcha)
    public LoadingWavy progressBarCaptcha;

    public SnackbarHelper messageHelper;
    /**
     * Each request is kept in a field; starting a new one overwrites the reference but does not
     * cancel the earlier call.
     */
    public Call<LoginResponseModel> loginCall;
    public Call<GenerateCaptchaResponseResponseModel> captchaCall;
    public Call<LoginResponseModel> imeiCall;

    /**
     * Static reference assigned in onCreate, so it points at the most recently created
     * LoginActivity.
     */
    public static Activity currentActivity;

    public ApiService apiService;
    /**
     * Starts empty and is replaced by each successful captcha reply; sub3 sends whatever value is
     * here, so a failed captcha load leaves the previous id, or "" if none ever arrived.
     */
    public String captchaId = "";

    /**
     * Starts true, so the first tap on password_toggle1 reveals the password and the next one
     * masks it again.
     */
    public boolean passwordHidden = true;

    public AppPrefs prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Created before anything else because the language stored in prefs is needed for the
        // locale applied ahead of setContentView.
        prefs = new AppPrefs(this);

        super.onCreate(savedInstanceState);
        // The locale is set on the default and on this activity's Resources before the layout is
        // inflated, so strings in the layout and from getString come from the saved language.
        Locale locale = new Locale(prefs.getLanguage());
        Locale.setDefault(locale);

        Resources res = getResources();
        Configuration configuration = res.getConfiguration();
        configuration.setLocale(locale);
        res.updateConfiguration(configuration, res.getDisplayMetrics());

        setContentView(R.layout.activity_login);

        // Must run before any bound field is used; loadCaptcha and the setText below both depend
        // on the views being assigned.
        ButterKnife.bind(this);

        // loadCaptcha calls apiService.GenerateCaptcha, so the service has to exist before that
        // call.
        apiService = RetrofitClient.createApiService(this);
        loadCaptcha();
        currentActivity = this;

        // setText fires the bound TextWatcher, so onTextChanged writes the same restored value
        // back to prefs. The "" default leaves the field empty on first launch.
        edt_Email_Username.setText("" + prefs.prefs.getString("username_email_state", ""));

        messageHelper = new SnackbarHelper();

        makeLinkStyle(btn_ForgetPassword);
        makeLinkStyle(btn_Register);

        // Requesting email is what makes account.getEmail available to the loginWithGoogle call in
        // onActivityResult.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        googleClient = GoogleSignIn.getClient(this, gso);
    }

    /**
     * Styles the whole text of a TextView as an underlined link in primary_color. The look comes
     * from updateDrawState; LinkMovementMethod lets the span receive touches, and the transparent
     * highlight hides the press tint.
     */
    public final void makeLinkStyle(TextView textView) {
        String message = textView.getText().toString();
        SpannableString spannableString = new SpannableString(message);


        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);

                ds.setColor(getResources().getColor(R.color.primary_color));
            }
        };

        // The span runs from 0 to the text's current length. SPAN_EXCLUSIVE_EXCLUSIVE means text
        // inserted later at either edge is not styled; empty text gives a zero-length span.
        spannableString.setSpan(clickableSpan, 0, textView.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Opens ForgetPasswordActivity without finishing, so back returns to this screen.
     */
    @OnClick(R.id.btn_ForgetPassword)
    public void sub2(View view) {
        startActivity(new Intent(this, ForgetPasswordActivity.class));
    }

    /**
     * Opens RegisterActivity without finishing, so back returns to this screen.
     */
    @OnClick(R.id.btn_Register)
    public void sub2_(View view) {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @OnTextChanged(R.id.edt_Email_Username)
    public void onTextChanged(CharSequence text) {
        // apply() writes asynchronously, so saving on every keystroke does not block typing; the
        // field is restored from this key in onCreate.
        prefs.prefs.edit().putString("username_email_state", "" + text.toString()).apply();
    }

    @OnClick(R.id.btn_Signin)
    public void sub3(View view) {
        // Checks run in order and the first failure only shows a snackbar. For example, a filled
        // username with an empty password shows pls_password, and the captcha is never checked and
        // no request is sent.
        if (!NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
            messageHelper.show(LoginActivity.this, r_main1, getString(R.string.pls_check_network));

        } else if (edt_Email_Username.getText().toString().isEmpty()) {

            messageHelper.show(LoginActivity.this, r_main1, getString(R.string.pls_username_email));
        } else if (edt_Password.getText().toString().isEmpty()) {

            messageHelper.show(LoginActivity.this, r_main1, getString(R.string.pls_password));
        } else if (edt_Captcha.getText().toString().isEmpty()) {

            messageHelper.show(LoginActivity.this, r_main1, getString(R.string.pls_captcha));
        } else {
            // The keyboard is hidden through the sign-in button's window token before the button
            // itself is made invisible.
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(btn_Signin.getWindowToken(), 0);
            btn_Signin.setVisibility(View.INVISIBLE);
            mProgressBar1.setVisibility(View.VISIBLE);
            String username = edt_Email_Username.getText().toString();
            String password = edt_Password.getText().toString();
            String captcha = edt_Captcha.getText().toString();

            LoginModels loginModels = new LoginModels();
            loginModels.setUsername(username);
            loginModels.setPassword(password);
            // Pairs the typed code with the id of the captcha that was last shown, so a refresh
            // between loading and submitting changes which id is sent.
            loginModels.setCaptchaId(captchaId);
            loginModels.setCaptchaCode(captcha);
            loginCall = apiService.login(loginModels);

            if (loginCall != null) {
                loginCall.enqueue(new Callback<LoginResponseModel>() {
                    @Override
                    public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
                        // isSuccessful covers only the HTTP status; the body's own status code
                        // must also be 200. For example, HTTP 200 with a body status of 401 goes
                        // to the else branch and shows problem_login without reloading the
                        // captcha.
                        if (response.isSuccessful()) {
                            if (response.body() != null && response.body().getStatusCode() == 200) {

                                mProgressBar1.setVisibility(View.INVISIBLE);
                                btn_Signin.setVisibility(View.VISIBLE);
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                // finish only schedules the close, so the lines after it still run
                                // inside this callback.
                                finish();
                                prefs.saveUserId(response.body().getId());
                                prefs.saveToken(response.body().getAccessToken());
                                prefs.saveRefreshToken(response.body().getRefreshToken());
                                prefs.prefs.edit().putString("user_login_type", "redaAccount").apply();
                                // Has to come after saveUserId, because sendAddAccountRequest
                                // reads the user id back from prefs.
                                sendAddAccountRequest();

                                // When the reply's imei status is "0", the device fingerprint is
                                // sent with demo_number 0.
                                if (response.body().getImeiStatus().equals("0")) {
                                    sendImeiUpdate(LoginActivity.this, AppPrefs.getDeviceFingerprint(), 0);
                                }
                            } else {
                                btn_Signin.setVisibility(View.VISIBLE);
                                mProgressBar1.setVisibility(View.INVISIBLE);
                                messageHelper.show(LoginActivity.this, r_main1, getString(R.string.problem_login));
                            }

                        } else {
                            // For a 4xx reply the error body is parsed as JSON and its "message"
                            // is shown. A new captcha is also requested so the next attempt has a
                            // fresh captchaId.
                            if (response.raw().code() >= 400 && response.raw().code() < 500) {
                                // This response is error with response code beween 400 -> 500
                                try {
                                    JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                    messageHelper.show(LoginActivity.this, r_main1, jsonObject.getString("message"));
                                    btn_Signin.setVisibility(View.VISIBLE);
                                    mProgressBar1.setVisibility(View.INVISIBLE);
                                    loadCaptcha();
                                } catch (Exception e) {
                                    loadCaptcha();
                                    btn_Signin.setVisibility(View.VISIBLE);
                                    mProgressBar1.setVisibility(View.INVISIBLE);
                                    messageHelper.show(LoginActivity.this, r_main1, getString(R.string.problem_login));
                                }

                            } else {
                                // Other non-2xx codes, for example 500, restore the button and
                                // show the generic message but keep the current captcha.
                                btn_Signin.setVisibility(View.VISIBLE);
                                mProgressBar1.setVisibility(View.INVISIBLE);
                                messageHelper.show(LoginActivity.this, r_main1, getString(R.string.problem_login));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponseModel> call, Throwable t) {
                        // Retrofit calls onFailure when no HTTP response was obtained or the reply
                        // could not be converted, so the generic message is shown.
                        messageHelper.show(LoginActivity.this, r_main1, getString(R.string.problem_login));
                        if (btn_Signin != null) {
                            btn_Signin.setVisibility(View.VISIBLE);
                        }
                        if (mProgressBar1 != null) {
                            mProgressBar1.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }

        }

    }


    /**
     * Shows the captcha spinner and hides both the image and the error icon, then fetches a
     * captcha. Each failure outcome hides the spinner and shows the error icon, and a successful
     * reply shows the image.
     */
    public final void loadCaptcha() {
        if (progressBarCaptcha != null) {
            progressBarCaptcha.setVisibility(View.VISIBLE);
        }
        if (imageCaptcha != null) {
            imageCaptcha.setVisibility(View.INVISIBLE);
        }

        if (imageCaptchaError != null) {
            imageCaptchaError.setVisibility(View.INVISIBLE);
        }
        // Each call overwrites captchaCall, and an earlier call still in flight is not cancelled.
        captchaCall = apiService.GenerateCaptcha();

        captchaCall.enqueue(new Callback<GenerateCaptchaResponseResponseModel>() {
            @Override
            public void onResponse(Call<GenerateCaptchaResponseResponseModel> call, Response<GenerateCaptchaResponseResponseModel> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getStatusCode() == 200) {
                            if (progressBarCaptcha != null) {
                                progressBarCaptcha.setVisibility(View.INVISIBLE);
                            }
                            if (imageCaptcha != null) {
                                imageCaptcha.setVisibility(View.VISIBLE);
                            }
                            if (imageCaptchaError != null) {
                                imageCaptchaError.setVisibility(View.INVISIBLE);
                            }
                            // The reply carries the image as Base64, which is decoded to bytes and
                            // then to a Bitmap. captchaId is updated from the same reply so the id
                            // matches the picture the user sees.
                            byte[] decodedString = Base64.decode(response.body().getData().getBase64(), Base64.DEFAULT);
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            imageCaptcha.setImageBitmap(decodedByte);
                            captchaId = response.body().getData().getId();

                            String realCaptcha = response.body().getData().getCode();
                        }

                    } else {
                        // A 2xx reply with no body is treated as a failed load.
                        if (progressBarCaptcha != null) {
                            progressBarCaptcha.setVisibility(View.INVISIBLE);
                        }
                        if (imageCaptcha != null) {
                            imageCaptcha.setVisibility(View.INVISIBLE);
                        }

                        if (imageCaptchaError != null) {
                            imageCaptchaError.setVisibility(View.VISIBLE);
                        }
                        messageHelper.show(LoginActivity.this, r_main1, getString(R.string.problem_login));
                    }
                } else {
                    // For 4xx replies the server's "message" is shown when the error body parses;
                    // otherwise the generic problem_login text is used.
                    if (response.raw().code() >= 400 && response.raw().code() < 500) {

                        if (progressBarCaptcha != null) {
                            progressBarCaptcha.setVisibility(View.INVISIBLE);
                        }
                        if (imageCaptcha != null) {
                            imageCaptcha.setVisibility(View.INVISIBLE);
                        }

                        if (imageCaptchaError != null) {
                            imageCaptchaError.setVisibility(View.VISIBLE);
                        }
                        // This response is error with response code beween 400 -> 500
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            messageHelper.show(LoginActivity.this, r_main1, jsonObject.getString("message"));
                        } catch (Exception e) {
                            messageHelper.show(LoginActivity.this, r_main1, getString(R.string.problem_login));
                        }
                    } else {

                        if (progressBarCaptcha != null) {
                            progressBarCaptcha.setVisibility(View.INVISIBLE);
                        }
                        if (imageCaptcha != null) {
                            imageCaptcha.setVisibility(View.INVISIBLE);
                        }
                        if (imageCaptchaError != null) {
                            imageCaptchaError.setVisibility(View.VISIBLE);
                        }
                        messageHelper.show(LoginActivity.this, r_main1, getString(R.string.problem_login));

                    }
                }
            }

            @Override
            public void onFailure(Call<GenerateCaptchaResponseResponseModel> call, Throwable t) {
                if (progressBarCaptcha != null) {
                    progressBarCaptcha.setVisibility(View.INVISIBLE);
                }
                if (imageCaptcha != null) {
                    imageCaptcha.setVisibility(View.INVISIBLE);
                }
                if (imageCaptchaError != null) {
                    imageCaptchaError.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @OnClick(R.id.captchaRefresh_toggle1)
    public void sub5_(View view) {
        // Fetches a new captcha, which also replaces captchaId for the next sign-in attempt.
        loadCaptcha();
    }

    @OnClick(R.id.password_toggle1)
    public void sub6(View view) {
        if (passwordHidden) {
            passwordHidden = false;
            // A null transformation method shows the password as plain text; the eye icon is
            // swapped to match the new state.
            password_toggle1.setBackgroundResource(R.drawable.ic_eye_vec);
            // show
            edt_Password.setTransformationMethod(null);
        } else {
            passwordHidden = true;
            password_toggle1.setBackgroundResource(R.drawable.ic_eye_slash);
            // hide
            edt_Password.setTransformationMethod(new PasswordTransformationMethod());
        }

        edt_Password.setSelection(edt_Password.getSelectionStart(), edt_Password.getSelectionEnd());
    }


    /////// Google
    public GoogleSignInClient googleClient;
    public Call<LoginResponseModel> googleLoginCall;
    /**
     * Request code passed to startActivityForResult and matched in onActivityResult to pick out
     * the Google sign-in result.
     */
    public int googleSignInRequestCode = 1;

    @OnClick(R.id.googleButton)
    public void sub7(View view) {
        if (!NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
            messageHelper.show(LoginActivity.this, r_main1, getString(R.string.pls_check_network));

        } else {
            // The Google button stays hidden behind mProgressBar1_ until onActivityResult gets
            // RESULT_CANCELED.
            googleButton.setVisibility(View.INVISIBLE);
            mProgressBar1_.setVisibility(View.VISIBLE);
            Intent signInIntent = googleClient.getSignInIntent();
            startActivityForResult(signInIntent, googleSignInRequestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with any other request code only reach the super call.
        if (requestCode == googleSignInRequestCode) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in failed; the catch clears the saved
                // Google user and resets the login type.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                //after signed in successfully
                if (task.isSuccessful()) {
                    if (account != null) {

                        // A missing photo URL is sent as an empty string, not as null.
                        googleLoginCall = apiService.loginWithGoogle(account.getId(), account.getEmail(), account.getPhotoUrl() == null ? "" : String.valueOf(account.getPhotoUrl()));
                        if (googleLoginCall != null) {
                            googleLoginCall.enqueue(new LoginGoogleCallback(this, account));
                        }
                    }
                } else {

                    // Clears the stored Google user and resets the login type before showing
                    // invalid_email.
                    prefs.saveGoogleUser("", "", "");
                    prefs.prefs.edit().putString("user_login_type", "redaAccount").apply();
                    messageHelper.show(LoginActivity.this, r_main1, getString(R.string.invalid_email));
                }

            } catch (ApiException e) {
                prefs.saveGoogleUser("", "", "");
                prefs.prefs.edit().putString("user_login_type", "redaAccount").apply();
            }
            // Checked after the try, whichever branch ran. For example, closing the account picker
            // without choosing returns RESULT_CANCELED, so the button and spinner are restored.
            if (resultCode == Activity.RESULT_CANCELED) {
                mProgressBar1_.setVisibility(View.INVISIBLE);
                googleButton.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Builds the current date as yyyy/MM/dd and requests account info for the saved user id.
     */
    private void sendAddAccountRequest() {
        Calendar greg = Calendar.getInstance();
        greg.setTimeInMillis(System.currentTimeMillis());
        // The explicit English locale keeps the digits in the date string the same whatever
        // default locale onCreate has set from prefs.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));
        greg.set(greg.get(Calendar.YEAR), greg.get(Calendar.MONTH), greg.get(Calendar.DAY_OF_MONTH), greg.get(Calendar.HOUR_OF_DAY), greg.get(Calendar.MINUTE), greg.get(Calendar.SECOND));
        Call<AccountInfoModel> call = apiService.getAccountInfo(prefs.getUserId(), dateFormat.format(greg.getTime()));
        if (call != null) {
            call.enqueue(new AccountInfoCallback(LoginActivity.this));
        }
    }

    /**
     * Static helper that stores the new call on the given activity's imeiCall and sends the
     * fingerprint with the authorization header from prefs; demo_number is passed straight to
     * LoginResponseCallback.
     */
    public static void sendImeiUpdate(LoginActivity activity, String imei, int demo_number) {
        activity.imeiCall = activity.apiService.setUserIme(activity.prefs.getAuthorizationHeader(), imei);
        if (activity.imeiCall != null) {
            activity.imeiCall.enqueue(new LoginResponseCallback(activity, demo_number));
        }
    }

}
