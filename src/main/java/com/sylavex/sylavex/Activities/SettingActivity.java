/*
 * Shows a settings screen with a switch for a stored boolean and a language picker, and applies
 * the saved language before the layout is inflated. Toggling the switch writes the new state to
 * preferences at once. Tapping the language row opens a dialog of six radio buttons; each check
 * writes a language code and six per-button flags to AppPrefs. Confirming applies the saved
 * language to the resources and recreates the activity, so onCreate rebuilds the screen in that
 * language. The radio button fields are reassigned each time the dialog opens, and the confirm
 * listener reads them.
 */
package com.sylavex.sylavex.Activities;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.dialogs.AppPrefs;
import app.dialogs.ConfirmDialog;
import app.dialogs.ThrottledToast;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.sylavex.sylavex.R;

import app.util.ViewUtils;

import java.util.Locale;

public class SettingActivity extends AppCompatActivity {
    public AppPrefs appPrefs;

    @BindView(R.id.switch_DoneMessge)
    public SwitchCompat switch_DoneMessge;
    public ConfirmDialog confirmDialog;
    /**
     * These fields refer to the buttons of the most recently opened language dialog and stay null
     * until sub4 first runs.
     */
    public MaterialRadioButton radioButton1;
    public MaterialRadioButton radioButton2;
    public MaterialRadioButton radioButton3;
    public MaterialRadioButton radioButton4;
    public MaterialRadioButton radioButton5;
    public MaterialRadioButton radioButton6;
    @BindView(R.id.textview_text_change_language)
    public TextView textview_text_change_language;
    public ApiService apiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate so the stored language is available for the locale step
        // that follows.
        appPrefs = new AppPrefs(this);
        super.onCreate(savedInstanceState);
        Locale locale2 = ViewUtils.toLocale(appPrefs.getLanguage());
        Resources resource = this.getResources();
        Configuration configuration = resource.getConfiguration();
        // Runs before setContentView, so the layout is inflated only after the locale has been
        // passed to ViewUtils.applyLocale; the same Configuration object is passed in two argument
        // positions.
        ViewUtils.applyLocale(configuration, locale2, resource, configuration);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        confirmDialog = new ConfirmDialog(this);

