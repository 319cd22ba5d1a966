/*
 * Describes one entry of an AfterTwelveResponseModel list: a numeric id, user and task ids, do and
 * creation dates, remaining time, title, type, importance, color and day, each with a plain getter
 * and setter.
 */
package com.sylavex.sylavex.Models;

public class AfterTwelveResponseModel2 {
    /**
     * id is an int while userId and taskId are strings, so the entry's own id and the ids it
     * refers to are held in different forms and are not interchangeable.
     */
    private int id;
    private String userId;
    private String taskId;
    /**
     * doDate, creationDate, taskRemainTime and doDay are strings that are never parsed here, so
     * their format is whatever was set, and unset ones read null.
     */
    private String doDate;
    private String creationDate;
    private String taskRemainTime;
    private String title;
    private int type;
    private String importance;
    private String color;
    private String doDay;

    public int getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getDoDate() {
        return doDate;
    }

    public String getCreationDate() {
        return creationDate;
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

    public String getImportance() {
        return importance;
    }

    public String getColor() {
        return color;
    }

    public String getDoDay() {
        return doDay;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setDoDate(String doDate) {
        this.doDate = doDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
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

    public void setImportance(String importance) {
        this.importance = importance;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDoDay(String doDay) {
        this.doDay = doDay;
    }
}
