/*
 * Binds the first-login screen's Sign in and Sign up buttons to FirstLoginActivity.sub1 and sub2
 * through debounced listeners. It also checks that several other views exist and have the expected
 * types. bind creates a FirstLoginUnbinder that holds the two buttons. Its unbind detaches their
 * listeners once and then marks itself cleared.
 */
package com.sylavex.sylavex.Activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylavex.sylavex.R;

public class FirstLoginActivity$$ViewBinder<T extends FirstLoginActivity> implements ViewBinder {
    @Override
    public Unbinder bind(Finder viewFinder, Object target, Object source) {
        return new FirstLoginUnbinder(
                (FirstLoginActivity) target, viewFinder, source);
    }

    /**
     * Only the two clickable views are kept, because they are the only ones that unbind has to
     * release.
     */
    public static class FirstLoginUnbinder<T extends FirstLoginActivity> implements Unbinder {

        public T target;
        public View btn_Signin;
        public View btn_Signup;

        public FirstLoginUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // The lookup throws if btn_Signin is missing from the layout, so the screen cannot
            // open without it.
            View view_btn_Signin = finder.findRequiredView(source, R.id.btn_Signin, "field 'btn_Signin' and method 'sub1'");
            btn_Signin = view_btn_Signin;
            // The debounced listener ignores a second tap that comes right after the first, so a
            // double tap does not start LoginActivity twice.
            view_btn_Signin.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View v) {
                    target.sub1(v);
                }


            });
            View view_btn_Signup = finder.findRequiredView(source, R.id.btn_Signup, "field 'btn_Signup' and method 'sub2'");
            btn_Signup = view_btn_Signup;
            view_btn_Signup.setOnClickListener(new DebouncingOnClickListener() {


                @Override
                public void doClick(View v) {
                    target.sub2(v);
                }


            });
            // These lookups store nothing. They only make binding fail when any of these ids is
            // missing from the layout or has a different view type; cardView1 is checked as a
            // CardView.
            finder.findRequiredViewAsType(source, R.id.r_Title, "field 'r_Title'", RelativeLayout.class);
            finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
            finder.findRequiredViewAsType(source, R.id.r_main1, "field 'r_main1'", RelativeLayout.class);
            finder.findRequiredViewAsType(source, R.id.cardView1, "field 'cardView'", CardView.class);
            finder.findRequiredViewAsType(source, R.id.l_cardView1, "field 'l_cardView1'", LinearLayout.class);
        }


        @Override
        public void unbind() {
            T target = this.target;
            // The null target left by an earlier unbind makes a repeated call throw.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Listeners are removed before the fields are nulled, which keeps this order safe from
            // a NullPointerException.
            btn_Signin.setOnClickListener(null);
            btn_Signin = null;
            btn_Signup.setOnClickListener(null);
            btn_Signup = null;

            this.target = null;
        }

    }
}
