/*
 * Response envelope like GetDOitResponseModel, except that data is a list of date groups. Each
 * group holds a date string and its own list of GetDOitResponseModel2 items, giving two levels of
 * lists.
 */
package com.sylavex.sylavex.Models;

import java.util.List;

public class GetDOitResponseSelectDateModel {

    private int statusCode;
    private String message;
    /**
     * Kept as a String, so no numeric parsing happens here.
     */
    private String percentage;
    private List<GetDOitResponseSelectDateModel2> data;

    public List<GetDOitResponseSelectDateModel2> getData() {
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
     * Keeps the caller's list reference, not a copy; null is accepted.
     */
    public void setData(List<GetDOitResponseSelectDateModel2> data) {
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
