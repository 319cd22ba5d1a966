/*
 * Meets the binder contract for the child-list row holder. It runs the same set of view lookups as
 * the calendar row, in the same order, and they serve only as a check of the layout: any required
 * id that is absent or of another class makes bind fail. The unbinder it returns keeps only the
 * holder reference. unbind drops that reference and throws if called again.
 */
package com.sylavex.sylavex.Adapters;

import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.SwipeLayout.SwipeRevealLayout;
import com.sylavex.sylavex.Utilities.circularprogressindicator.CircularProgressIndicator;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

public class Adapter_TaskHomeListChildList$MyViewHolder$$ViewBinder<T extends Adapter_TaskHomeListChildList$MyViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder _finder, final T _target, Object _source) {
        // The cast matches the generic bound. The Resources are fetched through the finder's
        // context for the source and handed to the constructor.
        return new ChildListHolderUnbinder<>((Adapter_TaskHomeListChildList$MyViewHolder) _target, _finder, _source, _finder.getContext(_source).getResources());
    }

    /**
     * Its only state is target, which also signals whether unbind has already run.
     */
    public static class ChildListHolderUnbinder<T extends Adapter_TaskHomeListChildList$MyViewHolder>
            implements Unbinder {
        public T target;

        /**
         * Precondition: the source must contain each required id with the listed class. Only
         * spanableView, spanableView2 and the two color views may be absent.
         */
        public ChildListHolderUnbinder(T _target, Finder _finder, Object _source, Resources res) {
            this.target = _target;

            // views are looked up but not stored on the holder
            _finder.findRequiredViewAsType(_source, R.id.doit_Title, "field 'doit_Title'", TextView.class);
            // The class is checked as well as the id, so a view with this id but a different class
            // also fails the bind.
            _finder.findRequiredViewAsType(_source, R.id.r_doit_Title, "field 'r_doit_Title'", RelativeLayout.class);
            _finder.findRequiredViewAsType(_source, R.id.minimum_time_title, "field 'minimum_time_title'", TextView.class);
            _finder.findRequiredViewAsType(_source, R.id.oclock_title, "field 'oclock_title'", TextView.class);
            _finder.findOptionalView(_source, R.id.spanableView);
            _finder.findRequiredViewAsType(_source, R.id.doit_repeat_icon, "field 'doit_repeat_icon'", ImageView.class);
            _finder.findRequiredViewAsType(_source, R.id.icon_oclock_title, "field 'icon_oclock_title'", ImageView.class);
            _finder.findRequiredViewAsType(_source, R.id.r_done_icon_done, "field 'r_done_icon_done'", RelativeLayout.class);
            _finder.findRequiredViewAsType(_source, R.id.icon_done, "field 'icon_done'", ImageView.class);
            _finder.findRequiredViewAsType(_source, R.id.icon_flag_priority, "field 'icon_flag_priority'", ImageView.class);
            _finder.findRequiredViewAsType(_source, R.id.r_main, "field 'r_main'", RelativeLayout.class);
            _finder.findRequiredViewAsType(_source, R.id.play_pause, "field 'play_pause'", ImageView.class);
            _finder.findRequiredViewAsType(_source, R.id.mProgressBarPlaying, "field 'mProgressBarPlaying'", LoadingWavy.class);
            _finder.findRequiredViewAsType(_source, R.id.progress_playing, "field 'progress_playing'", CircularProgressIndicator.class);
            _finder.findRequiredViewAsType(_source, R.id.image_rectangle_checklist, "field 'image_rectangle_checklist'", ImageView.class);
            _finder.findRequiredViewAsType(_source, R.id.doit_Title2, "field 'doit_Title2'", TextView.class);
            _finder.findRequiredViewAsType(_source, R.id.r_doit_Title2, "field 'r_doit_Title2'", RelativeLayout.class);
            _finder.findRequiredViewAsType(_source, R.id.minimum_time_title2, "field 'minimum_time_title2'", TextView.class);
            _finder.findRequiredViewAsType(_source, R.id.oclock_title2, "field 'oclock_title2'", TextView.class);
            _finder.findOptionalView(_source, R.id.spanableView2);
            _finder.findRequiredViewAsType(_source, R.id.doit_repeat_icon2, "field 'doit_repeat_icon2'", ImageView.class);
            _finder.findRequiredViewAsType(_source, R.id.icon_oclock_title2, "field 'icon_oclock_title2'", ImageView.class);
            _finder.findRequiredViewAsType(_source, R.id.r_done_icon_done2, "field 'r_done_icon_done2'", RelativeLayout.class);
            _finder.findRequiredViewAsType(_source, R.id.icon_flag_priority2, "field 'icon_flag_priority2'", ImageView.class);
            _finder.findRequiredViewAsType(_source, R.id.r_main2, "field 'r_main2'", RelativeLayout.class);
            _finder.findRequiredViewAsType(_source, R.id.play_pause2, "field 'play_pause2'", ImageView.class);
            _finder.findRequiredViewAsType(_source, R.id.mProgressBarPlaying2, "field 'mProgressBarPlaying2'", LoadingWavy.class);
            _finder.findRequiredViewAsType(_source, R.id.progress_playing2, "field 'progress_playing2'", CircularProgressIndicator.class);
            _finder.findRequiredViewAsType(_source, R.id.r_radio_button_multi_select, "field 'r_radio_button_multi_select'", RelativeLayout.class);
            _finder.findRequiredViewAsType(_source, R.id.image_radio_button_multi_select, "field 'image_radio_button_multi_select'", ImageView.class);
            _finder.findRequiredViewAsType(_source, R.id.image_edit_button, "field 'image_edit_button'", ImageView.class);
            _finder.findRequiredViewAsType(_source, R.id.image_delete_button, "field 'image_delete_button'", ImageView.class);
            _finder.findRequiredViewAsType(_source, R.id.mSwipeRevealLayout, "field 'mSwipeRevealLayout'", SwipeRevealLayout.class);
            _finder.findRequiredViewAsType(_source, R.id.image_rectangle_checklist2, "field 'image_rectangle_checklist2'", ImageView.class);
            _finder.findOptionalView(_source, R.id.view_color_target);
            _finder.findOptionalView(_source, R.id.view_color_target2);


            res.getStringArray(R.array.list_PostPone);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A repeated call lands here with target null and throws, the same as in the other
            // binders.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // The holder received no assignments, so dropping the reference is all that unbinding
            // does.
            this.target = null;
        }
    }
}
