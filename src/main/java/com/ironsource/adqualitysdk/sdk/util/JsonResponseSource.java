package com.ironsource.adqualitysdk.sdk.util;

import org.json.JSONObject;

final class JsonResponseSource implements DataLoader.ResponseSource {
    private JSONObject json;
    private String key;

    JsonResponseSource(final JSONObject json, final String key) {
        this.json = json;
        this.key = key;
    }

    @Override
    public final Response get() {
        return ResponseParser.post(this.json, this.key);
    }
}
