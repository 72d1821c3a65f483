/*
 * An immutable snapshot of three clock readings taken together; keeping elapsedTime lets the gap
 * since the snapshot be measured on a clock that changes to the wall clock do not move.
 */
package com.ironsource.adqualitysdk.sdk.util;

/**
 * The back end's clock as the configuration gave it, with the device's wall clock and uptime at that moment.
 */
public final class TimeRecord {
    private final long syncedTime;
    private final long localTime;
    private final long elapsedTime;

    /**
     * Package-private, so only code in this package creates records.
     */
    TimeRecord(long syncedTime, long localTime, long elapsedTime) {
        this.syncedTime = syncedTime;
        this.localTime = localTime;
        this.elapsedTime = elapsedTime;
    }

    /** The back end's time, or 0 if it is not known. */
    public final long getSyncedTime() {
        return syncedTime;
    }

    public final long getLocalTime() {
        return localTime;
    }

    public final long getElapsedTime() {
        return elapsedTime;
    }
}
