package com.ironsource.adqualitysdk.sdk.util;

final class VerizonTracker extends NetworkModule {
    VerizonTracker(String name, Callback2 bridge) {
        super(name, bridge);
    }
}
