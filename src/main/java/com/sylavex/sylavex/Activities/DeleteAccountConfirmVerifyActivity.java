/*
 * Collects a four-field verification code to confirm account deletion and can request a new code.
 * After binding the views, onCreate starts a ResendCountDownTimer on txt_counter and links each
 * code field to the one before it for backspace. Typing in any of the first three fields moves
 * focus forward, and backspace in fields two to four clears that field and moves back. sub2 joins
 * the four fields and sends them with the stored user id, and sub3 asks for a new code. Both
 * requests share verifyCall.
 */
package com.sylavex.sylavex.Activities;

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

import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.callbacks.DeleteAccountCallback2;
import app.callbacks.ResendCodeCallback;
import app.callbacks.ResendCountDownTimer;
import app.dialogs.AppPrefs;
import app.dialogs.SnackbarHelper;

import com.sylavex.sylavex.Models.RegisterConfirmResponseModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.MyEdt;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import app.util.ViewUtils;
import app.network.NetworkUtils;
import retrofit2.Call;

import java.util.Locale;

public class DeleteAccountConfirmVerifyActivity extends AppCompatActivity {
    public AppPrefs preferences;

    public ApiService verifyService;
    /**
     * Used for both the verify request and the resend request, so it always holds whichever call
     * was made last.
     */
    public Call<RegisterConfirmResponseModel> verifyCall;

    // UI Components
    @BindView(R.id.btn_Confirm_Code)
    public Button btn_Confirm_Code;

    @BindView(R.id.mProgressBar1)
    public LoadingWavy mProgressBar1;
    @BindView(R.id.mProgressBar2)
    public LoadingWavy mProgressBar2;

    @BindView(R.id.r_main1)
    public RelativeLayout r_main1;

    @BindView(R.id.txt_counter)
    public TextView txt_counter;

    @BindView(R.id.txt_counter2)
    public TextView txt_counter2;

    // Verification code fields
    @BindView(R.id.edt_verifyCode)
    public MyEdt edt_verifyCode;

    @BindView(R.id.edt_verifyCode2)
    public MyEdt edt_verifyCode2;

    @BindView(R.id.edt_verifyCode3)
    public MyEdt edt_verifyCode3;

    @BindView(R.id.edt_verifyCode4)
    public MyEdt edt_verifyCode4;

    public SnackbarHelper snackbarHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        preferences = new AppPrefs(this);
        super.onCreate(savedInstanceState);

        Locale myLocale = ViewUtils.toLocale(preferences.getLanguage());
        Resources res = getResources();
        Configuration conf = res.getConfiguration();
        ViewUtils.applyLocale(conf, myLocale, res, conf);

        setContentView(R.layout.activity_delete_account_confirm_verify);

        ButterKnife.bind(this);

        verifyService = RetrofitClient.createApiService(this);

        // Initialize the message helper
        snackbarHelper = new SnackbarHelper();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String email = extras.getString("register_email", "");
            String username = extras.getString("register_username", "");
            String password = extras.getString("register_password", "");
        }

        // Started once for each onCreate and given txt_counter. No reference to the timer is kept
        // here.
        new ResendCountDownTimer(this, 240000, 1000L, txt_counter).start();

        // Set up the backspace navigation
        setBackspaceNavigation(edt_verifyCode2, edt_verifyCode);
        setBackspaceNavigation(edt_verifyCode3, edt_verifyCode2);
        setBackspaceNavigation(edt_verifyCode4, edt_verifyCode3);
    }

    @OnClick(R.id.btn_Confirm_Code)
    public void sub2(View view) {
        // Validate input
        if (!NetworkUtils.isNetworkAvailable(this)) {
            snackbarHelper.show(this, r_main1, getString(R.string.pls_check_network));
            return;
        }

        // Only the first field is checked; the code sent joins the digits of all four fields.
        if (!ViewUtils.isEmpty(edt_verifyCode)) {
            // Worked example: fields holding 1, 2, 3 and 4 give "1234". If only the first field
            // holds 7, the code sent is just "7".
            String code = edt_verifyCode.getText().toString() + edt_verifyCode2.getText().toString() + edt_verifyCode3.getText().toString() + edt_verifyCode4.getText().toString();

            // Call the verification API
            btn_Confirm_Code.setVisibility(View.INVISIBLE);
            mProgressBar1.setVisibility(View.VISIBLE);
            // The code is paired with the user id from preferences, not with any value from the
            // intent.
            verifyCall = verifyService.deleteAccountAuth(preferences.getUserId(), code);
            if (verifyCall != null) {
                verifyCall.enqueue(new DeleteAccountCallback2(DeleteAccountConfirmVerifyActivity.this));
            }
        } else {
            snackbarHelper.show(this, r_main1, getString(R.string.pls_verficationcode));
        }
    }

    @OnClick(R.id.txt_counter2)
    public void sub3(View view) {
        // Validate input
        if (!NetworkUtils.isNetworkAvailable(this)) {
            snackbarHelper.show(this, r_main1, getString(R.string.pls_check_network));
            return;
        }

        // Request a new verification code
        mProgressBar2.setVisibility(View.VISIBLE);
        // GONE removes the resend text from the layout while mProgressBar2 shows. This method does
        // not restore it.
        txt_counter2.setVisibility(View.GONE);
        // This overwrites verifyCall, replacing any earlier verify call held there.
        verifyCall = verifyService.deleteAccountReady(preferences.getUserId());
        if (verifyCall != null) {
            verifyCall.enqueue(new ResendCodeCallback(DeleteAccountConfirmVerifyActivity.this));
        }

    }

    // Set up the backspace navigation
    public final void setBackspaceNavigation(EditText currentField, final EditText previousField) {
        // Returning true consumes the key, so the field's own one-character delete does not run.
        // The whole field is cleared instead.
        currentField.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) { // Check for backspace
                    if (event.getAction() == KeyEvent.ACTION_DOWN) { // Only handle on key down
                        previousField.requestFocus();
                        // Worked trace: backspace in field 3 while it holds 5 moves focus to field
                        // 2 and empties field 3. That setText fires field 3's watcher, which sees
                        // an empty field and leaves focus where it is.
                        currentField.setText(""); // Clear current field
                        return true; // Event handled
                    }
                }
                return false; // Event not handled
            }
        });
    }

    /**
     * Worked example: typing 5 into the first field moves focus to the second. Clearing the first
     * field leaves focus where it is.
     */
    @OnTextChanged(R.id.edt_verifyCode)
    public void onTextChanged() {
        if (!ViewUtils.isEmpty(edt_verifyCode)) {
            edt_verifyCode2.requestFocus();
        }
    }

    @OnTextChanged(R.id.edt_verifyCode2)
    public void onTextChanged2() {
        if (!ViewUtils.isEmpty(edt_verifyCode2)) {
            edt_verifyCode3.requestFocus();
        }
    }

    @OnTextChanged(R.id.edt_verifyCode3)
    public void onTextChanged3() {
        // The last auto-advance step moves focus into the fourth field, which has no watcher of
        // its own.
        if (!ViewUtils.isEmpty(edt_verifyCode3)) {
            edt_verifyCode4.requestFocus();
        }
    }

    @OnClick(R.id.btn_back)
    public void sub1(View view) {
        finish();
    }
}
