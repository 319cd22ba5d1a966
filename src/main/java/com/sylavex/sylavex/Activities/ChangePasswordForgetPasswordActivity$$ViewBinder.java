/*
 * Binds the change-password screen's views into the public fields of
 * ChangePasswordForgetPasswordActivity and routes four clicks to its handlers: sub2 for the change
 * button, sub1 for back, and sub3 and sub4 for the two eye icons. bind builds an InnerUnbinder,
 * and its constructor does every lookup and every listener hookup at once. The InnerUnbinder keeps
 * each clicked view so that unbind can detach the listeners later. unbind can run only once.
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

// Generated code from Butter Knife. Do not modify!
public class ChangePasswordForgetPasswordActivity$$ViewBinder<T extends com.sylavex.sylavex.Activities.ChangePasswordForgetPasswordActivity> implements ViewBinder {
  /**
   * Casts the target to the activity type and hands the lookup straight to InnerUnbinder; the
   * returned Unbinder is the only handle for undoing the bindings.
   */
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    ChangePasswordForgetPasswordActivity activity = (ChangePasswordForgetPasswordActivity) target;
    return new InnerUnbinder<>(activity, finder, source);
  }

  /**
   * Holds the target and the clicked views between bind and unbind; a null target marks bindings
   * that are already cleared.
   */
  public static class InnerUnbinder<T extends com.sylavex.sylavex.Activities.ChangePasswordForgetPasswordActivity> implements Unbinder {
    public T target;

    /**
     * Each clicked view is kept here so unbind can clear its listener, even after the activity's
     * own fields have been set to null.
     */
    public View viewChangePassword;

    public View viewBack;

    public View viewNewPasswordToggle;

    public View viewConfirmPasswordToggle;

    public InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Butter Knife's required lookups throw if the id is missing or the view has the wrong type;
      // the quoted description is used in that error message.
      target.edt_NewPassword = finder.findRequiredViewAsType(source, R.id.edt_NewPassword, "field 'edt_NewPassword'", MyEdt.class);
      target.edt_ConfirmPassword = finder.findRequiredViewAsType(source, R.id.edt_ConfirmPassword, "field 'edt_ConfirmPassword'", MyEdt.class);
      view = finder.findRequiredView(source, R.id.btn_ChangePassword, "field 'btn_ChangePassword' and method 'sub2'");
      target.btn_ChangePassword = (Button) view;
      viewChangePassword = view;
      // The debouncing listener drops repeat taps that arrive before the first one is handled, so
      // a double tap cannot send two change requests.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.sub2(p0);
        }
      });
      target.mProgressBar9 = finder.findRequiredViewAsType(source, R.id.mProgressBar9, "field 'mProgressBar9'", LoadingWavy.class);
      target.r_main1 = finder.findRequiredViewAsType(source, R.id.r_main1, "field 'r_main1'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'sub1'");
      ImageView backButton = (ImageView) view;
      // The back button gets no activity field, so viewBack is its only reference here.
      viewBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.sub1(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.new_password_toggle1, "field 'new_password_toggle1' and method 'sub3'");
      target.new_password_toggle1 = (ImageView) view;
      viewNewPasswordToggle = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.sub3(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.confirm_password_toggle1, "field 'confirm_password_toggle1' and method 'sub4'");
      target.confirm_password_toggle1 = (ImageView) view;
      viewConfirmPasswordToggle = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.sub4(p0);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind fails fast here instead of meeting null view fields further down.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.edt_NewPassword = null;
      target.edt_ConfirmPassword = null;
      target.btn_ChangePassword = null;
      target.mProgressBar9 = null;
      target.r_main1 = null;
      target.new_password_toggle1 = null;
      target.confirm_password_toggle1 = null;

      // The anonymous listeners capture target, so they are removed before the references are
      // dropped, which lets the views stop holding the activity.
      viewChangePassword.setOnClickListener(null);
      viewChangePassword = null;
      viewBack.setOnClickListener(null);
      viewBack = null;
      viewNewPasswordToggle.setOnClickListener(null);
      viewNewPasswordToggle = null;
      viewConfirmPasswordToggle.setOnClickListener(null);
      viewConfirmPasswordToggle = null;

      this.target = null;
    }
  }
}
