package com.ironsource.adqualitysdk.sdk.util;

import org.json.JSONObject;

final class ObjectCallbackTask extends CallbackTask {
    private ObjectEventTask outer;
    private JSONObject info;

    ObjectCallbackTask(ObjectEventTask outer, JSONObject info) {
        this.outer = outer;
        this.info = info;
    }

    @Override
    public final void execute() {
        outer.listener.onEventGenerated(info);
    }
}
