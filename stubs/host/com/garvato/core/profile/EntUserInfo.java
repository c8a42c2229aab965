package com.garvato.core.profile;

/** Stand-in (host app): a user's profile; userType 1 is an anchor. */
public class EntUserInfo {
    public final long uid;
    public final int userType;

    public EntUserInfo(long uid, int userType) {
        this.uid = uid;
        this.userType = userType;
    }
}
