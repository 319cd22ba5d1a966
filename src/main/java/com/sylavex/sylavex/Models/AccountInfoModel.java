/*
 * Plain bean with no constructor: statusCode starts at 0 and message and data at null until their
 * setters run, so data needs a null check before use.
 */
package com.sylavex.sylavex.Models;

/**
 * Response wrapper: status code, message and the data the server sends.
 */
public class AccountInfoModel {
    private int statusCode;
    private String message;
    private AccountInfoModel2 data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public AccountInfoModel2 getData() {
        return data;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(AccountInfoModel2 data) {
        this.data = data;
    }
}
