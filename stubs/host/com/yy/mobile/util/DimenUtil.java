package com.yy.mobile.util;

import android.content.Context;

/** Stand-in (host app): dp to pixels. */
public final class DimenUtil {
    private DimenUtil() {
    }

    public static float dpToPx(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
