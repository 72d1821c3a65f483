/*
 * Keeps one shared String per distinct value: the first instance seen is stored and returned for
 * every later equal value.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.util.HashMap;
import java.util.Map;

public final class StringPool {
    private static Map<String, String> pool = new HashMap();

    public static String intern(String value) {
        if (pool.get(value) == null) {
            pool.put(value, value);
        } else {
            value = pool.get(value);
        }
        return value;
    }
}
