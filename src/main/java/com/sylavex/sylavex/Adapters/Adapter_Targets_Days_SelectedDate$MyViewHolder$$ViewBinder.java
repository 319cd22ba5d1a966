/*
 * Attaches the two views of a selected-date row, the date text and the remove icon, to the days
 * adapter's holder, and clears them on unbind.
 */
package com.sylavex.sylavex.Adapters;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

import com.sylavex.sylavex.R;

public class Adapter_Targets_Days_SelectedDate$MyViewHolder$$ViewBinder<T extends Adapter_Targets_Days_SelectedDate.MyViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        Adapter_Targets_Days_SelectedDate.MyViewHolder holder = (Adapter_Targets_Days_SelectedDate.MyViewHolder) target;
        // Both lookups run in the unbinder's constructor, so the fields are ready once bind
        // returns.
        return new DaysSelectedDateViewHolderUnbinder<>(holder, finder, source);
    }

    /** Binds the holder's views and sets the fields back to null on unbind. */
    public static class DaysSelectedDateViewHolderUnbinder<T extends Adapter_Targets_Days_SelectedDate.MyViewHolder> implements Unbinder {
        public T target;

        public DaysSelectedDateViewHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup fails, reporting the quoted field name, if the id is absent from the row
            // or the view has another class.
            target.txt_selected_date = finder.findRequiredViewAsType(source, R.id.txt_selected_date, "field 'txt_selected_date'", TextView.class);
            target.btn_remove = finder.findRequiredViewAsType(source, R.id.btn_remove, "field 'btn_remove'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Calling unbind twice throws, because the first call leaves target null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.txt_selected_date = null;
            target.btn_remove = null;
            this.target = null;
        }
    }
}
