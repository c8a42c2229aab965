package com.yy.mobile.ylink.bridge.coreapi;

import android.webkit.WebView;

import com.yy.mobile.host.HostState;
import com.yy.mobile.liveapi.webview.WebViewFragment;
import com.yy.mobile.ui.BaseLinkFragment;

/** Stand-in (host app): makes the host's web-view fragments (a real WebView loading the URL). */
public class WebViewFragmentApi {
    public BaseLinkFragment createWebViewFragment(String url) {
        HostState.record("createWebViewFragment", url);
        return WebViewFragment.newInstance(url);
    }

    /** The fragment's WebView, or null before its view is created. */
    public WebView getWebView(BaseLinkFragment fragment) {
        return ((WebViewFragment) fragment).getWebView();
    }

    public WebViewFragment getWebViewFragmentMethod(BaseLinkFragment fragment) {
        return (WebViewFragment) fragment;
    }
}
