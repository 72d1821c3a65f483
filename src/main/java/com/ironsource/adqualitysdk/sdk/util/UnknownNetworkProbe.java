/*
 * A TargetProvider whose every method returns null, so any caller must take a null class name,
 * class, pair, module or suffix to mean there is nothing to probe.
 */
package com.ironsource.adqualitysdk.sdk.util;

/**
 * Probe of an ad network whose SDK class this copy does not name (ProbeRegistry's InfoSource
 * probes): it has no class to look for, so it never finds its network, and has no request pair,
 * module or suffix to give. The GDT and myTarget probes, whose modules this copy holds, give
 * their class and module.
 */
class UnknownNetworkProbe implements TargetProvider {
    @Override
    public String getClassName() {
        return null;
    }

    @Override
    public Class getTargetClass() {
        return null;
    }

    @Override
    public AdRequest.StringPair getPair() {
        return null;
    }

    @Override
    public ApiModule createModule(AppBridge callback) {
        return null;
    }

    @Override
    public String getSuffix() {
        return null;
    }
}
