/*
 * Binds an IntroActivity: it assigns the pager, the circular progress indicator and the Go button,
 * and sends Go clicks to sub through a debounced listener. r_main is looked up only so a missing
 * id fails binding. unbind clears the three fields and the listener, and throws on a second call.
 */
package com.sylavex.sylavex.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.circularprogressindicator.CircularProgressIndicator;

public class IntroActivity$$ViewBinder<T extends IntroActivity> implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, final Object target, final Object source) {
        return new IntroUnbinder<>((IntroActivity)target, finder, source);
    }

    public static class IntroUnbinder<T extends IntroActivity> implements Unbinder {
        public T target;
        public View imageGoView;

        public IntroUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            View view;
            view = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
            target.viewPager = (ViewPager) view;
            view = finder.findRequiredViewAsType(source, R.id.r_main, "field 'r_main'", RelativeLayout.class);

            view = finder.findRequiredViewAsType(source, R.id.progress_intro_go, "field 'progress_intro_go'", CircularProgressIndicator.class);
            target.progress_intro_go = (CircularProgressIndicator) view;

            // imageGoView keeps the button so unbind can remove the click listener.
            view = finder.findRequiredView(source, R.id.imageGoBtn, "field 'imageGoBtn' and method 'sub'");
            target.imageGoBtn = (ImageView) view;
            imageGoView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.sub(v);
                }
            });

        }

        /**
         * Must run at most once; the cleared target makes a repeated call throw.
         */
        @Override public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.viewPager = null;
            target.progress_intro_go = null;
            target.imageGoBtn = null;

            imageGoView.setOnClickListener(null);
            imageGoView = null;

            this.target = null;
        }
    }
}
