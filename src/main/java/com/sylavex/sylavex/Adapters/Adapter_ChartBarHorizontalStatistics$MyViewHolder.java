/*
 * Holder type with no view fields, used as the target of the chart-bar binder.
 */
package com.sylavex.sylavex.Adapters;

import androidx.recyclerview.widget.RecyclerView;

public class Adapter_ChartBarHorizontalStatistics$MyViewHolder extends RecyclerView.ViewHolder {

        protected Adapter_ChartBarHorizontalStatistics$MyViewHolder() {
            super(null);
        }
    }
