package com.ironsource.adqualitysdk.sdk.util;

final class ae$6 implements RecordStore.ErrorCallback {
    final EventDispatcher outer;
    private boolean autoRetry;

    ae$6(EventDispatcher dispatcher, boolean retry) {
        outer = dispatcher;
        autoRetry = retry;
    }

    @Override
    public final void onError(int errorCode) {
        EventDispatcher.access$32600(outer).removeCallbacksAndMessages(null);
        EventDispatcher.access$32600(outer)
                .postDelayed(new ae$6$5(this), !EventDispatcher.access$41200(outer, errorCode) && !autoRetry ? EventDispatcher.access$33200(outer) : 0L);
    }
}
