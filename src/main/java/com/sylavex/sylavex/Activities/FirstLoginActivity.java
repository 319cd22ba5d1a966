/*
 * Entry screen that offers sign in or sign up. After the saved language is applied and the layout
 * is bound, each button opens LoginActivity or RegisterActivity on top of this screen. The newest
 * instance is stored in a static field so other code can reach it.
 */
package com.sylavex.sylavex.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylavex.sylavex.R;

import app.dialogs.AppPrefs;
import app.util.ViewUtils;

import java.util.Locale;

public class FirstLoginActivity extends AppCompatActivity {
    /**
     * Set to the newest instance in onCreate; it is replaced each time the activity is created.
     */
    public static Activity instance;
    public AppPrefs session;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        session = new AppPrefs(FirstLoginActivity.this);
        super.onCreate(savedInstanceState);
        Locale newLocale = ViewUtils.toLocale(session.getLanguage());
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        ViewUtils.applyLocale(configuration, newLocale, resources, configuration);

        setContentView(R.layout.activity_first_login);
            // The Unbinder returned here is not kept, so these bindings are never released by this
            // class.
            ButterKnife.bind(FirstLoginActivity.this);

        instance=this;
    }
    /**
     * Starts LoginActivity without finishing this screen, so back navigation returns here.
     */
    @OnClick(R.id.btn_Signin)
      public void sub1(View view){
        startActivity(new Intent(FirstLoginActivity.this,LoginActivity.class));

    }
    @OnClick(R.id.btn_Signup)
    public void sub2(View view){
        startActivity(new Intent(FirstLoginActivity.this,RegisterActivity.class));
    }

}
