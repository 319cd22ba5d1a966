/*
 * A signed-in user reports a problem here with a topic and a description, or sends the crash log
 * file by email. onCreate applies the saved language, inflates and binds the layout, fills a
 * read-only email field based on the login type, and starts with the send button disabled. Both
 * text-change handlers update their character counters and enable sending only when the topic has
 * at least 4 characters and the description at least 10. sub2 validates the input, checks the
 * network and enqueues saveProblemReport with ReportProblemCallback. sub3 attaches the crash log
 * through a FileProvider URI.
 */
package com.sylavex.sylavex.Activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.sylavex.sylavex.Models.AddDOitResponseModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.MyEdt;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import app.callbacks.ReportProblemCallback;
import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.dialogs.AppPrefs;
import app.dialogs.SnackbarHelper;
import app.dialogs.ViewHelper;

import app.util.ViewUtils;
import app.network.NetworkUtils;

import retrofit2.Call;

import java.io.File;
import java.util.Locale;

public class ReportProblemActivity extends AppCompatActivity {

    public ApiService apiService;
    @BindView(R.id.edt_Topic)
    public MyEdt edt_Topic;

    @BindView(R.id.edt_WhatsProblem)
    public MyEdt edt_WhatsProblem;

    @BindView(R.id.edt_Email)
    public MyEdt edt_Email;

    @BindView(R.id.tvCount)
    public TextView tvCount;

    @BindView(R.id.tvCount2)
    public TextView tvCount2;

    @BindView(R.id.mProgressBar17)
    public LoadingWavy mProgressBar17;

    @BindView(R.id.btn_SendProblem)
    public Button btn_SendProblem;

    @BindView(R.id.rootLayout)
    public RelativeLayout rootLayout;

    public SnackbarHelper snackBar;
    public AppPrefs sessionManager;
    /**
     * Stays null if the login type is neither of the two recognised values, which is why sub2
     * checks it before enqueueing.
     */
    public Call<AddDOitResponseModel> pendingRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Created first because its stored language is needed to set the locale before the layout
        // is inflated.
        sessionManager = new AppPrefs(ReportProblemActivity.this);
        super.onCreate(savedInstanceState);

        Locale locale = ViewUtils.toLocale(sessionManager.getLanguage());
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        // This runs before setContentView so the inflated layout sees the updated configuration.
        ViewUtils.applyLocale(configuration, locale, resources, configuration);

        setContentView(R.layout.activity_report_problem);
        // Binding must follow setContentView; until then every @BindView field is null and the
        // lookups would fail.
        ButterKnife.bind(ReportProblemActivity.this);


        apiService = RetrofitClient.createApiService(ReportProblemActivity.this);
        snackBar = new SnackbarHelper();
        //get user Data
        if (sessionManager.getUserLoginType().equals("redaAccount")) {
            // If no email was stored, the R.string.email text is shown instead.
            edt_Email.setText(sessionManager.prefs.getString("user_email", sessionManager.context.getString(R.string.email)));
        } else if (sessionManager.getUserLoginType().equals("googleAccount")) {
            edt_Email.setText(sessionManager.getGoogleUserEmail());

        }

