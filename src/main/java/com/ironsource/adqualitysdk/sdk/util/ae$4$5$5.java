package com.ironsource.adqualitysdk.sdk.util;

final class ae$4$5$5 extends CallbackTask {
    private ae$4$5 outer;
    private Response event;
    private String message;

    ae$4$5$5(ae$4$5 response, Response eventData, String text) {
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
