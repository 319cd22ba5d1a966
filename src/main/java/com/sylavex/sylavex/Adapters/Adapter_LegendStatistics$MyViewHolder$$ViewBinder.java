/*
 * Connects a legend row holder to its views. bind returns an unbinder whose constructor finds the
 * colour swatch, title and root layout in the source and stores them on the holder. Its unbind
 * sets those fields back to null.
 */
package com.sylavex.sylavex.Adapters;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

import com.sylavex.sylavex.R;

public class Adapter_LegendStatistics$MyViewHolder$$ViewBinder<T extends Adapter_LegendStatistics.MyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new LegendStatisticsUnbinder<>((Adapter_LegendStatistics.MyViewHolder) target, finder, source);
  }

  public static class LegendStatisticsUnbinder<T extends Adapter_LegendStatistics.MyViewHolder>
      implements Unbinder {
    public T target;

    /**
     * Required lookups fail, naming the quoted field, when the view is absent or of another type.
     * The swatch uses an optional lookup and may stay null.
     */
    public LegendStatisticsUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      target.colorLegendView = finder.findOptionalView(source, R.id.colorLegendView);
      target.titleLegendTxtView = finder.findRequiredViewAsType(source, R.id.titleLegendTxtView, "field 'titleLegendTxtView'", TextView.class);
      target.rootLayout1 = finder.findRequiredViewAsType(source, R.id.rootLayout1, "field 'rootLayout1'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Because target is cleared at the end, a second unbind lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.colorLegendView = null;
      target.titleLegendTxtView = null;
      target.rootLayout1 = null;

      this.target = null;
    }
  }
}
