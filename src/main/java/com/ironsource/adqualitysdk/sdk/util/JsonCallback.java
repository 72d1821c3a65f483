/*
 * Takes an event type and its JSON data, and answers with a JSON object.
 */
package com.ironsource.adqualitysdk.sdk.util;

import org.json.JSONObject;

public interface JsonCallback {
    JSONObject onEvent(String type, JSONObject data);
}
