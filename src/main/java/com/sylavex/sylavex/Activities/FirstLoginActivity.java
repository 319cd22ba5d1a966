package com.sylavex.sylavex.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import b.b.b.k_2;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylavex.sylavex.R;

import app.dialogs.AppPrefs;
import d.a.b.a.a_2;

import java.util.Locale;

/**
 * Entry screen offering sign-in or sign-up; a static reference to the live instance is kept so
 * other screens can reach it.
 */
public class FirstLoginActivity extends k_2 {
    public static Activity instance;
    public AppPrefs session;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        session = new AppPrefs(FirstLoginActivity.this);
        super.onCreate(savedInstanceState);
        Locale newLocale = a_2.u(session.getLanguage());
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        a_2.A(configuration, newLocale, resources, configuration);

        setContentView(R.layout.activity_first_login);
            ButterKnife.a(FirstLoginActivity.this);

        // The static field keeps pointing at this activity until it is overwritten.
        instance=this;
    }
    @OnClick(R.id.btn_Signin)
      public void sub1(View view){
        startActivity(new Intent(FirstLoginActivity.this,LoginActivity.class));

    }
    @OnClick(R.id.btn_Signup)
    public void sub2(View view){
        startActivity(new Intent(FirstLoginActivity.this,RegisterActivity.class));
    }

}
