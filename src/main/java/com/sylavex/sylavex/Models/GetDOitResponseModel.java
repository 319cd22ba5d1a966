/*
 * Response envelope holding an int status code, a message, a percentage kept as text, and a list
 * of GetDOitResponseModel2 task items. All accessors pass values through unchanged.
 */
package com.sylavex.sylavex.Models;

import java.util.List;

public class GetDOitResponseModel {

    private int statusCode;
    private String message;
    /**
     * A String, not a number, so no parsing or range check happens here.
     */
    private String percentage;
    private  List<GetDOitResponseModel2> data;

    public List<GetDOitResponseModel2> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getPercentage() {
        return percentage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getData; null is accepted.
     */
    public void setData(List<GetDOitResponseModel2> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
