/*
 * Connects the views of the target-history screen to the activity's fields and routes two clicks
 * to it. bind creates an unbinder whose constructor looks up each view by id, stores six of them
 * in the activity, and sets debouncing click listeners on the retry view and the back container
 * that call sub2 and sub1. unbind reverses this: it nulls the activity fields, detaches both
 * listeners and clears target, and a second call throws.
 */
package com.sylavex.sylavex.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

public class TargetHistoryActivity$$ViewBinder<T extends TargetHistoryActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new TargetHistoryUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the two clicked views so unbind can detach exactly the listeners that
   * this constructor attached.
   */
  public static class TargetHistoryUnbinder<T extends TargetHistoryActivity> implements Unbinder {
    public T target;

    public View tryButtonView;

    public View backButtonView;

    public TargetHistoryUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The result is discarded, so this lookup only requires that a view with this id exists in
      // source.
      finder.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
      target.recyclerView_target = finder.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView_target'", RecyclerView.class);
      target.mProgressBar1 = finder.findRequiredViewAsType(source, R.id.progressBar3, "field 'mProgressBar1'", LoadingWavy.class);
      // One untyped lookup serves both as the btnTry field (after the cast) and as the retry click
      // source.
      view = finder.findRequiredView(source, R.id.btnTry, "field 'btnTry' and method 'sub2'");
      target.btnTry = (TextView) view;
      tryButtonView = view;
      // ButterKnife's DebouncingOnClickListener ignores further clicks until its re-enable, posted
      // to the main thread, has run, so a quick double tap starts one load.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.sub2(view);
        }
      });
      finder.findRequiredViewAsType(source, R.id.textViewEmpty, "field 'textViewEmpty'", TextView.class);
      target.r_empty = finder.findRequiredViewAsType(source, R.id.r_empty, "field 'r_empty'", RelativeLayout.class);
      target.r_main1 = finder.findRequiredViewAsType(source, R.id.r_main1, "field 'r_main1'", RelativeLayout.class);
      target.swipRefresh = finder.findRequiredViewAsType(source, R.id.swipRefresh, "field 'swipRefresh'", SwipeRefreshLayout.class);
      finder.findRequiredViewAsType(source, R.id.txtToolbarTitle, "field 'txtToolbarTitle'", TextView.class);
      // Only a listener is bound here; the back container has no field in the activity.
      view = finder.findRequiredView(source, R.id.r_btn_back, "method 'sub1'");
      backButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.sub1(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call throws instead of detaching
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerView_target = null;
      target.mProgressBar1 = null;
      target.btnTry = null;
      target.r_empty = null;
      target.r_main1 = null;
      target.swipRefresh = null;

      // The listeners are cleared before the views are dropped because the views would otherwise
      // keep the anonymous listeners, and through them the activity, reachable.
      tryButtonView.setOnClickListener(null);
      tryButtonView = null;
      backButtonView.setOnClickListener(null);
      backButtonView = null;

      this.target = null;
    }
  }
}
