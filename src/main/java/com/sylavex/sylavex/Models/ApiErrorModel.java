/*
 * Exposes a status code and message through getters only; with no setters, a new instance reads 0
 * and null.
 */
package com.sylavex.sylavex.Models;

public class ApiErrorModel {
    private int statusCode;
    private String message;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
