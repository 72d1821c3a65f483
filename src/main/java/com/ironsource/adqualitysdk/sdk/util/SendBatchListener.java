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
        EventDispatcher.access$36200(outer).adjustTimes(object);
        EventDispatcher.access$28800(outer).load(EventDispatcher.access$31300(outer).getEventsUrl(EventDispatcher.access$30100(outer)), object, new BatchResponseForwarder(this));
    }
}
