/*
 * Toggles a target row's multi-select look on tap, but only while the adapter's dbHelper reports
 * long-press mode. Each tap first notifies the action listener with the target. It then uses the
 * parity of the row's selectionStates counter to choose between the selected look and the normal
 * look, and finally increments the counter.
 */
package app.adapters;

import android.view.View;

import com.sylavex.sylavex.Adapters.Adapter_TargetsList;
import com.sylavex.sylavex.R;

import app.util.ViewUtils;

public class TargetToggleClickListener implements View.OnClickListener {

    public final Adapter_TargetsList adapter;
    public final int position;
    public final Adapter_TargetsList.MyViewHolder holder;

    public TargetToggleClickListener(Adapter_TargetsList adapter, int position, Adapter_TargetsList.MyViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Outside long-press mode the tap does nothing in this listener.
        if (adapter.dbHelper.isLongPress()){
            int pos = position;
            // onItemSelected is called on every tap in this mode, both when selecting and when
            // deselecting.
            adapter.actionListener.onItemSelected(adapter.targets.get(pos));
            // An even count applies the selected look: filled progress in the multi-select color,
            // the radio marker shown, and r_main and the swipe layout hidden in favor of r_main2.
            // For example, count 0 selects the row and count 1 restores it.
            if (adapter.selectionStates.get(pos) % 2 == 0) {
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
            // The counter is incremented after the check, so the next tap takes the opposite
            // branch.
            adapter.selectionStates.set(pos, ((adapter.selectionStates.get(pos))+1));
        }
    }
}
