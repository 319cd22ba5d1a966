/*
 * Stores a boolean flag and a user id string behind two getter and setter pairs; the flag starts
 * false and the id null until their setters run.
 */
package com.sylavex.sylavex.Models;

public class SettingModel2 {
    private boolean showPlayButton;
    private String userId;

    public String getUserId() {
        return userId;
    }
    public boolean isShowPlayButton() {
        return showPlayButton;
    }

    public void setShowPlayButton(boolean showPlayButton) {
        this.showPlayButton = showPlayButton;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
