/*
 * Holds three nested probes, First, Second and Third, each a plain UnknownNetworkProbe subclass.
 */
package com.ironsource.adqualitysdk.sdk.util;

final class InfoSource19 {
    static final class First extends UnknownNetworkProbe {
    }

    static final class Second extends UnknownNetworkProbe {
    }

    static final class Third extends UnknownNetworkProbe {
    }
}
