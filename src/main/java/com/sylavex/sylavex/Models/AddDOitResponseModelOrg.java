/*
 * Plain bean holding two lists whose element types differ. Both lists stay null until set, so a
 * missing list and an empty one are different states.
 */
package com.sylavex.sylavex.Models;

import java.util.ArrayList;

/**
 * Reply to a task add or update: the per-day errors in data and the per-day successes in succeeded.
 */
public class AddDOitResponseModelOrg {
    private int statusCode;
    private String message;
    private ArrayList<AddDOitResponseModelOrg2> data;
    private ArrayList<AddDOitResponseModelOrg3> succeeded;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public ArrayList<AddDOitResponseModelOrg2> getData() {
        return data;
    }

    public ArrayList<AddDOitResponseModelOrg3> getSucceeded() {
        return succeeded;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(ArrayList<AddDOitResponseModelOrg2> data) {
        this.data = data;
    }

    public void setSucceeded(ArrayList<AddDOitResponseModelOrg3> succeeded) {
        this.succeeded = succeeded;
    }
}
