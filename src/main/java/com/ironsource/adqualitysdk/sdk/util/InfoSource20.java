/*
 * Holds one nested probe, Inner, which adds nothing to UnknownNetworkProbe.
 */
package com.ironsource.adqualitysdk.sdk.util;

final class InfoSource20 {
    static final class Inner extends UnknownNetworkProbe {
    }
}
