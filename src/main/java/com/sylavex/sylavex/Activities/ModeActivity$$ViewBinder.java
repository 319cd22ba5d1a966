/*
 * Binds ModeActivity's layout to the activity's public fields with ButterKnife, and attaches click
 * listeners that forward to its sub1–sub4 handlers. bind does no work itself: the ModeViewUnbinder
 * constructor makes every lookup against the given source through the Finder. Required lookups
 * fail when an id is absent, so the layout must contain every listed view, even those whose result
 * is thrown away. The unbinder keeps the target and the clickable views so that unbind can later
 * null the target's fields and detach the listeners. unbind must follow bind and may run only
 * once.
 */
package com.sylavex.sylavex.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.MyEdt;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

public class ModeActivity$$ViewBinder<T extends ModeActivity> implements ViewBinder<T> {
    
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Binding finishes inside this constructor call, so the returned Unbinder already holds
        // every view reference it will need to release.
        return new ModeViewUnbinder<>(target, finder, source);
    }
    
    /**
     * Holds the bound activity and the four clickable views between bind and unbind; it has no
     * other state.
     */
    public static class ModeViewUnbinder<T extends ModeActivity> implements Unbinder {

        /**
         * Kept only so that unbind can remove their listeners. backView has no matching target
         * field, because r_btn_back is bound just for its click.
         */
        public View backView;
        public View btnTryView;
        public View btnBuyPlanView;
        public View btnBuyPlan2View;
        
        /**
         * Set to null at the end of unbind, which is how a second unbind is detected.
         */
        public T target;

        public ModeViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.r_plan1 = finder.findRequiredViewAsType(source, R.id.r_plan1, "field 'r_plan1'", RelativeLayout.class);
            target.r_plan0 = finder.findRequiredViewAsType(source, R.id.r_plan0, "field 'r_plan0'", RelativeLayout.class);
            // The result is discarded. The call only checks that the view exists and is a
            // TextView, and binding fails if the layout lacks it.
            finder.findRequiredViewAsType(source, R.id.txt_plan_name, "field 'txt_plan_name'", TextView.class);
            finder.findRequiredViewAsType(source, R.id.txt_plan_price_off, "field 'txt_plan_price_off'", TextView.class);

            finder.findRequiredViewAsType(source, R.id.txt_plan_price, "field 'txt_plan_price'", TextView.class);
            finder.findRequiredViewAsType(source, R.id.txt_plan_period, "field 'txt_plan_period'", TextView.class);
            finder.findRequiredViewAsType(source, R.id.txt_add_unlimited_targets, "field 'txt_add_unlimited_targets'", TextView.class);
            finder.findRequiredViewAsType(source, R.id.txt_add_unlimited_tasks, "field 'txt_add_unlimited_tasks'", TextView.class);
            finder.findRequiredViewAsType(source, R.id.txt_add_unlimited_checklist, "field 'txt_add_unlimited_checklist'", TextView.class);
            finder.findRequiredViewAsType(source, R.id.txt_access_to_statistical_results, "field 'txt_access_to_statistical_results'", TextView.class);

            // The description names both the field and the sub2 handler, and appears in the error
            // if the id is missing. The cast fails with ClassCastException if the view is not a
            // RelativeLayout.
            target.btn_buy_plan = (RelativeLayout) finder.findRequiredView(source, R.id.btn_buy_plan, "field 'btn_buy_plan' and method 'sub2'");
            btnBuyPlanView = (View) target.btn_buy_plan;
            // doClick uses the constructor parameter target, not the field. Clearing the field in
            // unbind therefore does not silence it, so unbind removes the listener itself. The
            // debouncing base class drops rapid repeat taps.
            btnBuyPlanView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.sub2(view);
                }
            });

            target.txt_btn_buy_plan = finder.findRequiredViewAsType(source, R.id.txt_btn_buy_plan, "field 'txt_btn_buy_plan'", TextView.class);
            target.r_plan2 = finder.findRequiredViewAsType(source, R.id.r_plan2, "field 'r_plan2'", RelativeLayout.class);

            finder.findRequiredViewAsType(source, R.id.txt_plan_name2, "field 'txt_plan_name2'", TextView.class);
            finder.findRequiredViewAsType(source, R.id.txt_plan_price_off2, "field 'txt_plan_price_off2'", TextView.class);

            finder.findRequiredViewAsType(source, R.id.txt_plan_price2, "field 'txt_plan_price2'", TextView.class);
            finder.findRequiredViewAsType(source, R.id.txt_plan_period2, "field 'txt_plan_period2'", TextView.class);
            finder.findRequiredViewAsType(source, R.id.txt_add_unlimited_targets2, "field 'txt_add_unlimited_targets2'", TextView.class);
            finder.findRequiredViewAsType(source, R.id.txt_add_unlimited_tasks2, "field 'txt_add_unlimited_tasks2'", TextView.class);
            finder.findRequiredViewAsType(source, R.id.txt_add_unlimited_checklist2, "field 'txt_add_unlimited_checklist2'", TextView.class);
            finder.findRequiredViewAsType(source, R.id.txt_access_to_statistical_results2, "field 'txt_access_to_statistical_results2'", TextView.class);

            // Same wiring as the first buy button, routed to sub3 for the second plan.
            target.btn_buy_plan2 = (RelativeLayout) finder.findRequiredView(source, R.id.btn_buy_plan2, "field 'btn_buy_plan2' and method 'sub3'");
            btnBuyPlan2View = (View) target.btn_buy_plan2;
            btnBuyPlan2View.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.sub3(view);
                }
            });
            target.txt_btn_buy_plan2 = finder.findRequiredViewAsType(source, R.id.txt_btn_buy_plan2, "field 'txt_btn_buy_plan2'", TextView.class);
            // findRequiredViewAsType checks the view against MyEdt, so a layout using a plain
            // EditText here would fail binding.
            target.edt_Offer = finder.findRequiredViewAsType(source, R.id.edt_Offer, "field 'edt_Offer'", MyEdt.class);
            target.edt_Offer2 = finder.findRequiredViewAsType(source, R.id.edt_Offer2, "field 'edt_Offer2'", MyEdt.class);
            finder.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
            target.progressBar = finder.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", LoadingWavy.class);

            // The retry button both fills a field and calls sub4, which re-runs the product query.
            target.btnTry = (TextView) finder.findRequiredView(source, R.id.btnTry, "field 'btnTry' and method 'sub4'");
            btnTryView = (View) target.btnTry;
            btnTryView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.sub4(view);
                }
            });

            target.mScrollView = finder.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
            // Checked only for presence, like the other discarded lookups.
            finder.findRequiredView(source, R.id.view_off_price, "field 'view_off_price'");
            finder.findRequiredView(source, R.id.view_off_price2, "field 'view_off_price2'");
            target.r_main1 = finder.findRequiredViewAsType(source, R.id.r_main1, "field 'r_main1'", RelativeLayout.class);

            target.icon_done = finder.findRequiredViewAsType(source, R.id.icon_done, "field 'icon_done'", ImageView.class);
            target.icon_done2 = finder.findRequiredViewAsType(source, R.id.icon_done2, "field 'icon_done2'", ImageView.class);
            target.icon_done3 = finder.findRequiredViewAsType(source, R.id.icon_done3, "field 'icon_done3'", ImageView.class);


            // The description lists only a method, so r_btn_back reaches the activity solely
            // through the sub1 click.
            backView = finder.findRequiredView(source, R.id.r_btn_back, "method 'sub1'");
            backView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.sub1(view);
                }
            });
        }
        
        @Override
        public void unbind() {
            // The first unbind nulls target at its end, so any later call throws here instead of
            // touching cleared views.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            // Nulls exactly the fields the constructor assigned. After this the activity no longer
            // refers to the layout's views, and code that reads these fields will hit null.
            target.r_plan1 = null;
            target.r_plan0 = null;
            target.btn_buy_plan = null;
            target.txt_btn_buy_plan = null;

            target.r_plan2 = null;
            target.btn_buy_plan2 = null;
            target.txt_btn_buy_plan2 = null;
            target.edt_Offer = null;
            target.edt_Offer2 = null;
            target.progressBar = null;
            target.btnTry = null;
            target.mScrollView = null;
            target.r_main1 = null;

            target.icon_done = null;
            target.icon_done2 = null;
            target.icon_done3 = null;


            // Listeners are removed before the references are dropped, since once they are null
            // there is no way to reach the views again.
            btnBuyPlanView.setOnClickListener(null);
            btnBuyPlanView = null;
            btnBuyPlan2View.setOnClickListener(null);
            btnBuyPlan2View = null;
            btnTryView.setOnClickListener(null);
            btnTryView = null;

            backView.setOnClickListener(null);
            backView = null;
            
            // Done last so that the already-cleared check above only trips once every release step
            // has run.
            this.target = null;
        }
    }
}
