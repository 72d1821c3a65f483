package com.ironsource.adqualitysdk.sdk.util;

/**
 * A touch on the screen: its raw position, when it happened and the elapsed time since boot then.
 */
public final class TouchPoint {
    private final int x;
    private final int y;
    private final long timestamp;
    private final long elapsedTime;

    public TouchPoint(int x, int y, long timestamp, long elapsedTime) {
        this.x = x;
        this.y = y;
        this.timestamp = timestamp;
        this.elapsedTime = elapsedTime;
    }

    public final int getWidth() {
        return x;
    }

    public final int getHeight() {
        return y;
    }

    public final long getStartTime() {
        return timestamp;
    }

    public final long getEndTime() {
        return elapsedTime;
    }
}
