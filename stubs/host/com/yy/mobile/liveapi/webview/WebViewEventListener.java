package com.yy.mobile.liveapi.webview;

import android.webkit.WebView;

/** Stand-in (host app): hears the events of a host web-view fragment. */
public interface WebViewEventListener {
    void onPageFinished(WebView webView, String url);
}
