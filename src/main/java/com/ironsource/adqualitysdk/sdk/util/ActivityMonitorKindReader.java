/*
 * Reads a JSON field through optString and maps it with Kind.fromName, so a missing key or an
 * unknown value falls back to OVERLAY.
 */
package com.ironsource.adqualitysdk.sdk.util;

import org.json.JSONObject;

final class ActivityMonitorKindReader implements EventStorage.JsonValueReader {
    @Override
    public final Object readValue(JSONObject json, String key) {
        return ActivityMonitor.Kind.fromName(json.optString(key));
    }
}
