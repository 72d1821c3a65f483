/*
 * When the sender generates a batch event, the dispatcher's timestamp reporter adjusts the event's
 * times first, and then the event is loaded to the events address for the current session. The
 * reply goes to a BatchResponseForwarder holding this listener, whose fields keep the batch,
 * records and sink for handling it.
 */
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
        EventDispatcher.getTimestampReporter(dispatcher).adjustTimes(event);
        EventDispatcher.getDataLoader(dispatcher).load(dispatcher.getEventsUrl(EventDispatcher.getSessionState(dispatcher)), event, new BatchResponseForwarder(this));
    }
}
