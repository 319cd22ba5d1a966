/*
 * Binds TomorrowFragment's views from a source object and wires its retry button, then releases
 * them. bind hands off to FragmentUnbinder, whose constructor looks up each required view by id
 * and writes it into the fragment's public fields. Its unbind nulls the same fields and detaches
 * the click listener. The fields stay set from construction until unbind, and each
 * FragmentUnbinder can unbind once.
 */
package com.sylavex.sylavex.fragments;

import android.app.Activity;
import android.view.View;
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

import app.network.NetworkUtils;

public class TomorrowFragment$$ViewBinder<T extends TomorrowFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    TomorrowFragment fragment = (TomorrowFragment) target;
    return new FragmentUnbinder<>(fragment, finder, source);
  }

  public static class FragmentUnbinder<T extends TomorrowFragment> implements Unbinder {
    public T target;

    /**
     * Kept apart from target.btnTry because unbind nulls that fragment field before it removes the
     * click listener through this reference.
     */
    public View btnTryView;

    public FragmentUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.recyclerView1 = finder.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
      target.swipRefresh = finder.findRequiredViewAsType(source, R.id.swipRefresh, "field 'swipRefresh'", SwipeRefreshLayout.class);
      target.progressBar14 = finder.findRequiredViewAsType(source, R.id.progressBar14, "field 'progressBar14'", LoadingWavy.class);
      View btnTry = finder.findRequiredView(source, R.id.btnTry, "field 'btnTry' and method 'sub1'");
      target.btnTry = (TextView) btnTry;
      btnTryView = btnTry;
      // Debounced, so a quick double tap runs doClick once. The retry button is hidden and the
      // wavy loader shown first. With no network the pair is swapped back and a message is posted
      // on frameCon. Otherwise loadTasks asks for "tomorrow " plus today's date-time string, with
      // loadingProgress 0 and checkProcess 0. With a null activity nothing more runs and the
      // loader stays visible.
      btnTry.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.btnTry.setVisibility(View.GONE);
          target.progressBar14.setVisibility(View.VISIBLE);
          Activity activity = target.activity;
          if (activity != null){
            if (!NetworkUtils.isNetworkAvailable(activity)) {
              target.toastHelper.showMessage(target.activity, target.frameCon, target.getString(R.string.pls_check_network));
              target.progressBar14.setVisibility(View.GONE);
              target.btnTry.setVisibility(View.VISIBLE);
            } else {
              target.loadTasks(app.util.ViewUtils.newBuilder("tomorrow ").append(target.getTodayDateTimeString()).toString(),target.prefs.getSortTitle(),target.prefs.getSelectedSidebarTitle(),0,0);
            }
          }
        }
      });
      target.empty_textView_tabsHome = finder.findRequiredViewAsType(source, R.id.empty_textView_tabsHome, "field 'empty_textView_tabsHome'", TextView.class);
      target.r_empty = finder.findRequiredViewAsType(source, R.id.r_empty, "field 'r_empty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one set target to null as its last step.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerView1 = null;
      target.swipRefresh = null;
      target.progressBar14 = null;
      target.btnTry = null;
      target.empty_textView_tabsHome = null;
      target.r_empty = null;

      btnTryView.setOnClickListener(null);
      btnTryView = null;

      this.target = null;
    }
  }
}
