/*
 * Describes one goal record: user, target and numeric ids, title, importance, color, creation and
 * plain dates, five time figures and a chart-availability flag. Each field sits behind a getter
 * and setter with no checks.
 */
package com.sylavex.sylavex.Models;

public class EditOrMoveToGoalsHistoryResponseModel2 {
    private String userId;
    private String creationDate;
    /**
     * All five time figures (doneTime, workTime, defineTime, remTime, tTime) are strings, and none
     * is derived from another here. For example, remTime is not computed as defineTime minus
     * doneTime and must be set separately.
     */
    private String doneTime;
    private String workTime;
    private String defineTime;
    private String remTime;
    private String importance;
    /**
     * id is an int while targetId and userId are strings, so the record's own id and the ids it
     * refers to are held in different forms.
     */
    private int id;
    private String targetId;
    private String color;
    /**
     * tTime is accessed through getTTime and setTTime, with the t capitalised in the method names.
     */
    private String tTime;
    /**
     * chartAvailable reads false until set and is independent of the time fields.
     */
    private boolean chartAvailable;
    private String date;
    private String title;


    public String getUserId() {
        return userId;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getDoneTime() {
        return doneTime;
    }

    public String getWorkTime() {
        return workTime;
    }

    public String getDefineTime() {
        return defineTime;
    }

    public String getRemTime() {
        return remTime;
    }

    public String getImportance() {
        return importance;
    }

    public int getId() {
        return id;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getColor() {
        return color;
    }

    public String getTTime() {
        return tTime;
    }

    public boolean isChartAvailable() {
        return chartAvailable;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setDoneTime(String doneTime) {
        this.doneTime = doneTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public void setDefineTime(String defineTime) {
        this.defineTime = defineTime;
    }

    public void setRemTime(String remTime) {
        this.remTime = remTime;
    }

    public void setImportance(String importance) {
        this.importance = importance;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setTTime(String tTime) {
        this.tTime = tTime;
    }

    public void setChartAvailable(boolean chartAvailable) {
        this.chartAvailable = chartAvailable;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
