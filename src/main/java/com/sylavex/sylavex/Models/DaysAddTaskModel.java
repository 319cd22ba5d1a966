/*
 * Pairs a day string with an isToday flag, which is read by isToday() and written by
 * setToday(boolean).
 */
package com.sylavex.sylavex.Models;

public class DaysAddTaskModel {
    private String day;
    private boolean isToday;

    public String getDay() {
        return day;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setToday(boolean today) {
        isToday = today;
    }
}
