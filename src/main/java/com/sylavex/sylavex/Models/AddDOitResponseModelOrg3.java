/*
 * Pairs an alarm id with a date, both stored as strings with plain accessors and no parsing, so
 * either reads null until it is set.
 */
package com.sylavex.sylavex.Models;

public class AddDOitResponseModelOrg3 {
    private String alarmId;
    private String date;

    public String getAlarmId() {
        return alarmId;
    }

    public String getDate() {
        return date;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
