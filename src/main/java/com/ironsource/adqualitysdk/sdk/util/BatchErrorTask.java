package com.ironsource.adqualitysdk.sdk.util;

final class BatchErrorTask extends CallbackTask {
    private BatchResponseForwarder outer;
    private Response event;
    private String message;

    BatchErrorTask(BatchResponseForwarder response, Response eventData, String text) {
        super();
        outer = response;
        event = eventData;
        message = text;
    }

    @Override
    public final void execute() {
        outer.this$1.sink.onError(event, message);
    }
}
