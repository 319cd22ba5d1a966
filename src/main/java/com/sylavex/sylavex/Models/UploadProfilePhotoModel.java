/*
 * Wraps the reply to a profile photo upload. Here data is a single string, not a nested object.
 */
package com.sylavex.sylavex.Models;

/**
 * Response wrapper: status code, message and the data the server sends.
 */
public class UploadProfilePhotoModel {
    private int statusCode;
    private String message;
    /**
     * Null when not set, and returned exactly as stored.
     */
    private String data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(String data) {
        this.data = data;
    }
}
