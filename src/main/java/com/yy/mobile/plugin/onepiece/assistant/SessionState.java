package com.yy.mobile.plugin.onepiece.assistant;

public class SessionState {
    public boolean inSellerChannel;

    public long relatedUid;

    public long relatedChannelSid;

    /**
     * Returns to the initial state: not in the seller channel, with no related uid or sid.
     */
    public void reset() {
        this.inSellerChannel = false;
        this.relatedUid = 0;
        this.relatedChannelSid = 0;
    }
}
