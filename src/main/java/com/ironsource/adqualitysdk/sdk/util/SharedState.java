/*
 * Holds process-wide mutable static fields with no accessors. DEBUG refers to the same object as
 * lock, so code that synchronizes on either one excludes code that synchronizes on the other.
 */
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
    public static final Object DEBUG = lock;
    public static char ELEMENT_TYPE;
    public static char hash;
    public static int factor;
    public static byte returnValue;
    public static int end;
    public static int seedMask;
    public static byte previousResult;
    public static char iterationSeed;
    public static char feedback;
    public static int state;
}
