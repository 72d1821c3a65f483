/*
 * Turns one report from a WebView bridge into a JSON event with four string members, and hands it
 * to the configured event dispatcher under one fixed event name.
 */
package com.ironsource.adqualitysdk.sdk.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the events that a WebView's JS bridge reports to the back end, through the SDK's event dispatcher.
 */
final class SdkReporter {
    static final String EVENT_NAME = "webViewEvent";

    private SdkReporter() {
    }

    static void reportEvent(String id, String type, String label, String value) {
        JSONObject event = new JSONObject();
        try {
            event.put("id", id);
            event.put("type", type);
            event.put("label", label);
            event.put("value", value);
        } catch (JSONException e) {
            // The event is dropped rather than sent half-built, and the error is logged without
            // being reported.
            Logger.errorWithoutReport("SdkReporter", "cannot build the event", e);
            return;
        }
        Config.getEventDispatcher(Config.getInstance()).dispatch(EVENT_NAME, event);
    }
}
