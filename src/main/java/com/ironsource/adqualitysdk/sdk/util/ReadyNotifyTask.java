package com.ironsource.adqualitysdk.sdk.util;

final class ReadyNotifyTask extends CallbackTask {
    private ReadyListener callback;

    ReadyNotifyTask(ReadyListener pending) {
        super();
        callback = pending;
    }

    @Override
    public final void execute() {
        callback.onReady();
    }
}
