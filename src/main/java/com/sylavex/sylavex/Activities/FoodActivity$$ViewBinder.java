package com.sylavex.sylavex.Activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import view.util.a_2;
import view.util.b_2;
import view.util.c_2;

import com.sylavex.sylavex.R;

public class FoodActivity$$ViewBinder<T extends FoodActivity> implements c_2 {
    @Override
    public Unbinder a(b_2 viewFinder, Object target, Object source) {
        return new FoodUnbinder(
                (FoodActivity) target, viewFinder, source);
    }

    public static class FoodUnbinder<T extends FoodActivity> implements Unbinder {

        public T target;
        public View btn_back;

        public FoodUnbinder(T target, b_2 finder, Object source) {
            this.target = target;

            target.toolbar1 = finder.l(source, R.id.toolbar1, "field 'toolbar1'", Toolbar.class);
            target.toolBarTitle = finder.l(source, R.id.toolBarTitle, "field 'toolBarTitle'", TextView.class);
            // Existence check only; the activity has no r_main1 field.
            finder.l(source, R.id.r_main1, "field 'r_main1'", RelativeLayout.class);
            View view = finder.k(source, R.id.btn_back, "field 'btn_back' and method 'sub1'");
            view.setOnClickListener(new a_2() {


                @Override
                public void a(View v) {
                    target.sub1(v);
                }


            });
            btn_back = view;
        }


        /**
         * This method reads the target field directly, unlike the other unbinders; it still throws
         * once cleared.
         */
        @Override
        public void a() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.toolbar1 = null;
            target.toolBarTitle = null;
            btn_back.setOnClickListener(null);
            btn_back = null;

            this.target = null;
        }

    }
}
