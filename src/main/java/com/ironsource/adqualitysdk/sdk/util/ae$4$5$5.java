package com.ironsource.adqualitysdk.sdk.util;

final class ae$4$5$5 extends ih {
    private ae$4$5 outer;
    private ik event;
    private String message;

    ae$4$5$5(ae$4$5 response, ik eventData, String text) {
        super();
        outer = response;
        event = eventData;
        message = text;
    }

    @Override
    public final void ｋ() {
        outer.this$1.sink.ｋ(event, message);
    }
}
