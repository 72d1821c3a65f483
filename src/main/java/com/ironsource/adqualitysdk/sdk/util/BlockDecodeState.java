/*
 * A lock and three int slots shared by decoding code, which must hold the lock while using them.
 * permuteKeys and reverseKeySchedule leave the array unchanged, and roundFunction always returns
 * 0.
 */
package com.ironsource.adqualitysdk.sdk.util;

// Holds the state of hidden-string decoders (their encoded inputs are not in this copy).
final class BlockDecodeState {
    static final Object lock = new Object();
    static int index;
    static int left;
    static int right;

    // Plain form that decodes nothing: the keys stay as they are.
    static void permuteKeys(int[] keys) {
    }

    // Plain form that decodes nothing: the keys stay as they are.
    static void reverseKeySchedule(int[] keys) {
    }

    // Plain form that decodes nothing: no round mixing.
    static int roundFunction(int value) {
        return 0;
    }
}
