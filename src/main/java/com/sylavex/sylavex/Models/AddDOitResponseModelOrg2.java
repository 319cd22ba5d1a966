/*
 * Three strings stored unchanged; date is text and is never parsed here, and each field stays null
 * until set.
 */
package com.sylavex.sylavex.Models;

/**
 * One per-day error of a task add or update: the day, the task title and the reason.
 */
public class AddDOitResponseModelOrg2 {
    private String date;
    private String title;
    private String message;

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
