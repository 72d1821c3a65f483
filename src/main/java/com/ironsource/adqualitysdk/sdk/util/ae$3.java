package com.ironsource.adqualitysdk.sdk.util;

import org.json.JSONObject;

class ae$3 implements ai.d {
    final ae outer;

    ae$3(ae dispatcher) {
        outer = dispatcher;
    }

    @Override
    public void onEventGenerated(JSONObject object) {
        ae.access$36200(outer).ﻐ(object);
        ae.access$40100(outer, object, new ae$3$3(this));
    }
}
