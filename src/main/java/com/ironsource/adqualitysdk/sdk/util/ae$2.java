package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

import org.json.JSONObject;

final class ae$2 extends CallbackTask {
    private List listeners;
    private JSONObject event;

    ae$2(List list, JSONObject object) {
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
