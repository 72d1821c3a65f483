package com.ironsource.adqualitysdk.sdk.util;

import org.json.JSONObject;

final class ArrayCallbackTask extends CallbackTask {
    private ArrayEventTask outer;
    private JSONObject info;

    ArrayCallbackTask(ArrayEventTask outer, JSONObject info) {
        this.outer = outer;
        this.info = info;
    }

    @Override
    public final void execute() {
        outer.listener.onEventGenerated(info);
    }
}
