/*
 * A callback that receives the JSON of each newly kept event, one call per event.
 */
package com.ironsource.adqualitysdk.sdk.util;

import org.json.JSONObject;

public interface EventReceiver {
    void onEventReceived(JSONObject event);
}
