/*
 * Holds the outcome of a move: a message and three counts of selected, moved and unmoved tasks.
 */
package com.sylavex.sylavex.Models;

/**
 * Result of moving tasks: message and the selected, moved and unmoved counts.
 */
public class ResponseMoveTaskCheckListModel2 {
    private String message;
    /**
     * Nothing here keeps the counts consistent. For example, selected 5 with moved 3 and unMove 2
     * is not checked to add up, and all three default to 0.
     */
    private int selected;
    private int moved;
    private int unMove;

    public String getMessage() {
        return message;
    }

    public int getSelected() {
        return selected;
    }

    public int getMoved() {
        return moved;
    }

    public int getUnMove() {
        return unMove;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setMoved(int moved) {
        this.moved = moved;
    }

    public void setUnMove(int unMove) {
        this.unMove = unMove;
    }
}
