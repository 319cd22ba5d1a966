/*
 * Describes one card of the statistics overview: three int fields for its image and two
 * backgrounds, and three lines of text. The fields are set one by one and read back unchanged.
 */
package com.sylavex.sylavex.Models;

/**
 * One card of the statistics overview.
 */
public class StatisticsOverviewModel {
    /**
     * These three are plain ints. What they refer to is left to the code that fills and reads the
     * card, and each defaults to 0.
     */
    private int image;
    private int background;
    private int background2;
    /**
     * Three separate text lines. None of them is derived from another.
     */
    private String title;
    private String title2;
    private String title3;

    public int getImage() {
        return image;
    }

    public int getBackground() {
        return background;
    }

    public int getBackground2() {
        return background2;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle2() {
        return title2;
    }

    public String getTitle3() {
        return title3;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public void setBackground2(int background2) {
        this.background2 = background2;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public void setTitle3(String title3) {
        this.title3 = title3;
    }
}
