/*
 * Gathers the fields that describe one DOit entry: its title, type, notes, importance and color,
 * and its timing (clock time, main time, duration, floating, target and target time). It also
 * holds which days the entry falls on, how it repeats and expires, and how its alarm signals. All
 * values pass through plain getters and setters with no checks, so the model holds exactly what
 * the caller assembled.
 */
package com.sylavex.sylavex.Models;

import java.util.List;

public class AddDOitModel {
    private String userId;
    private String title;
    /**
     * type and expireType are bare ints with no constants defined here, so an unset model reports
     * 0 for both.
     */
    private int type;
    private String moreInfoText;
    private String importance;
    private String color;
    /**
     * oClock is accessed through getoClock and setoClock, which are declared at the end of the
     * class rather than beside the other accessors.
     */
    private String oClock;
    private String mainTime;
    private String duration;
    private String floating;
    private String target;
    private String targetId;
    private String targetTime;
    /**
     * today is a separate flag from the isToday entries inside days, and nothing here keeps the
     * two consistent.
     */
    private boolean today;
    /**
     * setDays and setAlarmId keep the list reference they are given without copying, so later
     * changes to the caller's list show through this model, and a list that was never set reads
     * null rather than empty.
     */
    private List<DaysAddTaskModel> days;
    private String repeat;
    private String repeatExpireDate;
    private int expireType;
    /**
     * The three oClock_ flags are read through isoClock_Vibration, isoClock_Ringtone and
     * isoClock_Notification and written through the matching setoClock_ setters. Each flag is
     * independent and false until set.
     */
    private boolean oClock_Vibration;
    private boolean oClock_Ringtone;
    private boolean oClock_Notification;
    /**
     * alarmId is a list of strings while alarmTime is a single string, so several ids can sit
     * beside one time value.
     */
    private List<String> alarmId;
    private String alarmTime;

    public String getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getMoreInfoText() {
        return moreInfoText;
    }

    public String getImportance() {
        return importance;
    }

    public String getColor() {
        return color;
    }

    public String getMainTime() {
        return mainTime;
    }

    public String getDuration() {
        return duration;
    }

    public boolean isToday() {
        return today;
    }

    public List<DaysAddTaskModel> getDays() {
        return days;
    }

    public String getRepeat() {
        return repeat;
    }

    public String getRepeatExpireDate() {
        return repeatExpireDate;
    }

    public int getExpireType() {
        return expireType;
    }

    public boolean isoClock_Vibration() {
        return oClock_Vibration;
    }

    public String getFloating() {
        return floating;
    }

    public String getTarget() {
        return target;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetTime() {
        return targetTime;
    }

    public boolean isoClock_Ringtone() {
        return oClock_Ringtone;
    }

    public boolean isoClock_Notification() {
        return oClock_Notification;
    }

    public List<String> getAlarmId() {
        return alarmId;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMoreInfoText(String moreInfoText) {
        this.moreInfoText = moreInfoText;
    }

    public void setImportance(String importance) {
        this.importance = importance;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setMainTime(String mainTime) {
        this.mainTime = mainTime;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public void setDays(List<DaysAddTaskModel> days) {
        this.days = days;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public void setRepeatExpireDate(String repeatExpireDate) {
        this.repeatExpireDate = repeatExpireDate;
    }

    public void setExpireType(int expireType) {
        this.expireType = expireType;
    }


    public void setoClock_Vibration(boolean oClock_Vibration) {
        this.oClock_Vibration = oClock_Vibration;
    }

    public void setFloating(String floating) {
        this.floating = floating;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetTime(String targetTime) {
        this.targetTime = targetTime;
    }

    public void setoClock_Ringtone(boolean oClock_Ringtone) {
        this.oClock_Ringtone = oClock_Ringtone;
    }

    public void setoClock_Notification(boolean oClock_Notification) {
        this.oClock_Notification = oClock_Notification;
    }

    public void setAlarmId(List<String> alarmId) {
        this.alarmId = alarmId;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public String getoClock() {
        return oClock;
    }

    public void setoClock(String oClock) {
        this.oClock = oClock;
    }
}
