/*
 * content and owner are independent strings, each null until set.
 */
package com.sylavex.sylavex.Models;

/**
 * A motivation sentence and its owner.
 */
public class MotivationGetTodaySentenseModel2 {
    private String content;
    private String owner;

    public String getContent() {
        return content;
    }

    public String getOwner() {
        return owner;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }
}
