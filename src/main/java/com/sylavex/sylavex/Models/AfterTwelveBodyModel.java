/*
 * Pairs a taskId string with an int type; an unset type reads as 0.
 */
package com.sylavex.sylavex.Models;

/**
 * One task or checklist item (id and type) sent in a request body list.
 */
public class AfterTwelveBodyModel {
    private String taskId;
    private int type;

    public String getTaskId() {
        return taskId;
    }

    public int getType() {
        return type;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
