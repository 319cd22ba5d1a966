package com.sylavex.sylavex.Adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SubscriptionAdapter$MyViewHolder extends RecyclerView.ViewHolder {
  /**
   * Passes the row's item view to the RecyclerView base class, which refuses a null one.
   */
  protected SubscriptionAdapter$MyViewHolder(View itemView){
    super(itemView);
  }
}
