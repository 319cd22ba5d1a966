/*
 * Binds the sidebar adapter's five row views (title, priority flag, time text, root layout and
 * colour swatch) from the inflated row, and sets them to null again on unbind. The unbinder holds
 * the holder reference in between.
 */
package com.sylavex.sylavex.Adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

import com.sylavex.sylavex.R;

public class Adapter_Targets_sidebar$MyViewHolder$$ViewBinder<T extends Adapter_Targets_sidebar.MyViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        Adapter_Targets_sidebar.MyViewHolder holder = (Adapter_Targets_sidebar.MyViewHolder) target;
        // All five lookups happen in the unbinder's constructor before bind returns. The holder
        // sets a click listener on rootLayout1 right after binding, so that field must already be
        // filled.
        return new SidebarViewHolderUnbinder<>(holder, finder, source);
    }

    /** Binds the holder's views and sets the fields back to null on unbind. */
    public static class SidebarViewHolderUnbinder<T extends Adapter_Targets_sidebar.MyViewHolder> implements Unbinder {
        public T target;

        public SidebarViewHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.target_Title = finder.findRequiredViewAsType(source, R.id.target_Title, "field 'target_Title'", TextView.class);
            target.icon_flag_priority = finder.findRequiredViewAsType(source, R.id.icon_flag_priority, "field 'icon_flag_priority'", ImageView.class);
            target.target_timeFinalRemain = finder.findRequiredViewAsType(source, R.id.target_timeFinalRemain, "field 'target_timeFinalRemain'", TextView.class);
            target.rootLayout1 = finder.findRequiredViewAsType(source, R.id.rootLayout1, "field 'rootLayout1'", RelativeLayout.class);
            // The swatch is bound as a plain View, with no class check.
            target.view_color_target = finder.findRequiredView(source, R.id.view_color_target, "field 'view_color_target'");
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a repeat call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.target_Title = null;
            target.icon_flag_priority = null;
            target.target_timeFinalRemain = null;
            target.rootLayout1 = null;
            target.view_color_target = null;
            // Clearing the reference last is what makes that check work.
            this.target = null;
        }
    }
}
