/*
 * Binds the views, click handlers and string arrays that BasicFormInfoActivity declares, using
 * ButterKnife's Finder to look up each id in the given source. bind only fetches the Resources and
 * hands the work to ViewBinderUnbinder. That object's constructor does every lookup, attaches
 * three debounced click listeners that call sub1, sub2 and sub3 on the activity, and copies three
 * string arrays. The same object is returned as the Unbinder. One unbind call clears the view
 * fields and listeners, and a second call throws. Every lookup is required, so the layout must
 * already be inflated in source before bind runs.
 */
package com.sylavex.sylavex.Activities;

import android.content.res.Resources;
import butterknife.internal.DebouncingOnClickListener;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

/**
 * Implements ButterKnife's ViewBinder contract: one bind call per target, returning the object
 * that later undoes that binding.
 */
public class BasicFormInfoActivity$$ViewBinder<T extends BasicFormInfoActivity> implements ViewBinder {
    @Override
    public Unbinder bind(final Finder finder, final Object target, final Object source) {
        // target must be a BasicFormInfoActivity; any other object fails this cast with
        // ClassCastException before any view is touched.
        BasicFormInfoActivity activity = (BasicFormInfoActivity) target;
        // The Resources come from the context the finder derives from source. They are used only
        // for the three string arrays at the end of the constructor.
        Resources res = finder.getContext(source).getResources();
        // All lookups happen inside this constructor, so a missing or mistyped view throws from
        // bind itself rather than at some later use.
        return new ViewBinderUnbinder<>(activity, finder, source, res);
    }

    /**
     * Holds the target plus the three views that carry click listeners. This lets unbind detach
     * those listeners, including the one on r_btn_back, which is never stored on the activity.
     */
    public static class ViewBinderUnbinder<T extends BasicFormInfoActivity> implements Unbinder {
        /**
         * Set by the constructor and nulled by unbind; a null here marks the bindings as already
         * cleared.
         */
        public T target;
        public View btnEditBaseFormView;
        public View btnTryView;
        /**
         * Holds the view with id r_btn_back, not the btn_back image looked up below; only this
         * view gets the sub1 listener.
         */
        public View btn_back;

