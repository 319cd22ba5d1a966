/*
 * Wraps a response made of a message, an int status code, a percentage kept as a string, and a
 * list of AfterTwelveResponseModel2 entries.
 */
package com.sylavex.sylavex.Models;

import java.util.List;

public class AfterTwelveResponseModel {
    private String message;
    /**
     * setData keeps the given list reference without copying, and if data was never set, getData
     * returns null rather than an empty list, so callers must check it before iterating.
     */
    private List<AfterTwelveResponseModel2> data;
    private int statusCode;
    private String percentage;

    public String getMessage() {
        return message;
    }

    public List<AfterTwelveResponseModel2> getData() {
        return data;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<AfterTwelveResponseModel2> data) {
        this.data = data;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }
}
