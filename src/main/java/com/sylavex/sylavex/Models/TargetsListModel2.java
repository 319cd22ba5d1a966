/*
 * Holds twelve strings and one boolean behind plain getter and setter pairs that store and return
 * values unchanged. The strings start as null, and isChartAvailable returns false until
 * setChartAvailable(true) is called.
 */
package com.sylavex.sylavex.Models;

public class TargetsListModel2 {
    private String targetId;

    private String title;

    private String importance;

    private String color;

    private String date;

    private String userId;

    private String doneTime;

    private String workTime;

    private String tTime;

    private String defineTime;

    private String creationDate;

    private String remTime;

    private boolean chartAvailable;

    public void setTargetId(String targetId){
        this.targetId = targetId;
    }
    public String getTargetId(){
        return this.targetId;
    }
    public void setTitle(String title){
        this.title = title;
    }
    public String getTitle(){
        return this.title;
    }
    public void setImportance(String importance){
        this.importance = importance;
    }
    public String getImportance(){
        return this.importance;
    }
    public void setColor(String color){
        this.color = color;
    }
    public String getColor(){
        return this.color;
    }
    /**
     * date and creationDate are separate strings, and nothing here relates them or checks their
     * order.
     */
    public void setDate(String date){
        this.date = date;
    }
    public String getDate(){
        return this.date;
    }
    public void setUserId(String userId){
        this.userId = userId;
    }
    public String getUserId(){
        return this.userId;
    }
    public void setDoneTime(String doneTime){
        this.doneTime = doneTime;
    }
    public String getDoneTime(){
        return this.doneTime;
    }
    public void setWorkTime(String workTime){
        this.workTime = workTime;
    }
    public String getWorkTime(){
        return this.workTime;
    }
    /**
     * The lowercase t after set keeps the bean property as tTime, matching the field, whereas
     * TargetSelectedMultiDeleteModel uses setTTime and so exposes TTime.
     */
    public void settTime(String tTime){
        this.tTime = tTime;
    }
    public String gettTime(){
        return this.tTime;
    }
    public void setDefineTime(String defineTime){
        this.defineTime = defineTime;
    }
    public String getDefineTime(){
        return this.defineTime;
    }
    public void setCreationDate(String creationDate){
        this.creationDate = creationDate;
    }
    public String getCreationDate(){
        return this.creationDate;
    }
    public void setRemTime(String remTime){
        this.remTime = remTime;
    }
    public String getRemTime(){
        return this.remTime;
    }

    /**
     * The is prefix on a boolean getter gives the bean property chartAvailable.
     */
    public boolean isChartAvailable() {
        return chartAvailable;
    }

    public void setChartAvailable(boolean chartAvailable) {
        this.chartAvailable = chartAvailable;
    }
}
