package com.ironsource.adqualitysdk.sdk.util;

import java.util.HashMap;
import java.util.Map;

public final class StringPool {
    private static Map<String, String> pool = new HashMap();

    public static String intern(String str) {
        if (pool.get(str) == null) {
            pool.put(str, str);
        } else {
            str = pool.get(str);
        }
        return str;
    }
}
