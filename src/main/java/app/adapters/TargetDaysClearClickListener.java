/*
 * Passes a click on a selected-date row to the adapter's listener as onItemClick, using the row
 * index captured when this listener was created.
 */
package app.adapters;

import android.view.View;

import com.sylavex.sylavex.Adapters.Adapter_Targets_Days_SelectedDate;

public class TargetDaysClearClickListener implements View.OnClickListener {
    public final Adapter_Targets_Days_SelectedDate adapter;
    public final int position;

    public TargetDaysClearClickListener(Adapter_Targets_Days_SelectedDate adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemClick(position);
    }
}
