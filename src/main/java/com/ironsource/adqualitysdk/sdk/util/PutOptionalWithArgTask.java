package com.ironsource.adqualitysdk.sdk.util;

import org.json.JSONObject;

final class PutOptionalWithArgTask extends Task {
    private JsonFieldWriter owner;
    private JSONObject json;
    private Object first;
    private Object second;
    private Object third;

    PutOptionalWithArgTask(JsonFieldWriter owner, JSONObject json, Object first,
                    Object second, Object third) {
        this.owner = owner;
        this.json = json;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void execute() {
        owner.putOptionalWithArg(json, first, second, third);
    }
}
