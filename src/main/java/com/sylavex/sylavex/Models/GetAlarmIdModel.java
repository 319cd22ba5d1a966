/*
 * Pairs a titleDOit string with two ints, id and alarmId, each behind a plain getter and setter.
 */
package com.sylavex.sylavex.Models;

public class GetAlarmIdModel {
    private String titleDOit;
    private int id;
    /**
     * alarmId is an int here, while AddDOitModel and AddDOitResponseModelOrg3 hold alarm ids as
     * strings, so values passed between them need converting.
     */
    private int alarmId;

    public String getTitleDOit() {
        return titleDOit;
    }

    public int getId() {
        return id;
    }

    public int getAlarmId() {
        return alarmId;
    }

    public void setTitleDOit(String titleDOit) {
        this.titleDOit = titleDOit;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }
}
