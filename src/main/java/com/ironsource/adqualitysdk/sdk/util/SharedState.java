package com.ironsource.adqualitysdk.sdk.util;

/**
 * Shared static fields together with a lock object.
 */
public final class SharedState {
    public static int frameCount = 0;

    public static byte flagByte;

    public static char bufferChar;

    public static int sizeValue = 0;

    public static char separatorChar;

    public static final Object lock = new Object();
}
