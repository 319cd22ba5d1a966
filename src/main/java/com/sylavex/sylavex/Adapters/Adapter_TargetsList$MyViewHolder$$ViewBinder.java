/*
 * Fills the public view fields of Adapter_TargetsList.MyViewHolder from a row view by id and
 * clears them on unbind. bind casts the target and builds TargetsHolderUnbinder, whose constructor
 * does every lookup in one pass. The row carries a standard set of title, time, days-left,
 * priority, chart, progress and create-date views, a second set whose ids end in 2, and the
 * multi-select, edit, delete, swipe and colour views. unbind nulls each stored field and then its
 * own target, so it can run only once.
 */
package com.sylavex.sylavex.Adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.SwipeLayout.SwipeRevealLayout;
import com.sylavex.sylavex.Utilities.circularprogressindicator.CircularProgressIndicator;

public class Adapter_TargetsList$MyViewHolder$$ViewBinder<T extends Adapter_TargetsList.MyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Adapter_TargetsList.MyViewHolder holder = (Adapter_TargetsList.MyViewHolder) target;
    // The cast only narrows the type for the constructor call; all the binding work happens inside
    // TargetsHolderUnbinder.
    return new TargetsHolderUnbinder<>(holder, finder, source);
  }

  public static class TargetsHolderUnbinder<T extends Adapter_TargetsList.MyViewHolder> implements Unbinder {
    public T target;

    public TargetsHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup here is required: a missing id, or a view of another class for the typed
      // calls, makes the Finder throw and aborts the whole bind.
      target.target_Title = finder.findRequiredViewAsType(source, R.id.target_Title, "field 'target_Title'", TextView.class);
      target.target_timeFinalRemain = finder.findRequiredViewAsType(source, R.id.target_timeFinalRemain, "field 'target_timeFinalRemain'", TextView.class);
      target.target_timeFinalRemain_ = finder.findRequiredViewAsType(source, R.id.target_timeFinalRemain_, "field 'target_timeFinalRemain_'", TextView.class);
      target.txt_daysLeft = finder.findRequiredViewAsType(source, R.id.txt_daysLeft, "field 'txt_daysLeft'", TextView.class);
      target.txt_daysLeft_ = finder.findRequiredViewAsType(source, R.id.txt_daysLeft_, "field 'txt_daysLeft_'", TextView.class);
      target.icon_flag_priority = finder.findRequiredViewAsType(source, R.id.icon_flag_priority, "field 'icon_flag_priority'", ImageView.class);
      target.r_info = finder.findRequiredViewAsType(source, R.id.r_info, "field 'r_info'", RelativeLayout.class);
      // looked up but not kept on the holder
      ImageView infoIcon = finder.findRequiredViewAsType(source, R.id.info_icon, "field 'info_icon'", ImageView.class);
      target.r_main = finder.findRequiredViewAsType(source, R.id.r_main, "field 'r_main'", RelativeLayout.class);
      target.progress_leftDays = finder.findRequiredViewAsType(source, R.id.progress_leftDays, "field 'progress_leftDays'", CircularProgressIndicator.class);
      target.target_CreateDate = finder.findRequiredViewAsType(source, R.id.target_CreateDate, "field 'target_CreateDate'", TextView.class);
      target.txt_percent = finder.findRequiredViewAsType(source, R.id.txt_percent, "field 'txt_percent'", TextView.class);
      // The fields ending in 2 mirror the title, days-left, priority, chart, progress and
      // create-date views above, each found under its own id in the same source.
      target.target_Title2 = finder.findRequiredViewAsType(source, R.id.target_Title2, "field 'target_Title2'", TextView.class);
      target.txt_daysLeft2 = finder.findRequiredViewAsType(source, R.id.txt_daysLeft2, "field 'txt_daysLeft2'", TextView.class);
      target.txt_daysLeft2_ = finder.findRequiredViewAsType(source, R.id.txt_daysLeft2_, "field 'txt_daysLeft2_'", TextView.class);
      target.icon_flag_priority2 = finder.findRequiredViewAsType(source, R.id.icon_flag_priority2, "field 'icon_flag_priority2'", ImageView.class);
      target.r_info2 = finder.findRequiredViewAsType(source, R.id.r_info2, "field 'r_info2'", RelativeLayout.class);
      ImageView infoIcon2 = finder.findRequiredViewAsType(source, R.id.info_icon2, "field 'info_icon2'", ImageView.class);
      target.r_main2 = finder.findRequiredViewAsType(source, R.id.r_main2, "field 'r_main2'", RelativeLayout.class);
      target.progress_leftDays2 = finder.findRequiredViewAsType(source, R.id.progress_leftDays2, "field 'progress_leftDays2'", CircularProgressIndicator.class);
      target.target_CreateDate2 = finder.findRequiredViewAsType(source, R.id.target_CreateDate2, "field 'target_CreateDate2'", TextView.class);
      // The multi-select, edit, delete and swipe views exist only once per row, with no second
      // copy.
      target.r_radio_button_multi_select = finder.findRequiredViewAsType(source, R.id.r_radio_button_multi_select, "field 'r_radio_button_multi_select'", RelativeLayout.class);
      ImageView imageRadioButtonMultiSelect = finder.findRequiredViewAsType(source, R.id.image_radio_button_multi_select, "field 'image_radio_button_multi_select'", ImageView.class);
      target.image_edit_button = finder.findRequiredViewAsType(source, R.id.image_edit_button, "field 'image_edit_button'", ImageView.class);
      target.image_delete_button = finder.findRequiredViewAsType(source, R.id.image_delete_button, "field 'image_delete_button'", ImageView.class);
      target.mSwipeRevealLayout = finder.findRequiredViewAsType(source, R.id.mSwipeRevealLayout, "field 'mSwipeRevealLayout'", SwipeRevealLayout.class);
      // The two colour views use the untyped lookup, so any View subclass is accepted and no class
      // check is made.
      target.view_color_target = finder.findRequiredView(source, R.id.view_color_target, "field 'view_color_target'");
      target.view_color_target2 = finder.findRequiredView(source, R.id.view_color_target2, "field 'view_color_target2'");
      TextView txtCategory = finder.findRequiredViewAsType(source, R.id.txt_category, "field 'txt_category'", TextView.class);
      TextView txtCategory2 = finder.findRequiredViewAsType(source, R.id.txt_category2, "field 'txt_category2'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Seeing a null target means unbind has already run for this binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every field the constructor stored is cleared here, 25 in all; a field added to the
      // constructor needs a matching line here, otherwise the holder keeps pointing at its view
      // after unbind.
      target.target_Title = null;
      target.target_timeFinalRemain = null;
      target.target_timeFinalRemain_ = null;
      target.txt_daysLeft = null;
      target.txt_daysLeft_ = null;
      target.icon_flag_priority = null;
      target.r_info = null;
      target.r_main = null;
      target.progress_leftDays = null;
      target.target_CreateDate = null;
      target.txt_percent = null;
      target.target_Title2 = null;
      target.txt_daysLeft2 = null;
      target.txt_daysLeft2_ = null;
      target.icon_flag_priority2 = null;
      target.r_info2 = null;
      target.r_main2 = null;
      target.progress_leftDays2 = null;
      target.target_CreateDate2 = null;
      target.r_radio_button_multi_select = null;
      target.image_edit_button = null;
      target.image_delete_button = null;
      target.mSwipeRevealLayout = null;
      target.view_color_target = null;
      target.view_color_target2 = null;

      // Dropping the target last is what lets the check at the top reject a repeated unbind.
      this.target = null;
    }
  }
}
