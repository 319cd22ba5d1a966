/*
 * Gathers every value of an edited task into one request body: identifiers, title and importance,
 * selected days, alarm settings, extra notes, repeat and expiry settings, timing, the linked
 * target, and two flags. The class only stores values. It does no checks and derives no field from
 * another, so the caller fills each field consistently. The accessor names keep the field's
 * lowercase first letter, as in getoClock, setoClock and isoClock_Vibration.
 */
package com.sylavex.sylavex.Models;

import java.util.List;

/**
 * Request body of a task update.
 */
public class UpdateDOitModel {
    /**
     * The task and user ids are plain strings, null until set.
     */
    private String taskId;
    private String userId;
    private String title;
    private String importance;
    /**
     * Stored by reference, so later changes to the caller's list show up here. Null and empty stay
     * distinct.
     */
    private List<DaysAddTaskModel> days;
    private String floating;
    /**
     * The time is kept as text, and its format is not checked.
     */
    private String oClock;
    private String color;
    /**
     * The three alarm switches are primitives, so any switch not set is false.
     */
    private boolean oClock_Vibration;
    private boolean oClock_Ringtone;
    private boolean oClock_Notification;
    /**
     * The text note and the voice note are two independent strings. Either may be null.
     */
    private String moreInfoText;
    private String moreInfoVoice;
    /**
     * A list of alarm ids stored by reference. Nothing ties its size to the days list.
     */
    private List<String> alarmId;
    private String alarmTime;
    /**
     * The repeat rule and its expiry date are text. The primitive expireType beside them defaults
     * to 0 when not set.
     */
    private String repeat;
    private String repeatExpireDate;
    private int expireType;
    /**
     * mainTime, duration, targetTime and durationString are separate strings. Setting duration
     * does not update durationString, so the caller keeps them in step.
     */
    private String mainTime;
    private String duration;
    private String targetTime;
    private String durationString;
    /**
     * Defaults to 0 when not set.
     */
    private int type;
    /**
     * The target id and target text are independent. Either can be set without the other.
     */
    private String targetId;
    private String target;
    /**
     * Both flags default to false.
     */
    private boolean today;
    private boolean done;

    public String getTaskId() {
        return taskId;
    }

    public String getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public String getImportance() {
        return importance;
    }

    public List<DaysAddTaskModel> getDays() {
        return days;
    }

    public String getFloating() {
        return floating;
    }

    public String getoClock() {
        return oClock;
    }

    public String getColor() {
        return color;
    }

    public boolean isoClock_Vibration() {
        return oClock_Vibration;
    }

    public boolean isoClock_Ringtone() {
        return oClock_Ringtone;
    }

    public boolean isoClock_Notification() {
        return oClock_Notification;
    }

    public String getMoreInfoText() {
        return moreInfoText;
    }

    public String getMoreInfoVoice() {
        return moreInfoVoice;
    }

    public List<String> getAlarmId() {
        return alarmId;
    }

    public String getAlarmTime() {
        return alarmTime;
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

    public String getMainTime() {
        return mainTime;
    }

    public String getDuration() {
        return duration;
    }

    public String getTargetTime() {
        return targetTime;
    }

    public String getDurationString() {
        return durationString;
    }

    public int getType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTarget() {
        return target;
    }

    public boolean isToday() {
        return today;
    }

    public boolean isDone() {
        return done;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImportance(String importance) {
        this.importance = importance;
    }

    public void setDays(List<DaysAddTaskModel> days) {
        this.days = days;
    }

    public void setFloating(String floating) {
        this.floating = floating;
    }

    public void setoClock(String oClock) {
        this.oClock = oClock;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setoClock_Vibration(boolean oClock_Vibration) {
        this.oClock_Vibration = oClock_Vibration;
    }

    public void setoClock_Ringtone(boolean oClock_Ringtone) {
        this.oClock_Ringtone = oClock_Ringtone;
    }

    public void setoClock_Notification(boolean oClock_Notification) {
        this.oClock_Notification = oClock_Notification;
    }

    public void setMoreInfoText(String moreInfoText) {
        this.moreInfoText = moreInfoText;
    }

    public void setMoreInfoVoice(String moreInfoVoice) {
        this.moreInfoVoice = moreInfoVoice;
    }

    public void setAlarmId(List<String> alarmId) {
        this.alarmId = alarmId;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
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

    public void setMainTime(String mainTime) {
        this.mainTime = mainTime;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setTargetTime(String targetTime) {
        this.targetTime = targetTime;
    }

    public void setDurationString(String durationString) {
        this.durationString = durationString;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public void setDone(boolean done) {
        this.done = done;
    }
}
