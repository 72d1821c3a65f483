/*
 * A static lock with static char and int working fields. The class has no methods, so it only
 * holds values.
 */
package com.ironsource.adqualitysdk.sdk.util;

// Holds the state of hidden-string decoders (their encoded inputs are not in this copy).
final class DecodeState {
    static final Object lock = new Object();
    static char current;
    static int cursor;
    static int index;
    static int length;
    static int mixIndex;
    static char mixedKeyB;
    static int pending;
    static int readyCount;
    static int shift;
    static char temp;
    static int totalCount;
    static char value;
}