        // The email is display-only and is dimmed to 0.6 alpha so it reads as disabled, matching
        // the send button below.
        edt_Email.setEnabled(false);
        edt_Email.setAlpha(0.6f);
        // Starts disabled because both fields begin empty; only the text handlers can enable it.
        btn_SendProblem.setEnabled(false);
        btn_SendProblem.setAlpha(0.6f);
        ViewHelper viewHelper = new ViewHelper(ReportProblemActivity.this);
        viewHelper.makeScrollable(edt_WhatsProblem);

    }

    @OnTextChanged(value = R.id.edt_Topic, callback = OnTextChanged.Callback.TEXT_CHANGED)



    public void onTextChanged(CharSequence s) {
        // The counter shows length over 50, e.g. typing "Crash" shows "5/50"; nothing here
        // enforces the 50.
        int count =s.length();
        tvCount.setText(count+"/50");


        // Example: the topic "Bug" (3 characters) keeps sending disabled even with a 20-character
        // description, while "Bugs" with exactly 10 description characters enables it.
        if ((s.length() >= 4) && (edt_WhatsProblem.getText().toString().length() >= 10)) {
            btn_SendProblem.setEnabled(true);
            btn_SendProblem.setAlpha(1.0f);
        } else {
            btn_SendProblem.setEnabled(false);
            btn_SendProblem.setAlpha(0.6f);
        }

    }

    @OnTextChanged(value = R.id.edt_WhatsProblem, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChangedV2(CharSequence s) {
        int count =s.length();
        tvCount2.setText(count+"/500");

        // Same rule as onTextChanged with the roles swapped, so whichever field changed last
        // decides the button state.
        if ((edt_Topic.getText().toString().length() >= 4) && (s.length() >= 10)) {
            btn_SendProblem.setEnabled(true);
            btn_SendProblem.setAlpha(1.0f);
        } else {
            btn_SendProblem.setEnabled(false);
            btn_SendProblem.setAlpha(0.6f);
        }

    }


    @OnClick({R.id.r_btn_back})
    public void sub1(View btnv) {
        // Closes the screen without sending anything or cancelling a pending request.
        finish();
    }


    @OnClick({R.id.btn_SendProblem})
    public void sub2(View btnb) {
        // Checked in order, so when both fields are empty only the topic message is shown.
        if (ViewUtils.isEmpty(edt_Topic)) {
            snackBar.show(ReportProblemActivity.this, rootLayout, getString(R.string.pls_topic_report_problem));

        } else if (ViewUtils.isEmpty(edt_WhatsProblem)) {
            snackBar.show(ReportProblemActivity.this, rootLayout, getString(R.string.pls_whats_problem_report_problem));

        } else {
            if (NetworkUtils.isNetworkAvailable(ReportProblemActivity.this)) {
                // INVISIBLE keeps the button's space in the layout while the progress indicator
                // takes its place.
                mProgressBar17.setVisibility(View.VISIBLE);
                btn_SendProblem.setVisibility(View.INVISIBLE);
                // The email sent follows the same login-type rule and fallback used to fill the
                // field in onCreate.
                if (sessionManager.getUserLoginType().equals("redaAccount")) {
                    pendingRequest = apiService.saveProblemReport(sessionManager.getUserId(), sessionManager.prefs.getString("user_email", sessionManager.context.getString(R.string.email)), edt_Topic.getText().toString(),
                            edt_WhatsProblem.getText().toString());
                } else if (sessionManager.getUserLoginType().equals("googleAccount")) {
                    pendingRequest = apiService.saveProblemReport(sessionManager.getUserId(), sessionManager.getGoogleUserEmail(), edt_Topic.getText().toString(),
                            edt_WhatsProblem.getText().toString());
                }

                // Guards the case where neither login type matched and no request was ever built.
                if (pendingRequest != null)
                    pendingRequest.enqueue(new ReportProblemCallback(ReportProblemActivity.this));

            } else {
                snackBar.show(ReportProblemActivity.this, rootLayout, getString(R.string.pls_check_network));
            }
        }

    }

    @OnClick({R.id.btn_ReportBug})
    public void sub3(View btnb) {
        // The crash log path comes from NetworkUtils.getCrashLogPath(). If no file exists, a message is shown and no
        // intent is sent.
        File LogFile = new File(NetworkUtils.getCrashLogPath());
        // Without the log file, only a message is shown and no intent is sent.
        if (LogFile.exists()) {
            try {

                Intent email = new Intent(Intent.ACTION_SEND);


                email.setType("text/plain");
                String[] emails = {"support@helpdesk.example"};
                email.putExtra(Intent.EXTRA_EMAIL, emails);
                email.putExtra(Intent.EXTRA_SUBJECT, "CrashMyApp");
                email.putExtra(Intent.EXTRA_TEXT, "LogFileCrashMyApp");

                // Lets the receiving app read the content URI attached below.
                email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                File filelocation = new File(NetworkUtils.getCrashLogPath());


                // The authority is the package name plus ".provider" and must match a FileProvider
                // declared for the app; getUriForFile throws for files outside its configured
                // paths, which the catch below handles.
                Uri uri = FileProvider.getUriForFile(ReportProblemActivity.this, ReportProblemActivity.this.getApplicationContext().getPackageName() + ".provider", filelocation);
                email.putExtra(Intent.EXTRA_STREAM, uri);

                // Throws ActivityNotFoundException if no app handles ACTION_SEND; the catch below
                // turns that into a snackbar.
                startActivity(email);
            } catch (Throwable t) {
                // Any failure is shown using the throwable's message, which can be null.
                snackBar.show(ReportProblemActivity.this, rootLayout, t.getMessage());

            }

        } else {
            snackBar.show(ReportProblemActivity.this, rootLayout, getString(R.string.not_file_log));
        }


    }
}
