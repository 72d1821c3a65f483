package com.ironsource.adqualitysdk.sdk.util;

final class FlushScheduler implements RecordStore.ErrorCallback {
    final EventDispatcher outer;
    private boolean autoRetry;

    FlushScheduler(EventDispatcher dispatcher, boolean retry) {
        outer = dispatcher;
        autoRetry = retry;
    }

    @Override
    public final void onCount(int errorCode) {
        EventDispatcher.access$32600(outer).removeCallbacksAndMessages(null);
        EventDispatcher.access$32600(outer)
                .postDelayed(new FlushTask(this), !EventDispatcher.access$41200(outer, errorCode) && !autoRetry ? EventDispatcher.access$33200(outer) : 0L);
    }
}
