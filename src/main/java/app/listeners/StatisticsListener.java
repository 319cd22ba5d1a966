package app.listeners;

import com.sylavex.sylavex.fragments.StatisticsFragment;

/**
 * Chart listener with no behaviour of its own.
 */
public class StatisticsListener implements d.c.a.a.i.d_2 {

    public StatisticsListener(StatisticsFragment statisticsFragment) {
    }
}
