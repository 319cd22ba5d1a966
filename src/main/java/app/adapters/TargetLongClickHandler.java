/*
 * Long-pressing a target row first notifies the adapter's selection listener with the item and its
 * index. It then switches the row between the multi-select look and the normal look, chosen by the
 * parity of adapter.selectionStates at that position. Finally it toggles that stored state through
 * ViewUtils.toggleSelection. Because the listener is called first, it sees the state as it was
 * before this press.
 */
package app.adapters;

import android.view.View;

import com.sylavex.sylavex.Adapters.Adapter_TargetsList;
import com.sylavex.sylavex.R;

import app.util.ViewUtils;

public class TargetLongClickHandler implements View.OnLongClickListener {
    public final Adapter_TargetsList adapter;
    public final int position;
    public final Adapter_TargetsList.MyViewHolder holder;

    public TargetLongClickHandler(Adapter_TargetsList adapter, int position, Adapter_TargetsList.MyViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.selectionListener.onItemSelected(adapter.targets.get(position),position);
        // An even state gives the selected look and an odd one restores the normal look; for
        // example, state 0 shows the radio button and second layout, while state 1 hides them
        // again.
        if ((adapter.selectionStates.get(position) % 2) == 0) {
            holder.progress_leftDays.setFillBackgroundEnabled(true);
            holder.r_main.setBackgroundResource(R.drawable.background_item_target_multi_selected);
            ViewUtils.setProgressColor(adapter.activity,R.color.color_progress_left_days_multi_select_item,holder.progress_leftDays);
            holder.r_radio_button_multi_select.setVisibility(View.VISIBLE);
            holder.r_main.setVisibility(View.INVISIBLE);
            holder.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
            holder.r_main2.setVisibility(View.VISIBLE);
        } else {
            holder.progress_leftDays.setFillBackgroundEnabled(false);
            holder.r_main.setBackgroundResource(R.drawable.background_item_task_checklist);
            ViewUtils.setProgressColor(adapter.activity,R.color.color_item_task_checklist,holder.progress_leftDays);
            holder.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
            holder.r_main.setVisibility(View.VISIBLE);
            holder.mSwipeRevealLayout.setVisibility(View.VISIBLE);
            holder.r_main2.setVisibility(View.INVISIBLE);
        }
        // Toggle the selection state of this item.
        ViewUtils.toggleSelection(adapter.selectionStates.get(position),1, adapter.selectionStates, position);

        // Returning true consumes the long press, so no ordinary click is delivered after it.
        return true;
    }

}
