/*
 * Plain bean: statusCode starts at 0 and data at null until set, so data needs a null check before
 * use.
 */
package com.sylavex.sylavex.Models;

/**
 * Response wrapper: status code, message and the data the server sends.
 */
public class GetBaseFormInfoResponseModel {
    private int statusCode;
    private String message;
    private BaseFormInfoModel data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public BaseFormInfoModel getData() {
        return data;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(BaseFormInfoModel data) {
        this.data = data;
    }
}
