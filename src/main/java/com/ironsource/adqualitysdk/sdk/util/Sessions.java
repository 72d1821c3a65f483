/*
 * Groups two NetworkModule subclasses that each take a name and a bridge and add nothing of their
 * own, so they can be created and told apart by type.
 */
package com.ironsource.adqualitysdk.sdk.util;

final class Sessions {
    static final class NamedConfig extends NetworkModule {
        NamedConfig(String name, AppBridge bridge) {
            super(name, bridge);
        }
    }

    static final class NamedFactory extends NetworkModule {
        NamedFactory(String name, AppBridge bridge) {
            super(name, bridge);
        }
    }
}
