/*
 * Lets the user submit an idea made of a topic and a text. onCreate applies the stored language,
 * binds the views, creates the API service, and starts with the send button disabled and dimmed.
 * Two text-change handlers update the character counters and enable the button only while the
 * topic has at least 4 characters and the idea at least 10. sub2 rejects blank fields and a
 * missing network, then shows progress, hides the button, and enqueues saveIdea with a
 * YourIdeaCallback built from this activity.
 */
package com.sylavex.sylavex.Activities;

import android.content.res.Configuration;
import app.network.NetworkUtils;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import app.callbacks.YourIdeaCallback;
import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.dialogs.AppPrefs;
import app.dialogs.SnackbarHelper;
import app.dialogs.ViewHelper;

import com.sylavex.sylavex.Models.AddDOitResponseModel;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.MyEdt;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

import retrofit2.Call;

import java.util.Locale;

public class YourIdeaActivity extends AppCompatActivity {
    public ApiService apiService;
    public AppPrefs session;
    public SnackbarHelper messageHelper;
    /**
     * Holds the latest saveIdea request and is replaced on each send.
     */
    public Call<AddDOitResponseModel> ideaCall;
    @BindView(R.id.edt_Idea)
    public MyEdt edt_Idea;
    @BindView(R.id.edt_Topic)
    public MyEdt edt_Topic;
    @BindView(R.id.tvCount)
    public TextView tvCount;
    @BindView(R.id.tvCount2)
    public TextView tvCount2;
    @BindView(R.id.mProgressBar18)
    public LoadingWavy mProgressBar18;
    @BindView(R.id.btn_SendIdea)
    public Button btn_SendIdea;
    @BindView(R.id.rootLayout)
    public RelativeLayout rootLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // session is created before super.onCreate, and its language is applied before
        // setContentView so the layout inflates in that locale.
        session = new AppPrefs(this);
        super.onCreate(savedInstanceState);

        // apply the stored app language
        Locale locale = new Locale(session.getLanguage());
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        setContentView(R.layout.activity_your_idea);
        // Must follow setContentView; it fills the @BindView fields and attaches the text and
        // click handlers below.
        ButterKnife.bind(this);

        messageHelper = new SnackbarHelper();
        apiService = RetrofitClient.createApiService(this);

        // The button stays disabled until a text handler sees both length thresholds met; alpha
        // 0.6 is the visual cue for the disabled state.
        btn_SendIdea.setEnabled(false);
        btn_SendIdea.setAlpha(0.6f);

        new ViewHelper(this).makeScrollable(edt_Idea);
    }

    @OnClick(R.id.r_btn_back)
    public void sub1(View view) {
        finish();
    }

    @OnClick(R.id.btn_SendIdea)
    public void sub2(View v) {
        if (edt_Topic.getText().toString().trim().isEmpty()) {
            messageHelper.showMessage(this, rootLayout, getString(R.string.pls_topic_idea));

        } else if (edt_Idea.getText().toString().trim().isEmpty()) {
            messageHelper.showMessage(this, rootLayout, getString(R.string.pls_idea_text));

        } else if (NetworkUtils.isNetworkAvailable(this)) {
            // Progress replaces the button while the request runs; this method does not restore
            // them, and the callback receives the activity.
            mProgressBar18.setVisibility(View.VISIBLE);
            btn_SendIdea.setVisibility(View.INVISIBLE);

            // The untrimmed texts are sent exactly as typed.
            ideaCall = apiService.saveIdea(session.getUserId(), edt_Topic.getText().toString(), edt_Idea.getText().toString());

            if (ideaCall != null) {
                ideaCall.enqueue(new YourIdeaCallback(this));
            }

        } else {
            messageHelper.showMessage(this, rootLayout, getString(R.string.pls_check_network));
        }

    }


    @OnTextChanged(value = R.id.edt_Topic, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s) {

        // counted is the full topic length; tvCount shows, for example, "12/50", and this method
        // does not cap the length.
        int counted = s.length();
        tvCount.setText(counted + "/50");

        // Both thresholds must hold: with topic "Plan" (4) and a 9-character idea the button stays
        // disabled, and typing a tenth idea character lets onTextChangedV2 enable it.
        if (counted >= 4) {
            if (edt_Idea.getText().toString().length() >= 10) {
                btn_SendIdea.setEnabled(true);
                btn_SendIdea.setAlpha(1.0f);
            } else {
                btn_SendIdea.setEnabled(false);
                btn_SendIdea.setAlpha(0.6f);
            }
        } else {
            btn_SendIdea.setEnabled(false);
            btn_SendIdea.setAlpha(0.6f);
        }
    }


    @OnTextChanged(value = R.id.edt_Idea, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChangedV2(CharSequence s) {

        int counted = s.length();
        // tvCount2 shows, for example, "37/500".
        tvCount2.setText(counted + "/500");

        // Same rule as onTextChanged with the roles swapped: the topic length is read from its
        // field and the idea length comes from s, so the button state is right whichever field
        // changed last.
        if (edt_Topic.getText().toString().length() >= 4) {
            if (counted >= 10) {
                btn_SendIdea.setEnabled(true);
                btn_SendIdea.setAlpha(1.0f);
            } else {
                btn_SendIdea.setEnabled(false);
                btn_SendIdea.setAlpha(0.6f);
            }
        } else {
            btn_SendIdea.setEnabled(false);
            btn_SendIdea.setAlpha(0.6f);
        }
    }

}
