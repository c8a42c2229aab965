package com.yy.mobile.http;

import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.host.HostState;

import java.util.Collections;
import java.util.Map;

/** Stand-in (host app): the host's HTTP layer; it asks HostState.server and delivers the reply on the main looper. */
public final class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();

    private RequestManager() {
    }

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public void submitStringQueryRequest(final String url, RequestParam param, final ResponseListener<String> listener,
                                         final ResponseErrorListener errorListener) {
        Map<String, String> params = param == null ? Collections.<String, String>emptyMap() : param.params;
        final String body = HostState.server == null ? null : HostState.server.answerHttp(url, params);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (body != null) {
                    if (listener != null) {
                        listener.onResponse(body);
                    }
                } else if (errorListener != null) {
                    errorListener.onErrorResponse(new RequestError("no answer for " + url));
                }
            }
        });
    }
}
