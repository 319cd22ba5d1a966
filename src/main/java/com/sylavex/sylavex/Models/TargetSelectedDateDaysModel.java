/*
 * Holds one selected day as a numeric id and a title. The id defaults to 0.
 */
package com.sylavex.sylavex.Models;

/**
 * A selected day (id and title) kept in the local database.
 */
public class TargetSelectedDateDaysModel {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
