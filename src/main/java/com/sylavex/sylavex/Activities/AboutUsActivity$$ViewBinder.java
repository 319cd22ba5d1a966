/*
 * Connects AboutUsActivity to its inflated layout. bind hands the target, finder and source to
 * AboutUsUnbinder, whose constructor looks up the required views and stores three text views into
 * the target's fields. It also wires the back control to target.sub1 through a
 * DebouncedClickListener. unbind undoes this once: it clears the same three fields, detaches the
 * listener and drops the saved view.
 */
package com.sylavex.sylavex.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import view.util.DebouncedClickListener;
import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

import com.sylavex.sylavex.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new AboutUsUnbinder<T>(target, finder, source);
    }

    public static class AboutUsUnbinder<T extends AboutUsActivity> implements Unbinder {
        public T target;
        public View backButtonView;

        /**
         * Every lookup is required, so a missing id stops binding before the end of this
         * constructor. this.target is assigned last, only after all views and the listener are in
         * place.
         */
        public AboutUsUnbinder(T target, Finder finder, Object source) {
            // Looked up only so that binding fails when the layout lacks this view
            finder.findRequiredViewAsType(source, R.id.text_about, "field 'text_about'", TextView.class);
            target.text_email = finder.findRequiredViewAsType(source, R.id.text_email, "field 'text_email'", TextView.class);
            target.text_privacy_policy = finder.findRequiredViewAsType(source, R.id.text_privacy_policy, "field 'text_privacy_policy'", TextView.class);
            target.text_versionNumber = finder.findRequiredViewAsType(source, R.id.text_versionNumber, "field 'text_versionNumber'", TextView.class);
            // Looked up only so that binding fails when the layout lacks these views
            finder.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
            finder.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
            View view;
            view = finder.findRequiredView(source, R.id.r_btn_back, "method 'sub1'");
            backButtonView = view;
            // The debounced listener shares one static flag with every other
            // DebouncedClickListener. A tap here is ignored if any debounced view was tapped and
            // its re-enable task hasn't run yet.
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
            T target = this.target;
            // The first call sets this.target to null at the end, so a second call throws; unbind
            // runs once per bind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.text_versionNumber = null;
            target.text_privacy_policy = null;
            target.text_email = null;
            // The listener is removed before the view reference is dropped, so the view no longer
            // reaches the target through the anonymous listener.
            backButtonView.setOnClickListener(null);
            backButtonView = null;

            this.target = null;
        }
    }
}
