/*
 * Screen with a custom toolbar and a back button that closes it. onCreate applies the saved
 * language, binds views and keeps the Unbinder, installs the toolbar as the action bar with its
 * built-in title hidden, and sizes the custom title from the saved font size. onDestroy releases
 * the bindings.
 */
package com.sylavex.sylavex.Activities;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sylavex.sylavex.R;

import app.dialogs.AppPrefs;
import app.util.ViewUtils;

import java.util.Locale;

public class FoodActivity extends AppCompatActivity {
    public AppPrefs session;
    /**
     * Kept so that onDestroy can release the bindings made in onCreate.
     */
    public Unbinder unbinder;
    @BindView(R.id.toolbar1)
    public Toolbar toolbar1;
    @BindView(R.id.toolBarTitle)
    public TextView toolBarTitle;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        session = new AppPrefs(FoodActivity.this);
        super.onCreate(savedInstanceState);
        Locale newLocale = ViewUtils.toLocale(session.getLanguage());
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        ViewUtils.applyLocale(configuration, newLocale, resources, configuration);

        setContentView(R.layout.activity_food);
        unbinder = ButterKnife.bind(FoodActivity.this);
        // The toolbar is installed as the action bar before getSupportActionBar() is queried, otherwise it would
        // have no bar.
        setSupportActionBar(toolbar1);
         if (getSupportActionBar() != null) {
             // The built-in title is hidden so that only toolBarTitle shows a title.
             getSupportActionBar().setDisplayShowTitleEnabled(false);
         }
        // The title is 6 larger than the saved font size; a saved size of 14 gives 20, which
        // setTextSize(float) reads as sp.
        toolBarTitle.setTextSize(session.getFontSize()+6);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind throws if called again, so it must run only once per bind.
        unbinder.unbind();
    }
    @OnClick(R.id.btn_back)
    public void sub1(View view){
        finish();
    }
}
