package com.yy.mobile.liveapi.webview;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yy.mobile.ui.BaseLinkFragment;

/** Stand-in (host app): the host's web page fragment: a real WebView loading one URL, pulled down to reload. */
public class WebViewFragment extends BaseLinkFragment {
    private static final String KEY_URL = "url";

    private SwipeRefreshLayout refreshLayout;
    private WebView webView;
    private boolean enablePullRefresh = true;
    private WebViewEventListener listener;

    public static WebViewFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        refreshLayout = new SwipeRefreshLayout(getContext());
        webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                refreshLayout.setRefreshing(false);
                if (listener != null) {
                    listener.onPageFinished(view, url);
                }
            }
        });
        refreshLayout.addView(webView);
        refreshLayout.setEnabled(enablePullRefresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webView.reload();
            }
        });
        webView.loadUrl(getArguments().getString(KEY_URL));
        return refreshLayout;
    }

    public WebView getWebView() {
        return webView;
    }

    public void setEnablePullRefresh(boolean enable) {
        enablePullRefresh = enable;
        if (refreshLayout != null) {
            refreshLayout.setEnabled(enable);
        }
    }

    public void setWebViewEventLister(WebViewEventListener listener) {
        this.listener = listener;
    }
}
