/*
 * A NetworkModule that adds nothing: the name and bridge go straight to the superclass.
 */
package com.ironsource.adqualitysdk.sdk.util;

final class ValueHandler extends NetworkModule {
    ValueHandler(String name, AppBridge bridge) {
        super(name, bridge);
    }
}
