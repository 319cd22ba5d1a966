/*
 * Binds the statistics page's recycler view, loading indicator and retry button from the source,
 * and wires a debounced click on the retry button to the fragment's sub1. The unbinder keeps the
 * clicked view in viewBtnTry, so unbind can remove that listener after it has nulled the
 * fragment's fields. unbind works once per binding and throws IllegalStateException if called
 * again.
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

public class PageFourStatistics$$ViewBinder<T extends PageFourStatistics> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    PageFourStatistics view = (PageFourStatistics) target;
    return new ViewUnbinder<>(view, finder, source);
  }

  public static class ViewUnbinder<T extends PageFourStatistics> implements Unbinder {
    public T target;

    /**
     * Kept apart from target.btnTry because unbind nulls the fragment field before it removes the
     * click listener.
     */
    public View viewBtnTry;

    /**
     * target is final so the anonymous click listener below can call sub1 on it.
     */
    public ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.recyclerView1 = finder.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
      target.progressBarTwo = finder.findRequiredViewAsType(source, R.id.progressBarTwo, "field 'progressBarTwo'", LoadingWavy.class);
      View view = finder.findRequiredView(source, R.id.btnTry, "field 'btnTry' and method 'sub1'");
      // findRequiredView returns a plain View, so a btnTry that is not a TextView fails with
      // ClassCastException at this cast.
      target.btnTry = (TextView) view;
      viewBtnTry = view;
      // Clicks go through the library's debouncing listener, which forwards each accepted click to
      // doClick and from there to sub1.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.sub1();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerView1 = null;
      target.progressBarTwo = null;
      target.btnTry = null;

      // Removing the listener drops the anonymous class's reference to the fragment through the
      // view.
      viewBtnTry.setOnClickListener(null);
      viewBtnTry = null;

      this.target = null;
    }
  }
}
