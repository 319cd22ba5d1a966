/*
 * Binder for Adapter_Pool$MyViewHolder. bind returns an unbinder that checks the row's title, root
 * layout and priority flag icon exist in the source with the expected types. Its unbind only
 * releases the held holder.
 */
package com.sylavex.sylavex.Adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

import com.sylavex.sylavex.R;

import java.util.Objects;

public class Adapter_Pool$MyViewHolder$$ViewBinder<T extends Adapter_Pool$MyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new PoolUnbinder<>((Adapter_Pool$MyViewHolder) target, finder, source);
  }

  public static class PoolUnbinder<T extends Adapter_Pool$MyViewHolder> implements Unbinder {
    public T target;

    public PoolUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      // The holder has no fields for these views; they are only looked up.
      TextView title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      // The title lookup runs first, so a missing title view is reported before a null target.
      Objects.requireNonNull(target);
      RelativeLayout rootLayout = finder.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
      ImageView icon_flag_priority = finder.findRequiredViewAsType(source, R.id.icon_flag_priority, "field 'icon_flag_priority'", ImageView.class);
    }

    @Override
    public void unbind() {
      // target is set to null on success, so unbinding twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target = null;
    }
  }
}
