/*
 * Connects the three row views of an Adapter_AfterTwelveOclock holder to an inflated row and later
 * disconnects them. bind builds an AfterTwelveOclockBinding, whose constructor finds each view by
 * id in source through the Finder and stores it on the holder. unbind clears those holder fields
 * and then the binding's own target, so it must follow bind and can run only once.
 */
package com.sylavex.sylavex.Adapters;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylavex.sylavex.R;

public class Adapter_AfterTwelveOclock$MyViewHolder$$ViewBinder<T extends Adapter_AfterTwelveOclock.MyViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new AfterTwelveOclockBinding<>((Adapter_AfterTwelveOclock.MyViewHolder) target, finder, source);
  }

  public static class AfterTwelveOclockBinding<T extends Adapter_AfterTwelveOclock.MyViewHolder> implements Unbinder {
    public T target;

    public AfterTwelveOclockBinding(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws, naming the field, when the id is absent from the row or the
      // view is not a TextView, so a layout without it fails at bind time instead of on first use.
      target.task_Title = finder.findRequiredViewAsType(source, R.id.task_Title, "field 'task_Title'", TextView.class);

      target.taskRemainTime = finder.findRequiredViewAsType(source, R.id.taskRemainTime, "field 'taskRemainTime'", TextView.class);

      target.icon_done = finder.findRequiredViewAsType(source, R.id.icon_done, "field 'icon_done'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.task_Title = null;

      target.taskRemainTime = null;

      target.icon_done = null;

      this.target = null;
    }
  }
}
