/*
 * Holder type accepted by the pool binder, built with a null item view.
 */
package com.sylavex.sylavex.Adapters;

import androidx.recyclerview.widget.RecyclerView;

public class Adapter_Pool$MyViewHolder extends RecyclerView.ViewHolder{

    protected Adapter_Pool$MyViewHolder() {
        super(null);
    }
}
