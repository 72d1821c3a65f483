package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class ae$4 implements ai.d {
    final ae outer;
    final JSONArray sessions;
    final List handlers;
    final ig sink;

    ae$4(ae dispatcher, JSONArray array, List list, ig eventSink) {
        outer = dispatcher;
        sessions = array;
        handlers = list;
        sink = eventSink;
    }

    @Override
    public void onEventGenerated(JSONObject object) {
        ae.access$36200(outer).ﻐ(object);
        ae.access$28800(outer).ﾒ(ae.access$31300(outer).ﾇ(ae.access$30100(outer)), object, new ae$4$5(this));
    }
}
