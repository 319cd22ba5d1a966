/*
 * Binds FoodActivity's toolbar and title into its fields and routes the back button to sub1
 * through a debounced listener. It also requires r_main1 to be present. The FoodUnbinder returned
 * by bind keeps the back button so that unbind can clear the listener and the two activity fields
 * once.
 */
package com.sylavex.sylavex.Activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylavex.sylavex.R;

public class FoodActivity$$ViewBinder<T extends FoodActivity> implements ViewBinder {
    @Override
    public Unbinder bind(Finder viewFinder, Object target, Object source) {
        return new FoodUnbinder(
                (FoodActivity) target, viewFinder, source);
    }

    public static class FoodUnbinder<T extends FoodActivity> implements Unbinder {

        public T target;
        public View btn_back;

        public FoodUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.toolbar1 = finder.findRequiredViewAsType(source, R.id.toolbar1, "field 'toolbar1'", Toolbar.class);
            target.toolBarTitle = finder.findRequiredViewAsType(source, R.id.toolBarTitle, "field 'toolBarTitle'", TextView.class);
            // The result is discarded, but the lookup still fails if r_main1 is missing or is not
            // a RelativeLayout.
            finder.findRequiredViewAsType(source, R.id.r_main1, "field 'r_main1'", RelativeLayout.class);
            View view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'sub1'");
            view.setOnClickListener(new DebouncingOnClickListener() {


                @Override
                public void doClick(View v) {
                    target.sub1(v);
                }


            });
            // The field is assigned after the listener is attached; unbind depends on it being
            // non-null.
            btn_back = view;
        }


        @Override
        public void unbind() {
            // The instance field is checked directly; after the first unbind it is null, so a
            // second call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.toolbar1 = null;
            target.toolBarTitle = null;
            btn_back.setOnClickListener(null);
            btn_back = null;

            this.target = null;
        }

    }
}
