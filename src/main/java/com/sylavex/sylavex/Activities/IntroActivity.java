/*
 * Onboarding intro shown as a four-page pager, themed and localized from saved preferences, with a
 * circular progress indicator under a Go button. Each Go tap advances the page and the progress;
 * the fourth tap stores the flag run_intro_state as false and replaces this screen with
 * LoginActivity. page_index, progressValue and goClickCount together hold the whole state of the
 * tap sequence.
 */
package com.sylavex.sylavex.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.circularprogressindicator.CircularProgressIndicator;

import app.adapters.ImageSliderAdapter;
import app.dialogs.AppPrefs;

import app.util.ViewUtils;

import java.util.Locale;

public class IntroActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    public AppPrefs settings;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;


    @BindView(R.id.progress_intro_go)
    public CircularProgressIndicator progress_intro_go;

    @BindView(R.id.imageGoBtn)
    public ImageView imageGoBtn;

    /**
     * The image and title arrays are parallel, with one index per page, so all three must keep the
     * same length and order.
     */
    public int[] page_images = {R.drawable.intro1, R.drawable.intro2, R.drawable.intro3,
            R.drawable.intro4};
    public int[] titles1 = {R.string.intro_title1_1, R.string.intro_title2_1, R.string.intro_title3_1,
            R.string.intro_title4_1};

    public int[] titles2 = {R.string.intro_title1_2, R.string.intro_title2_2, R.string.intro_title3_2,
            R.string.intro_title4_2};

    /**
     * page_index is the current pager page, goClickCount counts Go taps, and progressValue is the
     * percentage shown, starting at 25 for the first page.
     */
    public int page_index = 0;
    public int goClickCount = 0;
    public int progressValue = 25;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        settings = new AppPrefs(this);
        // The theme is chosen before super.onCreate so it applies to the window and views created
        // afterwards.
        if (settings.getTheme().equals(getString(R.string.dark))) {
            setTheme(R.style.ThemeAppCompatLightNoActionBarFullScreenD);
        } else
            setTheme(R.style.ThemeAppCompatLightNoActionBarFullScreenL);
        super.onCreate(savedInstanceState);
        // Apply the saved app language
        Locale locale = ViewUtils.toLocale(settings.getLanguage());
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        ViewUtils.applyLocale(configuration, locale, resources, configuration);
        setContentView(R.layout.activity_intro);
        ButterKnife.bind(this);

        ImageSliderAdapter adapter = new ImageSliderAdapter(this,
                page_images, titles1, titles2);
        viewPager.setAdapter(adapter);
        // Start a fake drag on the pager
        viewPager.beginFakeDrag();


        // Shows the first step's 25 before any tap.
        progress_intro_go.setCurrentProgress(progressValue);

    }

    /**
     * Tap trace: the first tap gives page 1 and 50, the second page 2 and 75, the third page 3 and
     * 95 with the green colors. The fourth tap leaves page_index at 3 and the progress at 95, then
     * leaves the intro.
     */
    @OnClick(R.id.imageGoBtn)
    public void sub(View ignored) {
        if (page_index < 2) {
            page_index++;
            progressValue += 25;
        } else if (page_index == 2) {
            page_index++;
            progressValue += 20;
            // The green progress color, dot color and button background mark the last page.
            progress_intro_go.setProgressColor(getResources().getColor(R.color.progress_intro_go_color_done));
            progress_intro_go.setDotColor(getResources().getColor(R.color.progress_intro_go_color_done));
            imageGoBtn.setBackgroundResource(R.drawable.ic_gobtn_green);
        }
        viewPager.setCurrentItem(page_index);
        progress_intro_go.setCurrentProgress(progressValue);

        // goClickCount is tested before it is incremented, so the test passes first on the fourth
        // tap, when the count is 3.
        if (goClickCount > 2) {
            SharedPreferences.Editor editor = settings.prefs.edit();
            // Other code must read the flag under this exact key for the intro to be skipped
            // afterwards.
            editor.putBoolean("run_intro_state", false);
            editor.apply();
            // finish only schedules this activity's teardown, so starting LoginActivity after it
            // still works.
            finish();
            startActivity(new Intent(this, LoginActivity.class));
        }
        goClickCount++;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
