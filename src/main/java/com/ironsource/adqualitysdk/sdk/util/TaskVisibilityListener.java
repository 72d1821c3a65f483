/*
 * Callback pair for a monitored task becoming hidden or shown again.
 */
package com.ironsource.adqualitysdk.sdk.util;

public interface TaskVisibilityListener {
    void onHidden();

    void onShown();
}
