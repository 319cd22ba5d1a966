/*
 * Mutable holder for a single task record, with the same fields as GetDOitResponseModel2 but not
 * linked to it in code. Each getter returns its field unchanged and each setter overwrites it with
 * no checks or conversion. An object can therefore be filled one setter at a time in any order,
 * and a field never set keeps the Java default: null for String, false for boolean, 0 for int.
 */
package com.sylavex.sylavex.Models;

public class GetDOitOneTaskResponseModel2 {
    private String alarmId ;
    private String alarmTime ;
    private String color ;
    /**
     * Dates and times are kept as plain Strings, so this class neither parses nor checks their
     * format; any text, empty text or null is accepted.
     */
    private String creationDate ;
    private String doDate ;
    private String doDay ;
    private String duration ;
    private String durationString ;
    /**
     * As a primitive, this reads false until set, so "never set" and "set to false" look the same
     * to callers.
     */
    private boolean estimate ;
    /**
     * An int that starts at 0, so an unset value cannot be told apart from an explicit 0; the
     * class gives the numbers no meaning.
     */
    private int expireType ;
    private  String floating ;
    private String importance ;
    /**
     * Under JavaBeans naming, the accessor pair isDone/setDone describes a property called done,
     * while the field itself is isDone. Code that reads properties and code that reads fields see
     * different names. The same holds for isForcedDone and isPlayStatus.
     */
    private boolean isDone ;
    private boolean isForcedDone ;
    private boolean isPlayStatus ;
    private String moreInfoText ;
    private String moreInfoVoice ;
    /**
     * No range is enforced, so any int, including negatives, is stored as given.
     */
    private int progress ;
    private String quality ;
    /**
     * The repeat text and the seven day flags below are set independently; nothing here keeps them
     * consistent with each other.
     */
    private String repeat ;
    private String repeatExpireDate ;
    private String target ;
    private String targetDate ;
    private String targetId ;
    private String taskId ;
    private String taskRemainTime ;
    private String title ;
    private int type ;
    private String userId ;
    /**
     * workTime and workTime2 are Strings while workTime3 is an int; the class converts nothing
     * between them, and each changes only through its own setter.
     */
    private String workTime ;
    private String workTime2 ;
    private int workTime3 ;

    private boolean repeatSun;
    private boolean repeatMon;
    private boolean repeatTue;
    private boolean repeatWed;
    private boolean repeatThu;
    private boolean repeatFri;
    private boolean repeatSat;
    private boolean playPauseShowHide;
    /**
     * The three flags and the oClock String are separate fields with separate setters, so any mix
     * of true and false is allowed.
     */
    private boolean oClock_Ringtone;
    private boolean oClock_Notification;
    private boolean oClock_Vibration;
    private String oClock;

