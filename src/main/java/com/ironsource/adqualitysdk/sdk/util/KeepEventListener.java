package com.ironsource.adqualitysdk.sdk.util;

import org.json.JSONObject;

class KeepEventListener implements EventSender.EventListener {
    final EventDispatcher outer;

    KeepEventListener(EventDispatcher dispatcher) {
        outer = dispatcher;
    }

    @Override
    public void onEventGenerated(JSONObject object) {
        EventDispatcher.access$36200(outer).adjustTimes(object);
        EventDispatcher.access$40100(outer, object, new EventSavedTask(this));
    }
}
