/*
 * Wraps the statistics overview reply. Unlike the other wrappers, the nested counters are held in
 * a field named response rather than data.
 */
package com.sylavex.sylavex.Models;

/**
 * Response wrapper: status code, message and the counters under response.
 */
public class ResponseStatisticsOverviewModel {
    private int statusCode;
    private String message;
    /**
     * Null until set, so callers check it before reading the counters.
     */
    private ResponseStatisticsOverviewModel2 response;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public ResponseStatisticsOverviewModel2 getResponse() {
        return response;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponse(ResponseStatisticsOverviewModel2 response) {
        this.response = response;
    }
}
