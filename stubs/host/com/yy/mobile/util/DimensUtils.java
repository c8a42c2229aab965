package com.yy.mobile.util;

import android.content.Context;

/** Stand-in (host app): dp to pixels. */
public final class DimensUtils {
    private DimensUtils() {
    }

    public static float dip2px(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
