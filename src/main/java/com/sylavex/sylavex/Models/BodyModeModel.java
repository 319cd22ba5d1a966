/*
 * Records one plan purchase: plan title, period and price, purchase time and token, order id and
 * imeCode, each behind a plain getter and setter.
 */
package com.sylavex.sylavex.Models;

public class BodyModeModel {
    private String planTitle;
    private String purchaseTime;
    private String purchaseToken;
    private String orderId;
    /**
     * planPeriod is the only int. planPrice and purchaseTime are strings, so no currency, unit or
     * time format is enforced, and arithmetic on them needs parsing first.
     */
    private int planPeriod;
    private String planPrice;
    /**
     * imeCode is stored exactly as given, with no length or format check.
     */
    private String imeCode;

    public String getPlanTitle() {
        return planTitle;
    }

    public String getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPlanPeriod() {
        return planPeriod;
    }

    public String getPlanPrice() {
        return planPrice;
    }

    public String getImeCode() {
        return imeCode;
    }

    public void setPlanTitle(String planTitle) {
        this.planTitle = planTitle;
    }

    public void setPurchaseTime(String purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPlanPeriod(int planPeriod) {
        this.planPeriod = planPeriod;
    }

    public void setPlanPrice(String planPrice) {
        this.planPrice = planPrice;
    }

    public void setImeCode(String imeCode) {
        this.imeCode = imeCode;
    }
}
