/*
 * Carries which task to open: two strings, both null until set.
 */
package com.sylavex.sylavex.Models;

/**
 * The task the pool page asks to open: id and type (a number as text).
 */
public class PoolTaskDetailsModel {
    private String id;
    /**
     * Held as a String, so a caller must parse it before using it as a number.
     */
    private String type;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
