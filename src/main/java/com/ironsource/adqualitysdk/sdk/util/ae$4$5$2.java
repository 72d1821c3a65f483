package com.ironsource.adqualitysdk.sdk.util;

final class ae$4$5$2 extends ih {
    private ir.c callback;

    ae$4$5$2(ir.c pending) {
        super();
        callback = pending;
    }

    @Override
    public final void ｋ() {
        callback.ｋ();
    }
}
