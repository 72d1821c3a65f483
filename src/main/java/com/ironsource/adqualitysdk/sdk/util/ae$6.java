package com.ironsource.adqualitysdk.sdk.util;

final class ae$6 implements it.e {
    final ae outer;
    private boolean autoRetry;

    ae$6(ae dispatcher, boolean retry) {
        outer = dispatcher;
        autoRetry = retry;
    }

    @Override
    public final void ﾇ(int errorCode) {
        ae.access$32600(outer).removeCallbacksAndMessages(null);
        ae.access$32600(outer)
                .postDelayed(new ae$6$5(this), !ae.access$41200(outer, errorCode) && !autoRetry ? ae.access$33200(outer) : 0L);
    }
}
