/*
 * Legend click handler for statistics that does nothing: onItemClick ignores the position, and the
 * constructor keeps no fragment reference.
 */
package app.listeners;

import com.sylavex.sylavex.Adapters.Adapter_LegendStatistics;
import com.sylavex.sylavex.fragments.StatisticsFragment;

public class LegendSelectListener implements Adapter_LegendStatistics.OnLegendItemClickListener {
    @Override
    public void onItemClick(int position) {
    }

    public LegendSelectListener(StatisticsFragment statisticsFragment) {

    }
}
