package com.ironsource.adqualitysdk.sdk.util;

/**
 * Counts, on the store's thread, the records a DataLoader2 keeps and hands the count to its callback on the SDK's
 * background thread.
 */
final class ErrorReportTask extends CallbackTask {
    private final DataLoader2 loader;
    final DataLoader2.ErrorCallback callback;

    ErrorReportTask(DataLoader2 loader, DataLoader2.ErrorCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        BackgroundExecutor.execute(new ErrorDeliveryTask(this, loader.store.size(loader.prefix)));
    }
}
