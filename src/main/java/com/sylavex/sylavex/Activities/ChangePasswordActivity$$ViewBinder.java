/*
 * Binds ChangePasswordActivity to its layout. The constructor fills the target's three password
 * fields, change button, progress indicator, root layout and three visibility toggles. It wires
 * five debounced listeners: submit to sub2, back to sub1, and the current, new and confirm toggles
 * to sub3, sub4 and sub5. Each clicked view is also kept in an unbinder field so unbind can detach
 * its listener. unbind clears every target field set here, removes all five listeners and then the
 * target, so it may run once per bind.
 */
package com.sylavex.sylavex.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import view.util.DebouncedClickListener;
import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.MyEdt;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ChangePasswordUnbinder<T>(target, finder, source);
    }

    public static class ChangePasswordUnbinder<T extends ChangePasswordActivity> implements Unbinder {
        public T target;
        public View backButtonView;
        public View currentToggleView;
        public View newToggleView;
        public View confirmToggleView;
        public View submitButtonView;

        /**
         * Lookups run in order and each is required. The first missing id aborts binding with
         * earlier target fields already assigned and this.target still null.
         */
        public ChangePasswordUnbinder(T target, Finder finder, Object source) {
            target.edt_CurrentPassword = finder.findRequiredViewAsType(source, R.id.edt_CurrentPassword, "field 'edt_CurrentPassword'", MyEdt.class);
            target.edt_NewPassword = finder.findRequiredViewAsType(source, R.id.edt_NewPassword, "field 'edt_NewPassword'", MyEdt.class);
            target.edt_ConfirmPassword = finder.findRequiredViewAsType(source, R.id.edt_ConfirmPassword, "field 'edt_ConfirmPassword'", MyEdt.class);
            View view;
            view = finder.findRequiredView(source, R.id.btn_ChangePassword, "field 'btn_ChangePassword' and method 'sub2'");
            target.btn_ChangePassword = (Button) view;
            submitButtonView = view;
            // All five listeners share the static flag in DebouncedClickListener. After any one
            // fires, a tap on another of these views is dropped until the re-enable task runs.
            view.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    target.sub2(view);
                }
            });

            target.mProgressBar10 = finder.findRequiredViewAsType(source, R.id.mProgressBar10, "field 'mProgressBar10'", LoadingWavy.class);
            target.r_main1 = finder.findRequiredViewAsType(source, R.id.r_main1, "field 'r_main1'", RelativeLayout.class);
            view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'sub1'");
            // The back image is only cast, not stored on the target. A view of the wrong type
            // still fails here, while the activity keeps no reference to it.
            ImageView backImage = (ImageView) view;
            backButtonView = view;
            view.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    target.sub1(view);
                }
            });

            view = finder.findRequiredView(source, R.id.current_password_toggle1, "field 'current_password_toggle1' and method 'sub3'");
            target.current_password_toggle1 = (ImageView) view;
            currentToggleView = view;
            view.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    target.sub3(view);
                }
            });

            view = finder.findRequiredView(source, R.id.new_password_toggle1, "field 'new_password_toggle1' and method 'sub4'");
            target.new_password_toggle1 = (ImageView) view;
            newToggleView = view;
            view.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    target.sub4(view);
                }
            });

            view = finder.findRequiredView(source, R.id.confirm_password_toggle1, "field 'confirm_password_toggle1' and method 'sub5'");
            target.confirm_password_toggle1 = (ImageView) view;
            confirmToggleView = view;
            view.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    target.sub5(view);
                }
            });

            this.target = target;
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Guards against a second unbind, since the first call nulls this.target at the end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.edt_CurrentPassword = null;
            target.edt_NewPassword = null;
            target.edt_ConfirmPassword = null;
            target.btn_ChangePassword = null;
            target.mProgressBar10 = null;
            target.r_main1 = null;
            target.current_password_toggle1 = null;
            target.new_password_toggle1 = null;
            target.confirm_password_toggle1 = null;

            // Listeners are removed before the view references are dropped, so the views no longer
            // hold anonymous listeners that reference the target.
            submitButtonView.setOnClickListener(null);
            submitButtonView = null;
            backButtonView.setOnClickListener(null);
            backButtonView = null;
            currentToggleView.setOnClickListener(null);
            currentToggleView = null;
            newToggleView.setOnClickListener(null);
            newToggleView = null;
            confirmToggleView.setOnClickListener(null);
            confirmToggleView = null;

            this.target = null;
        }
    }
}
