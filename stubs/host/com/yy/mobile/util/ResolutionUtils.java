package com.yy.mobile.util;

import android.content.Context;

/** Stand-in (host app): screen size in pixels, and dp to pixels. */
public final class ResolutionUtils {
    private ResolutionUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
