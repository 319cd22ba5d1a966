/*
 * Connects a checklist menu row holder to its views. bind returns an unbinder whose constructor
 * stores the icon and both titles on the holder. Its unbind sets those three fields to null and
 * drops the holder.
 */
package com.sylavex.sylavex.Adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

import com.sylavex.sylavex.R;

public class Adapter_MenuAddTaskChecklist$MyViewHolder$$ViewBinder<T extends Adapter_MenuAddTaskChecklist.MyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new MenuAddTaskChecklistUnbinder<>((Adapter_MenuAddTaskChecklist.MyViewHolder) target, finder, source);
  }

  public static class MenuAddTaskChecklistUnbinder<T extends Adapter_MenuAddTaskChecklist.MyViewHolder>
      implements Unbinder {
    public T target;

    public MenuAddTaskChecklistUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      // Required lookups fail with the quoted field name when the id is absent or of another type.
      target.image_menu = finder.findRequiredViewAsType(source, R.id.image_menu, "field 'image_menu'", ImageView.class);
      target.title_menu = finder.findRequiredViewAsType(source, R.id.title_menu, "field 'title_menu'", TextView.class);
      target.title_menu2 = finder.findRequiredViewAsType(source, R.id.title_menu2, "field 'title_menu2'", TextView.class);
      // The holder has no field for this view; it is only looked up.
      RelativeLayout imageMenuLayout = finder.findRequiredViewAsType(source, R.id.r_image_menu, "field 'r_image_menu'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Because target is cleared below, any second unbind throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.image_menu = null;
      target.title_menu = null;
      target.title_menu2 = null;

      this.target = null;
    }
  }
}
