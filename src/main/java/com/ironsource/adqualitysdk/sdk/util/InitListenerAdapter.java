/*
 * Turns SDK init success and failure callbacks into calls on the owning task's config. On failure,
 * the error and message are passed through unchanged.
 */
package com.ironsource.adqualitysdk.sdk.util;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;

final class InitListenerAdapter implements ISAdQualityInitListener {
    private SdkInitTask owner;

    InitListenerAdapter(SdkInitTask outer) {
        owner = outer;
    }

    @Override
    public final void adQualitySdkInitSuccess() {
        Config.onInitSuccess(owner.config);
    }

    @Override
    public final void adQualitySdkInitFailed(ISAdQualityInitError error, String message) {
        Config.onInitFailed(owner.config, error, message);
    }
}
