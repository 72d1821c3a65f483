package com.ironsource.adqualitysdk.sdk.util;

final class FlushScheduler implements RecordStore.ErrorCallback {
    final EventDispatcher outer;
    private boolean autoRetry;

    FlushScheduler(EventDispatcher dispatcher, boolean retry) {
        outer = dispatcher;
        autoRetry = retry;
    }

    @Override
    public final void onCount(int count) {
        EventDispatcher.getHandler(outer).removeCallbacksAndMessages(null);
        EventDispatcher.getHandler(outer)
                .postDelayed(new FlushTask(this), !EventDispatcher.isBatchReady(outer, count) && !autoRetry ? EventDispatcher.getSendDelay(outer) : 0L);
    }
}
