/*
 * Binds SportActivity's toolbar and title TextView into its fields for ButterKnife and sends
 * back-button taps to sub1 through a debouncing listener. unbind clears those fields and removes
 * the listener, and calling it a second time throws because the target is already cleared.
 */
package com.sylavex.sylavex.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylavex.sylavex.R;

public class SportActivity$$ViewBinder<T extends SportActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new SportActivityViewUnbinder<>(target, finder, source);
  }

  public static class SportActivityViewUnbinder<T extends SportActivity> implements Unbinder {
    public T target;

    /**
     * Holds the back button so unbind can remove its click listener.
     */
    public View backView;

    public SportActivityViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.toolbar1 = finder.findRequiredViewAsType(source, R.id.toolbar1, "field 'toolbar1'", Toolbar.class);
      target.toolBarTitle = finder.findRequiredViewAsType(source, R.id.toolBarTitle, "field 'toolBarTitle'", TextView.class);
      RelativeLayout mainLayout = finder.findRequiredViewAsType(source, R.id.r_main1, "field 'r_main1'", RelativeLayout.class);
      // Looked up as a plain View so the listener can be attached; the description names the field
      // and the sub1 method that depend on this id.
      backView = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'sub1'");
      ImageView backButton = (ImageView) backView;
      // Debouncing ignores taps that arrive before the previous one is handled, so finish is not
      // requested twice from one double tap.
      backView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.sub1(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind cleared target, so a repeated call stops here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      

      target.toolbar1 = null;
      target.toolBarTitle = null;

      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
