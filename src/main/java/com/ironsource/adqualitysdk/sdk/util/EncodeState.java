package com.ironsource.adqualitysdk.sdk.util;

// Holds the state of GdtApiModule's block decoder (its encoded inputs are not in this copy).
final class EncodeState {
    static final Object lock = new Object();
    static int index;
}
