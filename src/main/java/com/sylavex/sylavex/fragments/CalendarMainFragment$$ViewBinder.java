/*
 * Binds the fragment's tab layout and view pager from the given source through the Finder, and
 * returns an unbinder that later clears both fields. bind only casts the target and hands the work
 * to the ViewUnbinder constructor. unbind may run once per binding, because a second call finds
 * target cleared and throws IllegalStateException.
 */
package com.sylavex.sylavex.fragments;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.tabs.TabLayout;
import com.sylavex.sylavex.R;

public class CalendarMainFragment$$ViewBinder<T extends CalendarMainFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    CalendarMainFragment view = (CalendarMainFragment) target;
    return new ViewUnbinder<>(view, finder, source);
  }

  public static class ViewUnbinder<T extends CalendarMainFragment> implements Unbinder {
    public T target;

    public ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Both lookups use the required variant, so the layout must contain views with these ids and
      // types.
      target.tablayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tablayout = null;
      target.viewPager = null;

      // Clearing the reference drops the hold on the fragment and makes a repeated unbind fail
      // with the exception above.
      this.target = null;
    }
  }
}
