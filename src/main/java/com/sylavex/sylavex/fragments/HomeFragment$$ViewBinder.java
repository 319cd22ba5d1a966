/*
 * Puts the views of HomeFragment's inflated layout into the fragment's fields and connects three
 * clickable views to fragment methods. bind takes Resources from the finder's context for the
 * source and passes everything to ViewBinding, whose constructor does every lookup at once. Each
 * required lookup throws if its id is missing from the source or the view has the wrong type, so
 * one bad layout fails the whole bind. ViewBinding keeps the target and the three clicked views so
 * that unbind can remove the listeners and clear the fragment's fields, and it may be called only
 * once.
 */
package com.sylavex.sylavex.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.tabs.TabLayout;
import com.sylavex.sylavex.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, T targetObject, Object source) {
    HomeFragment target = (HomeFragment) targetObject;
    // The Resources are used only by the string-array lookup at the end of the ViewBinding
    // constructor.
    Resources res = finder.getContext(source).getResources();
    return new ViewBinding<>(target, finder, source, res);
  }

  /**
   * Returned as the Unbinder. It holds the clicked views because the fragment itself keeps no
   * field for them.
   */
  public static class ViewBinding<T extends HomeFragment> implements Unbinder {
    public T target;

    /**
     * The same view as btn_drawer_layout. It is kept so unbind can detach its click listener.
     */
    public View drawerButton;

    public View calendarButton;

    public View moreDetailButton;

    /**
     * The lookups run in the order written, and the target is stored first. If a lookup throws, no
     * Unbinder is returned, and the fields assigned before it stay set on the fragment.
     */
    public ViewBinding(final T target, final Finder finder, Object source, Resources res) {
      this.target = target;
      target.tablayout_home = finder.findRequiredViewAsType(source, R.id.tablayout_home, "field 'tablayout_home'", TabLayout.class);
      target.viewPager_home = finder.findRequiredViewAsType(source, R.id.viewPager_home, "field 'viewPager_home'", ViewPager.class);
      RelativeLayout r_m_ = finder.findRequiredViewAsType(source, R.id.r_m, "field 'r_m_'", RelativeLayout.class);
      RelativeLayout slide_motivation_less = finder.findRequiredViewAsType(source, R.id.slide_motivation_less, "field 'slide_motivation_less'", RelativeLayout.class);
      target.imageShape_badge = finder.findRequiredViewAsType(source, R.id.imageShape_badge, "field 'imageShape_badge'", ImageView.class);
      View view;
      view = finder.findRequiredView(source, R.id.btn_drawer_layout, "field 'btn_drawer_layout' and method 'sub2_'");
      ImageView btn_drawer_layout = (ImageView) view;
      drawerButton = view;
      // DebouncingOnClickListener filters out rapid repeated taps. Each accepted tap calls the
      // fragment's sub2_, which toggles the drawer.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.sub2_();
        }
      });
      target.imageIndicatorTab = finder.findRequiredViewAsType(source, R.id.imageIndicatorTab, "field 'imageIndicatorTab'", ImageView.class);
      target.imageIndicatorTab2 = finder.findRequiredViewAsType(source, R.id.imageIndicatorTab2, "field 'imageIndicatorTab2'", ImageView.class);
      target.imageIndicatorTab3 = finder.findRequiredViewAsType(source, R.id.imageIndicatorTab3, "field 'imageIndicatorTab3'", ImageView.class);
      // Only the click handler is wired here. No fragment field receives this view, so the view is
      // stored only in calendarButton.
      view = finder.findRequiredView(source, R.id.r_btn_calendarTab, "method 'subCal'");
      calendarButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.subCal();
        }
      });
      view = finder.findRequiredView(source, R.id.imageMoreDetail_less, "method 'sub1_'");
      moreDetailButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.sub1_();
        }
      });
      res.getStringArray(R.array.list_tab_home);
    }
    @Override
    public void unbind() {
      final T target = this.target;
      // A second unbind finds target already null and throws, so callers must unbind exactly once
      // per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tablayout_home = null;
      target.viewPager_home = null;
      target.imageShape_badge = null;
      target.imageIndicatorTab = null;
      target.imageIndicatorTab2 = null;
      target.imageIndicatorTab3 = null;

      // Listeners are removed before the references are dropped, so the views can no longer call
      // into a fragment whose bound fields are now null.
      drawerButton.setOnClickListener(null);
      drawerButton = null;
      calendarButton.setOnClickListener(null);
      calendarButton = null;
      moreDetailButton.setOnClickListener(null);
      moreDetailButton = null;

      this.target = null;
    }
  }
}
