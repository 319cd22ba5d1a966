/*
 * Plain bean whose data is a List that stays null until set; the getter returns that list itself,
 * not a copy.
 */
package com.sylavex.sylavex.Models;

import java.util.List;

/**
 * Response wrapper: status code, message and the data the server sends.
 */
public class GetStatisticsModel {
    private int statusCode;
    private String message;
    private List<GetStatisticsModel2> data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public List<GetStatisticsModel2> getData() {
        return data;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<GetStatisticsModel2> data) {
        this.data = data;
    }
}
