package com.ironsource.adqualitysdk.sdk.util;

import org.json.JSONObject;

class KeepEventListener implements EventSender.EventListener {
    final EventDispatcher outer;

    KeepEventListener(EventDispatcher dispatcher) {
        outer = dispatcher;
    }

    @Override
    public void onEventGenerated(JSONObject object) {
        EventDispatcher.getTimestampReporter(outer).adjustTimes(object);
        EventDispatcher.keepEvent(outer, object, new EventSavedTask(this));
    }
}
