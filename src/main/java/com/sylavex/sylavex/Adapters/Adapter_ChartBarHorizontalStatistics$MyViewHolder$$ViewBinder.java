/*
 * Checks that a chart-bar row has its five views. bind builds a ChartBarStatisticsBinding, whose
 * constructor requires a title TextView, two ProgressBars and two percent TextViews under the
 * listed ids, and throws if one is missing or of another type. unbind only drops the stored
 * target, and calling it twice throws IllegalStateException.
 */
package com.sylavex.sylavex.Adapters;

import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylavex.sylavex.R;

public class Adapter_ChartBarHorizontalStatistics$MyViewHolder$$ViewBinder<T extends Adapter_ChartBarHorizontalStatistics$MyViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ChartBarStatisticsBinding<>((Adapter_ChartBarHorizontalStatistics$MyViewHolder) target, finder, source);
  }

  public static class ChartBarStatisticsBinding<T extends Adapter_ChartBarHorizontalStatistics$MyViewHolder> implements Unbinder {
    public T target;

    public ChartBarStatisticsBinding(T target, Finder finder, Object source) {
      this.target = target;

      // The holder keeps no fields for these views; the lookups only check that they are present
      finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);

      // The id must resolve to a ProgressBar or a subclass of it; any other view type fails the
      // type check.
      finder.findRequiredViewAsType(source, R.id.mRoundCornerProgressBar, "field 'mRoundCornerProgressBar'", ProgressBar.class);

      finder.findRequiredViewAsType(source, R.id.mRoundCornerProgressBar2, "field 'mRoundCornerProgressBar2'", ProgressBar.class);

      finder.findRequiredViewAsType(source, R.id.titlePercent, "field 'titlePercent'", TextView.class);

      finder.findRequiredViewAsType(source, R.id.titlePercent2, "field 'titlePercent2'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nothing else is cleared, because the constructor stored no views on the holder.
      this.target = null;
    }
  }
}
