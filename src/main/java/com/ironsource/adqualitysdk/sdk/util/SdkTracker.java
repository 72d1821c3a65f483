package com.ironsource.adqualitysdk.sdk.util;

final class SdkTracker extends NetworkModule {
    SdkTracker(String name, Callback2 bridge) {
        super(name, bridge);
    }
}
