/*
 * Plain bean. The empty flag, redirectUrl and data are set independently, so nothing here ties
 * empty being true to data being null.
 */
package com.sylavex.sylavex.Models;

/**
 * Reply of the pool page: its URL, whether it is empty and its legend.
 */
public class PoolResponseUnDoneModel {
    private int statusCode;
    private String message;
    private String redirectUrl;
    private boolean empty;
    private PoolResponseUnDoneModel2 data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    /**
     * Returns the stored field only; it does not look at data or redirectUrl.
     */
    public boolean isEmpty() {
        return empty;
    }

    public PoolResponseUnDoneModel2 getData() {
        return data;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public void setData(PoolResponseUnDoneModel2 data) {
        this.data = data;
    }
}
