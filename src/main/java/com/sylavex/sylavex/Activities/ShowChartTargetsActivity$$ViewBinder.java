package com.sylavex.sylavex.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import view.util.a_2;
import view.util.b_2;
import view.util.c_2;

import com.github.mikephil.charting.charts.LineChart;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

/**
 * Binds this activity's views and click handlers, and returns an unbinder that undoes every
 * binding.
 */
public class ShowChartTargetsActivity$$ViewBinder <T extends ShowChartTargetsActivity>
        implements c_2 {
    @Override
    public Unbinder a(b_2 finder, Object target, Object source) {
        ShowChartTargetsActivity activity = (ShowChartTargetsActivity) target;
        return new ShowChartTargetsActivity$$ViewBinder.ActivityUnbinder<>(activity, finder, source);
    }

    public static class ActivityUnbinder<T extends ShowChartTargetsActivity>
            implements Unbinder {
        public T target;

        public View btnTryView;
        public View backButtonView;

        /**
         * Each lookup names the field or method it serves, and that text is what the finder
         * receives for its message if the view is absent.
         */
        public ActivityUnbinder(final T activity, b_2 finder, Object source) {
            target = activity;

            activity.rootLayout = finder.l
                    (source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
            ImageView backImage = finder.l(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
            activity.lineChart = finder.l(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
            activity.progressBar = finder.l
                    (source, R.id.progressBar, "field 'progressBar'", LoadingWavy.class);
            // btnTry is both a bound field and the sub4 click target, so its view is also kept in
            // btnTryView for clearing its listener later.
            View view = finder.k(source, R.id.btnTry, "field 'btnTry' and method 'sub4'");
            activity.btnTry = (TextView) view;
            btnTryView = view;
            view.setOnClickListener(new a_2() {
                @Override
                public void a(View v) {
                    activity.sub4(v);
                }
            });


            activity.empty_textView_chart = finder.l(source, R.id.empty_textView_chart, "field 'empty_textView_chart'", TextView.class);

            activity.txtToolbarTitle = finder.l(source, R.id.txtToolbarTitle, "field 'txtToolbarTitle'", TextView.class);

            // The back button has no field and is bound only to sub1. Its view is kept so the
            // listener can be removed on unbind.
            view = finder.k(source, R.id.r_btn_back, "method 'sub1'");
            backButtonView = view;
            view.setOnClickListener(new a_2() {
                @Override
                public void a(View v) {
                    activity.sub1(v);
                }
            });

        }

        /**
         * Nulls every bound field and removes both click listeners, after which the activity's
         * null checks skip all view updates. A second call throws, because target is already null.
         */
        @Override
        public void a() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.rootLayout = null;

            target.lineChart = null;
            target.progressBar = null;
            target.btnTry = null;
            target.empty_textView_chart = null;
            target.txtToolbarTitle = null;

            btnTryView.setOnClickListener(null);
            btnTryView = null;

            backButtonView.setOnClickListener(null);
            backButtonView = null;

            this.target = null;
        }
    }

}
