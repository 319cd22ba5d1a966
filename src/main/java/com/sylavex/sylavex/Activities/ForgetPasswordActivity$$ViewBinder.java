/*
 * Binds the forgot-password screen's email field, send button, progress view and root layout into
 * ForgetPasswordActivity. It wires the send and back buttons to sub2 and sub1 through debounced
 * listeners. The unbinder keeps both buttons so that unbind can detach their listeners and clear
 * the activity fields, and after one call it refuses a second.
 */
package com.sylavex.sylavex.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.MyEdt;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ViewBinder {
    @Override
    public Unbinder bind(Finder viewFinder, Object target, Object source) {
        return new ForgetPasswordUnbinder(
                (ForgetPasswordActivity) target, viewFinder, source);
    }

    public static class ForgetPasswordUnbinder<T extends ForgetPasswordActivity> implements Unbinder {

        public T target;
        public View btn_SendCode;
        public View btn_back;

        public ForgetPasswordUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // The description string only appears in the error raised when edt_Email is missing or
            // is not a MyEdt.
            target.edt_Email = finder.findRequiredViewAsType(source, R.id.edt_Email, "field 'edt_Email'", MyEdt.class);
            View view_btn_SendCode = finder.findRequiredView(source, R.id.btn_SendCode, "field 'btn_SendCode' and method 'sub2'");
            // The cast throws a ClassCastException if the view behind btn_SendCode is not a
            // Button.
            target.btn_SendCode = (Button) view_btn_SendCode;
            // The same view is also kept here because unbind must detach its listener after the
            // activity field is cleared.
            btn_SendCode = view_btn_SendCode;
            // Debouncing drops a quick second tap, so one double tap does not send two reset
            // requests.
            view_btn_SendCode.setOnClickListener(new DebouncingOnClickListener() {


                @Override
                public void doClick(View v) {
                    target.sub2(v);
                }


            });
            target.mProgressBar7 = finder.findRequiredViewAsType(source, R.id.mProgressBar7, "field 'mProgressBar7'", LoadingWavy.class);
            target.r_main1 = finder.findRequiredViewAsType(source, R.id.r_main1, "field 'r_main1'", RelativeLayout.class);
            // The back view is stored only in this unbinder, after its listener is attached.
            View view_btn_back = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'sub1'");
            view_btn_back.setOnClickListener(new DebouncingOnClickListener() {


                @Override
                public void doClick(View v) {
                    target.sub1(v);
                }


            });
            btn_back = view_btn_back;
        }


        @Override
        public void unbind() {
            // The local copy is used for the null check and for clearing the activity fields;
            // this.target is nulled last, which marks the bindings as cleared.
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.edt_Email = null;
            target.btn_SendCode = null;
            target.mProgressBar7 = null;
            target.r_main1 = null;
            btn_SendCode.setOnClickListener(null);
            btn_SendCode = null;
            btn_back.setOnClickListener(null);
            btn_back = null;

            this.target = null;
        }

    }
}
