package com.ironsource.adqualitysdk.sdk.util;

import org.json.JSONObject;

final class PutValueTask extends Task {
    private JsonFieldWriter owner;
    private JSONObject json;
    private Object first;
    private Object second;

    PutValueTask(JsonFieldWriter owner, JSONObject json, Object first,
                  Object second) {
        this.owner = owner;
        this.json = json;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void execute() {
        owner.putValue(json, first, second);
    }
}
