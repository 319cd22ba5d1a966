/*
 * Legend item click handler for the statistics adapter whose click method does nothing; the
 * fragment passed in is not stored.
 */
package app.listeners;

import com.sylavex.sylavex.Adapters.Adapter_LegendStatistics;
import com.sylavex.sylavex.fragments.StatisticsFragment;

public class StatisticsLegendListener implements Adapter_LegendStatistics.OnLegendItemClickListener {

    public StatisticsLegendListener(StatisticsFragment fragment) {}

    @Override
    public void onItemClick(int position) {
    }
}
