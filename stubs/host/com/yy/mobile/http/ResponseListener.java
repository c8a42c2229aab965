package com.yy.mobile.http;

/** Stand-in (host app): receives the body of a successful HTTP reply, on the main looper. */
public interface ResponseListener<T> {
    void onResponse(T response);
}
