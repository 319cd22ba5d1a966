/*
 * Holds one element of the lstPoints list in TargetReportResponseModel2: a date string, a
 * totDoneTime string and two int parts, each behind a plain getter and setter. Nothing keeps the
 * string and the ints in step, so whoever sets one must set the others.
 */
package com.sylavex.sylavex.Models;

public class TargetReportResponseModel3 {

    private String date;

    private String totDoneTime;

    private int totDoneTimeMinutes;

    private int totDoneTimeSeconds;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTotDoneTime() {
        return totDoneTime;
    }

    public void setTotDoneTime(String totDoneTime) {
        this.totDoneTime = totDoneTime;
    }

    public int getTotDoneTimeMinutes() {
        return totDoneTimeMinutes;
    }

    public void setTotDoneTimeMinutes(int totDoneTimeMinutes) {
        this.totDoneTimeMinutes = totDoneTimeMinutes;
    }

    public int getTotDoneTimeSeconds() {
        return totDoneTimeSeconds;
    }

    /**
     * Accepts any int, including negatives or values above 59; the field starts at 0.
     */
    public void setTotDoneTimeSeconds(int totDoneTimeSeconds) {
        this.totDoneTimeSeconds = totDoneTimeSeconds;
    }
}
