/*
 * Plain bean with no constructor, so unset fields read as 0 or null. Unlike the other wrappers,
 * data here is a plain String.
 */
package com.sylavex.sylavex.Models;

/**
 * Response wrapper: status code, message, a text data and the subscription type code.
 */
public class AddDOitResponseModel {
    private int statusCode;
    private String message;
    private String data;
    /**
     * An int, so an unset code reads as 0 and cannot be told apart from a code of 0.
     */
    private int subcriptionTypeCode;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public int getSubcriptionTypeCode() {
        return subcriptionTypeCode;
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

    public void setSubcriptionTypeCode(int subcriptionTypeCode) {
        this.subcriptionTypeCode = subcriptionTypeCode;
    }
}
