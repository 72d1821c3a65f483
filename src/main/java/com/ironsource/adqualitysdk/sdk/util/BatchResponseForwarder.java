/*
 * Sorts each batch answer by its status and posts the matching task, so the listener's sink always
 * hears of a batch on the background executor.
 */
package com.ironsource.adqualitysdk.sdk.util;

/**
 * Hands the back end's answer to a batch over to the background thread (not the dispatcher's, whose queue a count of
 * the kept events clears): a 2xx answer as a success (and the ready
 * callback, once), any other answer or a failed request as an error.
 */
final class BatchResponseForwarder implements EventSink {
    final SendBatchListener listener;

    BatchResponseForwarder(SendBatchListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Response response) {
        int code = response.getStatus().getCode();
        // The 2xx range is half-open: 200 and 299 count as success, while 199, 300 or 404 send the
        // code and the body to the error task.
        if (code < 200 || code >= 300) {
            BackgroundExecutor.execute(new BatchStatusErrorTask(this, response, code, response.getBody()));
            return;
        }
        BackgroundExecutor.execute(new BatchSuccessTask(this, response));
        // The ready callback is only looked at after a success, and it is posted after the success
        // task, so it is queued behind it.
        ReadyListener callback = listener.dispatcher.takeReadyCallback();
        if (callback != null) {
            BackgroundExecutor.execute(new ReadyNotifyTask(callback));
        }
    }

    @Override
    public final void onError(Response response, String message) {
        BackgroundExecutor.execute(new BatchErrorTask(this, response, message));
    }
}
