package com.sylavex.sylavex.Adapters;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import view.util.ViewBinderFactory;
import view.util.ViewFinder;

import com.sylavex.sylavex.R;

public class Adapter_Repeat$MyViewHolder$$ViewBinder<T extends Adapter_Repeat.MyViewHolder> implements ViewBinderFactory {
  @Override
  public Unbinder bind(ViewFinder finder, Object target, Object source) {
    return new RepeatUnbinder<>((Adapter_Repeat.MyViewHolder) target, finder, source);
  }

  public static class RepeatUnbinder<T extends Adapter_Repeat.MyViewHolder> implements Unbinder {
    public T target;

    public RepeatUnbinder(T target, ViewFinder finder, Object source) {
      this.target = target;
      // If mSwitch is missing or is not a SwitchCompat, binding throws.
      target.mSwitch = finder.findRequiredViewAsType(source, R.id.mSwitch, "field 'mSwitch'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
      // The target is copied to a local so the check and the clearing both work on the same
      // reference.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // The switch reference is cleared so the holder releases the view.
      target.mSwitch = null;

      this.target = null;
    }
  }
}
