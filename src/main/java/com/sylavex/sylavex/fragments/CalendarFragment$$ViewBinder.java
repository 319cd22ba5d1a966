/*
 * Connects a CalendarFragment to its inflated views. bind takes Resources from the finder's
 * context and passes everything to InnerUnbinder. Its constructor looks up twelve views by id,
 * loads four string arrays and attaches click handlers that call sub1 and sub2. The returned
 * unbinder keeps the target and both clickable views, so unbind can clear the view fields and
 * detach those listeners.
 */
package com.sylavex.sylavex.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

public class CalendarFragment$$ViewBinder<T extends com.sylavex.sylavex.fragments.CalendarFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    CalendarFragment fragment = (CalendarFragment) target;
    Resources res = finder.getContext(source).getResources();
    return new InnerUnbinder<>(fragment, finder, source, res);
  }

  public static class InnerUnbinder<T extends com.sylavex.sylavex.fragments.CalendarFragment> implements Unbinder {
    public T target;

    /**
     * Kept separately because unbind nulls the target's fields before it removes the click
     * listeners from these two views.
     */
    public View viewBtnTry;

    public View viewBtnAddTaskEmpty;

    public InnerUnbinder(final T target, Finder finder, Object source, Resources res) {
      this.target = target;

      View view;
      // Throws when the id is missing from the layout or the view has a different type; the quoted
      // text names the field in the error message.
      target.recyclerView1 = finder.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
      target.swipRefresh = finder.findRequiredViewAsType(source, R.id.swipRefresh, "field 'swipRefresh'", SwipeRefreshLayout.class);
      target.progressBar13 = finder.findRequiredViewAsType(source, R.id.progressBar13, "field 'progressBar13'", LoadingWavy.class);
      view = finder.findRequiredView(source, R.id.btnTry, "field 'btnTry' and method 'sub1'");
      target.btnTry = (TextView) view;
      viewBtnTry = view;
      // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
      // the first one, so a quick double tap calls sub1 once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.sub1();
        }
      });
      target.empty_textView_tabsHome = finder.findRequiredViewAsType(source, R.id.empty_textView_tabsHome, "field 'empty_textView_tabsHome'", TextView.class);
      target.r_empty = finder.findRequiredViewAsType(source, R.id.r_empty, "field 'r_empty'", RelativeLayout.class);
      target.progressBarBtn = finder.findRequiredViewAsType(source, R.id.progressBarBtn, "field 'progressBarBtn'", LoadingWavy.class);
      view = finder.findRequiredView(source, R.id.btn_add_task_empty, "field 'btn_add_task_empty' and method 'sub2'");
      target.btn_add_task_empty = (Button) view;
      viewBtnAddTaskEmpty = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.sub2();
        }
      });
      target.mCalendarView = finder.findRequiredViewAsType(source, R.id.mCalendarView, "field 'mCalendarView'", CalendarView.class);
      target.spinner_status = finder.findRequiredViewAsType(source, R.id.spinner_status, "field 'spinner_status'", Spinner.class);
      target.spinner_priority = finder.findRequiredViewAsType(source, R.id.spinner_priority, "field 'spinner_priority'", Spinner.class);
      target.spinner_category = finder.findRequiredViewAsType(source, R.id.spinner_category, "field 'spinner_category'", Spinner.class);
      // The arrays are read from Resources once, at bind time, and unbind does not clear them.
      target.list_PostPone = res.getStringArray(R.array.list_PostPone);
      target.list_sort_status = res.getStringArray(R.array.list_sort_status);
      target.list_sort_priority = res.getStringArray(R.array.list_sort_priority);
      target.list_sort_category = res.getStringArray(R.array.list_sort_category);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call to unbind throws, because the first call already set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.recyclerView1 = null;
      target.swipRefresh = null;
      target.progressBar13 = null;
      target.btnTry = null;
      target.empty_textView_tabsHome = null;
      target.r_empty = null;
      target.progressBarBtn = null;
      target.btn_add_task_empty = null;
      target.mCalendarView = null;
      target.spinner_status = null;
      target.spinner_priority = null;
      target.spinner_category = null;

      // Removing the listeners drops the anonymous classes' reference to the fragment.
      viewBtnTry.setOnClickListener(null);
      viewBtnTry = null;
      viewBtnAddTaskEmpty.setOnClickListener(null);
      viewBtnAddTaskEmpty = null;
    }
  }
}
