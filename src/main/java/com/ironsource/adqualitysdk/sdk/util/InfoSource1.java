package com.ironsource.adqualitysdk.sdk.util;

final class InfoSource1 extends UnknownNetworkProbe {
}
