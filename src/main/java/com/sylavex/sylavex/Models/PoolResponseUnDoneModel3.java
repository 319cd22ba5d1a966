/*
 * Holds one legend item: its id, a numeric type, a title and a colour string. It has no logic
 * beyond getters and setters.
 */
package com.sylavex.sylavex.Models;

/**
 * One pool item: id, type, title and colour (hex without #).
 */
public class PoolResponseUnDoneModel3 {
    private String objId;
    /**
     * This is a primitive, so it reads 0 when never set.
     */
    private int objType;
    private String objTitle;
    /**
     * Kept as text exactly as given; nothing here adds a '#' or checks the value before a caller
     * parses it.
     */
    private String color;

    public String getObjId() {
        return objId;
    }

    public int getObjType() {
        return objType;
    }

    public String getObjTitle() {
        return objTitle;
    }

    public String getColor() {
        return color;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public void setObjType(int objType) {
        this.objType = objType;
    }

    public void setObjTitle(String objTitle) {
        this.objTitle = objTitle;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
