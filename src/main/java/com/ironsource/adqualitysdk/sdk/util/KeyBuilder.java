/*
 * Builds lookup keys by plain string concatenation.
 */
package com.ironsource.adqualitysdk.sdk.util;

public final class KeyBuilder {
    // Joins a name and its qualifier into one lookup key.
    public static String build(String name, String qualifier) {
        // No separator is added, so ("ab", "c") and ("a", "bc") both give "abc".
        return name + qualifier;
    }
}
