package com.ironsource.adqualitysdk.sdk.util;

final class ErrorDeliveryTask extends CallbackTask {
    private ErrorReportTask task;
    private int errorType;

    ErrorDeliveryTask(ErrorReportTask task, int errorType) {
        super();
        this.task = task;
        this.errorType = errorType;
    }

    @Override
    public final void execute() {
        this.task.callback.onError(this.errorType);
    }
}
