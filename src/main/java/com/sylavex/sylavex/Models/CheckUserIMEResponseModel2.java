/*
 * A primitive boolean, so an unset status reads as false.
 */
package com.sylavex.sylavex.Models;

/**
 * Whether this device may use the account.
 */
public class CheckUserIMEResponseModel2 {
    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
