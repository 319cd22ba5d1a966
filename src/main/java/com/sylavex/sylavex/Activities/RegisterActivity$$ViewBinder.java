/*
 * Binds RegisterActivity's layout views to its fields and sends four button clicks to its handler
 * methods, then undoes all of it on request. bind builds an ActivityUnbinder, and its constructor
 * looks up each view by id through Finder, assigns it to the target, and attaches a debouncing
 * click listener that calls sub1, sub2, sub3 or sub4. The unbinder keeps the four clickable views
 * so that unbind can detach their listeners. unbind then nulls the target's fields and its own
 * references, so a second call throws.
 */
package com.sylavex.sylavex.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.MyEdt;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity>
    implements ViewBinder {

  public static class ActivityUnbinder<T extends RegisterActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    public T target;

    /**
     * These four views are held only so unbind can remove their click listeners.
     */
    public View signupView;
    public View backView;
    public View passwordToggleView;
    public View confirmPasswordToggleView;

    /**
     * Each lookup is required, so a layout without one of these ids fails here; the quoted
     * description names the field or method in that error.
     */
    public ActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;
      target.edt_Username = finder.findRequiredViewAsType(source, R.id.edt_Email_Username, "field 'edt_Username'", MyEdt.class);
      target.edt_Password = finder.findRequiredViewAsType(source, R.id.edt_Password, "field 'edt_Password'", MyEdt.class);
      target.edt_ConfirmPassword = finder.findRequiredViewAsType(source, R.id.edt_ConfirmPassword, "field 'edt_ConfirmPassword'", MyEdt.class);
      target.edt_Email = finder.findRequiredViewAsType(source, R.id.edt_Email, "field 'edt_Email'", MyEdt.class);
      target.mProgressBar1 = finder.findRequiredViewAsType(source, R.id.mProgressBar1, "field 'mProgressBar1'", LoadingWavy.class);
      // Uses the untyped lookup because the same view serves both as a field and as a click
      // source; the cast to Button follows.
      View view = finder.findRequiredView(source, R.id.btn_Signup, "field 'btn_Signup' and method 'sub2'");
      target.btn_Signup = (Button) view;
      signupView = view;
      // ButterKnife's debouncing listener drops rapid repeat clicks, so a fast double tap on
      // sign-up reaches sub2 once rather than twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.sub2(p0);
        }
      });
      target.r_main1 = finder.findRequiredViewAsType(source, R.id.r_main1, "field 'r_main1'", RelativeLayout.class);
      // No field on the target is assigned for the back button; only backView keeps a reference,
      // for unbind.
      view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'sub1'");
      // the back button must be an ImageView
      ImageView backButton = (ImageView) view;
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.sub1(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.password_toggle1, "field 'password_toggle1' and method 'sub3'");
      target.password_toggle1 = (ImageView) view;
      passwordToggleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.sub3(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.confirm_password_toggle1, "field 'confirm_password_toggle1' and method 'sub4'");
      target.confirm_password_toggle1 = (ImageView) view;
      confirmPasswordToggleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.sub4(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a repeated unbind, since the fields below would already be null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      target.edt_Username = null;
      target.edt_Password = null;
      target.edt_ConfirmPassword = null;
      target.edt_Email = null;
      target.mProgressBar1 = null;
      target.btn_Signup = null;
      target.r_main1 = null;
      target.password_toggle1 = null;
      target.confirm_password_toggle1 = null;

      // Removing the listeners drops the anonymous classes that capture target, so the views no
      // longer keep the activity reachable.
      signupView.setOnClickListener(null);
      signupView = null;
      backView.setOnClickListener(null);
      backView = null;
      passwordToggleView.setOnClickListener(null);
      passwordToggleView = null;
      confirmPasswordToggleView.setOnClickListener(null);
      confirmPasswordToggleView = null;

      // Cleared last, so any later call hits the guard above.
      this.target = null;
    }
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The target must be a RegisterActivity, or the cast throws ClassCastException.
    return new ActivityUnbinder((RegisterActivity) target, finder, source);
  }
}
