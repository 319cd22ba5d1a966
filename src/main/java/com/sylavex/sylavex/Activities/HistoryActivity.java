/*
 * History screen: applies the saved language, inflates and binds the layout, and sizes the toolbar
 * title from the saved font setting. The back button finishes the activity.
 */
package com.sylavex.sylavex.Activities;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylavex.sylavex.R;

import app.dialogs.AppPrefs;

import app.util.ViewUtils;

import java.util.Locale;

public class HistoryActivity extends AppCompatActivity {

    public AppPrefs settings;
    @BindView(R.id.toolBarTitle)
    public TextView toolBarTitle;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        settings = new AppPrefs(this);
        super.onCreate(savedInstanceState);
        // Apply the saved app language
        Locale locale = ViewUtils.toLocale(settings.getLanguage());
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        ViewUtils.applyLocale(configuration, locale, resources, configuration);
        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);
        // The title is 6 larger than the saved font size; a saved size of 14 gives 20, in scaled
        // pixels for this single-argument setTextSize.
        toolBarTitle.setTextSize(settings.getFontSize() + 6);
    }

    @OnClick(R.id.btn_back)
    public void sub1(View ignored) {
        finish();
    }
}
