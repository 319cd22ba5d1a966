/*
 * Carries the email and two passwords as given; nothing here compares the two passwords or checks
 * the email's form.
 */
package com.sylavex.sylavex.Models;

/**
 * Request body setting a new password after a forgotten-password code.
 */
public class ChangePasswordForgetPasswordModel {
    private String email;
    private String newPassword;
    private String reNewPassword;

    public String getEmail() {
        return email;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getReNewPassword() {
        return reNewPassword;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setReNewPassword(String reNewPassword) {
        this.reNewPassword = reNewPassword;
    }
}
