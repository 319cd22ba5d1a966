/*
 * Two strings, id and title, each null until set.
 */
package com.sylavex.sylavex.Models;

/**
 * The id and title of a target just added.
 */
public class AddTargetsResponseModel2 {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
