/*
 * Holds two nested probes, First and Second, both plain UnknownNetworkProbe subclasses.
 */
package com.ironsource.adqualitysdk.sdk.util;

final class InfoSource21 {
    static final class First extends UnknownNetworkProbe {
    }

    static final class Second extends UnknownNetworkProbe {
    }
}
