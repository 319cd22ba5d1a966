/*
 * Hosts the calendar screen. onCreate applies the saved language, inflates and binds the layout,
 * resets the stored calendar tab position to 0 and places a new CalendarMainFragment in
 * container_main. The back control, wired by the view binder, finishes the activity through sub1.
 */
package com.sylavex.sylavex.Activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.fragments.CalendarMainFragment;

import app.dialogs.AppPrefs;
import app.util.ViewUtils;

import java.util.Locale;

public class CalendarActivity extends AppCompatActivity {

    public AppPrefs sessionManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        sessionManager = new AppPrefs(this);
        super.onCreate(savedInstanceState);
        Locale locale = ViewUtils.toLocale(sessionManager.getLanguage());
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        ViewUtils.applyLocale(configuration, locale, resources, configuration);
        setContentView(R.layout.activity_calendar);
        ButterKnife.bind(this);
        // Reset before the fragment is added, so anything that reads it while the fragment is
        // created sees 0.
        sessionManager.setTabCalPos(0);

        // Any exception from building or committing the transaction is printed and not rethrown,
        // so onCreate still completes.
        try {
            FragmentManager fragmentManager = this.getSupportFragmentManager();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            fragmentTransaction.replace(R.id.container_main, new CalendarMainFragment());
            fragmentTransaction.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only forwards to the superclass, which passes results on to the hosted fragments.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick
    public void sub1(View view) {
        finish();
    }

}
