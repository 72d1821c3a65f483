/*
 * Starts one HandlerThread on first use and posts every runnable to its looper, so tasks run one
 * at a time in posting order.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.os.Handler;
import android.os.HandlerThread;

public final class BackgroundExecutor {
    private static Handler handler;

    private BackgroundExecutor() {
    }

    /** Runs the runnable on the SDK's one background thread. */
    public static void execute(Runnable runnable) {
        synchronized (BackgroundExecutor.class) {
            // Created under the class lock, so concurrent first calls start only one thread; that
            // thread is never quit.
            if (handler == null) {
                HandlerThread thread = new HandlerThread("adquality-background");
                thread.start();
                handler = new Handler(thread.getLooper());
            }
        }
        // Posted outside the lock; once set, the handler is never reassigned.
        handler.post(runnable);
    }
}
