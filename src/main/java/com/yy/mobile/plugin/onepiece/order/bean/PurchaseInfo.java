/*
 * Tracks a count scoped to one user, channel pair and anchor. Each setter returns true and zeroes
 * count only when its value actually changes, so callers can tell when the scope moved.
 */
package com.yy.mobile.plugin.onepiece.order.bean;

public class PurchaseInfo {
    public long anchorUid;
    public int count;
    public long subSid;
    public long topSid;
    public long uid;

    /**
     * reset zeroes the channel ids, the anchor and the count, but keeps the uid just set.
     */
    public PurchaseInfo(long uid) {
        this.uid = uid;
        reset();
    }

    public boolean setUid(long uid) {
        if (this.uid == uid) {
            return false;
        }
        this.uid = uid;
        this.count = 0;
        return true;
    }

    public boolean setAnchorUid(long anchorUid) {
        if (this.anchorUid == anchorUid) {
            return false;
        }
        this.anchorUid = anchorUid;
        this.count = 0;
        return true;
    }

    /**
     * Changing either sid also clears anchorUid. For example, moving from sids 1/2 to 1/3 returns
     * true with anchorUid and count at 0, while passing 1/2 again returns false and changes
     * nothing.
     */
    public boolean setSids(long topSid, long subSid) {
        if (this.topSid == topSid && this.subSid == subSid) {
            return false;
        }
        this.topSid = topSid;
        this.subSid = subSid;
        this.anchorUid = 0;
        this.count = 0;
        return true;
    }

    public void reset() {
        this.topSid = 0;
        this.subSid = 0;
        this.anchorUid = 0;
        this.count = 0;
    }

    @Override
    public String toString() {
        return "PurchaseInfo{uid=" + this.uid + ", anchorUid=" + this.anchorUid + ", count=" + this.count + ", topSid=" + this.topSid + ", subSid=" + this.subSid + '}';
    }
}
