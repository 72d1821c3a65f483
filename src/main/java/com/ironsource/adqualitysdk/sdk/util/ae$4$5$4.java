package com.ironsource.adqualitysdk.sdk.util;

final class ae$4$5$4 extends ih {
    private ae$4$5 outer;
    private ik event;

    ae$4$5$4(ae$4$5 response, ik eventData) {
        super();
        outer = response;
        event = eventData;
    }

    @Override
    public final void ｋ() {
        outer.this$1.sink.ﾇ(event);
    }
}
