package com.ironsource.adqualitysdk.sdk.util;

final class ValueHandler extends NetworkModule {
    ValueHandler(String name, Callback2 bridge) {
        super(name, bridge);
    }
}
