package com.garvato.core.channel;

/** Stand-in (host app): the channel the user is in (zero sids when in none). */
public class ChannelInfo {
    public final long topSid;
    public final long subSid;

    public ChannelInfo(long topSid, long subSid) {
        this.topSid = topSid;
        this.subSid = subSid;
    }

    @Override
    public String toString() {
        return "ChannelInfo(" + topSid + ", " + subSid + ")";
    }
}
