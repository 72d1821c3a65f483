package com.ironsource.adqualitysdk.sdk.util;

final class InfoSource2 extends UnknownNetworkProbe {
}
