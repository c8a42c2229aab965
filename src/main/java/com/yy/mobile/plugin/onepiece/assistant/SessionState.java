package com.yy.mobile.plugin.onepiece.assistant;

public class SessionState {
    public boolean flagged;

    public long startTime;

    public long endTime;

    /**
     * Returns to the initial state: unflagged, with zero start and end times.
     */
    public void reset() {
        this.flagged = false;
        this.startTime = 0;
        this.endTime = 0;
    }
}
