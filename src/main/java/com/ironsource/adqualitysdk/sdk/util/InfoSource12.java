/*
 * Declares a probe that inherits everything from UnknownNetworkProbe unchanged.
 */
package com.ironsource.adqualitysdk.sdk.util;

final class InfoSource12 extends UnknownNetworkProbe {
}
