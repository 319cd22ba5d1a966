/*
 * Chart value listener whose callbacks are all empty, so selecting or clearing a chart value does
 * nothing; the constructor ignores the fragment.
 */
package app.listeners;

import com.sylavex.sylavex.fragments.StatisticsFragment;

public class StatisticsListener implements com.github.mikephil.charting.listener.OnChartValueSelectedListener {

    public StatisticsListener(StatisticsFragment statisticsFragment) {
    }

    @Override
    public void onValueSelected(com.github.mikephil.charting.data.Entry e, com.github.mikephil.charting.highlight.Highlight h) {
    }

    @Override
    public void onNothingSelected() {
    }
}
