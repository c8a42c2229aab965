package com.garvato.core.user;

/** Stand-in (host app): a user's public info as the host's user service keeps it. */
public class UserInfo {
    public String nickName = "";
    public String iconUrl = "";
    public String iconUrl_100_100 = "";
    public int iconIndex;
}
