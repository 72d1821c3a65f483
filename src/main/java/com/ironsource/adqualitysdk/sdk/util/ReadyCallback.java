/*
 * On the ready signal, sends app info through the owning task's config with no condition.
 */
package com.ironsource.adqualitysdk.sdk.util;

final class ReadyCallback implements ReadyListener {
    private SdkInitTask owner;

    ReadyCallback(SdkInitTask outer) {
        owner = outer;
    }

    @Override
    public final void onReady() {
        Config.sendAppInfo(owner.config);
    }
}
