/*
 * Handles each generated event in two steps: the dispatcher's timestamp reporter adjusts its
 * times, and then the dispatcher keeps the same event object together with an EventSavedTask made
 * from this listener.
 */
package com.ironsource.adqualitysdk.sdk.util;

import org.json.JSONObject;

class KeepEventListener implements EventSender.EventListener {
    final EventDispatcher dispatcher;

    KeepEventListener(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onEventGenerated(JSONObject event) {
        EventDispatcher.getTimestampReporter(dispatcher).adjustTimes(event);
        EventDispatcher.keepEvent(dispatcher, event, new EventSavedTask(this));
    }
}
