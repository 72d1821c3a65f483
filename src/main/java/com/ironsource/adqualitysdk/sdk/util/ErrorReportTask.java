/*
 * The count is read when execute runs, and delivery goes to a separate ErrorDeliveryTask queued
 * with this task and the count. An exception while counting goes to CallbackTask.onFailure instead
 * of propagating.
 */
package com.ironsource.adqualitysdk.sdk.util;

/**
 * Counts, on the store's thread, the records a RecordStore keeps and hands the count to its callback on the SDK's
 * background thread.
 */
final class ErrorReportTask extends CallbackTask {
    private final RecordStore recordStore;
    final RecordStore.ErrorCallback callback;

    ErrorReportTask(RecordStore recordStore, RecordStore.ErrorCallback callback) {
        this.recordStore = recordStore;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        BackgroundExecutor.execute(new ErrorDeliveryTask(this, recordStore.store.size(recordStore.prefix)));
    }
}
