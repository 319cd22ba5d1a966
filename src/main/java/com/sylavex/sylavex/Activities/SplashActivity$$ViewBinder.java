/*
 * Binds SplashActivity's views for ButterKnife. bind creates an unbinder whose constructor finds
 * each view by id in the source, stores it in the activity's public fields, and routes taps on the
 * try-again button to sub1 through a debouncing click listener. unbind later nulls those fields
 * and removes the listener. It works only after the constructor has run, and only once.
 */
package com.sylavex.sylavex.Activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new SplashActivityViewUnbinder<>(target, finder, source);
  }

  public static class SplashActivityViewUnbinder<T extends SplashActivity> implements Unbinder {
    public T target;

    /**
     * Holds the try-again button so unbind can remove its click listener after the activity's own
     * field has been cleared.
     */
    public View tryAgainView;

    public SplashActivityViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.rootLayout = finder.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
      target.tv_app_name = finder.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_app_name'", TextView.class);
      target.tv_app_version = finder.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tv_app_version'", TextView.class);
      // The button is looked up as a plain View so the listener can be attached to it; the
      // description string names the field and method that depend on this id.
      tryAgainView = finder.findRequiredView(source, R.id.btn_SplashTryAgain, "field 'btn_SplashTryAgain' and method 'sub1'");
      target.btn_SplashTryAgain = (TextView) tryAgainView;
      // DebouncingOnClickListener ignores taps that arrive before the previous one is handled, so
      // a double tap does not run sub1 twice.
      tryAgainView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.sub1(view);
        }
      });
      target.progressBar1 = finder.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", LoadingWavy.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind sets target to null, so a second call fails here instead of touching
      // cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      

      target.rootLayout = null;
      target.tv_app_name = null;
      target.tv_app_version = null;
      target.btn_SplashTryAgain = null;
      target.progressBar1 = null;

      tryAgainView.setOnClickListener(null);
      tryAgainView = null;

      this.target = null;
    }
  }
}
