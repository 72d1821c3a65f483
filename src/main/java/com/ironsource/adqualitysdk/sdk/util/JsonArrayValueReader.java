package com.ironsource.adqualitysdk.sdk.util;

import org.json.JSONArray;

/**
 * Reads an array entry as a string passed through StringPool.
 */
final class JsonArrayValueReader implements EventStorage.JsonElementReader {

    @Override
    public Object readItem(JSONArray jsonArray, int index) {
        return StringPool.intern(jsonArray.optString(index));
    }
}
