/*
 * Gives PageThreeStatistics its list, loading indicator and retry text for ButterKnife. bind
 * returns an unbinder whose constructor looks each view up by id into the fragment's public
 * fields, and unbind sets them back to null. No click is bound here, because the fragment sets the
 * retry listener itself.
 */
package com.sylavex.sylavex.fragments;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

public class PageThreeStatistics$$ViewBinder<T extends PageThreeStatistics> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new PageThreeStatisticsUnbinder<>(target, finder, source);
  }

  public static class PageThreeStatisticsUnbinder<T extends PageThreeStatistics> implements Unbinder {
    public T target;

    /**
     * Each findRequiredViewAsType throws if the id is missing from source or the view has another
     * type.
     */
    public PageThreeStatisticsUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.recyclerView1 = finder.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
      target.progressBarTwo = finder.findRequiredViewAsType(source, R.id.progressBarTwo, "field 'progressBarTwo'", LoadingWavy.class);
      target.btnTry = finder.findRequiredViewAsType(source, R.id.btnTry, "field 'btnTry'", TextView.class);
    }

    @Override public void unbind() {
      // Unbinding twice throws, since the first call leaves target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerView1 = null;
      target.progressBarTwo = null;
      target.btnTry = null;

      this.target = null;
    }
  }
}
