/*
 * Looks up the views of a PageTwoStatistics fragment through a Finder, stores them in the
 * fragment's fields and sends debounced taps on btnTry to sub1. bind only casts the target and
 * hands off to InnerUnbinder, whose constructor does every lookup at once. unbind later nulls the
 * same fields and removes the listener, and it may be called only once.
 */
package com.sylavex.sylavex.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

public class PageTwoStatistics$$ViewBinder<T extends com.sylavex.sylavex.fragments.PageTwoStatistics> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    PageTwoStatistics statistics = (PageTwoStatistics) target;
    return new InnerUnbinder<>(statistics, finder, source);
  }

  /** Simple unbinder that holds the field and button references. */
  public static class InnerUnbinder<T extends com.sylavex.sylavex.fragments.PageTwoStatistics> implements Unbinder {
    /**
     * Non-null from construction until unbind; a null here marks the bindings as cleared.
     */
    public T target;

    /**
     * Kept only so unbind can take the click listener off the button again.
     */
    public View btnTryView;

    public InnerUnbinder(final T target, final Finder finder, final Object source) {
      this.target = target;
      target.recyclerView1 = finder.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
      target.progressBarTwo = finder.findRequiredViewAsType(source, R.id.progressBarTwo, "field 'progressBarTwo'", LoadingWavy.class);
      View view;
      view = finder.findRequiredView(source, R.id.btnTry, "field 'btnTry' and method 'sub1'");
      target.btnTry = (TextView) view;
      btnTryView = view;
      // The anonymous listener captures target, so the fragment stays reachable from the button
      // until unbind removes the listener.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.sub1();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerView1 = null;
      target.progressBarTwo = null;
      target.btnTry = null;

      btnTryView.setOnClickListener(null);
      btnTryView = null;

      this.target = null;
    }
  }
}
