package com.ironsource.adqualitysdk.sdk.util;

final class ReadyNotifyTask extends CallbackTask {
    private MainHandler.Callback callback;

    ReadyNotifyTask(MainHandler.Callback pending) {
        super();
        callback = pending;
    }

    @Override
    public final void execute() {
        callback.onReady();
    }
}
