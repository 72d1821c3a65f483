/*
 * Holds a lock object and three public static int counters, all starting at zero and open to any
 * class.
 */
package com.ironsource.adqualitysdk.sdk.util;

public final class SharedCounters {
    public static final Object lock = new Object();

    public static int totalCount = 0;

    public static int pendingCount = 0;

    public static int readyCount = 0;
}
