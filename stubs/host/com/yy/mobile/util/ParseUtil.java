package com.yy.mobile.util;

/** Stand-in (host app): number parsing. */
public final class ParseUtil {
    private ParseUtil() {
    }

    /** Throws NumberFormatException (or NullPointerException) for text that is not a number. */
    public static float parseFloat(String text) {
        return Float.parseFloat(text.trim());
    }
}
