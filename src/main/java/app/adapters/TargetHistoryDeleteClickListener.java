/*
 * Hands a delete tap on a history row to the adapter's listener, passing the row's swipe-reveal
 * layout and the target at the captured position, so the listener can act on both the item and its
 * view.
 */
package app.adapters;

import android.view.View;

import com.sylavex.sylavex.Adapters.Adapter_TargetsListHistory;

public class TargetHistoryDeleteClickListener implements View.OnClickListener {
    public final Adapter_TargetsListHistory adapter;
    public final Adapter_TargetsListHistory.MyViewHolder holder;
    public final int position;

    public TargetHistoryDeleteClickListener(Adapter_TargetsListHistory adapter, Adapter_TargetsListHistory.MyViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onDeleteClick(holder.mSwipeRevealLayout, adapter.targets.get(position));
    }
}
