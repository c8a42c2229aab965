package com.yy.mobile.http;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in (host app): the query parameters of an HTTP request. */
public class RequestParam {
    final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
