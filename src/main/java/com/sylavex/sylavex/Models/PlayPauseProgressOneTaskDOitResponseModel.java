/*
 * Same payload type as GetDOitOneTaskResponseModel; data is null until set, and statusCode is 0.
 */
package com.sylavex.sylavex.Models;

/**
 * Response wrapper: status code, message and the data the server sends.
 */
public class PlayPauseProgressOneTaskDOitResponseModel {
    private int statusCode;
    private String message;
    private GetDOitOneTaskResponseModel2 data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public GetDOitOneTaskResponseModel2 getData() {
        return data;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(GetDOitOneTaskResponseModel2 data) {
        this.data = data;
    }
}
