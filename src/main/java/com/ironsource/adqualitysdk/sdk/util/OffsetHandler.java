/*
 * Adds only a constructor to the base network module, so it behaves exactly as that module does.
 */
package com.ironsource.adqualitysdk.sdk.util;

final class OffsetHandler extends NetworkModule {
    OffsetHandler(String name, AppBridge bridge) {
        super(name, bridge);
    }
}
