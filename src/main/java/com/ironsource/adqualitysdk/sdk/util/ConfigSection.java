/*
 * Keeps the holder passed to init and forwards getJsonObject to it. Until init runs, getReader
 * returns null and getJsonObject throws NullPointerException.
 */
package com.ironsource.adqualitysdk.sdk.util;

import org.json.JSONObject;

/**
 * A part of the configuration read through a ConfigHolder.
 */
public abstract class ConfigSection {
    private ConfigHolder reader;

    final void init(ConfigHolder holder) {
        reader = holder;
    }

    final ConfigHolder getReader() {
        return reader;
    }

    final JSONObject getJsonObject() {
        return reader.getJsonObject();
    }
}
