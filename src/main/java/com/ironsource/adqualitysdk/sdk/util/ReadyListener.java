/*
 * Receives one call, with no arguments, when what it waits on becomes ready.
 */
package com.ironsource.adqualitysdk.sdk.util;

public interface ReadyListener {
    void onReady();
}
