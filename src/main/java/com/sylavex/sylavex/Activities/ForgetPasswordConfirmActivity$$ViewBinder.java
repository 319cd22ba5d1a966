/*
 * Connects the password-reset confirmation screen's views to fields and handler methods of a
 * ForgetPasswordConfirmActivity. bind builds a ForgetPasswordConfirmUnbinder, whose constructor
 * finds each view in the source through the Finder, assigns the activity's fields, and attaches
 * text watchers and debounced click listeners. For every view that gets a listener, the unbinder
 * keeps both the view and the listener so that unbind can detach exactly those instances. Between
 * construction and unbind, the target's fields point at live views. A second unbind throws,
 * because the first one clears target.
 */
package com.sylavex.sylavex.Activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.MyEdt;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

public class ForgetPasswordConfirmActivity$$ViewBinder<T extends ForgetPasswordConfirmActivity> implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, final Object target, final Object source) {
        // The cast fails with a ClassCastException if target is not a
        // ForgetPasswordConfirmActivity; the unbinder's type parameter is inferred from the cast.
        return new ForgetPasswordConfirmUnbinder<>((ForgetPasswordConfirmActivity)target, finder, source);
    }

    /**
     * Keeps each view that received a listener next to that listener, because removing a
     * TextWatcher needs the same instance that was added.
     */
    public static class ForgetPasswordConfirmUnbinder<T extends ForgetPasswordConfirmActivity> implements Unbinder {
        public T target;
        public View codeView1;
        public TextWatcher codeWatcher1;
        public View codeView2;
        public TextWatcher codeWatcher2;
        public View codeView3;
        public TextWatcher codeWatcher3;
        /**
         * These three views are held only so unbind can clear their click listeners; the activity
         * has no field for the back button.
         */
        public View confirmView;
        public View resendView;
        public View backView;

        public ForgetPasswordConfirmUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView fails binding with an error built from the description string if
            // the id is absent from the layout, so every lookup here is mandatory.
            view = finder.findRequiredView(source, R.id.edt_verifyCode, "field 'edt_verifyCode' and method 'onTextChanged'");
            target.edt_verifyCode = (MyEdt) view;
            codeView1 = view;
            // Each edit of the first box calls onTextChanged, which moves focus to box 2 once box
            // 1 is non-empty; the before and after callbacks do nothing.
            codeWatcher1 = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                    target.onTextChanged();
                }

                @Override
                public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
                }

                @Override
                public void afterTextChanged(Editable p0) {
                }
            };
            ((TextView) view).addTextChangedListener(codeWatcher1);

            // Same wiring for the second box: its edits go to onTextChanged2, which moves focus on
            // to box 3.
            view = finder.findRequiredView(source, R.id.edt_verifyCode2, "field 'edt_verifyCode2' and method 'onTextChanged2'");
            target.edt_verifyCode2 = (MyEdt) view;
            codeView2 =view;
            codeWatcher2= new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                    target.onTextChanged2();
                }

                @Override
                public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
                }

                @Override
                public void afterTextChanged(Editable p0) {
                }
            };
            ((TextView) view).addTextChangedListener(codeWatcher2);

            // Third box: edits go to onTextChanged3, which moves focus to the fourth box.
            view = finder.findRequiredView(source, R.id.edt_verifyCode3, "field 'edt_verifyCode3' and method 'onTextChanged3'");
            target.edt_verifyCode3 = (MyEdt) view;
            codeView3 = view;
            codeWatcher3 = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                    target.onTextChanged3();
                }

                @Override
                public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
                }

                @Override
                public void afterTextChanged(Editable p0) {
                }
            };
            ((TextView) view).addTextChangedListener(codeWatcher3);
            // The fourth box is bound without a watcher because there is no further box to move
            // focus to.
            view = finder.findRequiredViewAsType(source, R.id.edt_verifyCode4, "field 'edt_verifyCode4'", MyEdt.class);
            target.edt_verifyCode4 = (MyEdt) view;
            // mProgressBar8 is the spinner for the confirm request and mProgressBar9 the one for
            // the resend request; neither gets a listener.
            view = finder.findRequiredViewAsType(source, R.id.mProgressBar8, "field 'mProgressBar8'", LoadingWavy.class);
            target.mProgressBar8 = (LoadingWavy) view;
            view = finder.findRequiredViewAsType(source, R.id.mProgressBar9, "field 'mProgressBar9'", LoadingWavy.class);
            target.mProgressBar9 = (LoadingWavy) view;

            // The confirm button calls sub2; DebouncingOnClickListener suppresses rapid repeat
            // taps, so a double tap does not send two requests.
            view = finder.findRequiredView(source, R.id.btn_Confirm_Code, "field 'btn_Confirm_Code' and method 'sub2'");
            target.btn_Confirm_Code = (Button) view;
            confirmView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.sub2(v);
                }
            });

            // txt_counter is only assigned to a field, with no listener; the activity hands it to
            // the countdown timer.
            view = finder.findRequiredViewAsType(source, R.id.txt_counter, "field 'txt_counter'", TextView.class);
            target.txt_counter = (TextView) view;

            // Tapping txt_counter2 calls sub3, which asks the server to send the code again.
            view = finder.findRequiredView(source, R.id.txt_counter2, "field 'txt_counter2' and method 'sub3'");
            target.txt_counter2 = (TextView) view;
            resendView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.sub3(v);
                }
            });

            view = finder.findRequiredViewAsType(source, R.id.r_main1, "field 'r_main1'", RelativeLayout.class);
            target.r_main1 = (RelativeLayout) view;

            // The back button gets a click listener that calls sub1, but the activity has no field
            // for it, so only backView keeps the reference.
            view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'sub1'");
            ImageView btn_back = (ImageView) view;
            backView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.sub1(v);
                }
            });

            // Both labels are looked up and then dropped, so their only effect is that binding
            // fails if either id is missing from the layout.
            TextView label_text1 = finder.findRequiredViewAsType(source, R.id.label_text_forget_password1,
                    "field 'label_text_forget_password1'",TextView.class);

            TextView label_text2 = finder.findRequiredViewAsType(source, R.id.label_text_forget_password2,
                    "field 'label_text_forget_password2'",TextView.class);
        }

        /**
         * Detaches everything the constructor attached; it must run at most once for each binding.
         */
        @Override public void unbind() {
            T target = this.target;
            // A cleared target means unbind already ran, so a repeated call fails fast here
            // instead of hitting nulls further down.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling the fields stops the activity from referencing views of a layout that is
            // being torn down.
            target.edt_verifyCode = null;
            target.edt_verifyCode2 = null;
            target.edt_verifyCode3 = null;
            target.edt_verifyCode4 = null;
            target.mProgressBar8 = null;
            target.mProgressBar9 = null;
            target.btn_Confirm_Code = null;
            target.txt_counter = null;
            target.txt_counter2 = null;
            target.r_main1 = null;

            ((TextView) codeView1).removeTextChangedListener(codeWatcher1);
            codeWatcher1 = null;
            codeView1 = null;
            ((TextView) codeView2).removeTextChangedListener(codeWatcher2);
            codeWatcher2 = null;
            codeView2 = null;
            ((TextView) codeView3).removeTextChangedListener(codeWatcher3);
            codeWatcher3 = null;
            codeView3 = null;

            // Clearing the click listeners drops the anonymous listeners, and with them their
            // captured reference to the target.
            confirmView.setOnClickListener(null);
            confirmView = null;
            resendView.setOnClickListener(null);
            resendView = null;
            backView.setOnClickListener(null);
            backView = null;

            // Clearing target last makes any later unbind call throw at the guard above.
            this.target = null;
        }
    }
}
