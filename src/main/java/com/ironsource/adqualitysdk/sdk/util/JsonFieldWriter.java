package com.ironsource.adqualitysdk.sdk.util;

import org.json.JSONObject;

public interface JsonFieldWriter<K, T> {
    void putValue(JSONObject json, K key, T value);

    void putValueWithArg(JSONObject json, K key, Object extra, T value);

    void putString(JSONObject json, K key, T value);

    void putOptionalWithArg(JSONObject json, K key, Object extra, T value);

    void putRaw(JSONObject json, K key, T value);

    void putOptional(JSONObject json, K key, T value);

    void putList(JSONObject json, K key, T value);

    void putListWithArg(JSONObject json, K key, Object extra, T value);
}
