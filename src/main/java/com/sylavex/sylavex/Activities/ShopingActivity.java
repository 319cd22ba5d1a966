/*
 * Shows a screen with a custom toolbar title and applies the stored language before inflating the
 * layout. Views are bound in onCreate and released in onDestroy through the kept Unbinder. The
 * back button finishes the activity.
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

import app.dialogs.AppPrefs;

import app.util.ViewUtils;

import java.util.Locale;

public class ShopingActivity extends AppCompatActivity {
    public AppPrefs appPrefs;

    /**
     * Set in onCreate and used once in onDestroy; unbinding a second time would throw.
     */
    public Unbinder unbinder;

    @BindView(R.id.toolBarTitle)
    public TextView toolBarTitle;

    @BindView(R.id.toolbar1)
    public Toolbar toolbar1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        appPrefs = new AppPrefs(this);
        super.onCreate(savedInstanceState);
        Locale locale2 = ViewUtils.toLocale(appPrefs.getLanguage());
        Resources resource = this.getResources();
        Configuration configuration = resource.getConfiguration();
        ViewUtils.applyLocale(configuration, locale2, resource, configuration);
        setContentView(R.layout.activity_shoping);
        unbinder = ButterKnife.bind(this);
        setSupportActionBar(toolbar1);
        if (getSupportActionBar() != null) {
            // Hides the action bar's own title so that only toolBarTitle's text shows in the
            // toolbar.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // setTextSize(float) takes sp, so a stored font size of 14 gives 20sp.
        toolBarTitle.setTextSize(appPrefs.getFontSize() + 6);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds after super.onDestroy, which clears the bound fields and the back button
        // listener.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_back)
    public void sub1(View backArrow) {
        finish();
    }
}
