/*
 * Reschedules a flush on the dispatcher's handler each time a record count is reported.
 */
package com.ironsource.adqualitysdk.sdk.util;

final class FlushScheduler implements RecordStore.ErrorCallback {
    final EventDispatcher dispatcher;
    private boolean sendNow;

    FlushScheduler(EventDispatcher dispatcher, boolean sendNow) {
        this.dispatcher = dispatcher;
        this.sendNow = sendNow;
    }

    @Override
    public final void onCount(int count) {
        // Passing null clears every pending callback and message on this handler before the new
        // flush is posted.
        EventDispatcher.getHandler(dispatcher).removeCallbacksAndMessages(null);
        // The flush runs at once when the batch is ready or sendNow is set; otherwise it waits the
        // dispatcher's send delay.
        EventDispatcher.getHandler(dispatcher)
                .postDelayed(new FlushTask(this), !EventDispatcher.isBatchReady(dispatcher, count) && !sendNow ? EventDispatcher.getSendDelay(dispatcher) : 0L);
    }
}
