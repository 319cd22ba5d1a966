/*
 * Fills the six public view fields of Adapter_Statistics_OverviewTypeView.MyViewHolder2 from a
 * source view by id, and clears them on unbind. bind casts the target and passes it to
 * MyViewHolder2Unbinder, whose constructor does all lookups. Compared with the MyViewHolder
 * binder, it adds txt_title3 and binds view0 in place of view1. unbind nulls every field it set
 * and then its own target.
 */
package com.sylavex.sylavex.Adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylavex.sylavex.R;

public class Adapter_Statistics_OverviewTypeView$MyViewHolder2$$ViewBinder<T extends Adapter_Statistics_OverviewTypeView.MyViewHolder2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Adapter_Statistics_OverviewTypeView.MyViewHolder2 holder = (Adapter_Statistics_OverviewTypeView.MyViewHolder2) target;
    return new MyViewHolder2Unbinder<>(holder, finder, source);
  }

  public static class MyViewHolder2Unbinder<T extends Adapter_Statistics_OverviewTypeView.MyViewHolder2> implements Unbinder {
    public T target;

    public MyViewHolder2Unbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The typed lookups throw if an id is absent from source or its view is not the requested
      // class, so the layout must provide all six ids.
      target.image1 = finder.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
      target.txt_title = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
      target.txt_title2 = finder.findRequiredViewAsType(source, R.id.txt_title2, "field 'txt_title2'", TextView.class);
      target.r_card_overview1 = finder.findRequiredViewAsType(source, R.id.r_card_overview1, "field 'r_card_overview1'", RelativeLayout.class);
      target.txt_title3 = finder.findRequiredViewAsType(source, R.id.txt_title3, "field 'txt_title3'", TextView.class);
      target.view0 = finder.findRequiredView(source, R.id.view0, "field 'view0'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.image1 = null;
      target.txt_title = null;
      target.txt_title2 = null;
      target.r_card_overview1 = null;
      target.txt_title3 = null;
      target.view0 = null;

      // Clearing the holder reference last is what makes the null check at the top reject a
      // repeated unbind.
      this.target = null;
    }
  }
}
