/*
 * Looks up each view that AddTargetActivity needs in the inflated layout by resource id, stores it
 * in the activity's public fields, and routes clicks on six views to the activity's sub1, sub2,
 * sub3, sub5, sub6 and sub7 methods. bind creates a ViewUnbinder, and its constructor does all the
 * lookups and listener wiring in one pass. ViewUnbinder keeps the clickable views, so unbind can
 * later detach their listeners and null the activity's fields. unbind works once per binding.
 */
package com.sylavex.sylavex.Activities;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.MyEdt;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

public class AddTargetActivity$$ViewBinder<T extends AddTargetActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Resources come from the context of the binding source, and the string arrays at the end
        // of the constructor are read from them.
        Resources res = finder.getContext(source).getResources();
        // Every lookup happens inside the ViewUnbinder constructor, so binding stops at the first
        // id that is missing from the layout.
        return new ViewUnbinder<>(target, finder, source, res);
    }

    public static class ViewUnbinder<T extends AddTargetActivity> implements Unbinder {
        public T target;

        /**
         * These hold the clicked views apart from the activity's fields, so unbind can still
         * remove their listeners after it has nulled those fields.
         */
        public View viewAddTarget;
        public View viewUpdateTarget;
        public View viewBack;
        public View viewDate;
        public View viewTimePlus;
        public View viewTimeMinus;

        public ViewUnbinder(final T target, Finder finder, Object source, Resources res) {
            this.target = target;

            // The quoted description only feeds the error message ButterKnife raises when a
            // required id is absent.
            target.edt_Title = finder.findRequiredViewAsType(source, R.id.edt_Title, "field 'edt_Title'", MyEdt.class);
            target.date_selected = finder.findRequiredViewAsType(source, R.id.date_selected, "field 'date_selected'", TextView.class);
            target.time_selected = finder.findRequiredViewAsType(source, R.id.time_selected, "field 'time_selected'", MyEdt.class);
            // One lookup fills both the Button field and the click target, and the cast assumes
            // the layout declares a Button under this id.
            View view = finder.findRequiredView(source, R.id.btn_add_Target, "field 'btn_add_Target' and method 'sub1'");
            target.btn_add_Target = (Button) view;
            viewAddTarget = view;
            // The debouncing listener collapses rapid repeated taps into one doClick, so a quick
            // double tap does not run sub1 twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.sub1(p0);
                }

            });
            view = finder.findRequiredView(source, R.id.btn_update_Target, "field 'btn_update_Target' and method 'sub2'");
            target.btn_update_Target = (Button) view;
            viewUpdateTarget = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.sub2(p0);
                }

            });
            target.mProgressBar5 = finder.findRequiredViewAsType(source, R.id.progressBar5, "field 'mProgressBar5'", LoadingWavy.class);
            target.txtToolbarTitle = finder.findRequiredViewAsType(source, R.id.txtToolbarTitle, "field 'txtToolbarTitle'", TextView.class);
            ImageView btnBack = finder.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
            RelativeLayout selectedColorLayout = finder.findRequiredViewAsType(source, R.id.r_selectedColor, "field 'r_selectedColor'", RelativeLayout.class);
            target.r_main = finder.findRequiredViewAsType(source, R.id.r_main, "field 'r_main'", RelativeLayout.class);
            target.spinner_priority = finder.findRequiredViewAsType(source, R.id.spinner_priority, "field 'spinner_priority'", Spinner.class);
            target.recyclerview_color_dialog = finder.findRequiredViewAsType(source, R.id.recyclerview_color_dialog, "field 'recyclerview_color_dialog'", RecyclerView.class);
            // This view is looked up only for its click handler, and no activity field keeps it.
            viewBack = finder.findRequiredView(source, R.id.r_btn_back, "method 'sub3'");
            viewBack.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.sub3(p0);
                }

            });
            viewDate = finder.findRequiredView(source, R.id.l4, "method 'sub5'");
            viewDate.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.sub5(p0);
                }

            });
            viewTimePlus = finder.findRequiredView(source, R.id.r_image_timeIcon_plus, "method 'sub6'");
            viewTimePlus.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.sub6(p0);
                }

            });
            viewTimeMinus = finder.findRequiredView(source, R.id.r_image_timeIcon_minus, "method 'sub7'");
            viewTimeMinus.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.sub7(p0);
                }

            });
            // Both arrays are resolved once at bind time. onCreate reads listColors and
            // setupPriority reads list_priority, so ButterKnife.bind must run before either.
            target.list_priority = res.getStringArray(R.array.list_priority);
            target.listColors = res.getStringArray(R.array.listColors);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target is set to null at the end of unbind, so a second call reaches this check and
            // throws.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.edt_Title = null;
            target.date_selected = null;
            target.time_selected = null;
            target.btn_add_Target = null;
            target.btn_update_Target = null;
            target.mProgressBar5 = null;
            target.txtToolbarTitle = null;
            target.r_main = null;
            target.spinner_priority = null;
            target.recyclerview_color_dialog = null;

            // Clearing the listeners drops the anonymous listeners, which capture the activity,
            // from the views.
            viewAddTarget.setOnClickListener(null);
            viewAddTarget = null;

            viewUpdateTarget.setOnClickListener(null);
            viewUpdateTarget = null;

            viewBack.setOnClickListener(null);
            viewBack = null;

            viewDate.setOnClickListener(null);
            viewDate = null;

            viewTimePlus.setOnClickListener(null);
            viewTimePlus = null;

            viewTimeMinus.setOnClickListener(null);
            viewTimeMinus = null;
            this.target = null;
        }
    }
}
