package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class SendBatchListener implements EventSender.EventListener {
    final EventDispatcher outer;
    final JSONArray sessions;
    final List handlers;
    final EventSink sink;

    SendBatchListener(EventDispatcher dispatcher, JSONArray array, List list, EventSink eventSink) {
        outer = dispatcher;
        sessions = array;
        handlers = list;
        sink = eventSink;
    }

    @Override
    public void onEventGenerated(JSONObject object) {
        EventDispatcher.getTimestampReporter(outer).adjustTimes(object);
        EventDispatcher.getDataLoader(outer).load(outer.getEventsUrl(EventDispatcher.getSessionState(outer)), object, new BatchResponseForwarder(this));
    }
}
