/*
 * Gathers the values of an edited target into one request body: ids, title, time, importance, date
 * and colour, all as strings. Nothing is checked or derived, and every field is null until set.
 */
package com.sylavex.sylavex.Models;

/**
 * Request body of a target update.
 */
public class UpdateTargetsModel {
    private String targetId;
    private String userId;
    private String title;
    /**
     * The accessors for this field keep its lowercase t, as gettTime and settTime.
     */
    private String tTime;
    private String importance;
    /**
     * Kept as text, and no date format is enforced here.
     */
    private String date;
    /**
     * Stored as given. Whether it carries a '#' is up to the caller.
     */
    private String color;

    public String getTargetId() {
        return targetId;
    }

    public String getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public String gettTime() {
        return tTime;
    }

    public String getImportance() {
        return importance;
    }

    public String getDate() {
        return date;
    }

    public String getColor() {
        return color;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void settTime(String tTime) {
        this.tTime = tTime;
    }

    public void setImportance(String importance) {
        this.importance = importance;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
