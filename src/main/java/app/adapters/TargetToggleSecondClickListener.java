/*
 * Applies, step for step, the same long-press multi-select toggle as TargetToggleClickListener to
 * a target row. While the adapter's dbHelper reports long-press mode, it notifies the action
 * listener with the target and picks the selected or normal look by the parity of selectionStates
 * at this position. It then increments that counter so taps alternate.
 */
package app.adapters;

import android.view.View;

import com.sylavex.sylavex.Adapters.Adapter_TargetsList;
import com.sylavex.sylavex.R;

import app.util.ViewUtils;

public class TargetToggleSecondClickListener implements View.OnClickListener {

    public final Adapter_TargetsList adapter;
    public final int position;
    public final Adapter_TargetsList.MyViewHolder holder;

    public TargetToggleSecondClickListener(Adapter_TargetsList adapter, int pos, Adapter_TargetsList.MyViewHolder holder) {
        this.adapter = adapter;
        this.position = pos;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Outside long-press mode the tap does nothing in this listener.
        if (adapter.dbHelper.isLongPress()){
            adapter.actionListener.onItemSelected(adapter.targets.get(position));
            // An even count selects: the progress fill and multi-select color are applied, and the
            // radio marker and r_main2 are shown while r_main and the swipe layout are hidden. An
            // odd count restores the normal look.
            if (adapter.selectionStates.get(position) % 2 == 0) {
                holder.progress_leftDays.setFillBackgroundEnabled (true);
                holder.r_main.setBackgroundResource(R.drawable.background_item_target_multi_selected);
                ViewUtils.setProgressColor(adapter.activity, R.color.color_progress_left_days_multi_select_item, holder.progress_leftDays);
                holder.r_radio_button_multi_select.setVisibility(View.VISIBLE);
                holder.r_main.setVisibility(View.INVISIBLE);
                holder.mSwipeRevealLayout.setVisibility(View.INVISIBLE);
                holder.r_main2.setVisibility(View.VISIBLE);
            } else {
                holder.progress_leftDays.setFillBackgroundEnabled (false);
                holder.r_main.setBackgroundResource(R.drawable.background_item_task_checklist);
                ViewUtils.setProgressColor(adapter.activity, R.color.color_item_task_checklist, holder.progress_leftDays);
                holder.r_radio_button_multi_select.setVisibility(View.INVISIBLE);
                holder.r_main.setVisibility(View.VISIBLE);
                holder.mSwipeRevealLayout.setVisibility(View.VISIBLE);
                holder.r_main2.setVisibility(View.INVISIBLE);
            }
            // The counter is incremented after the check, so a count of 0 selects, becomes 1, and
            // the next tap deselects.
            adapter.selectionStates.set(position, ((adapter.selectionStates.get(position))+1));
        }
    }
}
