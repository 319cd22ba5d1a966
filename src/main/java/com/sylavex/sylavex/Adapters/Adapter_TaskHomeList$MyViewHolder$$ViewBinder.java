/*
 * Looks up each view a task row's holder needs by resource id and writes it into the holder's
 * public fields, then clears those fields again on request. bind reads Resources from the finder's
 * context and passes the holder, finder and source to MyViewHolderUnbinder, whose constructor does
 * every lookup at once. findRequiredView and findRequiredViewAsType throw when an id is absent
 * from the inflated layout or is the wrong class, and the message names the quoted field. unbind
 * may run once per binding; a second call throws.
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

/**
 * T is bounded by MyViewHolder, so one binder serves that holder class and any subclass of it.
 */
public class Adapter_TaskHomeList$MyViewHolder$$ViewBinder<T extends Adapter_TaskHomeList.MyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast only restates T's bound, so it cannot fail; the unbinder's type argument is
    // inferred from it.
    Adapter_TaskHomeList.MyViewHolder holder = (Adapter_TaskHomeList.MyViewHolder) target;
    // Resources are resolved from the same source the views are searched in, and are handed to the
    // constructor with them.
    Resources res = finder.getContext(source).getResources();
    return new MyViewHolderUnbinder<>(holder, finder, source, res);
  }

  public static class MyViewHolderUnbinder<T extends Adapter_TaskHomeList.MyViewHolder> implements Unbinder {
    /**
     * The holder being bound. It stays set until unbind, and null marks the binding as already
     * cleared.
     */
    public T target;

    /**
     * No lookup depends on another. The first missing or mistyped id stops construction with an
     * exception, and every field assigned before it stays set on the holder.
     */
    public MyViewHolderUnbinder(final T target, Finder finder, Object source, Resources res) {
      this.target = target;

      // Each typed lookup casts the found view to the given class. If the layout changes a
      // widget's type, the failure shows up here rather than later when the field is used.
      target.doit_Title = finder.findRequiredViewAsType(source, R.id.doit_Title, "field 'doit_Title'", TextView.class);
      RelativeLayout doitTitleLayout = finder.findRequiredViewAsType(source, R.id.r_doit_Title, "field 'r_doit_Title'", RelativeLayout.class);
      target.minimum_time_title = finder.findRequiredViewAsType(source, R.id.minimum_time_title, "field 'minimum_time_title'", TextView.class);
      target.oclock_title = finder.findRequiredViewAsType(source, R.id.oclock_title, "field 'oclock_title'", TextView.class);
      // spanableView is declared as a plain View, so the untyped lookup is enough.
      target.spanableView = finder.findRequiredView(source, R.id.spanableView, "field 'spanableView'");
      target.doit_repeat_icon = finder.findRequiredViewAsType(source, R.id.doit_repeat_icon, "field 'doit_repeat_icon'", ImageView.class);
      target.icon_oclock_title = finder.findRequiredViewAsType(source, R.id.icon_oclock_title, "field 'icon_oclock_title'", ImageView.class);
      target.r_done_icon_done = finder.findRequiredViewAsType(source, R.id.r_done_icon_done, "field 'r_done_icon_done'", RelativeLayout.class);
      target.icon_done = finder.findRequiredViewAsType(source, R.id.icon_done, "field 'icon_done'", ImageView.class);
      target.image_rectangle_checklist = finder.findRequiredViewAsType(source, R.id.image_rectangle_checklist, "field 'image_rectangle_checklist'", ImageView.class);
      target.icon_flag_priority = finder.findRequiredViewAsType(source, R.id.icon_flag_priority, "field 'icon_flag_priority'", ImageView.class);
      target.r_main = finder.findRequiredViewAsType(source, R.id.r_main, "field 'r_main'", RelativeLayout.class);
      target.play_pause = finder.findRequiredViewAsType(source, R.id.play_pause, "field 'play_pause'", ImageView.class);
      target.mProgressBarPlaying = finder.findRequiredViewAsType(source, R.id.mProgressBarPlaying, "field 'mProgressBarPlaying'", LoadingWavy.class);
      // The layout must declare these ids with exactly these widget classes or subclasses of them,
      // or the typed lookup throws.
      target.progress_playing = finder.findRequiredViewAsType(source, R.id.progress_playing, "field 'progress_playing'", CircularProgressIndicator.class);
      target.doit_Title2 = finder.findRequiredViewAsType(source, R.id.doit_Title2, "field 'doit_Title2'", TextView.class);
      RelativeLayout doitTitleLayout2 = finder.findRequiredViewAsType(source, R.id.r_doit_Title2, "field 'r_doit_Title2'", RelativeLayout.class);
      target.minimum_time_title2 = finder.findRequiredViewAsType(source, R.id.minimum_time_title2, "field 'minimum_time_title2'", TextView.class);
      target.oclock_title2 = finder.findRequiredViewAsType(source, R.id.oclock_title2, "field 'oclock_title2'", TextView.class);
      finder.findRequiredView(source, R.id.spanableView2, "field 'spanableView2'");
      target.doit_repeat_icon2 = finder.findRequiredViewAsType(source, R.id.doit_repeat_icon2, "field 'doit_repeat_icon2'", ImageView.class);
      target.icon_oclock_title2 = finder.findRequiredViewAsType(source, R.id.icon_oclock_title2, "field 'icon_oclock_title2'", ImageView.class);
      RelativeLayout doneIconLayout2 = finder.findRequiredViewAsType(source, R.id.r_done_icon_done2, "field 'r_done_icon_done2'", RelativeLayout.class);
      target.icon_flag_priority2 = finder.findRequiredViewAsType(source, R.id.icon_flag_priority2, "field 'icon_flag_priority2'", ImageView.class);
      target.r_main2 = finder.findRequiredViewAsType(source, R.id.r_main2, "field 'r_main2'", RelativeLayout.class);
      target.play_pause2 = finder.findRequiredViewAsType(source, R.id.play_pause2, "field 'play_pause2'", ImageView.class);
      LoadingWavy progressBarPlaying2 = finder.findRequiredViewAsType(source, R.id.mProgressBarPlaying2, "field 'mProgressBarPlaying2'", LoadingWavy.class);
      target.progress_playing2 = finder.findRequiredViewAsType(source, R.id.progress_playing2, "field 'progress_playing2'", CircularProgressIndicator.class);
      target.r_radio_button_multi_select = finder.findRequiredViewAsType(source, R.id.r_radio_button_multi_select, "field 'r_radio_button_multi_select'", RelativeLayout.class);
      ImageView radioButtonMultiSelect = finder.findRequiredViewAsType(source, R.id.image_radio_button_multi_select, "field 'image_radio_button_multi_select'", ImageView.class);
      target.image_edit_button = finder.findRequiredViewAsType(source, R.id.image_edit_button, "field 'image_edit_button'", ImageView.class);
      target.image_delete_button = finder.findRequiredViewAsType(source, R.id.image_delete_button, "field 'image_delete_button'", ImageView.class);
      // The swipe container. onBindViewHolder locks its drag for done tasks.
      target.mSwipeRevealLayout = finder.findRequiredViewAsType(source, R.id.mSwipeRevealLayout, "field 'mSwipeRevealLayout'", SwipeRevealLayout.class);
      target.image_rectangle_checklist2 = finder.findRequiredViewAsType(source, R.id.image_rectangle_checklist2, "field 'image_rectangle_checklist2'", ImageView.class);
      target.view_color_target = finder.findRequiredView(source, R.id.view_color_target, "field 'view_color_target'");
      target.view_color_target2 = finder.findRequiredView(source, R.id.view_color_target2, "field 'view_color_target2'");
      res.getStringArray(R.array.list_PostPone);
    }

    @Override
    public void unbind() {
      // The field is read into a local so the null check and the clearing work on one reference.
      T target = this.target;
      // Blocks a second unbind of the same binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields drops the holder's references to the row's views, so any use of them
      // after unbind throws NullPointerException.
      target.doit_Title = null;
      target.minimum_time_title = null;
      target.oclock_title = null;
      target.spanableView = null;
      target.doit_repeat_icon = null;
      target.icon_oclock_title = null;
      target.r_done_icon_done = null;
      target.icon_done = null;
      target.image_rectangle_checklist = null;
      target.icon_flag_priority = null;
      target.r_main = null;
      target.play_pause = null;
      target.mProgressBarPlaying = null;
      target.progress_playing = null;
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

      // Clearing target last is what makes the check above throw on the next call.
      this.target = null;
    }
  }
}
