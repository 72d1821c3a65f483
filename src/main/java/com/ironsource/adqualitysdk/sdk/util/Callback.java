/*
 * Single-method listener that ConnectionManager calls when a connectivity broadcast finds the
 * device online.
 */
package com.ironsource.adqualitysdk.sdk.util;

/**
 * Told when the network connection is back.
 */
public interface Callback {
    void onConnected();
}
