/*
 * Packs a deferred JsonFieldWriter.putValue call on one JSON object into a task. The key and value
 * are stored as given and passed unchanged when execute runs.
 */
package com.ironsource.adqualitysdk.sdk.util;

import org.json.JSONObject;

final class PutValueTask extends Task {
    private JsonFieldWriter owner;
    private JSONObject json;
    private Object key;
    private Object value;

    PutValueTask(JsonFieldWriter owner, JSONObject json, Object key,
                  Object value) {
        this.owner = owner;
        this.json = json;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void execute() {
        owner.putValue(json, key, value);
    }
}
