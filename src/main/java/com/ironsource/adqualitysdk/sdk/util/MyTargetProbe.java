/*
 * Names MyTargetVersion as the class that marks the myTarget SDK, and builds its module: a
 * MyTargetClassResolver named "myTarget" that wraps the given bridge.
 */
package com.ironsource.adqualitysdk.sdk.util;

import com.my.target.common.MyTargetVersion;

/** Probe of the myTarget network: finds its SDK by the class its module reads the version from. */
final class MyTargetProbe extends UnknownNetworkProbe {
    @Override
    public Class getTargetClass() {
        return MyTargetVersion.class;
    }

    @Override
    public ApiModule createModule(AppBridge callback) {
        return new MyTargetClassResolver("myTarget", callback);
    }
}
