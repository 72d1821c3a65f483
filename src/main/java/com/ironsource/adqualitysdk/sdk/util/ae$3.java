package com.ironsource.adqualitysdk.sdk.util;

import org.json.JSONObject;

class ae$3 implements EventSender.EventListener {
    final EventDispatcher outer;

    ae$3(EventDispatcher dispatcher) {
        outer = dispatcher;
    }

    @Override
    public void onEventGenerated(JSONObject object) {
        EventDispatcher.access$36200(outer).report(object);
        EventDispatcher.access$40100(outer, object, new ae$3$3(this));
    }
}
