/*
 * Reads one JSON array element by index as a string through optString and returns the pooled copy
 * from StringPool.
 */
package com.ironsource.adqualitysdk.sdk.util;

import org.json.JSONArray;

final class ArrayValueReader implements EventStorage.JsonElementReader {
    ArrayValueReader() {
    }

    @Override
    public final Object readItem(JSONArray jsonArray, int index) {
        return StringPool.intern(jsonArray.optString(index));
    }
}
