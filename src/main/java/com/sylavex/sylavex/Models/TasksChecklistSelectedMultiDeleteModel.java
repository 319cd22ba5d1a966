/*
 * Carries a wide flat record of thirty strings, fifteen booleans and seven ints, each behind a
 * getter and setter that assign or return the field with no validation and no link to any other
 * field. Several values appear in more than one form, such as the strings mainTime and mainTime2
 * and the int mainTime3, or the string progress and the ints progress1 and progress2. Nothing here
 * keeps these forms in step, so a caller that changes one must update the related ones itself.
 * Strings default to null, booleans to false and ints to 0, so an unset field reads the same as
 * one set to those values.
 */
package com.sylavex.sylavex.Models;

public class TasksChecklistSelectedMultiDeleteModel {

    private String userId;

    private String taskId;

    private String title;

    private String mainTime2;

    private String workTime;

    private String workTime2;

    private String importance;

    private String alarmId;

    /**
     * The field is named isDone, but setDone and isDone make the bean property done; tools that
     * read fields see isDone, while tools that read accessors see done.
     */
    private boolean isDone;

    /**
     * Same pattern as isDone: the accessors expose the property forcedDone.
     */
    private boolean isForcedDone;

    private String moreInfoVoice;

    private String quality;

    private String taskRemainTime;

    private String targetId;

    private String target;

    private String targetDate;

    private String color;

    private String targetTime;

    private String targetTime2;

    private String durationString;

    private String doDate;

    private String doDay;

    private String creationDate;

    /**
     * The string form of progress; nothing ties it to progress1 or progress2 below.
     */
    private String progress;

    private int progress1;

    private int progress2;

    private int mainTime3;

    private int targetTime3;

    private String duration;

    /**
     * Seven independent day flags; nothing checks that at least one is set or relates them to the
     * repeat string or repeatExpireDate, so all seven false is a valid state here.
     */
    private boolean repeatMon;

    private boolean repeatTue;

    private boolean repeatWed;

    private boolean repeatThu;

    private boolean repeatFri;

    private boolean repeatSat;

    private boolean repeatSun;

    /**
     * getOClock and setOClock give the bean property OClock, not oClock, because a name whose
     * first two letters are capitals is kept as is.
     */
    private String OClock;

    /**
     * The underscores carry into the accessors, so the properties are OClock_Vibration,
     * OClock_Notification and OClock_Ringtone exactly as spelled.
     */
    private boolean OClock_Vibration;

    private boolean OClock_Notification;

    private String alarmTime;

    private boolean OClock_Ringtone;

    private String repeatExpireDate;

    /**
     * The only numeric identifier; taskId, alarmId and targetId are strings, so an unset id reads
     * 0 while the others read null.
     */
    private int id;

    private String floating;

    private String moreInfoText;

    /**
     * Like expireType, a plain int with no range check; any value, negatives included, is stored.
     */
    private int type;

    private String repeat;

    private boolean estimate;

    private String mainTime;

    private int expireType;

    /**
     * The field is named isPlayStatus, but the accessors setPlayStatus and isPlayStatus expose the
     * bean property playStatus.
     */
    private boolean isPlayStatus;

    /**
     * A separate flag that nothing here ties to isPlayStatus; each must be set on its own.
     */
    private boolean playPauseShowHide;

