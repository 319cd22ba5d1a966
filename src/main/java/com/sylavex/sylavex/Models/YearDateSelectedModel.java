/*
 * Holds one entry of the year picker as a numeric id and its display title.
 */
package com.sylavex.sylavex.Models;

/**
 * One year of the year picker.
 */
public class YearDateSelectedModel {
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
