/*
 * Wires the views of a calendar task row into fields of its holder, and later clears those fields.
 * bind takes the Resources from the finder's context for the source and passes everything to
 * CalendarHolderUnbinder. That class's constructor does every lookup at once. The returned object
 * keeps the holder so that unbind can null the same fields. Each row carries two parallel sets of
 * views, one plain and one with the suffix 2, plus several single views. Each bind result can be
 * unbound only once, because a second call finds target already null and throws.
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

public class Adapter_TaskHomeListCalendar$MyViewHolder$$ViewBinder<T extends Adapter_TaskHomeListCalendar.MyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder _finder, final T _target, Object _source) {
     // The target is cast to the holder type named in the generic bound. The Resources come from
     // the context the finder resolves for the source.
     return new CalendarHolderUnbinder<>((Adapter_TaskHomeListCalendar.MyViewHolder) _target, _finder, _source, _finder.getContext(_source).getResources());
  }

  /**
   * Its only state is target, which links to the bound holder from construction until unbind and
   * also marks whether the bindings were cleared.
   */
  public static class CalendarHolderUnbinder<T extends Adapter_TaskHomeListCalendar.MyViewHolder> implements Unbinder {
    public T target;

    /**
     * Precondition: every required id must exist in the source with a matching view class. If one
     * does not, findRequiredViewAsType fails with a message built from its field description.
     * Fields assigned before that point stay set.
     */
    public CalendarHolderUnbinder(T _target, Finder _finder, Object _source, Resources res) {
      // Kept so that unbind can reach the same holder later.
      this.target = _target;

      _target.doit_Title = _finder.findRequiredViewAsType(_source, R.id.doit_Title, "field 'doit_Title'", TextView.class);
      _finder.findRequiredViewAsType(_source, R.id.r_doit_Title, "field 'r_doit_Title'", RelativeLayout.class);
      _target.minimum_time_title = _finder.findRequiredViewAsType(_source, R.id.minimum_time_title, "field 'minimum_time_title'", TextView.class);
      _target.oclock_title = _finder.findRequiredViewAsType(_source, R.id.oclock_title, "field 'oclock_title'", TextView.class);
      // An optional lookup, so if the layout has no such id, spanableView becomes null instead of
      // the bind failing. Code that uses it must allow for null.
      _target.spanableView = _finder.findOptionalView(_source, R.id.spanableView);
      _target.doit_repeat_icon = _finder.findRequiredViewAsType(_source, R.id.doit_repeat_icon, "field 'doit_repeat_icon'", ImageView.class);
      _target.icon_oclock_title = _finder.findRequiredViewAsType(_source, R.id.icon_oclock_title, "field 'icon_oclock_title'", ImageView.class);
      _target.r_done_icon_done = _finder.findRequiredViewAsType(_source, R.id.r_done_icon_done, "field 'r_done_icon_done'", RelativeLayout.class);
      _target.icon_done = _finder.findRequiredViewAsType(_source, R.id.icon_done, "field 'icon_done'", ImageView.class);
      _target.icon_flag_priority = _finder.findRequiredViewAsType(_source, R.id.icon_flag_priority, "field 'icon_flag_priority'", ImageView.class);
      _target.r_main = _finder.findRequiredViewAsType(_source, R.id.r_main, "field 'r_main'", RelativeLayout.class);
      _target.play_pause = _finder.findRequiredViewAsType(_source, R.id.play_pause, "field 'play_pause'", ImageView.class);
      _target.mProgressBarPlaying = _finder.findRequiredViewAsType(_source, R.id.mProgressBarPlaying, "field 'mProgressBarPlaying'", LoadingWavy.class);
      _target.progress_playing = _finder.findRequiredViewAsType(_source, R.id.progress_playing, "field 'progress_playing'", CircularProgressIndicator.class);
      _target.image_rectangle_checklist = _finder.findRequiredViewAsType(_source, R.id.image_rectangle_checklist, "field 'image_rectangle_checklist'", ImageView.class);
      // The second set mirrors the first, and each view is found under its own id with the suffix
      // 2.
      _target.doit_Title2 = _finder.findRequiredViewAsType(_source, R.id.doit_Title2, "field 'doit_Title2'", TextView.class);
      _finder.findRequiredViewAsType(_source, R.id.r_doit_Title2, "field 'r_doit_Title2'", RelativeLayout.class);
      _target.minimum_time_title2 = _finder.findRequiredViewAsType(_source, R.id.minimum_time_title2, "field 'minimum_time_title2'", TextView.class);
      _target.oclock_title2 = _finder.findRequiredViewAsType(_source, R.id.oclock_title2, "field 'oclock_title2'", TextView.class);
      _finder.findOptionalView(_source, R.id.spanableView2);
      _target.doit_repeat_icon2 = _finder.findRequiredViewAsType(_source, R.id.doit_repeat_icon2, "field 'doit_repeat_icon2'", ImageView.class);
      _target.icon_oclock_title2 = _finder.findRequiredViewAsType(_source, R.id.icon_oclock_title2, "field 'icon_oclock_title2'", ImageView.class);
      _finder.findRequiredViewAsType(_source, R.id.r_done_icon_done2, "field 'r_done_icon_done2'", RelativeLayout.class);
      _target.icon_flag_priority2 = _finder.findRequiredViewAsType(_source, R.id.icon_flag_priority2, "field 'icon_flag_priority2'", ImageView.class);
      _target.r_main2 = _finder.findRequiredViewAsType(_source, R.id.r_main2, "field 'r_main2'", RelativeLayout.class);
      _target.play_pause2 = _finder.findRequiredViewAsType(_source, R.id.play_pause2, "field 'play_pause2'", ImageView.class);
      _finder.findRequiredViewAsType(_source, R.id.mProgressBarPlaying2, "field 'mProgressBarPlaying2'", LoadingWavy.class);
      _target.progress_playing2 = _finder.findRequiredViewAsType(_source, R.id.progress_playing2, "field 'progress_playing2'", CircularProgressIndicator.class);
      _target.r_radio_button_multi_select = _finder.findRequiredViewAsType(_source, R.id.r_radio_button_multi_select, "field 'r_radio_button_multi_select'", RelativeLayout.class);
      _finder.findRequiredViewAsType(_source, R.id.image_radio_button_multi_select, "field 'image_radio_button_multi_select'", ImageView.class);
      _target.image_edit_button = _finder.findRequiredViewAsType(_source, R.id.image_edit_button, "field 'image_edit_button'", ImageView.class);
      _target.image_delete_button = _finder.findRequiredViewAsType(_source, R.id.image_delete_button, "field 'image_delete_button'", ImageView.class);
      _target.mSwipeRevealLayout = _finder.findRequiredViewAsType(_source, R.id.mSwipeRevealLayout, "field 'mSwipeRevealLayout'", SwipeRevealLayout.class);
      _target.image_rectangle_checklist2 = _finder.findRequiredViewAsType(_source, R.id.image_rectangle_checklist2, "field 'image_rectangle_checklist2'", ImageView.class);
      // Both color views are optional, so either field may be null after binding.
      _target.view_color_target = _finder.findOptionalView(_source, R.id.view_color_target);
      _target.view_color_target2 = _finder.findOptionalView(_source, R.id.view_color_target2);

      res.getStringArray(R.array.list_PostPone);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind with no new bind reaches here with target null and throws, so each bind
      // result may be unbound at most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulls exactly the thirty fields the constructor assigned, in the same order, so the holder
      // drops every reference to the row's views. A field newly bound above must also be nulled
      // here.
      target.doit_Title = null;
      target.minimum_time_title = null;
      target.oclock_title = null;
      target.spanableView = null;
      target.doit_repeat_icon = null;
      target.icon_oclock_title = null;
      target.r_done_icon_done = null;
      target.icon_done = null;
      target.icon_flag_priority = null;
      target.r_main = null;
      target.play_pause = null;
      target.mProgressBarPlaying = null;
      target.progress_playing = null;
      target.image_rectangle_checklist = null;
      target.doit_Title2 = null;
      target.minimum_time_title2 = null;
      target.oclock_title2 = null;
      target.doit_repeat_icon2 = null;
      target.icon_oclock_title2 = null;
      target.icon_flag_priority2 = null;
      target.r_main2 = null;
      target.play_pause2 = null;
      target.progress_playing2 = null;
      target.r_radio_button_multi_select = null;
      target.image_edit_button = null;
      target.image_delete_button = null;
      target.mSwipeRevealLayout = null;
      target.image_rectangle_checklist2 = null;
      target.view_color_target = null;
      target.view_color_target2 = null;

      // Cleared last so that the check above rejects any later call.
      this.target = null;
    }
  }
}
