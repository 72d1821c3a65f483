package com.ironsource.adqualitysdk.sdk.util;

import org.json.JSONObject;

class KeepEventListener implements EventSender.EventListener {
    final EventDispatcher dispatcher;

    KeepEventListener(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onEventGenerated(JSONObject event) {
        EventDispatcher.access$36200(dispatcher).report(event);
        EventDispatcher.access$40100(dispatcher, event, new EventSavedTask(this));
    }
}
