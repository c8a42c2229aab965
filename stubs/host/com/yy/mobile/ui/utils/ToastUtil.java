package com.yy.mobile.ui.utils;

import android.content.Context;
import android.widget.Toast;

/** Stand-in (host app): shows short toasts. */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
