/*
 * Wraps one CheckUserIMEResponseModel2 object with an int status code; getData returns that
 * reference directly, or null if setData was never called.
 */
package com.sylavex.sylavex.Models;

public class CheckUserIMEResponseModel {
    private CheckUserIMEResponseModel2 data;
    private int statusCode;

    public CheckUserIMEResponseModel2 getData() {
        return data;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setData(CheckUserIMEResponseModel2 data) {
        this.data = data;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
