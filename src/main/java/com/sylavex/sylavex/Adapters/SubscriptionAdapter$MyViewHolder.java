package com.sylavex.sylavex.Adapters;

import androidx.recyclerview.widget.RecyclerView;

public class SubscriptionAdapter$MyViewHolder extends RecyclerView.ViewHolder {
  /**
   * Passes a null item view to the RecyclerView base class, so this holder has no view of its own.
   */
  protected SubscriptionAdapter$MyViewHolder(){
    super(null);
  }
}
