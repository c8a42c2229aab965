package com.yy.mobile.http;

/** Stand-in (host app): receives a failed HTTP request, on the main looper. */
public interface ResponseErrorListener {
    void onErrorResponse(RequestError error);
}
