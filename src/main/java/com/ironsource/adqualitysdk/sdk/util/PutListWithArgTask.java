/*
 * Packs a deferred JsonFieldWriter.putListWithArg call into a task. When it runs, the extra
 * argument goes between the key and the value, in that method's parameter order.
 */
package com.ironsource.adqualitysdk.sdk.util;

import org.json.JSONObject;

final class PutListWithArgTask extends Task {
    private JsonFieldWriter owner;
    private JSONObject json;
    private Object key;
    private Object extra;
    private Object value;

    PutListWithArgTask(JsonFieldWriter owner, JSONObject json, Object key,
                    Object extra, Object value) {
        this.owner = owner;
        this.json = json;
        this.key = key;
        this.extra = extra;
        this.value = value;
    }

    @Override
    public final void execute() {
        owner.putListWithArg(json, key, extra, value);
    }
}