        public ViewBinderUnbinder(final T target, final Finder finder, final Object source, final Resources res) {
            this.target = target;
            // findRequiredViewAsType throws when the id is absent or the view is not an ImageView,
            // so binding fails here even though the result is kept only in a local. The quoted
            // description is used only in that error message.
            ImageView image_btn_back = finder.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
            target.txt_goto_bed = finder.findRequiredViewAsType(source, R.id.txt_goto_bed, "field 'txt_goto_bed'", TextView.class);
            target.txt_wake_up = finder.findRequiredViewAsType(source, R.id.txt_wake_up, "field 'txt_wake_up'", TextView.class);
            target.txt_daily_rest = finder.findRequiredViewAsType(source, R.id.txt_daily_rest, "field 'txt_daily_rest'", TextView.class);
            target.txt_food = finder.findRequiredViewAsType(source, R.id.txt_food, "field 'txt_food'", TextView.class);
            target.txt_health = finder.findRequiredViewAsType(source, R.id.txt_health, "field 'txt_health'", TextView.class);
            target.txt_on_the_way = finder.findRequiredViewAsType(source, R.id.txt_on_the_way, "field 'txt_on_the_way'", TextView.class);
            target.txt_entertment = finder.findRequiredViewAsType(source, R.id.txt_entertment, "field 'txt_entertment'", TextView.class);
            target.txt_target_time = finder.findRequiredViewAsType(source, R.id.txt_target_time, "field 'txt_target_time'", TextView.class);
            target.txt_target_time_ = finder.findRequiredViewAsType(source, R.id.txt_target_time_, "field 'txt_target_time_'", TextView.class);
            target.txt_target_time__ = finder.findRequiredViewAsType(source, R.id.txt_target_time__, "field 'txt_target_time__'", TextView.class);
            target.txt_minimum_time = finder.findRequiredViewAsType(source, R.id.txt_minimum_time, "field 'txt_minimum_time'", TextView.class);
            target.txt_minimum_time_ = finder.findRequiredViewAsType(source, R.id.txt_minimum_time_, "field 'txt_minimum_time_'", TextView.class);
            target.txt_minimum_time__ = finder.findRequiredViewAsType(source, R.id.txt_minimum_time__, "field 'txt_minimum_time__'", TextView.class);
            target.txt_plan_hours = finder.findRequiredViewAsType(source, R.id.txt_plan_hours, "field 'txt_plan_hours'", TextView.class);
            target.r_mainTime_idealTime_value = finder.findRequiredViewAsType(source, R.id.r_mainTime_idealTime_value, "field 'r_mainTime_idealTime_value'", RelativeLayout.class);
            // The plain View is kept in a field first so unbind can remove its listener. The
            // description names the method too, because the same view serves both a field and a
            // click handler.
            this.btnEditBaseFormView = finder.findRequiredView(source, R.id.btn_Edit_BaseForm, "field 'btn_Edit_BaseForm' and method 'sub2'");
            // Cast after lookup; a widget that is not a Button would fail here with
            // ClassCastException.
            target.btn_Edit_BaseForm = (Button) this.btnEditBaseFormView;
            // DebouncingOnClickListener drops a click that arrives while an earlier debounced
            // click is still being released on the main thread, so a quick double tap runs sub2
            // once.
            this.btnEditBaseFormView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.sub2(p0);
                }
            });
            // btnTry is declared as a TextView on the activity, so the cast below needs only a
            // TextView.
            this.btnTryView = finder.findRequiredView(source, R.id.btnTry, "field 'btnTry' and method 'sub3'");
            target.btnTry = (TextView) this.btnTryView;
            this.btnTryView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.sub3(p0);
                }
            });
            // The id mProgressBar10 is bound to the field progressBar10; here the field and id
            // names differ.
            target.progressBar10 = finder.findRequiredViewAsType(source, R.id.mProgressBar10, "field 'progressBar10'", LoadingWavy.class);
            target.mProgressBar12 = finder.findRequiredViewAsType(source, R.id.mProgressBar12, "field 'mProgressBar12'", LoadingWavy.class);
            target.mScrollView = finder.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
            target.r_main = finder.findRequiredViewAsType(source, R.id.r_main, "field 'r_main'", RelativeLayout.class);
            // These title, label and table-row views are looked up as required views but are not
            // written to the activity, so they only make binding fail if the layout lacks them.
            TextView textView_title1 = finder.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
            TextView textView_title2 = finder.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
            TextView textView_goto_bed = finder.findRequiredViewAsType(source, R.id.goto_bed, "field 'goto_bed'", TextView.class);
            TextView textView_wake_up = finder.findRequiredViewAsType(source, R.id.wake_up, "field 'wake_up'", TextView.class);
            TextView textView_daily_rest = finder.findRequiredViewAsType(source, R.id.daily_rest, "field 'daily_rest'", TextView.class);
            TextView textView_food = finder.findRequiredViewAsType(source, R.id.food, "field 'food'", TextView.class);
            TextView textView_health = finder.findRequiredViewAsType(source, R.id.health, "field 'health'", TextView.class);
            TextView textView_on_the_way = finder.findRequiredViewAsType(source, R.id.on_the_way, "field 'on_the_way'", TextView.class);
            TextView textView_entertment = finder.findRequiredViewAsType(source, R.id.entertment, "field 'entertment'", TextView.class);
            TableRow tableRow1 = finder.findRequiredViewAsType(source, R.id.tableRow1, "field 'tableRow1'", TableRow.class);
            TableRow tableRow2 = finder.findRequiredViewAsType(source, R.id.tableRow2, "field 'tableRow2'", TableRow.class);
            TableRow tableRow3 = finder.findRequiredViewAsType(source, R.id.tableRow3, "field 'tableRow3'", TableRow.class);
            TableRow tableRow4 = finder.findRequiredViewAsType(source, R.id.tableRow4, "field 'tableRow4'", TableRow.class);
            TableRow tableRow5 = finder.findRequiredViewAsType(source, R.id.tableRow5, "field 'tableRow5'", TableRow.class);
            TableRow tableRow6 = finder.findRequiredViewAsType(source, R.id.tableRow6, "field 'tableRow6'", TableRow.class);
            TableRow tableRow7 = finder.findRequiredViewAsType(source, R.id.tableRow7, "field 'tableRow7'", TableRow.class);
            TableRow tableRow8 = finder.findRequiredViewAsType(source, R.id.tableRow8, "field 'tableRow8'", TableRow.class);
            target.txt_total_daily_time = finder.findRequiredViewAsType(source, R.id.txt_total_daily_time, "field 'txt_total_daily_time'", TextView.class);
            target.txt_total_daily_time_ = finder.findRequiredViewAsType(source, R.id.txt_total_daily_time_, "field 'txt_total_daily_time_'", TextView.class);
            target.txt_total_daily_time__ = finder.findRequiredViewAsType(source, R.id.txt_total_daily_time__, "field 'txt_total_daily_time__'", TextView.class);
            target.txt_plan_total_daily_time = finder.findRequiredViewAsType(source, R.id.txt_plan_total_daily_time, "field 'txt_plan_total_daily_time'", TextView.class);
            target.r_totalDailyTime_value = finder.findRequiredViewAsType(source, R.id.r_totalDailyTime_value, "field 'r_totalDailyTime_value'", RelativeLayout.class);
            // r_btn_back binds only a click method and no field, so the description names just
            // sub1.
            this.btn_back = finder.findRequiredView(source, R.id.r_btn_back, "method 'sub1'");
            this.btn_back.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.sub1(p0);
                }
            });
            // The arrays are read once from resources. unbind clears only views, so the arrays
            // remain on the activity afterwards.
            target.list_hour_number_picker = res.getStringArray(R.array.list_hour_number_picker);
            target.list_minute_number_picker = res.getStringArray(R.array.list_minute_number_picker);
            target.list_hour24_number_picker = res.getStringArray(R.array.list_hour24_number_picker);
        }

        @Override
        public void unbind() {
            // Copies the field so that the null check and the clearing below use one reference.
            T target = this.target;
            // A second unbind finds target already null and throws here, instead of failing later
            // on a null listener view.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Nulls each view field the constructor set on the activity, so the activity no longer
            // holds these views after unbind.
            target.txt_goto_bed = null;
            target.txt_wake_up = null;
            target.txt_daily_rest = null;
            target.txt_food = null;
            target.txt_health = null;
            target.txt_on_the_way = null;
            target.txt_entertment = null;
            target.txt_target_time = null;
            target.txt_target_time_ = null;
            target.txt_target_time__ = null;
            target.txt_minimum_time = null;
            target.txt_minimum_time_ = null;
            target.txt_minimum_time__ = null;
            target.txt_plan_hours = null;
            target.r_mainTime_idealTime_value = null;
            target.btn_Edit_BaseForm = null;
            target.btnTry = null;
            target.progressBar10 = null;
            target.mProgressBar12 = null;
            target.mScrollView = null;
            target.r_main = null;
            target.txt_total_daily_time = null;
            target.txt_total_daily_time_ = null;
            target.txt_total_daily_time__ = null;
            target.txt_plan_total_daily_time = null;
            target.r_totalDailyTime_value = null;
            // Each listener is detached before its view reference is dropped, because the view
            // must still be set to remove the listener.
            this.btnEditBaseFormView.setOnClickListener(null);
            this.btnEditBaseFormView = null;
            this.btnTryView.setOnClickListener(null);
            this.btnTryView = null;
            this.btn_back.setOnClickListener(null);
            this.btn_back = null;
            // Cleared last, so any later unbind call hits the exception above.
            this.target = null;
        }
    }
}
