/*
 * Holds the reply to a subscription payment request, a numeric status and a message.
 */
package com.sylavex.sylavex.Models;

/**
 * Reply to a subscription payment request.
 */
public class ResponseModeModel {
    /**
     * Defaults to 0 when the reply leaves it out.
     */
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
