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
     * @param js  source JSON object containing the key
     *
     * @param jsonObj  key whose value should be read
     *
     * @return new {@link DecodedSettings} instance wrapping the nested JSON object
     */
    @Override
    public final Object readValue(JSONObject js, String jsonObj) {
        // optJSONObject gives null for a missing or non-object key, and DecodedSettings then receives
        // null. js itself must be non-null.
        return new DecodedSettings(js.optJSONObject(jsonObj));
    }
}