    public String getAlarmId() {
        return alarmId;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public String getColor() {
        return color;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getDoDate() {
        return doDate;
    }

    public String getDoDay() {
        return doDay;
    }

    public String getDuration() {
        return duration;
    }

    public String getDurationString() {
        return durationString;
    }

    public int getExpireType() {
        return expireType;
    }

    public String getFloating() {
        return floating;
    }

    public String getImportance() {
        return importance;
    }

    public String getMoreInfoText() {
        return moreInfoText;
    }

    public String getMoreInfoVoice() {
        return moreInfoVoice;
    }

    public int getProgress() {
        return progress;
    }

    public String getQuality() {
        return quality;
    }

    public String getRepeat() {
        return repeat;
    }

    public String getRepeatExpireDate() {
        return repeatExpireDate;
    }

    public String getTarget() {
        return target;
    }

    public String getTargetDate() {
        return targetDate;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskRemainTime() {
        return taskRemainTime;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getWorkTime() {
        return workTime;
    }

    public String getWorkTime2() {
        return workTime2;
    }

    public int getWorkTime3() {
        return workTime3;
    }

    public boolean isDone() {
        return isDone;
    }

    public boolean isEstimate() {
        return estimate;
    }

    public boolean isForcedDone() {
        return isForcedDone;
    }

    public boolean isPlayPauseShowHide() {
        return playPauseShowHide;
    }

    public boolean isPlayStatus() {
        return isPlayStatus;
    }

    public boolean isRepeatFri() {
        return repeatFri;
    }

    public boolean isRepeatMon() {
        return repeatMon;
    }

    public boolean isRepeatSat() {
        return repeatSat;
    }

    public boolean isRepeatSun() {
        return repeatSun;
    }

    public boolean isRepeatThu() {
        return repeatThu;
    }

    public boolean isRepeatTue() {
        return repeatTue;
    }

    public boolean isRepeatWed() {
        return repeatWed;
    }

    public boolean isoClock_Notification() {
        return oClock_Notification;
    }

    public boolean isoClock_Ringtone() {
        return oClock_Ringtone;
    }

    public boolean isoClock_Vibration() {
        return oClock_Vibration;
    }

    public String getoClock() {
        return oClock;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setDoDate(String doDate) {
        this.doDate = doDate;
    }

    public void setDoDay(String doDay) {
        this.doDay = doDay;
    }

    /**
     * Writes the isDone field, which is why the parameter is named done and no this qualifier is
     * needed.
     */
    public void setDone(boolean done) {
        isDone = done;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setDurationString(String durationString) {
        this.durationString = durationString;
    }

    public void setEstimate(boolean estimate) {
        this.estimate = estimate;
    }

    public void setExpireType(int expireType) {
        this.expireType = expireType;
    }

    public void setFloating(String floating) {
        this.floating = floating;
    }

    public void setForcedDone(boolean forcedDone) {
        isForcedDone = forcedDone;
    }

    public void setImportance(String importance) {
        this.importance = importance;
    }

    public void setMoreInfoText(String moreInfoText) {
        this.moreInfoText = moreInfoText;
    }

    public void setMoreInfoVoice(String moreInfoVoice) {
        this.moreInfoVoice = moreInfoVoice;
    }

    public void setPlayPauseShowHide(boolean playPauseShowHide) {
        this.playPauseShowHide = playPauseShowHide;
    }

    /**
     * Sets isPlayStatus independently of playPauseShowHide; the two flags are never synced.
     */
    public void setPlayStatus(boolean playStatus) {
        isPlayStatus = playStatus;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public void setRepeatExpireDate(String repeatExpireDate) {
        this.repeatExpireDate = repeatExpireDate;
    }

    public void setRepeatFri(boolean repeatFri) {
        this.repeatFri = repeatFri;
    }

    public void setRepeatMon(boolean repeatMon) {
        this.repeatMon = repeatMon;
    }

    public void setRepeatSat(boolean repeatSat) {
        this.repeatSat = repeatSat;
    }

    public void setRepeatSun(boolean repeatSun) {
        this.repeatSun = repeatSun;
    }

    public void setRepeatThu(boolean repeatThu) {
        this.repeatThu = repeatThu;
    }

    public void setRepeatTue(boolean repeatTue) {
        this.repeatTue = repeatTue;
    }

    public void setRepeatWed(boolean repeatWed) {
        this.repeatWed = repeatWed;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTargetDate(String targetDate) {
        this.targetDate = targetDate;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskRemainTime(String taskRemainTime) {
        this.taskRemainTime = taskRemainTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public void setWorkTime2(String workTime2) {
        this.workTime2 = workTime2;
    }

    public void setWorkTime3(int workTime3) {
        this.workTime3 = workTime3;
    }

    public void setoClock(String oClock) {
        this.oClock = oClock;
    }

    public void setoClock_Notification(boolean oClock_Notification) {
        this.oClock_Notification = oClock_Notification;
    }

    public void setoClock_Ringtone(boolean oClock_Ringtone) {
        this.oClock_Ringtone = oClock_Ringtone;
    }

    public void setoClock_Vibration(boolean oClock_Vibration) {
        this.oClock_Vibration = oClock_Vibration;
    }
}
