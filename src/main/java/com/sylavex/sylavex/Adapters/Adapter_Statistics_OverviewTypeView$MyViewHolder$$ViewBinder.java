/*
 * Fills the five public view fields of Adapter_Statistics_OverviewTypeView.MyViewHolder from a
 * source view by id, and clears them again on unbind. bind casts the target and hands it to
 * MyViewHolderUnbinder, whose constructor does every lookup at once. unbind nulls the same fields
 * and then its own target reference, so it can succeed only once per bind.
 */
package com.sylavex.sylavex.Adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylavex.sylavex.R;

public class Adapter_Statistics_OverviewTypeView$MyViewHolder$$ViewBinder<T extends Adapter_Statistics_OverviewTypeView.MyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Adapter_Statistics_OverviewTypeView.MyViewHolder holder = (Adapter_Statistics_OverviewTypeView.MyViewHolder) target;
    return new MyViewHolderUnbinder<>(holder, finder, source);
  }

  public static class MyViewHolderUnbinder<T extends Adapter_Statistics_OverviewTypeView.MyViewHolder> implements Unbinder {
    public T target;

    public MyViewHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: if the id is not found in source, or, for the typed calls, the
      // view is of another class, the Finder throws here instead of leaving the field null.
      target.image1 = finder.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
      target.txt_title = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
      target.txt_title2 = finder.findRequiredViewAsType(source, R.id.txt_title2, "field 'txt_title2'", TextView.class);
      target.r_card_overview1 = finder.findRequiredViewAsType(source, R.id.r_card_overview1, "field 'r_card_overview1'", RelativeLayout.class);
      target.view1 = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already cleared and throws, rather than silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.image1 = null;
      target.txt_title = null;
      target.txt_title2 = null;
      target.r_card_overview1 = null;
      target.view1 = null;

      this.target = null;
    }
  }
}
