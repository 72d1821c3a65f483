package com.ironsource.adqualitysdk.sdk.util;

final class BatchSuccessTask extends CallbackTask {
    private BatchResponseForwarder outer;
    private Response event;

    BatchSuccessTask(BatchResponseForwarder response, Response eventData) {
        super();
        outer = response;
        event = eventData;
    }

    @Override
    public final void execute() {
        outer.this$1.sink.onSuccess(event);
    }
}
