package com.ironsource.adqualitysdk.sdk.util;

final class ae$4$5$2 extends CallbackTask {
    private MainHandler.Callback callback;

    ae$4$5$2(MainHandler.Callback pending) {
        super();
        callback = pending;
    }

    @Override
    public final void execute() {
        callback.onReady();
    }
}
