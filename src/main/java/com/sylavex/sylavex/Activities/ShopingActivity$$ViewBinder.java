/*
 * Binds ShopingActivity's toolbar and title fields from the layout and routes clicks on the back
 * button to sub1. The binding keeps the clicked view so unbind can detach its listener. Unbind
 * then clears the activity's fields and the binding's own target, and a second unbind throws.
 */
package com.sylavex.sylavex.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylavex.sylavex.R;

public class ShopingActivity$$ViewBinder<T extends ShopingActivity> implements ViewBinder {

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        ShopingActivity target1 = (ShopingActivity) target;
        return new ShopingBinding<>(target1, finder, source);
    }


    public static class ShopingBinding<T extends ShopingActivity> implements Unbinder {
        public T target;
        public View view;

        /**
         * Every lookup here is required: if any id is missing, construction fails with the quoted
         * description.
         */
        public ShopingBinding(T target, Finder finder, Object source) {
            this.target = target;

            target.toolbar1 = finder.findRequiredViewAsType(source, R.id.toolbar1, "field 'toolbar1'", Toolbar.class);
            target.toolBarTitle = finder.findRequiredViewAsType(source, R.id.toolBarTitle, "field 'toolBarTitle'", TextView.class);
            RelativeLayout r_main1 = finder.findRequiredViewAsType(source, R.id.r_main1, "field 'r_main1'", RelativeLayout.class);

            // The same view serves as both a field and a click source, and the ImageView cast
            // fails if the layout uses another view type at this id.
            View view1 = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'sub1'");
            ImageView btn_back = (ImageView)view1;
            view = view1;
            view1.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.sub1(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target1;
            target1 = this.target;
            if (target1 == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target1.toolbar1 = null;
                target1.toolBarTitle = null;
                // The listener is removed first, so later clicks no longer reach sub1 on a target
                // whose fields are already null.
                view.setOnClickListener(null);
                view = null;
                target = null;
            }
        }
    }
}
