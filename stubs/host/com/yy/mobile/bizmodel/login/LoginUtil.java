package com.yy.mobile.bizmodel.login;

import com.yy.mobile.host.HostState;

/** Stand-in (host app): who is logged in, read from HostState. */
public final class LoginUtil {
    private LoginUtil() {
    }

    public static long getUid() {
        return HostState.uid;
    }

    public static boolean isLogin() {
        return HostState.loggedIn;
    }

    public static LoginStateType getLoginState() {
        return HostState.loggedIn ? LoginStateType.Logined : LoginStateType.NotLogin;
    }
}
