/*
 * Screen shown as a registration confirmation. Before super.onCreate it picks the dark or light
 * full-screen theme from the stored preference, then applies the stored language and shows its
 * layout. The back button is disabled on this screen.
 */
package com.sylavex.sylavex.Activities;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sylavex.sylavex.R;

import app.dialogs.AppPrefs;

import app.util.ViewUtils;

import java.util.Locale;

public class RegisterConfirm extends AppCompatActivity {

    public AppPrefs appPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        appPrefs=new AppPrefs(this);
        // setTheme has to run before super.onCreate and setContentView for the chosen theme to
        // apply to this window.
        if(appPrefs.getTheme().equals(getString(R.string.dark))){
            setTheme(R.style.ThemeAppCompatLightNoActionBarFullScreenD);
        }else{
            setTheme(R.style.ThemeAppCompatLightNoActionBarFullScreenL);
        }

        super.onCreate(savedInstanceState);
        String language = appPrefs.getLanguage();
        Locale myLocale = ViewUtils.toLocale(language);
        Resources res = getResources();
        Configuration conf = res.getConfiguration();
        ViewUtils.applyLocale(conf, myLocale, res, conf);
        setContentView(R.layout.activity_your_idea2);

    }

    @Override
    public void onBackPressed() {

    }
}
