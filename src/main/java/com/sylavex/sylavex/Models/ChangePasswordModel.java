/*
 * Plain bean of four strings, all null until set.
 */
package com.sylavex.sylavex.Models;

/**
 * Request body of a password change.
 */
public class ChangePasswordModel {
    private String id;
    /**
     * Nothing here checks the current password, or that newPassword and reNewPassword match; the
     * values are stored as they are given.
     */
    private String currentPassword;
    private String newPassword;
    private String reNewPassword;

    public String getId() {
        return id;
    }

    public String getCurrentPassword() {
        return currentPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getReNewPassword() {
        return reNewPassword;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setReNewPassword(String reNewPassword) {
        this.reNewPassword = reNewPassword;
    }
}
