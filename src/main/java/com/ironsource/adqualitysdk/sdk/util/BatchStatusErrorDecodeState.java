/*
 * BatchStatusErrorTask's decoder reads and writes index and key only while it holds lock.
 */
package com.ironsource.adqualitysdk.sdk.util;

// Holds the state of the hidden-string decoder of BatchStatusErrorTask (its encoded inputs are not in this copy).
final class BatchStatusErrorDecodeState {
    static final Object lock = new Object();
    static int index;
    static char key;
}
