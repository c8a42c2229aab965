package com.yy.mobile.http;

/** Stand-in (host app): why an HTTP request failed. */
public class RequestError extends Exception {
    public RequestError(String message) {
        super(message);
    }
}
