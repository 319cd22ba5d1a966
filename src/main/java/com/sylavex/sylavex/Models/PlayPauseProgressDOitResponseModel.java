/*
 * Two lists of the same element type, each set on its own, so either one may be null while the
 * other is filled. Getters return the stored lists themselves, not copies.
 */
package com.sylavex.sylavex.Models;

import java.util.List;

/**
 * Reply to play, stop and progress: the tasks in data and in dataList.
 */
public class PlayPauseProgressDOitResponseModel {
    private int statusCode;
    private String message;
    private List<GetDOitResponseModel2> data;
    /**
     * Kept apart from data; nothing here merges the two lists or keeps them equal.
     */
    private List<GetDOitResponseModel2> dataList;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public List<GetDOitResponseModel2> getData() {
        return data;
    }

    public List<GetDOitResponseModel2> getDataList() {
        return dataList;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<GetDOitResponseModel2> data) {
        this.data = data;
    }

    public void setDataList(List<GetDOitResponseModel2> dataList) {
        this.dataList = dataList;
    }
}
