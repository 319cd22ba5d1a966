/*
 * Binder for Adapter_SideBar$MyViewHolder. bind returns an unbinder that checks the side bar row
 * holds its image, title and menu layout with the expected types. Its unbind only releases the
 * held holder.
 */
package com.sylavex.sylavex.Adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

import com.sylavex.sylavex.R;

import java.util.Objects;

public class Adapter_SideBar$MyViewHolder$$ViewBinder<T extends Adapter_SideBar$MyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new SideBarUnbinder<>((Adapter_SideBar$MyViewHolder) target, finder, source);
  }

  public static class SideBarUnbinder<T extends Adapter_SideBar$MyViewHolder> implements Unbinder {
    public T target;

    public SideBarUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      // The holder has no fields for these views; they are only looked up.
      ImageView item_image = finder.findRequiredViewAsType(source, R.id.item_image, "field 'item_image'", ImageView.class);
      // The image lookup runs before this null check, so a missing item_image is reported first.
      Objects.requireNonNull(target);
      TextView item_title = finder.findRequiredViewAsType(source, R.id.item_title, "field 'item_title'", TextView.class);
      RelativeLayout r_menu_sideBar2 = finder.findRequiredViewAsType(source, R.id.r_menu_sideBar2, "field 'r_menu_sideBar2'", RelativeLayout.class);
      // v_1 is looked up as optional and the result is discarded, so rows without it still bind.
      finder.findOptionalView(source, R.id.v_1);
    }

    @Override
    public void unbind() {
      // Because target is cleared, a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target = null;
    }
  }
}
