package com.sylavex.sylavex.Adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import view.util.b_2;
import view.util.c_2;

import com.sylavex.sylavex.R;

/**
 * Binder for Adapter_ColorSelectedDialog.MyViewHolder; fills the icon, colour view and root
 * layout.
 */
public class Adapter_ColorSelectedDialog$MyViewHolder$$ViewBinder<T extends Adapter_ColorSelectedDialog.MyViewHolder> implements c_2 {
  @Override public Unbinder a(b_2 finder, Object target, Object source) {
    return new ColorSelectedDialogBinding<>((Adapter_ColorSelectedDialog.MyViewHolder) target, finder, source);
  }

  public static class ColorSelectedDialogBinding<T extends Adapter_ColorSelectedDialog.MyViewHolder> implements Unbinder {
    public T target;

    public ColorSelectedDialogBinding(T target, b_2 finder, Object source) {
      this.target = target;

      target.icon_tike = finder.l(source, R.id.icon_tike, "field 'icon_tike'", ImageView.class);

      // view_color is fetched without a class, since the field is a plain View.
      target.view_color = finder.k(source, R.id.view_color, "field 'view_color'");

      target.rootLayout1 = finder.l(source, R.id.rootLayout1, "field 'rootLayout1'", RelativeLayout.class);
    }

    /**
     * Throws on a second call; otherwise clears the three fields and then target.
     */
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
