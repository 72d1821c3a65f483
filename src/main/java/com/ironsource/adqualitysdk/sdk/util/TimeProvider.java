/*
 * Wraps the two platform clocks: currentTimeMillis can jump when the device clock is changed,
 * while elapsedRealtime only grows, and it keeps counting through deep sleep.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.os.SystemClock;

/**
 * The clock readings kept with a touch: wall-clock time and time elapsed since boot, in milliseconds.
 */
public final class TimeProvider {
    private TimeProvider() {
    }

    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    public static long getElapsedTime() {
        return SystemClock.elapsedRealtime();
    }
}
