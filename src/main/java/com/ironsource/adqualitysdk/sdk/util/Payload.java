/*
 * Wraps an int for a handler's JSON. toJsonValue returns it boxed as an Integer.
 */
package com.ironsource.adqualitysdk.sdk.util;

/**
 * A number a script hands to a {@link JsBridgeHandler}, as it goes into the handler's JSON.
 */
final class Payload {
    private final int value;

    private Payload(int value) {
        this.value = value;
    }

    static Payload of(int value) {
        return new Payload(value);
    }

    final Object toJsonValue() {
        return value;
    }
}
