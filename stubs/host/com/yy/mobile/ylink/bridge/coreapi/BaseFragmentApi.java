package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;

import com.yy.mobile.host.HostState;

/** Stand-in (host app): the host's login dialog; each call is recorded in HostState. */
public class BaseFragmentApi {
    public void showLoginDialogWithText(Activity activity, String text) {
        HostState.record("showLoginDialogWithText", text);
    }
}
