package com.ironsource.adqualitysdk.sdk.util;

import org.json.JSONObject;

final class ActivityMonitorKindReader implements EventStorage.JsonValueReader {
    @Override
    public final Object readValue(JSONObject jSONObject, String str) {
        return ActivityMonitor.Kind.fromName(jSONObject.optString(str));
    }
}
