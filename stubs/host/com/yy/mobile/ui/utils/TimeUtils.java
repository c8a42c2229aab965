package com.yy.mobile.ui.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** Stand-in (host app): date formatting helpers. */
public final class TimeUtils {
    private TimeUtils() {
    }

    public static SimpleDateFormat getSimpleDateFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }
}
