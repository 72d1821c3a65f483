/*
 * Calls onReady on the held listener when run, so readiness can be delivered as a posted task.
 */
package com.ironsource.adqualitysdk.sdk.util;

final class ReadyNotifyTask extends CallbackTask {
    private ReadyListener callback;

    ReadyNotifyTask(ReadyListener callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void execute() {
        callback.onReady();
    }
}
