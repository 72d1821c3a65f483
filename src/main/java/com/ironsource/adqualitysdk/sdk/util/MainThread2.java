package com.ironsource.adqualitysdk.sdk.util;

import android.os.Handler;
import android.os.Looper;

public final class MainThread2 {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThread2() {
    }

    /** Runs the runnable on the main thread. */
    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
