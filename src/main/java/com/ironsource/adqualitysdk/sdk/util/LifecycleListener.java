/*
 * Two-method callback, onStart and onStop, both taking no arguments and returning nothing.
 */
package com.ironsource.adqualitysdk.sdk.util;

public interface LifecycleListener {
    void onStart();

    void onStop();
}
