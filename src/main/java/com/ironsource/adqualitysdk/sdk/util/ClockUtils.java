/*
 * Compares strings without failing on null: null sorts before any string, and two nulls are equal.
 */
package com.ironsource.adqualitysdk.sdk.util;

public final class ClockUtils {
    static int compareStrings(String first, String second) {
        if (first == null) {
            return second == null ? 0 : -1;
        }
        return second == null ? 1 : first.compareTo(second);
    }
}
