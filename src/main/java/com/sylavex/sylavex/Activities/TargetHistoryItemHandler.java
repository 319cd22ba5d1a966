package com.sylavex.sylavex.Activities;

import com.sylavex.sylavex.Adapters.Adapter_TargetsListHistory;

/**
 * Item handler of the target-history list. The dialog listeners of a history item reach the
 * screen through its activity field.
 */
public class TargetHistoryItemHandler implements Adapter_TargetsListHistory.HistoryItemListener {
    public final TargetHistoryActivity activity;

    public TargetHistoryItemHandler(TargetHistoryActivity activity) {
        this.activity = activity;
    }
}
