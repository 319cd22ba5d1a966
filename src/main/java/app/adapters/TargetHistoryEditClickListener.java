/*
 * Hands an edit tap on a history row to the adapter's listener with the row's swipe-reveal layout,
 * the target at the captured position and that index, so the listener can act on the item and its
 * view.
 */
package app.adapters;

import android.view.View;

import com.sylavex.sylavex.Adapters.Adapter_TargetsListHistory;

public class TargetHistoryEditClickListener implements View.OnClickListener {
    public final Adapter_TargetsListHistory adapter;
    public final Adapter_TargetsListHistory.MyViewHolder holder;
    public final int position;

    public TargetHistoryEditClickListener(Adapter_TargetsListHistory adapter, Adapter_TargetsListHistory.MyViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onEditClick(holder.mSwipeRevealLayout, adapter.targets.get(position), position);
    }
}
