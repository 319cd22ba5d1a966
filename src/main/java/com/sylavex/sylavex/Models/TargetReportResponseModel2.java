/*
 * Groups a list of TargetReportResponseModel3 entries with an int repType and two strings, each
 * behind a plain getter and setter. The list reference is stored and returned as passed, so any
 * holder's changes to it are seen by all, and it is null until setLstPoints runs.
 */
package com.sylavex.sylavex.Models;

import java.util.List;

public class TargetReportResponseModel2 {

    private List<TargetReportResponseModel3> lstPoints;

    private int repType;

    private String tid;

    private String tTitle;

    public List<TargetReportResponseModel3> getLstPoints() {
        return lstPoints;
    }

    public void setLstPoints(List<TargetReportResponseModel3> lstPoints) {
        this.lstPoints = lstPoints;
    }

    public int getRepType() {
        return repType;
    }

    public void setRepType(int repType) {
        this.repType = repType;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * The accessor suffix tTitle already begins lowercase, so the bean property name is tTitle,
     * matching the field.
     */
    public String gettTitle() {
        return tTitle;
    }

    public void settTitle(String tTitle) {
        this.tTitle = tTitle;
    }
}
