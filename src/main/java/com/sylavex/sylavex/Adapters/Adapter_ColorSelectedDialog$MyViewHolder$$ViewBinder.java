/*
 * Attaches the tick icon, colour swatch and clickable root of a colour-dialog row to its holder,
 * and detaches them again. The binding constructor takes each view by id from source through the
 * Finder and fails if one is absent or of the wrong type. unbind nulls the three holder fields and
 * then the target, and throws IllegalStateException if called again.
 */
package com.sylavex.sylavex.Adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylavex.sylavex.R;

public class Adapter_ColorSelectedDialog$MyViewHolder$$ViewBinder<T extends Adapter_ColorSelectedDialog.MyViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ColorSelectedDialogBinding<>((Adapter_ColorSelectedDialog.MyViewHolder) target, finder, source);
  }

  public static class ColorSelectedDialogBinding<T extends Adapter_ColorSelectedDialog.MyViewHolder> implements Unbinder {
    public T target;

    public ColorSelectedDialogBinding(T target, Finder finder, Object source) {
      this.target = target;

      target.icon_tike = finder.findRequiredViewAsType(source, R.id.icon_tike, "field 'icon_tike'", ImageView.class);

      // findRequiredView checks only that the view is present, since view_color is a plain View
      // and needs no cast.
      target.view_color = finder.findRequiredView(source, R.id.view_color, "field 'view_color'");

      target.rootLayout1 = finder.findRequiredViewAsType(source, R.id.rootLayout1, "field 'rootLayout1'", RelativeLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.icon_tike = null;

      target.view_color = null;

      target.rootLayout1 = null;

      this.target = null;
    }
  }
}
