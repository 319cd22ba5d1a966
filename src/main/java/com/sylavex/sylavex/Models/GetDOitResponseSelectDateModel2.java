/*
 * Groups task items under one date string. The date is stored as text, and the list reference is
 * stored and returned exactly as given.
 */
package com.sylavex.sylavex.Models;

import java.util.List;

public class GetDOitResponseSelectDateModel2 {

    private String date;
    private List<GetDOitResponseModel2> data;

    public List<GetDOitResponseModel2> getData() {
        return data;
    }

    public String getDate() {
        return date;
    }

    public void setData(List<GetDOitResponseModel2> data) {
        this.data = data;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
