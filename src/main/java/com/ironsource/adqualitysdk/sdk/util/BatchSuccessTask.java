/*
 * Delivers a 2xx batch response to the listener's sink when the background executor runs this
 * task.
 */
package com.ironsource.adqualitysdk.sdk.util;

final class BatchSuccessTask extends CallbackTask {
    private BatchResponseForwarder forwarder;
    private Response response;

    BatchSuccessTask(BatchResponseForwarder forwarder, Response response) {
        super();
        this.forwarder = forwarder;
        this.response = response;
    }

    @Override
    public final void execute() {
        forwarder.listener.sink.onSuccess(response);
    }
}
