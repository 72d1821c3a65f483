/*
 * A NetworkModule made from a name and a bridge that adds nothing to its parent.
 */
package com.ironsource.adqualitysdk.sdk.util;

final class SdkTracker extends NetworkModule {
    SdkTracker(String name, AppBridge bridge) {
        super(name, bridge);
    }
}
