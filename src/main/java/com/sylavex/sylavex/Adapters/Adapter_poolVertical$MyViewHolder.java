/*
 * Row holder type that the pool-vertical view binder takes as its target.
 */
package com.sylavex.sylavex.Adapters;

import androidx.recyclerview.widget.RecyclerView;

public class Adapter_poolVertical$MyViewHolder extends RecyclerView.ViewHolder {
    protected Adapter_poolVertical$MyViewHolder(){
        super(null);
    }
}
