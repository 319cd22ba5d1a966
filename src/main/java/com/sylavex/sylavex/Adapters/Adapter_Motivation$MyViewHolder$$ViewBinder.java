/*
 * Binder for Adapter_Motivation$MyViewHolder. bind returns an unbinder that checks the quote text
 * and writer name views exist in the source with the expected types. Its unbind only releases the
 * held holder.
 */
package com.sylavex.sylavex.Adapters;

import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

import com.sylavex.sylavex.R;

import java.util.Objects;

public class Adapter_Motivation$MyViewHolder$$ViewBinder<T extends Adapter_Motivation$MyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new MotivationUnbinder<>((Adapter_Motivation$MyViewHolder) target, finder, source);
  }

  public static class MotivationUnbinder<T extends Adapter_Motivation$MyViewHolder>
      implements Unbinder {
    public T target;

    public MotivationUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      // The holder has no fields for these views; they are only looked up.
      TextView motivationText = finder.findRequiredViewAsType(source, R.id.motivationText, "field 'motivationText'", TextView.class);
      // The null check runs after the first lookup, so a missing motivationText fails before a
      // null target is reported.
      Objects.requireNonNull(target);
      TextView motivationWriterName = finder.findRequiredViewAsType(source, R.id.motivationWriterName, "field 'motivationWriterName'", TextView.class);
    }

    @Override
    public void unbind() {
      // unbind succeeds only once, because it clears target and a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target = null;
    }
  }
}
