/*
 * Wires PageOneStatistics to its layout for ButterKnife. bind creates an unbinder whose
 * constructor looks up the list, the loading indicator and the retry text by id. It stores them in
 * the fragment's public fields and routes taps on the retry text to sub1. unbind reverses all of
 * this, and the unbinder keeps the retry view so it can remove that listener later.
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

public class PageOneStatistics$$ViewBinder<T extends PageOneStatistics> implements ViewBinder<T> {
  /**
   * All view lookup happens in the unbinder's constructor, so a required view missing from source
   * throws here rather than on first use.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new PageOneStatisticsUnbinder<>(target, finder, source);
  }

  public static class PageOneStatisticsUnbinder<T extends PageOneStatistics> implements Unbinder {
    public T target;

    /**
     * Kept only so unbind can remove the click listener set in the constructor.
     */
    public View sourceView;

    public PageOneStatisticsUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.recyclerView1 = finder.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
      target.progressBarTwo = finder.findRequiredViewAsType(source, R.id.progressBarTwo, "field 'progressBarTwo'", LoadingWavy.class);
      View view;
      view = finder.findRequiredView(source, R.id.btnTry, "field 'btnTry' and method 'sub1'");
      target.btnTry = (TextView) view;
      sourceView = view;
      // DebouncingOnClickListener ignores further taps until the current one has been handled, so
      // a double tap does not start sub1 twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.sub1();
        }
      });
    }


    @Override
    public void unbind() {
      // A second unbind finds target already null and throws, so each unbinder can be unbound only
      // once.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      target.recyclerView1 = null;
      target.progressBarTwo = null;
      target.btnTry = null;

      sourceView.setOnClickListener(null);
      sourceView = null;

      this.target = null;
    }
  }
}
