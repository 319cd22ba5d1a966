/*
 * Keeps the colour as a String, exactly as set; nothing parses it here.
 */
package com.sylavex.sylavex.Models;

/**
 * One colour of the colour dialog.
 */
public class ColorDialogModel {
    private String color;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