    /**
     * Like every setter here, it overwrites the field with whatever is passed, null included.
     */
    public void setUserId(String userId){
        this.userId = userId;
    }
    public String getUserId(){
        return this.userId;
    }
    public void setTaskId(String taskId){
        this.taskId = taskId;
    }
    public String getTaskId(){
        return this.taskId;
    }
    public void setTitle(String title){
        this.title = title;
    }
    public String getTitle(){
        return this.title;
    }
    public void setMainTime2(String mainTime2){
        this.mainTime2 = mainTime2;
    }
    public String getMainTime2(){
        return this.mainTime2;
    }
    public void setWorkTime(String workTime){
        this.workTime = workTime;
    }
    public String getWorkTime(){
        return this.workTime;
    }
    public void setWorkTime2(String workTime2){
        this.workTime2 = workTime2;
    }
    public String getWorkTime2(){
        return this.workTime2;
    }
    public void setImportance(String importance){
        this.importance = importance;
    }
    public String getImportance(){
        return this.importance;
    }
    public void setAlarmId(String alarmId){
        this.alarmId = alarmId;
    }
    public String getAlarmId(){
        return this.alarmId;
    }
    /**
     * Setting done leaves isForcedDone untouched, and the reverse holds too, so the two flags can
     * take any combination.
     */
    public void setDone(boolean done){
        this.isDone = done;
    }
    public boolean isDone(){
        return this.isDone;
    }
    public void setForcedDone(boolean forcedDone){
        this.isForcedDone = forcedDone;
    }
    public boolean isForcedDone(){
        return this.isForcedDone;
    }
    public void setMoreInfoVoice(String moreInfoVoice){
        this.moreInfoVoice = moreInfoVoice;
    }
    public String getMoreInfoVoice(){
        return this.moreInfoVoice;
    }
    public void setQuality(String quality){
        this.quality = quality;
    }
    public String getQuality(){
        return this.quality;
    }
    public void setTaskRemainTime(String taskRemainTime){
        this.taskRemainTime = taskRemainTime;
    }
    public String getTaskRemainTime(){
        return this.taskRemainTime;
    }
    public void setTargetId(String targetId){
        this.targetId = targetId;
    }
    public String getTargetId(){
        return this.targetId;
    }
    public void setTarget(String target){
        this.target = target;
    }
    public String getTarget(){
        return this.target;
    }
    public void setTargetDate(String targetDate){
        this.targetDate = targetDate;
    }
    public String getTargetDate(){
        return this.targetDate;
    }
    public void setColor(String color){
        this.color = color;
    }
    public String getColor(){
        return this.color;
    }
    public void setTargetTime(String targetTime){
        this.targetTime = targetTime;
    }
    public String getTargetTime(){
        return this.targetTime;
    }
    public void setTargetTime2(String targetTime2){
        this.targetTime2 = targetTime2;
    }
    public String getTargetTime2(){
        return this.targetTime2;
    }
    public void setDurationString(String durationString){
        this.durationString = durationString;
    }
    public String getDurationString(){
        return this.durationString;
    }
    public void setDoDate(String doDate){
        this.doDate = doDate;
    }
    public String getDoDate(){
        return this.doDate;
    }
    public void setDoDay(String doDay){
        this.doDay = doDay;
    }
    public String getDoDay(){
        return this.doDay;
    }
    public void setCreationDate(String creationDate){
        this.creationDate = creationDate;
    }
    public String getCreationDate(){
        return this.creationDate;
    }
    public void setProgress(String progress){
        this.progress = progress;
    }
    public String getProgress(){
        return this.progress;
    }
    /**
     * Accepts any int; nothing bounds progress1 or progress2 to a range or derives them from the
     * progress string.
     */
    public void setProgress1(int progress1){
        this.progress1 = progress1;
    }
    public int getProgress1(){
        return this.progress1;
    }
    public void setProgress2(int progress2){
        this.progress2 = progress2;
    }
    public int getProgress2(){
        return this.progress2;
    }
    /**
     * Setting the int form leaves the strings alone: after setMainTime3(90), getMainTime() and
     * getMainTime2() still return whatever they held before.
     */
    public void setMainTime3(int mainTime3){
        this.mainTime3 = mainTime3;
    }
    public int getMainTime3(){
        return this.mainTime3;
    }
    public void setTargetTime3(int targetTime3){
        this.targetTime3 = targetTime3;
    }
    public int getTargetTime3(){
        return this.targetTime3;
    }
    /**
     * duration and durationString are stored separately, and writing one does not change the
     * other.
     */
    public void setDuration(String duration){
        this.duration = duration;
    }
    public String getDuration(){
        return this.duration;
    }
    public void setRepeatMon(boolean repeatMon){
        this.repeatMon = repeatMon;
    }
    public boolean isRepeatMon(){
        return this.repeatMon;
    }
    public void setRepeatTue(boolean repeatTue){
        this.repeatTue = repeatTue;
    }
    public boolean isRepeatTue(){
        return this.repeatTue;
    }
    public void setRepeatWed(boolean repeatWed){
        this.repeatWed = repeatWed;
    }
    public boolean isRepeatWed(){
        return this.repeatWed;
    }
    public void setRepeatThu(boolean repeatThu){
        this.repeatThu = repeatThu;
    }
    public boolean isRepeatThu(){
        return this.repeatThu;
    }
    public void setRepeatFri(boolean repeatFri){
        this.repeatFri = repeatFri;
    }
    public boolean isRepeatFri(){
        return this.repeatFri;
    }
    public void setRepeatSat(boolean repeatSat){
        this.repeatSat = repeatSat;
    }
    public boolean isRepeatSat(){
        return this.repeatSat;
    }
    public void setRepeatSun(boolean repeatSun){
        this.repeatSun = repeatSun;
    }
    public boolean isRepeatSun(){
        return this.repeatSun;
    }
    public void setOClock(String OClock){
        this.OClock = OClock;
    }
    public String getOClock(){
        return this.OClock;
    }
    public void setOClock_Vibration(boolean OClock_Vibration){
        this.OClock_Vibration = OClock_Vibration;
    }
    public boolean isOClock_Vibration(){
        return this.OClock_Vibration;
    }
    public void setOClock_Notification(boolean OClock_Notification){
        this.OClock_Notification = OClock_Notification;
    }
    public boolean isOClock_Notification(){
        return this.OClock_Notification;
    }
    public void setAlarmTime(String alarmTime){
        this.alarmTime = alarmTime;
    }
    public String getAlarmTime(){
        return this.alarmTime;
    }
    public void setOClock_Ringtone(boolean OClock_Ringtone){
        this.OClock_Ringtone = OClock_Ringtone;
    }
    public boolean isOClock_Ringtone(){
        return this.OClock_Ringtone;
    }
    public void setRepeatExpireDate(String repeatExpireDate){
        this.repeatExpireDate = repeatExpireDate;
    }
    public String getRepeatExpireDate(){
        return this.repeatExpireDate;
    }
    public void setId(int id){
        this.id = id;
    }
    public int getId(){
        return this.id;
    }
    public void setFloating(String floating){
        this.floating = floating;
    }
    public String getFloating(){
        return this.floating;
    }
    public void setMoreInfoText(String moreInfoText){
        this.moreInfoText = moreInfoText;
    }
    public String getMoreInfoText(){
        return this.moreInfoText;
    }
    public void setType(int type){
        this.type = type;
    }
    public int getType(){
        return this.type;
    }
    /**
     * The repeat string is independent of the seven day flags, so the two can disagree.
     */
    public void setRepeat(String repeat){
        this.repeat = repeat;
    }
    public String getRepeat(){
        return this.repeat;
    }
    public void setEstimate(boolean estimate){
        this.estimate = estimate;
    }
    public boolean isEstimate(){
        return this.estimate;
    }
    public void setMainTime(String mainTime){
        this.mainTime = mainTime;
    }
    public String getMainTime(){
        return this.mainTime;
    }
    /**
     * expireType and repeatExpireDate are set separately, and nothing checks them against each
     * other.
     */
    public void setExpireType(int expireType){
        this.expireType = expireType;
    }
    public int getExpireType(){
        return this.expireType;
    }
    /**
     * The parameter shares the field's name, so the this. prefix is what makes the assignment
     * reach the field; without it the parameter would be assigned to itself.
     */
    public void setPlayStatus(boolean isPlayStatus){
        this.isPlayStatus = isPlayStatus;
    }
    public boolean isPlayStatus(){
        return this.isPlayStatus;
    }
    public void setPlayPauseShowHide(boolean playPauseShowHide){
        this.playPauseShowHide = playPauseShowHide;
    }
    public boolean isPlayPauseShowHide(){
        return this.playPauseShowHide;
    }
}
