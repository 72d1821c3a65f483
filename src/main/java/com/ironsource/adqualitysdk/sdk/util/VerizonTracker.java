/*
 * Another NetworkModule with no behaviour of its own; construction only forwards to the
 * superclass.
 */
package com.ironsource.adqualitysdk.sdk.util;

final class VerizonTracker extends NetworkModule {
    VerizonTracker(String name, AppBridge bridge) {
        super(name, bridge);
    }
}
