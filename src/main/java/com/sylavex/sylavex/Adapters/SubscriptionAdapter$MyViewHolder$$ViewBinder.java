package com.sylavex.sylavex.Adapters;

import android.widget.TextView;

import butterknife.Unbinder;

import view.util.b_2;
import view.util.c_2;

import com.sylavex.sylavex.R;

import java.util.Objects;

public class SubscriptionAdapter$MyViewHolder$$ViewBinder<T extends SubscriptionAdapter$MyViewHolder> implements c_2 {
  @Override
  public Unbinder a(b_2 finder, Object target, Object source) {
    SubscriptionAdapter$MyViewHolder holder = (SubscriptionAdapter$MyViewHolder) target;
    return new SubscriptionBinder<>(holder, finder, source);
  }

  public static class SubscriptionBinder<T extends SubscriptionAdapter$MyViewHolder> implements Unbinder {
    public T target;

    public SubscriptionBinder(T target, b_2 finder, Object source) {
      this.target = target;


      // The lookup result is discarded; product_name is resolved but never stored on the holder.
      finder.l(source, R.id.product_name, "field 'product_name'", TextView.class);
      Objects.requireNonNull(target);

    }

    @Override public void unbind() {
      // Unbinding twice throws, so each binder may be released only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target = null;
    }
  }
}
