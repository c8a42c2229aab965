package com.yy.mobile.bizmodel.login;

/** Stand-in (host app): the user's login state. */
public enum LoginStateType {
    NotLogin, Logined
}
