/*
 * A lock and a shared loop index for FlushTask's string builder.
 */
package com.ironsource.adqualitysdk.sdk.util;

// Holds the state of a hidden-string decoder of FlushTask (its encoded inputs are not in this copy).
final class FlushTaskDecodeState {
    static final Object lock = new Object();
    static int index;
}
