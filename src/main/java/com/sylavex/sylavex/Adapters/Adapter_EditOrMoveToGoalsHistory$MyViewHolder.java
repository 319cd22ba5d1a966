/*
 * Holder type with no view fields, the target of the goals-history binder.
 */
package com.sylavex.sylavex.Adapters;

import androidx.recyclerview.widget.RecyclerView;

public class Adapter_EditOrMoveToGoalsHistory$MyViewHolder extends RecyclerView.ViewHolder {

     protected Adapter_EditOrMoveToGoalsHistory$MyViewHolder() {
        super(null);
    }
}
