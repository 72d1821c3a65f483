/*
 * A probe whose target class is com.qq.e's SDKStatus; it creates a GdtApiModule named "GDT" that
 * is wired to the given callback.
 */
package com.ironsource.adqualitysdk.sdk.util;

import com.qq.e.comm.managers.status.SDKStatus;

/** Probe of the GDT network: finds its SDK by the class its module reads the version from. */
final class GdtProbe extends UnknownNetworkProbe {
    @Override
    public Class getTargetClass() {
        return SDKStatus.class;
    }

    @Override
    public ApiModule createModule(AppBridge callback) {
        return new GdtApiModule("GDT", callback);
    }
}
