/*
 * Offers a status code and message through getters only; without setters, a new instance reads 0
 * and null.
 */
package com.sylavex.sylavex.Models;

public class BaseFormInfoResponseModel {
    private int statusCode;
    private String message;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
