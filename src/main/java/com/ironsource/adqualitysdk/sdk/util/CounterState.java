package com.ironsource.adqualitysdk.sdk.util;

/**
 * Shared static counter together with a lock object.
 */
public final class CounterState {
    public static int pendingCount = 0;
    public static int index = 0;
    
    public static final Object lock = new Object();

}
