/*
 * Holds ten schedule strings plus a user id: main and target time, go-to-bed, wakeup and sleep
 * values, and health, on-the-way, entertainment, food and daily-rest slots. Each sits behind a
 * plain getter and setter.
 */
package com.sylavex.sylavex.Models;

/**
 * No field is checked or parsed, so times are free strings and an unset field reads null. Values
 * set through AddBaseFormInfoModel must be copied field by field to reach this type, since neither
 * class extends the other.
 */
public class BaseFormInfoModel {
    private String mainTime;
    private String targetTime;
    private String goToBed;
    private String wakeup;
    private String sleep;
    private String health;
    private String onTheWay;
    private String entertainment;
    private String food;
    private String dailyRest;
    private String userId;

    public String getMainTime() {
        return mainTime;
    }

    public String getTargetTime() {
        return targetTime;
    }

    public String getGoToBed() {
        return goToBed;
    }

    public String getWakeup() {
        return wakeup;
    }

    public String getSleep() {
        return sleep;
    }

    public String getHealth() {
        return health;
    }

    public String getOnTheWay() {
        return onTheWay;
    }

    public String getEntertainment() {
        return entertainment;
    }

    public String getFood() {
        return food;
    }

    public String getDailyRest() {
        return dailyRest;
    }

    public String getUserId() {
        return userId;
    }

    public void setMainTime(String mainTime) {
        this.mainTime = mainTime;
    }

    public void setTargetTime(String targetTime) {
        this.targetTime = targetTime;
    }

    public void setGoToBed(String goToBed) {
        this.goToBed = goToBed;
    }

    public void setWakeup(String wakeup) {
        this.wakeup = wakeup;
    }

    public void setSleep(String sleep) {
        this.sleep = sleep;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    public void setOnTheWay(String onTheWay) {
        this.onTheWay = onTheWay;
    }

    public void setEntertainment(String entertainment) {
        this.entertainment = entertainment;
    }

    public void setFood(String food) {
        this.food = food;
    }

    public void setDailyRest(String dailyRest) {
        this.dailyRest = dailyRest;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
