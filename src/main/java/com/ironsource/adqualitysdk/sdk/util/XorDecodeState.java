package com.ironsource.adqualitysdk.sdk.util;

// Holds the state of hidden-string decoders (their encoded inputs are not in this copy).
final class XorDecodeState {
    static final Object lock = new Object();
    static int cursor;
    static int index;
    static int multiplier;
    static int position;

    // Plain form that decodes nothing: the input is handed back as it is.
    static char[] prepare(long key, char[] data, int seed) {
        return data;
    }
}
