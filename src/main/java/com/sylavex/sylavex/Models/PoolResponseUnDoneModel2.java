/*
 * Holds the pool page's legend as one list; the getter returns the stored list itself, so changes
 * made through it change this object.
 */
package com.sylavex.sylavex.Models;

import java.util.ArrayList;

/**
 * The legend items of the pool page.
 */
public class PoolResponseUnDoneModel2 {
    private ArrayList<PoolResponseUnDoneModel3> poolObjList;

    public ArrayList<PoolResponseUnDoneModel3> getPoolObjList() {
        return poolObjList;
    }

    public void setPoolObjList(ArrayList<PoolResponseUnDoneModel3> poolObjList) {
        this.poolObjList = poolObjList;
    }
}
