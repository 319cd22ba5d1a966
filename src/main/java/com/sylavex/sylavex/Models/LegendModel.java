/*
 * Unlike GetStatisticsModel2, color here is an int while percentage1 stays text; an unset color
 * reads as 0.
 */
package com.sylavex.sylavex.Models;

/**
 * One legend row of a statistics chart.
 */
public class LegendModel {
    private String title;
    private String percentage1;
    private int color;

    public String getTitle() {
        return title;
    }

    public String getPercentage1() {
        return percentage1;
    }

    public int getColor() {
        return color;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPercentage1(String percentage1) {
        this.percentage1 = percentage1;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
