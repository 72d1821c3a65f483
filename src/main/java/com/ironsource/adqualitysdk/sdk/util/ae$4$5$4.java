package com.ironsource.adqualitysdk.sdk.util;

final class ae$4$5$4 extends CallbackTask {
    private ae$4$5 outer;
    private Response event;

    ae$4$5$4(ae$4$5 response, Response eventData) {
        super();
        outer = response;
        event = eventData;
    }

    @Override
    public final void execute() {
        outer.this$1.sink.onSuccess(event);
    }
}
