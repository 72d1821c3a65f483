/*
 * A static lock with length and index counters; because they are static, their values are shared
 * by every caller and thread.
 */
package com.ironsource.adqualitysdk.sdk.util;

// Holds the state of the hidden-string decoders of ActivityEventReporter and TaskVisibilityReporter (their encoded inputs are not in this copy).
final class VisibilityReportDecodeState {
    static final Object lock = new Object();
    static int length;
    static int index;
}
