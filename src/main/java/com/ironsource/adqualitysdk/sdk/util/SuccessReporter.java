package com.ironsource.adqualitysdk.sdk.util;

final class SuccessReporter extends CallbackTask {
    private EventSink callback;
    private Response response;

    SuccessReporter(final EventSink callback, final Response response) {
        super();
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void execute() throws Exception {
        this.callback.onSuccess(this.response);
    }
}
