/*
 * Plain bean holding id and both tokens directly, not under a data field. Unset strings stay null
 * and statusCode stays 0.
 */
package com.sylavex.sylavex.Models;

/**
 * Reply to a login or a token refresh.
 */
public class LoginResponseModel {
    private int statusCode;
    private String message;
    private String id;
    private String accessToken;
    private String refreshToken;
    /**
     * Text here, unlike the boolean status of CheckUserIMEResponseModel2, so its value is compared
     * as a string.
     */
    private String imeiStatus;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getId() {
        return id;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getImeiStatus() {
        return imeiStatus;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setImeiStatus(String imeiStatus) {
        this.imeiStatus = imeiStatus;
    }
}
