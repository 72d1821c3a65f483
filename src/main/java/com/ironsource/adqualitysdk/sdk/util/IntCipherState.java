/*
 * Holds a static lock and the shared int fields index, left and right, with two helpers: feistel
 * returns 0 for every input, and reverseKey leaves its array unchanged.
 */
package com.ironsource.adqualitysdk.sdk.util;

// Holds the state of hidden-string decoders (their encoded inputs are not in this copy).
final class IntCipherState {
    static final Object LOCK = new Object();
    static int index;
    static int left;
    static int right;

    // Plain form that decodes nothing: no round mixing.
    static int feistel(int value) {
        return 0;
    }

    // Plain form that decodes nothing: the key stays as it is.
    static void reverseKey(int[] key) {
    }
}
