/*
 * Declares a generic contract for writing a value derived from a target of type K and a state of
 * type T into a JSONObject. Variants take an extra argument, or handle string, raw, optional and
 * list values.
 */
package com.ironsource.adqualitysdk.sdk.util;

import org.json.JSONObject;

public interface JsonFieldWriter<K, T> {
    void putValue(JSONObject json, K target, T state);

    void putValueWithArg(JSONObject json, K target, Object extra, T state);

    void putString(JSONObject json, K target, T state);

    void putOptionalWithArg(JSONObject json, K target, Object extra, T state);

    void putRaw(JSONObject json, K target, T state);

    void putOptional(JSONObject json, K target, T state);

    void putList(JSONObject json, K target, T state);

    void putListWithArg(JSONObject json, K target, Object extra, T state);
}
