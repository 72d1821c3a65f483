/*
 * Groups two nested module types that only add constructors to the base network module, so both
 * behave exactly as it does.
 */
package com.ironsource.adqualitysdk.sdk.util;

final class ReceiverHandler {
    static final class BoundHandler extends NetworkModule {
        BoundHandler(String name, AppBridge bridge) {
            super(name, bridge);
        }
    }

    static final class DirectHandler extends NetworkModule {
        DirectHandler(String name, AppBridge bridge) {
            super(name, bridge);
        }
    }
}
