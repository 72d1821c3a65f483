/*
 * Holds static fields that all users share. Users synchronize on lock while using them, because
 * concurrent use would mix their values.
 */
package com.ironsource.adqualitysdk.sdk.util;

// Holds the state of hidden-string decoders (their encoded inputs are not in this copy).
final class PairDecodeState {
    static final Object lock = new Object();
    static char first;
    static int firstColumn;
    static int firstRow;
    static int index;
    static char second;
    static int secondColumn;
    static int secondRow;
}
