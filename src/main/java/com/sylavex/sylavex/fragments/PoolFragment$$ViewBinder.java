/*
 * Binds PoolFragment's layout views to its public fields and wires the retry button, returning an
 * Unbinder that undoes the same work. The constructor does every lookup against the given source
 * in one pass, and unbind() reverses it by clearing the fields and the click listener. Each
 * binding can be released only once.
 */
package com.sylavex.sylavex.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.RoundedWebView;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

public class PoolFragment$$ViewBinder<T extends PoolFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call creates a new unbinder, so the binding lasts until that object's unbind() runs.
    return new PoolFragmentUnbinder<>(target, finder, source);
  }

  public static class PoolFragmentUnbinder<T extends PoolFragment>
          implements Unbinder {

    // Views
    public T target;
    /**
     * Kept so unbind() can detach the listener it set on btnTry.
     */
    public View clickedView;

    public PoolFragmentUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      target.l1 = finder.findRequiredViewAsType(source, R.id.l1, "field 'l1'", RelativeLayout.class);
      View view;
      // The same required view is cast into target.btnTry and also given the click handler.
      view = finder.findRequiredView(source, R.id.btnTry, "field 'btnTry' and method 'sub1'");
      target.btnTry = (TextView) view;
      clickedView = view;
      // DebouncingOnClickListener drops clicks that arrive before the main thread has handled the
      // previous one, so one double tap runs sub1 once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.sub1();
        }
      });
      // These two views are looked up only as required views; they are not stored on the target.
      TextView text_transparent = finder.findRequiredViewAsType(source,R.id.text_transparent, "field 'text_transparent'", TextView.class);
      TextView text_transparent2 = finder.findRequiredViewAsType(source,R.id.text_transparent2, "field 'text_transparent2'", TextView.class);
      target.mScrollView = finder.findRequiredViewAsType(source,R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
      target.progress_webView1 = finder.findRequiredViewAsType(source,R.id.progress_webView1, "field 'progress_webView1'", LoadingWavy.class);
      target.webView1 = finder.findRequiredViewAsType(source,R.id.webView1, "field 'webView1'", RoundedWebView.class);
      target.r_webView1 = finder.findRequiredViewAsType(source,R.id.r_webView1, "field 'r_webView1'", RelativeLayout.class);
      target.r_empty = finder.findRequiredViewAsType(source,R.id.r_empty, "field 'r_empty'", RelativeLayout.class);
      target.txtTime = finder.findRequiredViewAsType(source,R.id.txtTime, "field 'txtTime'", TextView.class);
      target.recyclerView_guide = finder.findRequiredViewAsType(source,R.id.recyclerView_guide, "field 'recyclerView_guide'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind() finds target null and throws, so each binding is released exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.l1 = null;
      target.btnTry = null;
      target.mScrollView = null;
      target.progress_webView1 = null;
      target.webView1 = null;
      target.r_webView1 = null;
      target.r_empty = null;
      target.txtTime = null;
      target.recyclerView_guide = null;

      // Removing the listener ends the anonymous handler's hold on target before the references
      // are cleared.
      clickedView.setOnClickListener(null);

      clickedView = null;
      this.target = null;
    }
  }
}
