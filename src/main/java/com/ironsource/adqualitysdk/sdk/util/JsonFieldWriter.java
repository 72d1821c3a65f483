package com.ironsource.adqualitysdk.sdk.util;

import org.json.JSONObject;

public interface JsonFieldWriter<K, T> {
    void add(JSONObject json, K key, T value);

    void add(JSONObject json, K key, Object extra, T value);

    void update(JSONObject json, K key, T value);

    void update(JSONObject json, K key, Object extra, T value);

    void remove(JSONObject json, K key, T value);

    void clear(JSONObject json, K key, T value);

    void set(JSONObject json, K key, T value);

    void set(JSONObject json, K key, Object extra, T value);
}
