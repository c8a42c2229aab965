package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.yy.mobile.host.HostState;

/** Stand-in (host app): opens the host's pages (web pages, login, chat, popups); each call is recorded in HostState. */
public class NavigationUtilApi {
    /** json: the popup's actId, actUrl, portrait/landscape geometry and options. */
    public void showPopupWebView(Activity activity, String json, FragmentManager fragmentManager) {
        HostState.record("showPopupWebView", json);
    }

    public void toJSSupportedWebView(Activity activity, String url) {
        HostState.record("toJSSupportedWebView", url);
    }

    public void toOnePieceJSSupportedWebView(Activity activity, String url) {
        HostState.record("toOnePieceJSSupportedWebView", url);
    }

    public void navTo(Activity activity, String link) {
        HostState.record("navTo", link);
    }

    public void toLogin(Context context, boolean first, boolean second) {
        HostState.record("toLogin", first, second);
    }

    public void toPersonalChat(Activity activity, long uid) {
        HostState.record("toPersonalChat", uid);
    }
}
