/*
 * Delivers a finished single-event JSON object to the listener of its ObjectEventTask when
 * BackgroundExecutor runs it.
 */
package com.ironsource.adqualitysdk.sdk.util;

import org.json.JSONObject;

final class ObjectCallbackTask extends CallbackTask {
    private ObjectEventTask task;
    private JSONObject info;

    ObjectCallbackTask(ObjectEventTask task, JSONObject info) {
        this.task = task;
        this.info = info;
    }

    @Override
    public final void execute() {
        task.listener.onEventGenerated(info);
    }
}
