package com.ironsource.adqualitysdk.sdk.util;

final class NamedHandler extends NetworkModule {
    NamedHandler(String name, Callback2 bridge) {
        super(name, bridge);
    }
}
