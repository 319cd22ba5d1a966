/*
 * Forwards a tap on a statistics legend row to the adapter's listener with the captured position
 * only; the item itself is not looked up.
 */
package app.adapters;

import android.view.View;

import com.sylavex.sylavex.Adapters.Adapter_LegendStatistics;

public class StatisticsLegendClickListener implements View.OnClickListener {

    public final Adapter_LegendStatistics adapter;
    public final int position;

    public StatisticsLegendClickListener(Adapter_LegendStatistics adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(position);
    }
}
