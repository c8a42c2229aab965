package com.yy.mobile.util.valid;

/** Stand-in (host app): checks on values. */
public final class ValidUtil {
    private ValidUtil() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
