/*
 * Stores an error report task and a count, and on execution passes that count to the task's
 * callback.
 */
package com.ironsource.adqualitysdk.sdk.util;

final class ErrorDeliveryTask extends CallbackTask {
    private ErrorReportTask task;
    private int count;

    ErrorDeliveryTask(ErrorReportTask task, int count) {
        super();
        this.task = task;
        this.count = count;
    }

    @Override
    public final void execute() {
        // The callback is read from the task when this runs, not when this object is constructed.
        this.task.callback.onCount(this.count);
    }
}
