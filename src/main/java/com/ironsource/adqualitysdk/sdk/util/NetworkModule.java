/*
 * Is the shared base of the modules that probes create. Only getSdkVersion can be overridden. The
 * network function map and class lookup are final, so every subclass has no network functions and
 * resolves no class name.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Module of an ad network whose module code this copy does not hold (the modules the probes
 * create): it offers only the base script functions, knows no network class by name, and has no
 * way to read the network SDK's version, so it reports none.
 */
class NetworkModule extends ApiModule {
    NetworkModule(String name, AppBridge bridge) {
        super(name, bridge);
    }

    @Override
    public String getSdkVersion() {
        return null;
    }

    @Override
    final Map<String, Invoker> getNetworkFunctions() {
        // A new empty map is returned on every call, so anything a caller adds to it is not kept
        // here.
        return new HashMap<>();
    }

    @Override
    final Class resolveClass(String className) {
        return null;
    }
}
