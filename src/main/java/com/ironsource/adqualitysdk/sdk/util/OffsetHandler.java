package com.ironsource.adqualitysdk.sdk.util;

final class OffsetHandler extends NetworkModule {
    OffsetHandler(String name, Callback2 bridge) {
        super(name, bridge);
    }
}
