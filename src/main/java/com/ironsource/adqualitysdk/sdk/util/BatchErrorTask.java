/*
 * Carries a failed batch request's response and message to the listener's sink. The sink hears of
 * the failure only when the background executor runs this task.
 */
package com.ironsource.adqualitysdk.sdk.util;

final class BatchErrorTask extends CallbackTask {
    private BatchResponseForwarder forwarder;
    private Response response;
    private String message;

    BatchErrorTask(BatchResponseForwarder forwarder, Response response, String message) {
        super();
        this.forwarder = forwarder;
        this.response = response;
        this.message = message;
    }

    @Override
    public final void execute() {
        forwarder.listener.sink.onError(response, message);
    }
}
