/*
 * Five String values, all null until set. Colours and percentages are stored as text, so any
 * numeric use needs a parse, which fails on null or non-numeric text.
 */
package com.sylavex.sylavex.Models;

/**
 * One chart entry: title, colours (integers as text) and percentages (numbers as text).
 */
public class GetStatisticsModel2 {
    private String title;
    private String color;
    /**
     * color and color2 are separate values; setting one leaves the other unchanged.
     */
    private String color2;
    private String percentage1;
    private String percentage2;

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }

    public String getColor2() {
        return color2;
    }

    public String getPercentage1() {
        return percentage1;
    }

    public String getPercentage2() {
        return percentage2;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setColor2(String color2) {
        this.color2 = color2;
    }

    public void setPercentage1(String percentage1) {
        this.percentage1 = percentage1;
    }

    public void setPercentage2(String percentage2) {
        this.percentage2 = percentage2;
    }
}
