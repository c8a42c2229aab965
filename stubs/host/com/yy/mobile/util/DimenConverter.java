package com.yy.mobile.util;

import android.content.Context;

/** Stand-in (host app): dp to pixels. */
public final class DimenConverter {
    private DimenConverter() {
    }

    public static float dip2px(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
