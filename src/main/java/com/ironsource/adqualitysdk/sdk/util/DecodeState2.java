package com.ironsource.adqualitysdk.sdk.util;

public final class DecodeState2 {
    public static int index;
    public static int length;
    public static final Object lock = new Object();
}
