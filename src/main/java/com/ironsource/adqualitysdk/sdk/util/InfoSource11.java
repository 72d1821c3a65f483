/*
 * Holds one nested probe, Helper, which adds nothing to UnknownNetworkProbe.
 */
package com.ironsource.adqualitysdk.sdk.util;

final class InfoSource11 {
    static final class Helper extends UnknownNetworkProbe {
    }
}
