/*
 * Posted by LoadTask only after a non-null response and its body have been read. It delivers that
 * response to the sink's onSuccess.
 */
package com.ironsource.adqualitysdk.sdk.util;

final class SuccessReporter extends CallbackTask {
    private EventSink sink;
    private Response response;

    SuccessReporter(final EventSink sink, final Response response) {
        super();
        this.sink = sink;
        this.response = response;
    }

    @Override
    public final void execute() throws Exception {
        this.sink.onSuccess(this.response);
    }
}
