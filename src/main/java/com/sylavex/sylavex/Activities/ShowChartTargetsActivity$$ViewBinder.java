/*
 * Connects a ShowChartTargetsActivity to its inflated views. bind hands the activity to an
 * ActivityUnbinder, whose constructor looks up each view by id, stores it in the activity's public
 * fields, and attaches debounced click listeners: the retry view calls sub4 and the back view
 * calls sub1. The unbinder keeps the two clickable views so that unbind can detach their
 * listeners. It then nulls the activity's view fields and its own target, and a second unbind
 * throws.
 */
package com.sylavex.sylavex.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.mikephil.charting.charts.LineChart;
import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

public class ShowChartTargetsActivity$$ViewBinder <T extends ShowChartTargetsActivity>
        implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // The cast throws ClassCastException if target is not a ShowChartTargetsActivity; the
        // views are then read from source through finder.
        ShowChartTargetsActivity activity = (ShowChartTargetsActivity) target;
        return new ShowChartTargetsActivity$$ViewBinder.ActivityUnbinder<>(activity, finder, source);
    }

    public static class ActivityUnbinder<T extends ShowChartTargetsActivity>
            implements Unbinder {
        /**
         * Non-null from construction until unbind, which tests it for null to reject a repeat
         * call.
         */
        public T target;

        /**
         * Kept only so unbind can remove the listener; the activity's btnTry field is cleared
         * separately.
         */
        public View btnTryView;
        public View backButtonView;

        public ActivityUnbinder(final T activity, Finder finder, Object source) {
            target = activity;

            // Each required lookup throws if the id is absent from source; the quoted text names
            // the binding in that error.
            activity.rootLayout = finder.findRequiredViewAsType
                    (source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
            ImageView backImage = finder.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
            activity.lineChart = finder.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
            activity.progressBar = finder.findRequiredViewAsType
                    (source, R.id.progressBar, "field 'progressBar'", LoadingWavy.class);
            // Fetched as a plain View because it serves both the btnTry field and the click
            // binding; the TextView cast follows.
            View view = finder.findRequiredView(source, R.id.btnTry, "field 'btnTry' and method 'sub4'");
            activity.btnTry = (TextView) view;
            btnTryView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.sub4(v);
                }
            });


            activity.empty_textView_chart = finder.findRequiredViewAsType(source, R.id.empty_textView_chart, "field 'empty_textView_chart'", TextView.class);

            activity.txtToolbarTitle = finder.findRequiredViewAsType(source, R.id.txtToolbarTitle, "field 'txtToolbarTitle'", TextView.class);

            view = finder.findRequiredView(source, R.id.r_btn_back, "method 'sub1'");
            backButtonView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.sub1(v);
                }
            });

        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.rootLayout = null;

            target.lineChart = null;
            target.progressBar = null;
            target.btnTry = null;
            target.empty_textView_chart = null;
            target.txtToolbarTitle = null;

            // Removing the listeners releases the anonymous listeners, which hold the activity, so
            // the views stop referencing it.
            btnTryView.setOnClickListener(null);
            btnTryView = null;

            backButtonView.setOnClickListener(null);
            backButtonView = null;

            this.target = null;
        }
    }

}
