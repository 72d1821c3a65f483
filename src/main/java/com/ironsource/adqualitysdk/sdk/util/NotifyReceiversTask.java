package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

import org.json.JSONObject;

final class NotifyReceiversTask extends CallbackTask {
    private List listeners;
    private JSONObject event;

    NotifyReceiversTask(List list, JSONObject object) {
        super();
        listeners = list;
        event = object;
    }

    @Override
    public final void execute() {
        for (EventReceiver receiver : (List<EventReceiver>) listeners) {
            receiver.onEventReceived(event);
        }
    }
}
