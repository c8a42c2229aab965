package com.yy.mobile.util.asynctask;

import android.os.Handler;
import android.os.Looper;

/** Stand-in (host app): runs tasks later on the main looper. */
public final class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();

    private Handler handler;

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public void postDelayed(Runnable task, long delayMillis) {
        handler().postDelayed(task, delayMillis);
    }

    public void removeCallbacks(Runnable task) {
        handler().removeCallbacks(task);
    }

    /** One handler, so that a posted task can be taken back. */
    private synchronized Handler handler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
