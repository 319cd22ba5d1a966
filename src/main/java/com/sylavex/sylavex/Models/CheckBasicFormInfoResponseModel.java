/*
 * data is a primitive boolean read through isData, so an unset value reads as false, the same as
 * an explicit false.
 */
package com.sylavex.sylavex.Models;

/**
 * Reply to the basic form check: data is true while the form is not filled.
 */
public class CheckBasicFormInfoResponseModel {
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
