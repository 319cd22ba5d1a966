/*
 * Gathers the five values sent to confirm a registration into one object that has getters and
 * setters. It does no validation.
 */
package com.sylavex.sylavex.Models;

/**
 * Request body confirming a registration.
 */
public class RegisterConfirmModels {
    private String email;
    private String username;
    /**
     * Stored exactly as given, with no trimming or checks. The caller decides what to put here.
     */
    private String password;
    /**
     * Kept as text, so any leading zeros in the code are preserved.
     */
    private String verifyCode;
    private String imeiCode;

    public String getEmail() {
        return email;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public String getImeiCode() {
        return imeiCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setImeiCode(String imeiCode) {
        this.imeiCode = imeiCode;
    }
}
