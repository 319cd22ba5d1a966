/*
 * Two strings and an int, set through setters; image reads as 0 until set.
 */
package com.sylavex.sylavex.Models;

/**
 * One entry of the add task / checklist menu.
 */
public class MenuAddTaskChecklistModel {
    private String title;
    private String subtitle;
    private int image;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getImage() {
        return image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
