package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class SendBatchListener implements EventSender.EventListener {
    final EventDispatcher dispatcher;
    final JSONArray batch;
    final List records;
    final EventSink sink;

    SendBatchListener(EventDispatcher dispatcher, JSONArray batch, List records, EventSink sink) {
        this.dispatcher = dispatcher;
        this.batch = batch;
        this.records = records;
        this.sink = sink;
    }

    @Override
    public void onEventGenerated(JSONObject event) {
        EventDispatcher.access$36200(dispatcher).report(event);
        EventDispatcher.access$28800(dispatcher).load(dispatcher.getEventsUrl(EventDispatcher.access$30100(dispatcher)), event, new BatchResponseForwarder(this));
    }
}
