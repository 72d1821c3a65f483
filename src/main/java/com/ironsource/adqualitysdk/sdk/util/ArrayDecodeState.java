/*
 * A static lock and a loop index shared by decoders; the index is only meaningful while the lock
 * is held.
 */
package com.ironsource.adqualitysdk.sdk.util;

// Holds the state of hidden-string decoders (their encoded inputs are not in this copy).
final class ArrayDecodeState {
    static final Object lock = new Object();
    static int index;
}
