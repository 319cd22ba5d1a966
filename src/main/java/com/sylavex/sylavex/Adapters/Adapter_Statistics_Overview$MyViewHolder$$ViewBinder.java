/*
 * Connects a statistics overview card holder to its views. bind returns an unbinder whose
 * constructor stores the icon, both titles, the card layout and an accent view on the holder. Its
 * unbind sets all five fields and target back to null.
 */
package com.sylavex.sylavex.Adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

import com.sylavex.sylavex.R;

public class Adapter_Statistics_Overview$MyViewHolder$$ViewBinder<T extends Adapter_Statistics_Overview.MyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new StatisticsOverviewUnbinder<>((Adapter_Statistics_Overview.MyViewHolder) target, finder, source);
  }

  public static class StatisticsOverviewUnbinder<T extends Adapter_Statistics_Overview.MyViewHolder>
      implements Unbinder {
    public T target;

    public StatisticsOverviewUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      // The first four lookups are required and fail with the quoted field name when an id is
      // absent or of another type.
      target.image1 = finder.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
      target.txt_title = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
      target.txt_title2 = finder.findRequiredViewAsType(source, R.id.txt_title2, "field 'txt_title2'", TextView.class);
      target.r_card_overview1 = finder.findRequiredViewAsType(source, R.id.r_card_overview1, "field 'r_card_overview1'", RelativeLayout.class);
      // This lookup is optional, so view1 stays null when the row has no such id, and binding does
      // not fail.
      target.view1 = finder.findOptionalView(source, R.id.view1);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target was cleared by an earlier unbind, so a second call throws.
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
