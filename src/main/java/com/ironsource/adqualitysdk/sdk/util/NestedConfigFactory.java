package com.ironsource.adqualitysdk.sdk.util;

import org.json.JSONObject;

/**
 * JSON reader that instantiates {@link DecodedSettings} instances
 * from JSON object properties by passing the nested object to the {@link DecodedSettings} constructor.
 */
final class NestedConfigFactory implements EventStorage.JsonValueReader {

    /**
     * Reads the value for the specified key and wraps the nested JSONObject as {@link DecodedSettings}.
     *
     * @param json  source JSON object containing the key
     *
     * @param key  key whose value should be read
     *
     * @return new {@link DecodedSettings} instance wrapping the nested JSON object
     */
    @Override
    public final Object readValue(JSONObject json, String key) {
        // optJSONObject gives null for a missing or non-object key, and DecodedSettings then receives
        // null. json itself must be non-null.
        return new DecodedSettings(json.optJSONObject(key));
    }
}
