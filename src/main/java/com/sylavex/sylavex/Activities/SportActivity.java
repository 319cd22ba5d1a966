/*
 * Shows a sport screen whose toolbar uses a custom title view, sized from the stored font size,
 * instead of the built-in title. The back button finishes the activity. The unbinder returned by
 * ButterKnife in onCreate is kept and released in onDestroy.
 */
package com.sylavex.sylavex.Activities;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sylavex.sylavex.R;

import app.util.ViewUtils;

import app.dialogs.AppPrefs;

import java.util.Locale;

public class SportActivity extends AppCompatActivity {
    @BindView(R.id.toolbar1)
    public Toolbar toolbar1;
    @BindView(R.id.toolBarTitle)
    public TextView toolBarTitle;

    public Unbinder unbinder;
    public AppPrefs sessionStore;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        sessionStore = new AppPrefs(this);
        super.onCreate(savedInstanceState);
        Locale myLocale = ViewUtils.toLocale(sessionStore.getLanguage());
        Resources res = getResources();
        Configuration conf = res.getConfiguration();
        // The stored language is applied before the layout is inflated so its strings use that
        // language.
        ViewUtils.applyLocale(conf, myLocale, res, conf);
        setContentView(R.layout.activity_sport);
        unbinder = ButterKnife.bind(this);

        setSupportActionBar(toolbar1);
        // The built-in title is hidden because toolBarTitle shows the title instead.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);

        // setTextSize with a float uses scaled pixels, so a stored font size of 14 gives a 20 sp
        // title.
        toolBarTitle.setTextSize((float) sessionStore.getFontSize() + 6);
    }

    @OnClick(R.id.btn_back)
    public void sub1(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreate; unbind throws if called twice, so it belongs
        // only here.
        unbinder.unbind();
    }
}
