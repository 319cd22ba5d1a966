/*
 * Binds the two stored views of the tab-list row onto its holder and clears them again. bind hands
 * the holder to TabListHolderUnbinder, whose constructor looks up three required ids and fails if
 * any is absent. unbind nulls date_title and imageMoreDetail, then target, and throws if target
 * was already cleared.
 */
package com.sylavex.sylavex.Adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

import com.sylavex.sylavex.R;

public class Adapter_TaskHomeListTabList$MyViewHolder$$ViewBinder<T extends Adapter_TaskHomeListTabList.MyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder _finder, final T _target, Object _source) {
     return new TabListHolderUnbinder<>((Adapter_TaskHomeListTabList.MyViewHolder) _target, _finder, _source);
  }

  public static class TabListHolderUnbinder<T extends Adapter_TaskHomeListTabList.MyViewHolder> implements Unbinder {
    public T target;

    public TabListHolderUnbinder(T _target, Finder _finder, Object _source) {
      this.target = _target;

      _target.date_title = _finder.findRequiredViewAsType(_source, R.id.date_title, "field 'date_title'", TextView.class);
      _target.imageMoreDetail = _finder.findRequiredViewAsType(_source, R.id.imageMoreDetail, "field 'imageMoreDetail'", ImageView.class);
      _finder.findRequiredViewAsType(_source, R.id.r_main, "field 'r_main'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.date_title = null;
      target.imageMoreDetail = null;

      // Cleared so that the check above rejects a repeat call.
      this.target = null;
    }
  }
}
