/*
 * A null-tolerant toString: a null value stays null instead of throwing or becoming the text
 * "null".
 */
package com.ironsource.adqualitysdk.sdk.util;

public final class ValueUtils {
    public static String asString(Object value) {
        return value != null ? value.toString() : null;
    }
}
