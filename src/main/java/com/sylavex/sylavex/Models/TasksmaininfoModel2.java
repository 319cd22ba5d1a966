/*
 * Holds two strings and one boolean behind getter and setter pairs that store values unchanged;
 * the strings start as null and btiIsEmpty starts false, and isBtiIsEmpty exposes the bean
 * property btiIsEmpty.
 */
package com.sylavex.sylavex.Models;

public class TasksmaininfoModel2 {
    private String mainTimeRem;
    private String idleTimeRem;
    private boolean btiIsEmpty;

    public String getMainTimeRem() {
        return mainTimeRem;
    }

    public void setMainTimeRem(String mainTimeRem) {
        this.mainTimeRem = mainTimeRem;
    }

    public String getIdleTimeRem() {
        return idleTimeRem;
    }

    public void setIdleTimeRem(String idleTimeRem) {
        this.idleTimeRem = idleTimeRem;
    }

    public boolean isBtiIsEmpty() {
        return btiIsEmpty;
    }

    public void setBtiIsEmpty(boolean btiIsEmpty) {
        this.btiIsEmpty = btiIsEmpty;
    }
}
