/*
 * Stores twelve strings and an int id behind getter and setter pairs that assign or return the
 * field with no checks. Date- and time-named strings are kept exactly as given, so any parsing or
 * formatting happens in the caller. All strings start as null and id starts at 0. The twelve
 * strings share their field names with TargetsListModel2, which has chartAvailable in place of id,
 * so copying between the two must handle those fields separately.
 */
package com.sylavex.sylavex.Models;

public class TargetSelectedMultiDeleteModel {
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

    private int id;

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
     * Named setTTime with a capital T, so the bean property here is TTime, because a name whose
     * first two letters are capitals is kept as is. TargetsListModel2 uses settTime and exposes
     * tTime, so name-based property copying between the two classes treats these as different
     * properties.
     */
    public void setTTime(String tTime){
        this.tTime = tTime;
    }
    public String getTTime(){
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
     * The only int field, so it defaults to 0 rather than null, and an unset id reads the same as
     * one set to 0.
     */
    public void setId(int id){
        this.id = id;
    }
    public int getId(){
        return this.id;
    }
}
