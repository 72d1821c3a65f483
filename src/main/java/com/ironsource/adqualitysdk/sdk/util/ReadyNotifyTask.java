package com.ironsource.adqualitysdk.sdk.util;

final class ReadyNotifyTask extends CallbackTask {
    private MainHandler.Callback callback;

    ReadyNotifyTask(MainHandler.Callback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void execute() {
        callback.onReady();
    }
}
