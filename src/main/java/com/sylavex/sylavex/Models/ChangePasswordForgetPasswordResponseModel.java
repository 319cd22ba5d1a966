/*
 * Holds only a status code and a message; an unset status code reads as 0.
 */
package com.sylavex.sylavex.Models;

/**
 * Reply to setting a new password after a forgotten-password code.
 */
public class ChangePasswordForgetPasswordResponseModel {
    private int statusCode;
    private String message;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
