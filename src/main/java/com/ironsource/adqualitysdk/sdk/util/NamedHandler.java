/*
 * Gives the base network module a distinct type and adds no behaviour of its own.
 */
package com.ironsource.adqualitysdk.sdk.util;

final class NamedHandler extends NetworkModule {
    NamedHandler(String name, AppBridge bridge) {
        super(name, bridge);
    }
}
