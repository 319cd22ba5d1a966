/*
 * Connects LoginActivity's annotated fields and handlers to the views of its inflated layout, and
 * later detaches them. bind casts the host object to LoginActivity and builds a ViewUnbinder. The
 * ViewUnbinder's constructor looks up each required view by id, stores it in the target's public
 * field, and installs a TextWatcher or DebouncingOnClickListener. Those listeners forward events
 * to the target's onTextChanged, sub3, sub2, sub6, sub7, sub2_ and sub5_. The unbinder keeps its
 * own references to every view that carries a listener, so unbind can detach exactly those
 * listeners before clearing the target's fields; unbind works once, and a second call throws.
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

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder {

	@Override
	public Unbinder bind(Finder finder, Object o, Object obj) {
		// The second argument is the object whose fields get filled. The third is the view source
		// that the Finder searches, and it is passed through unchanged.
		LoginActivity activity = (LoginActivity) o;
		return new ViewUnbinder<>(activity, finder, obj);
	}

	/**
	 * Holds the bound target plus every view given a listener, so unbind can undo the bindings
	 * without looking anything up again.
	 */
	public static class ViewUnbinder<T extends LoginActivity> implements Unbinder {
		/**
		 * Set to null at the end of unbind, which makes it the marker for whether the bindings
		 * were already cleared.
		 */
		public T target;


		public ViewUnbinder(final T target, Finder finder, Object obj) {
			this.target = target;

			View view;
			// The description string names the field and method that need this id, so a missing
			// view in the layout can be reported against them.
			view = finder.findRequiredView(obj, R.id.edt_Email_Username, "field 'edt_Email_Username' and method 'onTextChanged'");
			target.edt_Email_Username = (MyEdt) view;
			// The view and watcher are kept in fields because removeTextChangedListener needs the
			// same watcher instance that was added.
			emailView = view;
			// Only onTextChanged forwards anything; it passes just the new text to the target, and
			// start, before and count are dropped.
			emailWatcher = new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					target.onTextChanged(s);
				}
				@Override
				public void afterTextChanged(Editable s) {}
			};
			((TextView) view).addTextChangedListener(emailWatcher);
			// findRequiredViewAsType also casts the found view to the given class, so these fields
			// need no explicit cast.
			target.edt_Password = finder.findRequiredViewAsType(obj, R.id.edt_Password, "field 'edt_Password'", MyEdt.class);
			target.edt_Captcha = finder.findRequiredViewAsType(obj, R.id.edt_Captcha, "field 'edt_Captcha'", MyEdt.class);
			target.mProgressBar1 = finder.findRequiredViewAsType(obj, R.id.mProgressBar1, "field 'mProgressBar1'", LoadingWavy.class);
			target.mProgressBar1_ = finder.findRequiredViewAsType(obj, R.id.mProgressBar1_, "field 'mProgressBar1_'", LoadingWavy.class);
			view = finder.findRequiredView(obj, R.id.btn_Signin, "field 'btn_Signin' and method 'sub3'");
			target.btn_Signin = (Button) view;
			signInView = view;
			// DebouncingOnClickListener collapses rapid repeated taps, so sub3 is not started
			// twice by a double tap on the sign-in button.
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.sub3(v);
				}
			});
			target.imageCaptcha = finder.findRequiredViewAsType(obj, R.id.imageCaptcha, "field 'imageCaptcha'", ImageView.class);
			target.progressBarCaptcha = finder.findRequiredViewAsType(obj, R.id.progressBarCaptcha, "field 'progressBarCaptcha'", LoadingWavy.class);
			target.imageCaptchaError = finder.findRequiredViewAsType(obj, R.id.imageCaptchaError, "field 'imageCaptchaError'", ImageView.class);
			view = finder.findRequiredView(obj, R.id.btn_ForgetPassword, "field 'btn_ForgetPassword' and method 'sub2'");
			target.btn_ForgetPassword = (TextView) view;
			forgetPasswordView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.sub2(v);
				}
			});
			view = finder.findRequiredView(obj, R.id.password_toggle1, "field 'password_toggle1' and method 'sub6'");
			target.password_toggle1 = (ImageView) view;
			passwordToggleView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.sub6(v);
				}
			});
			view = finder.findRequiredView(obj, R.id.googleButton, "field 'googleButton' and method 'sub7'");
			target.googleButton = (RelativeLayout) view;
			googleButtonView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.sub7(v);
				}
			});
			view = finder.findRequiredView(obj, R.id.btn_Register, "field 'btn_Register' and method 'sub2_'");
			target.btn_Register = (TextView) view;
			registerView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.sub2_(v);
				}
			});
			target.r_main1 = finder.findRequiredViewAsType(obj, R.id.r_main1, "field 'r_main1'", RelativeLayout.class);
			// This id has a click handler but no field on the target, so unbind clears only its
			// listener and the unbinder's own reference.
			view = finder.findRequiredView(obj, R.id.captchaRefresh_toggle1, "method 'sub5_'");
			captchaRefreshView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.sub5_(v);
				}
			});
		}

		public View emailView;
		public TextWatcher emailWatcher;
		public View signInView;
		public View forgetPasswordView;
		public View passwordToggleView;
		public View googleButtonView;
		public View registerView;
		public View captchaRefreshView;

		@Override
		public void unbind() {
			// Guards against a second unbind, when every listener reference below would already be
			// null.
			if (target == null) {
				throw new IllegalStateException("Bindings already cleared.");
			}

			target.edt_Email_Username = null;
			target.edt_Password = null;
			target.edt_Captcha = null;
			target.mProgressBar1 = null;
			target.mProgressBar1_ = null;
			target.btn_Signin = null;
			target.imageCaptcha = null;
			target.progressBarCaptcha = null;
			target.imageCaptchaError = null;
			target.btn_ForgetPassword = null;
			target.password_toggle1 = null;
			target.googleButton = null;
			target.btn_Register = null;
			target.r_main1 = null;

			((TextView) emailView).removeTextChangedListener(emailWatcher);
			emailWatcher = null;
			emailView = null;
			signInView.setOnClickListener(null);
			signInView = null;
			forgetPasswordView.setOnClickListener(null);
			forgetPasswordView = null;
			passwordToggleView.setOnClickListener(null);
			passwordToggleView = null;
			googleButtonView.setOnClickListener(null);
			googleButtonView = null;
			registerView.setOnClickListener(null);
			registerView = null;
			captchaRefreshView.setOnClickListener(null);
			captchaRefreshView = null;
			// Cleared last so the guard at the top of unbind trips on any later call.
			target = null;
		}
	}
}
