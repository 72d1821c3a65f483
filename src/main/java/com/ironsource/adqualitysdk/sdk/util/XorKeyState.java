package com.ironsource.adqualitysdk.sdk.util;

// Holds the state of hidden-string decoders (their encoded inputs are not in this copy).
final class XorKeyState {
    static final Object lock = new Object();
    static int cursorA;
    static int cursorB;

    // Plain form that decodes nothing: the input is handed back as it is.
    static char[] shuffleChars(long key, char[] source, int offset) {
        return source;
    }
}
