/*
 * Fills the three view fields of the year row holder through YearHolderUnbinder, and clears them
 * again. The title and the root layout are required, and the bind fails if either is missing.
 * view_year_selected is optional, so it may stay null and code that uses it must allow for that.
 */
package com.sylavex.sylavex.Adapters;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

import com.sylavex.sylavex.R;

public class Adapter_Year_DateSelected$MyViewHolder$$ViewBinder<T extends Adapter_Year_DateSelected.MyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder _finder, final T _target, Object _source) {
     return new YearHolderUnbinder<>((Adapter_Year_DateSelected.MyViewHolder) _target, _finder, _source);
  }

  public static class YearHolderUnbinder<T extends Adapter_Year_DateSelected.MyViewHolder> implements Unbinder {
    public T target;

    public YearHolderUnbinder(T _target, Finder _finder, Object _source) {
      this.target = _target;

      _target.Year_title = _finder.findRequiredViewAsType(_source, R.id.Year_title, "field 'Year_title'", TextView.class);
      _target.view_year_selected = _finder.findOptionalView(_source, R.id.view_year_selected);
      _target.rootLayout1 = _finder.findRequiredViewAsType(_source, R.id.rootLayout1, "field 'rootLayout1'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.Year_title = null;
      target.view_year_selected = null;
      target.rootLayout1 = null;

      // Cleared last so that a second unbind hits the null check and throws.
      this.target = null;
    }
  }
}
