package com.yy.mobile.util;

import java.util.Collection;

/** Stand-in (host app): null-safe sizes of lists and strings. */
public final class ListUtils {
    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static int size(Collection<?> list) {
        return list == null ? 0 : list.size();
    }

    public static int size(CharSequence text) {
        return text == null ? 0 : text.length();
    }
}
