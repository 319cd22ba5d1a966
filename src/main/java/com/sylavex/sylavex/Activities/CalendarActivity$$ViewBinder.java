/*
 * Binds CalendarActivity's back control. bind creates a CalendarUnbinder, whose constructor looks
 * up the required back view, routes debounced taps to target.sub1 and keeps the view so unbind can
 * detach the listener. unbind may run once; a second call throws because target has been cleared.
 */
package com.sylavex.sylavex.Activities;

import android.view.View;

import butterknife.Unbinder;

import view.util.DebouncedClickListener;
import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

import com.sylavex.sylavex.R;

public class CalendarActivity$$ViewBinder<T extends CalendarActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new CalendarUnbinder<>(target, finder, source);
    }

    public static class CalendarUnbinder<T extends CalendarActivity> implements Unbinder {
        public T target;
        public View backButtonView;

        public CalendarUnbinder(T target, Finder finder, Object source) {
            View view;
            // No field of the activity is set here, and a missing back view makes binding fail.
            view = finder.findRequiredView(source, R.id.r_btn_back, "method 'sub1'");
            backButtonView = view;
            view.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    target.sub1(view);
                }
            });

            this.target = target;
        }

        @Override
        public void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            backButtonView.setOnClickListener(null);
            backButtonView = null;

            target = null;
        }
    }
}
