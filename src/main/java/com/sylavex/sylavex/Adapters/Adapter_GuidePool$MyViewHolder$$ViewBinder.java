/*
 * Attaches the colour marker, legend title and clickable root of a pool legend row to its holder,
 * and detaches them. The binding constructor finds each view by id in source through the Finder.
 * It throws if a view is absent or, where a type is given, of another type. unbind nulls the three
 * holder fields and the target, after which a second unbind throws IllegalStateException.
 */
package com.sylavex.sylavex.Adapters;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylavex.sylavex.R;

public class Adapter_GuidePool$MyViewHolder$$ViewBinder<T extends Adapter_GuidePool.MyViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new GuidePoolBinding<>((Adapter_GuidePool.MyViewHolder) target, finder, source);
  }

  public static class GuidePoolBinding<T extends Adapter_GuidePool.MyViewHolder> implements Unbinder {
    public T target;

    public GuidePoolBinding(T target, Finder finder, Object source) {
      this.target = target;

      // colorLegendView is taken as a plain View, so only its presence is checked.
      target.colorLegendView = finder.findRequiredView(source, R.id.colorLegendView, "field 'colorLegendView'");

      target.titleLegendTxtView = finder.findRequiredViewAsType(source, R.id.titleLegendTxtView, "field 'titleLegendTxtView'", TextView.class);

      target.rootLayout1 = finder.findRequiredViewAsType(source, R.id.rootLayout1, "field 'rootLayout1'", RelativeLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.colorLegendView = null;

      target.titleLegendTxtView = null;

      target.rootLayout1 = null;

      this.target = null;
    }
  }
}
