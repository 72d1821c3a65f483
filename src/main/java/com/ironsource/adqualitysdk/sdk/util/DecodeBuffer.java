/*
 * Seven static ints and a lock object, with no methods.
 */
package com.ironsource.adqualitysdk.sdk.util;

// Holds the state of hidden-string decoders (their encoded inputs are not in this copy).
final class DecodeBuffer {
    static final Object lock = new Object();
    static int cursor;
    static int factor;
    static int index;
    static int key;
    static int position;
    static int seed;
    static int shift;
}
