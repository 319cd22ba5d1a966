/*
 * A fieldless row holder whose protected constructor passes a null view to
 * RecyclerView.ViewHolder.
 */
package com.sylavex.sylavex.Adapters;

import androidx.recyclerview.widget.RecyclerView;

public class Adapter_TaskHomeListChildList$MyViewHolder extends RecyclerView.ViewHolder {


    protected Adapter_TaskHomeListChildList$MyViewHolder()
    {
        super(null);
    }
}
