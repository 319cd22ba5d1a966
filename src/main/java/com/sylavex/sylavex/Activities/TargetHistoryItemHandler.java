/*
 * Keeps only a final reference to the screen, set once, and adds no behaviour of its own.
 */
package com.sylavex.sylavex.Activities;

/**
 * Item handler of the target-history list. The dialog listeners of a history item reach the
 * screen through its activity field.
 */
public class TargetHistoryItemHandler {
    public final TargetHistoryActivity activity;

    public TargetHistoryItemHandler(TargetHistoryActivity activity) {
        this.activity = activity;
    }
}
