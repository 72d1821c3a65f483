/*
 * Delivers a finished batch-event JSON object to the listener of its ArrayEventTask when
 * BackgroundExecutor runs it.
 */
package com.ironsource.adqualitysdk.sdk.util;

import org.json.JSONObject;

final class ArrayCallbackTask extends CallbackTask {
    private ArrayEventTask task;
    private JSONObject info;

    ArrayCallbackTask(ArrayEventTask task, JSONObject info) {
        this.task = task;
        this.info = info;
    }

    @Override
    public final void execute() {
        task.listener.onEventGenerated(info);
    }
}
