/*
 * data is a primitive boolean read through isData; an unset value reads as false, so it cannot be
 * told apart from an explicit false.
 */
package com.sylavex.sylavex.Models;

/**
 * Reply telling whether today's motivation sentence was seen.
 */
public class CheckUserMotivationSeenResponseModel {
    private int statusCode;
    private String message;
    private boolean data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public boolean isData() {
        return data;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
