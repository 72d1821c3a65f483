package com.ironsource.adqualitysdk.sdk.util;

final class FlushScheduler implements RecordStore.ErrorCallback {
    final EventDispatcher dispatcher;
    private boolean sendNow;

    FlushScheduler(EventDispatcher dispatcher, boolean sendNow) {
        this.dispatcher = dispatcher;
        this.sendNow = sendNow;
    }

    @Override
    public final void onError(int count) {
        EventDispatcher.access$32600(dispatcher).removeCallbacksAndMessages(null);
        EventDispatcher.access$32600(dispatcher)
                .postDelayed(new FlushTask(this), !EventDispatcher.access$41200(dispatcher, count) && !sendNow ? EventDispatcher.access$33200(dispatcher) : 0L);
    }
}
