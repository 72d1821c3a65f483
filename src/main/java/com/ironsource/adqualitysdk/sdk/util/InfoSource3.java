/*
 * Declares a probe that adds nothing to UnknownNetworkProbe's behavior.
 */
package com.ironsource.adqualitysdk.sdk.util;

final class InfoSource3 extends UnknownNetworkProbe {
}