        apiService = RetrofitClient.createApiService(this);
        // Codes are tested in order with contains, so a stored value such as "en-US" shows the
        // English label. A value that matches none of them leaves the label's layout text in
        // place. Each branch calls getLanguage again.
        if (appPrefs.getLanguage().contains("en")) {
            textview_text_change_language.setText(getString(R.string.english));
        } else if (appPrefs.getLanguage().contains("ru")) {
            textview_text_change_language.setText(getString(R.string.russian));
        } else if (appPrefs.getLanguage().contains("tr")) {
            textview_text_change_language.setText(getString(R.string.turkish));
        } else if (appPrefs.getLanguage().contains("fr")) {
            textview_text_change_language.setText(getString(R.string.france));
        } else if (appPrefs.getLanguage().contains("de")) {
            textview_text_change_language.setText(getString(R.string.germany));
        } else if (appPrefs.getLanguage().contains("es")) {
            textview_text_change_language.setText(getString(R.string.spanish));
        }
        // The checked listener is already attached by ButterKnife.bind. So when the stored value
        // differs from the switch's current state, setting it here also runs onCheckedChanged2,
        // which writes that value back under "done_message_state".
        switch_DoneMessge.setChecked(appPrefs.isDoneMessage());
    }

    @OnCheckedChanged(R.id.switch_DoneMessge)
    public void onCheckedChanged2(boolean b) {
        // Stores the switch state under "done_message_state"; both branches write the same value
        // as b, so turning the switch off stores false.
        if (b)
            ViewUtils.putBoolean(appPrefs.prefs, "done_message_state", true);
        else
            ViewUtils.putBoolean(appPrefs.prefs, "done_message_state", false);
    }

    @OnClick(R.id.r_change_language)
    public void sub4(View downArrow) {
        // Each call shows the dialog with its layout and looks up the views again, so the fields
        // below point at the views of the dialog this call opened.
        confirmDialog.showWithLayout(R.layout.dialog_ch_l);

        RelativeLayout r_change_language;
        TextView title;

        r_change_language = confirmDialog.dialog.findViewById(R.id.r_change_language);
        title = confirmDialog.dialog.findViewById(R.id.title);
        radioButton1 = confirmDialog.dialog.findViewById(R.id.rb1);
        radioButton2 = confirmDialog.dialog.findViewById(R.id.rb2);
        radioButton3 = confirmDialog.dialog.findViewById(R.id.rb3);
        radioButton4 = confirmDialog.dialog.findViewById(R.id.rb4);
        radioButton5 = confirmDialog.dialog.findViewById(R.id.rb5);
        radioButton6 = confirmDialog.dialog.findViewById(R.id.rb6);

        RadioGroup radio_group1 = confirmDialog.dialog.findViewById(R.id.rg1);
        // Preferences are written as soon as a button is checked, before confirm. For example,
        // checking rb3 stores "tr" under "language", sets flag 3 true and the other five false, so
        // each case leaves exactly one flag set. An id outside rb1 to rb6 writes nothing.
        radio_group1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb1:
                        ViewUtils.putString(appPrefs.prefs, "language", "en");
                        appPrefs.setRadioButton1(true);
                        appPrefs.setRadioButton2(false);
                        appPrefs.setRadioButton3(false);
                        appPrefs.setRadioButton4(false);
                        appPrefs.setRadioButton5(false);
                        appPrefs.setRadioButton6(false);
                        break;
                    case R.id.rb2:
                        ViewUtils.putString(appPrefs.prefs, "language", "ru");
                        appPrefs.setRadioButton1(false);
                        appPrefs.setRadioButton2(true);
                        appPrefs.setRadioButton3(false);
                        appPrefs.setRadioButton4(false);
                        appPrefs.setRadioButton5(false);
                        appPrefs.setRadioButton6(false);
                        break;
                    case R.id.rb3:
                        ViewUtils.putString(appPrefs.prefs, "language", "tr");
                        appPrefs.setRadioButton1(false);
                        appPrefs.setRadioButton2(false);
                        appPrefs.setRadioButton3(true);
                        appPrefs.setRadioButton4(false);
                        appPrefs.setRadioButton5(false);
                        appPrefs.setRadioButton6(false);
                        break;
                    case R.id.rb4:
                        ViewUtils.putString(appPrefs.prefs, "language", "fr");
                        appPrefs.setRadioButton1(false);
                        appPrefs.setRadioButton2(false);
                        appPrefs.setRadioButton3(false);
                        appPrefs.setRadioButton4(true);
                        appPrefs.setRadioButton5(false);
                        appPrefs.setRadioButton6(false);
                        break;
                    case R.id.rb5:
                        ViewUtils.putString(appPrefs.prefs, "language", "de");
                        appPrefs.setRadioButton1(false);
                        appPrefs.setRadioButton2(false);
                        appPrefs.setRadioButton3(false);
                        appPrefs.setRadioButton4(false);
                        appPrefs.setRadioButton5(true);
                        appPrefs.setRadioButton6(false);
                        break;
                    case R.id.rb6:
                        ViewUtils.putString(appPrefs.prefs, "language", "es");
                        appPrefs.setRadioButton1(false);
                        appPrefs.setRadioButton2(false);
                        appPrefs.setRadioButton3(false);
                        appPrefs.setRadioButton4(false);
                        appPrefs.setRadioButton5(false);
                        appPrefs.setRadioButton6(true);
                        break;
                }
            }
        });
        Button btn_confirm = confirmDialog.dialog.findViewById(R.id.btn_confirm);
        TextView btn_cancel = confirmDialog.dialog.findViewById(R.id.btn_cancel);
        // A leading minus on an attribute matches when that state is absent, and the first
        // matching row wins. Unchecked buttons get colorDefaultIcon and checked ones get
        // primary_color.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };

        int[] colors = new int[]{
                ContextCompat.getColor(this, R.color.colorDefaultIcon),
                ContextCompat.getColor(this, R.color.primary_color)
        };

        ColorStateList stateList = new ColorStateList(states, colors);
        radioButton1.setSupportButtonTintList(stateList);
        radioButton2.setSupportButtonTintList(stateList);
        radioButton3.setSupportButtonTintList(stateList);
        radioButton4.setSupportButtonTintList(stateList);
        radioButton5.setSupportButtonTintList(stateList);
        radioButton6.setSupportButtonTintList(stateList);

        // Restores the selection from the stored flags; with no flags saved, only rb1 is checked
        // because it alone defaults to true.
        radioButton1.setChecked(appPrefs.prefs.getBoolean("rb1", true));
        radioButton2.setChecked(appPrefs.prefs.getBoolean("rb2", false));
        radioButton3.setChecked(appPrefs.prefs.getBoolean("rb3", false));
        radioButton4.setChecked(appPrefs.prefs.getBoolean("rb4", false));
        radioButton5.setChecked(appPrefs.prefs.getBoolean("rb5", false));
        radioButton6.setChecked(appPrefs.prefs.getBoolean("rb6", false));

        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(AlertDialog dialog) {
                // When no button is checked, the toast below is shown instead, and the dialog is
                // neither cancelled nor is the activity recreated.
                if (radioButton1.isChecked() || radioButton2.isChecked() || radioButton3.isChecked() || radioButton4.isChecked() || radioButton5.isChecked() || radioButton6.isChecked()) {
                    // The label takes the checked button's own text, testing the buttons in order
                    // from rb1 to rb6.
                    if (radioButton1.isChecked()) {
                        textview_text_change_language.setText(radioButton1.getText().toString());
                    } else if (radioButton2.isChecked()) {
                        textview_text_change_language.setText(radioButton2.getText().toString());
                    } else if (radioButton3.isChecked()) {
                        textview_text_change_language.setText(radioButton3.getText().toString());
                    } else if (radioButton4.isChecked()) {
                        textview_text_change_language.setText(radioButton4.getText().toString());
                    } else if (radioButton5.isChecked()) {
                        textview_text_change_language.setText(radioButton5.getText().toString());
                    } else if (radioButton6.isChecked()) {
                        textview_text_change_language.setText(radioButton6.getText().toString());
                    }
                    // The locale is built from the stored language, not from the checked button.
                    String lang = appPrefs.getLanguage();
                    /* نحویل به زبان جدید */
                    Locale locale = ViewUtils.toLocale(lang);
                    Resources resources = getResources();
                    Configuration configuration = resources.getConfiguration();
                    configuration.setLocale(locale);
                    // updateConfiguration pushes the new locale into this activity's Resources
                    // before the dialog closes.
                    resources.updateConfiguration(configuration, resources.getDisplayMetrics());

                    dialog.cancel();
                    // recreate runs onCreate again, which reapplies the stored language and resets
                    // the label from it on the rebuilt screen.
                    recreate();

                } else {
                    // ThrottledToast.showOnce is used here, so repeated confirms with nothing
                    // selected go through its throttling.
                    ThrottledToast.showOnce(SettingActivity.this, getString(R.string.not_selected_change_language));
                }
            }
        });
    }

    @OnClick(R.id.r_btn_back)
    public void sub1(View backArrow) {
        // Closes the screen; the ViewBinder routes clicks on the back row here.
        finish();
    }
}
