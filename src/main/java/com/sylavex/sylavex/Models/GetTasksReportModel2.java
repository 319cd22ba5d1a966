/*
 * Both counts default to 0, and nothing here keeps totalIsDone at or below total.
 */
package com.sylavex.sylavex.Models;

/**
 * Task counts: all and done.
 */
public class GetTasksReportModel2 {
    private int total;
    private int totalIsDone;

    public int getTotal() {
        return total;
    }

    public int getTotalIsDone() {
        return totalIsDone;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalIsDone(int totalIsDone) {
        this.totalIsDone = totalIsDone;
    }
}
