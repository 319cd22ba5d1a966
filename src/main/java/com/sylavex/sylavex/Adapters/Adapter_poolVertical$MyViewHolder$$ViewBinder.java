/*
 * Links a pool-vertical row holder to its layout through ButterKnife's binder interface. bind
 * casts the target and returns a PoolVerticalBinder, whose constructor looks up three required
 * views by id in the source. The binder keeps the target until unbind clears it, and a second
 * unbind throws IllegalStateException.
 */
package com.sylavex.sylavex.Adapters;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.LabelView;

import java.util.Objects;

public class Adapter_poolVertical$MyViewHolder$$ViewBinder<T extends Adapter_poolVertical$MyViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        Adapter_poolVertical$MyViewHolder holder = (Adapter_poolVertical$MyViewHolder) target;
        return new PoolVerticalBinder<>(holder, finder, source);
    }

    public static class PoolVerticalBinder<T extends Adapter_poolVertical$MyViewHolder> implements Unbinder {
        public T target;

        public PoolVerticalBinder(T target, Finder finder, Object source) {
            this.target = target;


            // Each of these is a required lookup. The quoted text names the field in the error
            // raised when the id is not found.
            finder.findRequiredViewAsType(source, R.id.mLabelView_v, "field 'mLabelView_v'", LabelView.class);
            Objects.requireNonNull(target);
            finder.findRequiredViewAsType(source, R.id.tv1_v, "field 'tv1_v'", TextView.class);
            finder.findRequiredViewAsType(source, R.id.r_Parent_v, "field 'r_Parent_v'", RelativeLayout.class);

        }

        @Override public void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target = null;
        }
    }
}
