/*
 * Public static index, length and lock, with no behaviour of its own.
 */
package com.ironsource.adqualitysdk.sdk.util;

public final class CharTableDecodeState {
    public static int index;
    public static int length;
    public static final Object lock = new Object();
}
