/*
 * Connects a StatisticsFragment to its layout. It looks up the charts, text views, containers,
 * legend list, dot indicator and view pager through a Finder, writes them into the fragment's
 * fields and attaches debounced click listeners that forward to seven fragment methods. bind only
 * casts the target and hands off to InnerUnbinder, whose constructor does every lookup at once.
 * unbind nulls the twenty bound fields, detaches the seven listeners and may run only once.
 */
package com.sylavex.sylavex.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;
import com.sylavex.sylavex.Utilities.viewpagerdotsindicator.DotsIndicator;

public class StatisticsFragment$$ViewBinder<T extends com.sylavex.sylavex.fragments.StatisticsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    StatisticsFragment fragment = (StatisticsFragment) target;
    return new InnerUnbinder<>(fragment, finder, source);
  }

  /** Simple unbinder that holds the field and button references. */
  public static class InnerUnbinder<T extends com.sylavex.sylavex.fragments.StatisticsFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; a null here makes a later unbind throw.
     */
    public T target;

    /**
     * The seven View fields exist only so unbind can remove the click listeners it attached.
     */
    public View txtDateView;

    public View txtCategoryView;

    public View btnTryView;

    public View pieChartButtonView;

    public View txtDefineView;

    public View txtDoneView;

    public View rDTypeChartView;

    /**
     * Every lookup is required: ButterKnife's findRequiredView methods throw when the id is absent
     * from source, and the quoted description names the field or method in that error.
     */
    public InnerUnbinder(final T target, final Finder finder, final Object source) {
      this.target = target;
      // Ids and field names differ here: chart1 feeds the field chart, while chart0, chart2 and
      // chart2_ keep their names.
      target.chart = finder.findRequiredViewAsType(source, R.id.chart1, "field 'chart'", PieChart.class);
      target.chart2 = finder.findRequiredViewAsType(source, R.id.chart2, "field 'chart2'", HorizontalBarChart.class);
      target.chart0 = finder.findRequiredViewAsType(source, R.id.chart0, "field 'chart0'", HorizontalBarChart.class);
      target.chart2_ = finder.findRequiredViewAsType(source, R.id.chart2_, "field 'chart2_'", HorizontalBarChart.class);
      View view;
      view = finder.findRequiredView(source, R.id.txtDate, "field 'txtDate' and method 'showDateDialog'");
      target.txtDate = (TextView) view;
      txtDateView = view;
      // DebouncingOnClickListener lets one click through and ignores further clicks on debounced
      // views until a runnable it posts to the main thread has run, so a fast double tap calls the
      // method once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.showDateDialog();
        }
      });
      // txtCategory taps go to showCategoryDialog, txtDate taps above go to showDateDialog.
      view = finder.findRequiredView(source, R.id.txtCategory, "field 'txtCategory' and method 'showCategoryDialog'");
      target.txtCategory = (TextView) view;
      txtCategoryView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.showCategoryDialog();
        }
      });
      // The scroll view is only looked up, its result is not kept
      finder.findRequiredViewAsType(source, R.id.scrollView1, "field 'scrollView1'", ScrollView.class);
      // Progress bar and retry button of this fragment; taps on btnTry go to onTryAgainClick.
      target.progressBar13 = finder.findRequiredViewAsType(source, R.id.progressBar13, "field 'progressBar13'", LoadingWavy.class);
      view = finder.findRequiredView(source, R.id.btnTry, "field 'btnTry' and method 'onTryAgainClick'");
      target.btnTry = (TextView) view;
      btnTryView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onTryAgainClick();
        }
      });
      target.empty_textView_statistics = finder.findRequiredViewAsType(source, R.id.empty_textView_statistics, "field 'empty_textView_statistics'", TextView.class);
      target.recyclerView_legend = finder.findRequiredViewAsType(source, R.id.recyclerView_legend, "field 'recyclerView_legend'", RecyclerView.class);
      // The pie chart button container forwards taps to onPieTypeToggle, while the image inside it is bound
      // only as a field.
      view = finder.findRequiredView(source, R.id.r_btn_image_pie_chart, "field 'r_btn_image_pie_chart' and method 'onPieTypeToggle'");
      target.r_btn_image_pie_chart = (RelativeLayout) view;
      pieChartButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onPieTypeToggle();
        }
      });
      target.btn_image_pie_chart = finder.findRequiredViewAsType(source, R.id.btn_image_pie_chart, "field 'btn_image_pie_chart'", ImageView.class);
      // d_r_type_chart is bound only as a field, while the similarly named r_d_type_chart at the
      // end is bound only for its click handler.
      target.d_r_type_chart = finder.findRequiredViewAsType(source, R.id.d_r_type_chart, "field 'd_r_type_chart'", RelativeLayout.class);
      // txt_define and txt_done forward taps to onPieAllClick and onPieDoneClick respectively.
      view = finder.findRequiredView(source, R.id.txt_define, "field 'txt_define' and method 'onPieAllClick'");
      target.txt_define = (TextView) view;
      txtDefineView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onPieAllClick();
        }
      });
      view = finder.findRequiredView(source, R.id.txt_done, "field 'txt_done' and method 'onPieDoneClick'");
      target.txt_done = (TextView) view;
      txtDoneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onPieDoneClick();
        }
      });
      target.textView_pie_all_define = finder.findRequiredViewAsType(source, R.id.textView_pie_all_define, "field 'textView_pie_all_define'", TextView.class);
      target.r_container_statistics = finder.findRequiredViewAsType(source, R.id.r_container_statistics, "field 'r_container_statistics'", RelativeLayout.class);
      target.r_container_overview = finder.findRequiredViewAsType(source, R.id.r_container_overview, "field 'r_container_overview'", RelativeLayout.class);
      target.dots_indicator = finder.findRequiredViewAsType(source, R.id.dots_indicator, "field 'dots_indicator'", DotsIndicator.class);
      target.view_pager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
      // No field receives this view; rDTypeChartView is the only reference to it and is kept for
      // unbind.
      view = finder.findRequiredView(source, R.id.r_d_type_chart, "method 'onPieTypeReset'");
      rDTypeChartView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onPieTypeReset();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the fragment's fields lets the views be collected even if the fragment itself
      // outlives them.
      target.chart = null;
      target.chart2 = null;
      target.chart0 = null;
      target.chart2_ = null;
      target.txtDate = null;
      target.txtCategory = null;
      target.progressBar13 = null;
      target.btnTry = null;
      target.empty_textView_statistics = null;
      target.recyclerView_legend = null;
      target.r_btn_image_pie_chart = null;
      target.btn_image_pie_chart = null;
      target.d_r_type_chart = null;
      target.txt_define = null;
      target.txt_done = null;
      target.textView_pie_all_define = null;
      target.r_container_statistics = null;
      target.r_container_overview = null;
      target.dots_indicator = null;
      target.view_pager = null;

      // Each anonymous listener captures target, so it is taken off its view to drop that
      // reference before the view field is nulled.
      txtDateView.setOnClickListener(null);
      txtDateView = null;

      txtCategoryView.setOnClickListener(null);
      txtCategoryView = null;

      btnTryView.setOnClickListener(null);
      btnTryView = null;

      pieChartButtonView.setOnClickListener(null);
      pieChartButtonView = null;

      txtDefineView.setOnClickListener(null);
      txtDefineView = null;

      txtDoneView.setOnClickListener(null);
      txtDoneView = null;

      rDTypeChartView.setOnClickListener(null);
      rDTypeChartView = null;

      // Set last, after every field and listener is cleared, so the null check above reflects a
      // finished unbind.
      this.target = null;
    }
  }
}
