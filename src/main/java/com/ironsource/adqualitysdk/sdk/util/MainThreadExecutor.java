/*
 * Posts runnables to the main thread's looper through one Handler, created when the class loads.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadExecutor {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadExecutor() {
    }

    /** Runs the runnable on the main thread. */
    public static void post(Runnable runnable) {
        // post only queues the runnable, so it runs later even when called from the main thread.
        HANDLER.post(runnable);
    }
}
