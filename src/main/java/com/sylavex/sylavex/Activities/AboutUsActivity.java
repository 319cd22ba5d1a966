/*
 * Shows the About screen. onCreate applies the stored language, inflates the layout, binds views
 * through ButterKnife and fills the version text, then setupLink turns the email and
 * privacy-policy text views into tappable links. The int passed to setupLink chooses both the text
 * shown and what a tap does: 1 starts a plain-text send intent to a fixed support address, and any
 * other value opens the privacy page with ACTION_VIEW. sub1 is wired by the view binder to the
 * back control and closes the screen.
 */
package com.sylavex.sylavex.Activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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

public class AboutUsActivity extends AppCompatActivity {
    @BindView(R.id.text_versionNumber)
    public TextView text_versionNumber;
    @BindView(R.id.text_privacy_policy)
    public TextView text_privacy_policy;
    @BindView(R.id.text_email)
    public TextView text_email;

    public AppPrefs sessionManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // AppPrefs is built before super.onCreate so the saved language can be read first. The
        // locale is handed to ViewUtils.applyLocale before setContentView, and setContentView must
        // precede ButterKnife.bind, whose required lookups otherwise fail.
        sessionManager = new AppPrefs(this);
        super.onCreate(savedInstanceState);
        Locale locale = ViewUtils.toLocale(sessionManager.getLanguage());
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        ViewUtils.applyLocale(configuration, locale, resources, configuration);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);

        text_versionNumber.setText(getString(R.string.version));

        setupLink(text_email, 1);
        setupLink(text_privacy_policy, 2);
    }

    /**
     * Only type 1 is special-cased; 2 and every other value take the privacy-policy path, both for
     * the label and in onClick.
     */
    public final void setupLink(TextView tv, final int type) {
        String url;
        int startTextIndex;
        if (type == 1) {
            url = getString(R.string.text_email);
            // For the email label the clickable span covers the whole string, e.g. 0 to 12 for a
            // 12-character label.
            startTextIndex = url.length();
        } else {
            url = getString(R.string.privacy_policy);
            // For the privacy label the span ends at the text view's current length, read before
            // setText below replaces its text.
            startTextIndex = tv.length();
        }

        Spannable spannable = new SpannableString(url);

        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {

                if (type == 1) {
                    Intent email = new Intent(Intent.ACTION_SEND);
                    email.setType("text/plain");
                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@website.example"});
                    email.putExtra(Intent.EXTRA_SUBJECT, "");
                    email.putExtra(Intent.EXTRA_TEXT, "");
                    AboutUsActivity.this.startActivity(email);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://www.website.example/privacy"));
                    AboutUsActivity.this.startActivity(intent);
                }


            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(getResources().getColor(R.color.primary_color));
            }

        }, 0, startTextIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannable);
        // LinkMovementMethod routes taps on the text to the ClickableSpan; without it onClick
        // never fires. The transparent highlight colour hides the tap highlight on the link.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setHighlightColor(Color.TRANSPARENT);
    }

    @OnClick
    public void sub1(View view) {
        finish();
    }

}
