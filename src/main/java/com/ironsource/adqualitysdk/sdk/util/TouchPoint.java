/*
 * An immutable value for one touch; the constructor stores all four values as given, with no
 * scaling, clamping or checks, so the caller decides the coordinate space and the clocks.
 */
package com.ironsource.adqualitysdk.sdk.util;

/**
 * A touch on the screen: its raw position, when it happened and the elapsed time since boot then.
 */
public final class TouchPoint {
    private final int x;
    private final int y;
    /**
     * Wall-clock milliseconds at the touch, kept beside the uptime reading because the wall clock
     * can be changed later.
     */
    private final long timestamp;
    private final long elapsedTime;

    public TouchPoint(int x, int y, long timestamp, long elapsedTime) {
        this.x = x;
        this.y = y;
        this.timestamp = timestamp;
        this.elapsedTime = elapsedTime;
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final long getElapsedTime() {
        return elapsedTime;
    }
}
