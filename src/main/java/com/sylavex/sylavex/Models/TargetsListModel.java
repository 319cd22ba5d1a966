/*
 * Wraps the targets list reply. The status and message sit beside a list of targets.
 */
package com.sylavex.sylavex.Models;

import java.util.ArrayList;

/**
 * Response wrapper: status code, message and the data the server sends.
 */
public class TargetsListModel {
    private int statusCode;
    private String message;
    /**
     * Null until set, which is distinct from an empty list. The getter returns this same list, not
     * a copy.
     */
    private ArrayList<TargetsListModel2> data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<TargetsListModel2> getData() {
        return data;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(ArrayList<TargetsListModel2> data) {
        this.data = data;
    }
}
