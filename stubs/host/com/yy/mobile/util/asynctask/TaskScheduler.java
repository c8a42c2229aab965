package com.yy.mobile.util.asynctask;

import android.os.Handler;
import android.os.Looper;

/** Stand-in (host app): runs tasks later on the main looper. */
public final class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public void postDelayed(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
