package com.ironsource.adqualitysdk.sdk.util;

import org.json.JSONObject;

/**
 * JSON reader that instantiates {@link NestedConfig} instances
 * from JSON object properties by passing the nested object to the {@link NestedConfig} constructor.
 */
final class NestedConfigFactory implements EventStorage.JsonValueReader {

    /**
     * Reads the value for the specified key and wraps the nested JSONObject as {@link NestedConfig}.
     *
     * @param js  source JSON object containing the key
     *
     * @param jsonObj  key whose value should be read
     *
     * @return new {@link NestedConfig} instance wrapping the nested JSON object
     */
    @Override
    public final Object readValue(JSONObject js, String jsonObj) {
        // optJSONObject gives null for a missing or non-object key, and NestedConfig then receives
        // null. js itself must be non-null.
        return new NestedConfig(js.optJSONObject(jsonObj));
    }
}
