/*
 * Implements ButterKnife's ViewBinder for AccountActivity. bind hands off to
 * AccountActivityUnbinder, whose constructor looks up every required view in the source through
 * the Finder and stores most of them in the activity's public fields. It also attaches debounced
 * click listeners that forward to the activity's sub* handlers, and keeps its own reference to
 * each of the nine clickable views so the listeners can be detached later. Some views are looked
 * up only to confirm they exist with the right type and are then kept in locals or dropped. unbind
 * nulls the assigned activity fields, detaches the listeners and clears target, so a second unbind
 * throws.
 */
package com.sylavex.sylavex.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.MyCImgView1;
import com.sylavex.sylavex.Utilities.SquareProgressBar;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

/**
 * The bound T extends AccountActivity, which lets the generated listeners call the activity's
 * handler methods and assign its public fields without reflection.
 */
public class AccountActivity$$ViewBinder<T extends AccountActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookups and listener wiring run inside the constructor, so by the time bind returns
    // either every field below has been populated or a lookup has thrown part-way through.
    return new AccountActivityUnbinder<>(target, finder, source);
  }

  /**
   * Binds the views and click handlers of the target and clears them again on unbind.
   */
  public static class AccountActivityUnbinder<T extends AccountActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats a null value here as a sign that the
     * bindings were already cleared.
     */
    public T target;
    /**
     * This field and the eight after it hold each view that received a click listener, so unbind
     * can remove the listener. They are kept even for views that get no activity field, such as
     * the back and detail views.
     */
    public View editProfileView;
    public View changeProfileView;
    public View changePasswordView;
    public View plansView;
    public View logoutView;
    public View deleteAccountView;
    public View tryAccountView;
    public View backView;
    public View moreDetailView;

    /**
     * Each findRequired* call throws if the id is missing from the source or the view has the
     * wrong type. A layout lacking any of these ids therefore fails binding, and fields later in
     * the order stay unset.
     */
    public AccountActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.rootLayout = finder.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
      ImageView btnBack = finder.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
      View editProfile;
      // finder.findRequiredView fetches a plain View, which is then cast to the field's declared type.
      editProfile = finder.findRequiredView(source, R.id.r_btnEditProfile, "field 'r_btnEditProfile' and method 'sub0'");
      target.r_btnEditProfile = (RelativeLayout) editProfile;
      editProfileView = editProfile;
      // DebouncingOnClickListener ignores further clicks until it is re-enabled by a post back to
      // the main thread, so a quick double tap on the edit row reaches sub0 only once.
      editProfile.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.sub0(p0);
        }
      });
      // The result is kept only in a local, so this lookup acts purely as an existence and type
      // check; the activity never sees this view.
      ImageView btnEditProfile = finder.findRequiredViewAsType(source, R.id.btn_edit_profile, "field 'btn_edit_profile'", ImageView.class);
      target.image_userProfile = finder.findRequiredViewAsType(source, R.id.image_userProfile, "field 'image_userProfile'", MyCImgView1.class);
      View changeProfile;
      // The description string names both the field and the handler, and it is what appears in the
      // exception message if the id is absent.
      changeProfile = finder.findRequiredView(source, R.id.btn_change_profile, "field 'btn_change_profile' and method 'sub9'");
      target.btn_change_profile = (ImageView) changeProfile;
      changeProfileView = changeProfile;
      changeProfile.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.sub9(p0);
        }
      });
      target.txtName = finder.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
      target.txtEmail = finder.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", TextView.class);
      TextView txtScore;
      txtScore = finder.findRequiredViewAsType(source, R.id.txtScore, "field 'txtScore'", TextView.class);
      target.txtRating = finder.findRequiredViewAsType(source, R.id.txtRating, "field 'txtRating'", TextView.class);
      target.txtMode = finder.findRequiredViewAsType(source, R.id.txtMode, "field 'txtMode'", TextView.class);
      RelativeLayout basicInfoLayout;
      basicInfoLayout = finder.findRequiredViewAsType(source, R.id.r_btn_basic_info, "field 'r_btn_basic_info'", RelativeLayout.class);
      View changePassword;
      changePassword = finder.findRequiredView(source, R.id.r_btn_change_password, "field 'r_btn_change_password' and method 'sub2'");
      // The cast checks that the view really is a RelativeLayout, but the reference stays local;
      // only changePasswordView and the listener outlive the constructor.
      RelativeLayout changePasswordLayout = (RelativeLayout) changePassword;
      changePasswordView = changePassword;
      changePassword.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.sub2(p0);
        }
      });
      // Same pattern as the change-password row: typed cast into a local, the view kept for
      // unbind, and clicks forwarded to sub3.
      View plans;
      plans = finder.findRequiredView(source, R.id.r_btn_plans, "field 'r_btn_plans' and method 'sub3'");
      RelativeLayout plansLayout = (RelativeLayout) plans;
      plansView = plans;
      plans.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.sub3(p0);
        }
      });
      View logout;
      logout = finder.findRequiredView(source, R.id.r_btn_logout, "field 'r_btn_logout' and method 'sub4'");
      RelativeLayout logoutLayout = (RelativeLayout) logout;
      logoutView = logout;
      logout.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.sub4(p0);
        }
      });
      View deleteAccount;
      deleteAccount = finder.findRequiredView(source, R.id.r_btn_deleteAccount, "field 'r_btn_deleteAccount' and method 'sub5'");
      target.r_btn_deleteAccount = (RelativeLayout) deleteAccount;
      deleteAccountView = deleteAccount;
      deleteAccount.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.sub5(p0);
        }
      });
      // Results of this lookup and the ten after it are discarded except for btn_plans_sub and
      // mScrollView. They still make binding fail if an id is missing or has the wrong type.
      finder.findRequiredViewAsType(source, R.id.btn_basic_info, "field 'btn_basic_info'", TextView.class);
      finder.findRequiredViewAsType(source, R.id.btn_change_password, "field 'btn_change_password'", TextView.class);
      finder.findRequiredViewAsType(source, R.id.btn_plans, "field 'btn_plans'", TextView.class);
      target.btn_plans_sub = finder.findRequiredViewAsType(source, R.id.btn_plans_sub, "field 'btn_plans_sub'", TextView.class);
      finder.findRequiredViewAsType(source, R.id.btn_logout, "field 'btn_logout'", TextView.class);
      finder.findRequiredViewAsType(source, R.id.btn_deleteAccount, "field 'btn_deleteAccount'", TextView.class);
      finder.findRequiredViewAsType(source, R.id.image_btn_basic_info, "field 'image_btn_basic_info'", ImageView.class);
      finder.findRequiredViewAsType(source, R.id.image_btn_change_password, "field 'image_btn_change_password'", ImageView.class);
      finder.findRequiredViewAsType(source, R.id.image_btn_plans, "field 'image_btn_plans'", ImageView.class);
      finder.findRequiredViewAsType(source, R.id.image_btn_logout, "field 'image_btn_logout'", ImageView.class);
      finder.findRequiredViewAsType(source, R.id.image_btn_deleteAccount, "field 'image_btn_deleteAccount'", ImageView.class);
      target.mScrollView = finder.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
      // Both progress indicators are LoadingWavy views, one for the photo upload and one for the
      // whole account screen.
      target.mProgressBarProfile = finder.findRequiredViewAsType(source, R.id.mProgressBarProfile, "field 'mProgressBarProfile'", LoadingWavy.class);
      target.progressBarAccount = finder.findRequiredViewAsType(source, R.id.progressBarAccount, "field 'progressBarAccount'", LoadingWavy.class);
      View tryAccount;
      tryAccount = finder.findRequiredView(source, R.id.btnTry_account, "field 'btnTry_account' and method 'sub'");
      target.btnTry_account = (TextView) tryAccount;
      tryAccountView = tryAccount;
      tryAccount.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.sub(p0);
        }
      });
      // findRequiredView without a class returns a plain View, which matches the View-typed
      // activity fields view4 and v_line.
      target.view4 = finder.findRequiredView(source, R.id.view4, "field 'view4'");
      target.progressSquare1 = finder.findRequiredViewAsType(source, R.id.progressSquare1, "field 'progressSquare1'", SquareProgressBar.class);
      target.progressSquare2 = finder.findRequiredViewAsType(source, R.id.progressSquare2, "field 'progressSquare2'", SquareProgressBar.class);
      target.txt_main_time0 = finder.findRequiredViewAsType(source, R.id.txt_main_time0, "field 'txt_main_time0'", TextView.class);
      target.txt_main_time_ = finder.findRequiredViewAsType(source, R.id.txt_main_time_, "field 'txt_main_time_'", TextView.class);
      target.txt_ideal_time0 = finder.findRequiredViewAsType(source, R.id.txt_ideal_time0, "field 'txt_ideal_time0'", TextView.class);
      target.txt_ideal_time_ = finder.findRequiredViewAsType(source, R.id.txt_ideal_time_, "field 'txt_ideal_time_'", TextView.class);
      target.txt_main_time = finder.findRequiredViewAsType(source, R.id.txt_main_time, "field 'txt_main_time'", TextView.class);
      target.txt_ideal_time = finder.findRequiredViewAsType(source, R.id.txt_ideal_time, "field 'txt_ideal_time'", TextView.class);
      target.v_line = finder.findRequiredView(source, R.id.v_line, "field 'v_line'");
      View back;
      // The back and detail views are bound only for their click handlers; the description names
      // just the method, and no activity field receives them.
      back = finder.findRequiredView(source, R.id.r_btn_back, "method 'sub00'");
      backView = back;
      back.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.sub00(p0);
        }
      });
      View moreDetail;
      moreDetail = finder.findRequiredView(source, R.id.imageMoreDetail_less2, "method 'sub1'");
      moreDetailView = moreDetail;
      moreDetail.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.sub1(p0);
        }
      });
    }

    /**
     * Reverses the constructor: activity fields first, then listeners, then the target reference.
     */
    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Only fields that the constructor assigned on the target are reset; views held only in
      // locals need no clearing.
      target.rootLayout = null;
      target.r_btnEditProfile = null;
      target.image_userProfile = null;
      target.btn_change_profile = null;
      target.txtName = null;
      target.txtEmail = null;
      target.txtRating = null;
      target.txtMode = null;
      target.r_btn_deleteAccount = null;
      target.btn_plans_sub = null;
      target.mScrollView = null;
      target.mProgressBarProfile = null;
      target.progressBarAccount = null;
      target.btnTry_account = null;
      target.view4 = null;
      target.progressSquare1 = null;
      target.progressSquare2 = null;
      target.txt_main_time0 = null;
      target.txt_main_time_ = null;
      target.txt_ideal_time0 = null;
      target.txt_ideal_time_ = null;
      target.txt_main_time = null;
      target.txt_ideal_time = null;
      target.v_line = null;

      // Detaching each listener stops later clicks from calling the target's handlers after
      // unbinding, and the view reference is dropped right after.
      editProfileView.setOnClickListener(null);
      editProfileView = null;
      changeProfileView.setOnClickListener(null);
      changeProfileView = null;
      changePasswordView.setOnClickListener(null);
      changePasswordView = null;
      plansView.setOnClickListener(null);
      plansView = null;
      logoutView.setOnClickListener(null);
      logoutView = null;
      deleteAccountView.setOnClickListener(null);
      deleteAccountView = null;
      tryAccountView.setOnClickListener(null);
      tryAccountView = null;
      backView.setOnClickListener(null);
      backView = null;
      moreDetailView.setOnClickListener(null);
      moreDetailView = null;

      // Cleared last, so a second call to unbind hits the null check at its start and throws.
      this.target = null;
    }
  }
}
