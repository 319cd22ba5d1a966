/*
 * Connects each row field of the history adapter's view holder to its view in the inflated row,
 * and later releases those references. bind passes the holder to an unbinder whose constructor
 * looks up all twelve views by id. unbind sets the same twelve fields to null. The unbinder keeps
 * the holder only between those two calls, so unbind can run once.
 */
package com.sylavex.sylavex.Adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.SwipeLayout.SwipeRevealLayout;
import com.sylavex.sylavex.Utilities.circularprogressindicator.CircularProgressIndicator;

public class Adapter_TargetsListHistory$MyViewHolder$$ViewBinder<T extends Adapter_TargetsListHistory.MyViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        Adapter_TargetsListHistory.MyViewHolder holder = (Adapter_TargetsListHistory.MyViewHolder) target;
        // The returned Unbinder is the only handle that can clear these bindings later. All
        // lookups run inside its constructor, so the fields are set before bind returns.
        return new HistoryViewHolderUnbinder<>(holder, finder, source);
    }

    /** Binds the holder's views and sets the fields back to null on unbind. */
    public static class HistoryViewHolderUnbinder<T extends Adapter_TargetsListHistory.MyViewHolder> implements Unbinder {
        /**
         * Holds the bound holder until unbind runs. Null afterwards marks the bindings as cleared.
         */
        public T target;

        public HistoryViewHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType looks up the id in source and casts the view to the given
            // class. The quoted field name goes into the error Butter Knife raises when the view
            // is missing or has another class.
            target.target_Title = finder.findRequiredViewAsType(source, R.id.target_Title, "field 'target_Title'", TextView.class);
            target.target_timeFinalRemain = finder.findRequiredViewAsType(source, R.id.target_timeFinalRemain, "field 'target_timeFinalRemain'", TextView.class);
            target.target_timeFinalRemain_ = finder.findRequiredViewAsType(source, R.id.target_timeFinalRemain_, "field 'target_timeFinalRemain_'", TextView.class);
            target.icon_flag_priority = finder.findRequiredViewAsType(source, R.id.icon_flag_priority, "field 'icon_flag_priority'", ImageView.class);
            target.r_main = finder.findRequiredViewAsType(source, R.id.r_main, "field 'r_main'", RelativeLayout.class);
            target.progress_leftDays = finder.findRequiredViewAsType(source, R.id.progress_leftDays, "field 'progress_leftDays'", CircularProgressIndicator.class);
            target.target_CreateDate = finder.findRequiredViewAsType(source, R.id.target_CreateDate, "field 'target_CreateDate'", TextView.class);
            target.txt_percent = finder.findRequiredViewAsType(source, R.id.txt_percent, "field 'txt_percent'", TextView.class);
            target.image_edit_button = finder.findRequiredViewAsType(source, R.id.image_edit_button, "field 'image_edit_button'", ImageView.class);
            target.image_delete_button = finder.findRequiredViewAsType(source, R.id.image_delete_button, "field 'image_delete_button'", ImageView.class);
            target.mSwipeRevealLayout = finder.findRequiredViewAsType(source, R.id.mSwipeRevealLayout, "field 'mSwipeRevealLayout'", SwipeRevealLayout.class);
            // view_color_target is a plain View, so it is fetched without a class check.
            target.view_color_target = finder.findRequiredView(source, R.id.view_color_target, "field 'view_color_target'");
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws instead of clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.target_Title = null;
            target.target_timeFinalRemain = null;
            target.target_timeFinalRemain_ = null;
            target.icon_flag_priority = null;
            target.r_main = null;
            target.progress_leftDays = null;
            target.target_CreateDate = null;
            target.txt_percent = null;
            target.image_edit_button = null;
            target.image_delete_button = null;
            target.mSwipeRevealLayout = null;
            target.view_color_target = null;
            // Dropping the holder last lets the check above detect any later call.
            this.target = null;
        }
    }
}
