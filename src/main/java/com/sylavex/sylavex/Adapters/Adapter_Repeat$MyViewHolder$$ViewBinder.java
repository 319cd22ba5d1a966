/*
 * Connects a repeat row holder to its switch. bind returns an unbinder whose constructor stores
 * the required mSwitch view on the holder, and whose unbind sets it back to null.
 */
package com.sylavex.sylavex.Adapters;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

import com.sylavex.sylavex.R;

public class Adapter_Repeat$MyViewHolder$$ViewBinder<T extends Adapter_Repeat.MyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new RepeatUnbinder<>((Adapter_Repeat.MyViewHolder) target, finder, source);
  }

  public static class RepeatUnbinder<T extends Adapter_Repeat.MyViewHolder> implements Unbinder {
    public T target;

    public RepeatUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      // Binding fails, naming field 'mSwitch', if the row has no such view or it is not a
      // SwitchCompat.
      target.mSwitch = finder.findRequiredViewAsType(source, R.id.mSwitch, "field 'mSwitch'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mSwitch = null;

      this.target = null;
    }
  }
}
