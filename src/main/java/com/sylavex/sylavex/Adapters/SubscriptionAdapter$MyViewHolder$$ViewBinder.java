/*
 * Binds a subscription row holder through ButterKnife's binder interface: bind returns a
 * SubscriptionBinder, which looks up the required product_name text view by id in the source and
 * then keeps the target. unbind nulls the target, so calling it twice throws
 * IllegalStateException.
 */
package com.sylavex.sylavex.Adapters;

import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylavex.sylavex.R;

import java.util.Objects;

public class SubscriptionAdapter$MyViewHolder$$ViewBinder<T extends SubscriptionAdapter$MyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    SubscriptionAdapter$MyViewHolder holder = (SubscriptionAdapter$MyViewHolder) target;
    return new SubscriptionBinder<>(holder, finder, source);
  }

  public static class SubscriptionBinder<T extends SubscriptionAdapter$MyViewHolder> implements Unbinder {
    public T target;

    public SubscriptionBinder(T target, Finder finder, Object source) {
      this.target = target;


      finder.findRequiredViewAsType(source, R.id.product_name, "field 'product_name'", TextView.class);
      // Throws NullPointerException when no target was passed, after the view lookup has already
      // run.
      Objects.requireNonNull(target);

    }

    @Override public void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target = null;
    }
  }
}
