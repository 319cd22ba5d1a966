package com.sylavex.sylavex.fragments;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import view.util.b_2;
import view.util.c_2;

import com.google.android.material.tabs.TabLayout;
import com.sylavex.sylavex.R;

/**
 * Assigns the tablayout and viewPager fields from the inflated view and clears them on unbind.
 */
public class CalendarMainFragment$$ViewBinder<T extends CalendarMainFragment> implements c_2 {
  @Override
  public Unbinder a(b_2 finder, Object target, Object source) {
    CalendarMainFragment view = (CalendarMainFragment) target;
    return new ViewUnbinder<>(view, finder, source);
  }

  public static class ViewUnbinder<T extends CalendarMainFragment> implements Unbinder {
    public T target;

    public ViewUnbinder(T target, b_2 finder, Object source) {
      this.target = target;

      // Each lookup passes a field description so a missing or wrongly typed view can be reported
      // by name.
      target.tablayout = finder.l(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
      target.viewPager = finder.l(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, because the target reference is already null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tablayout = null;
      target.viewPager = null;

      // Dropping the target lets the fragment be collected and marks these bindings as cleared.
      this.target = null;
    }
  }
}
