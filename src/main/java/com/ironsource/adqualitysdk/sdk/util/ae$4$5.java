package com.ironsource.adqualitysdk.sdk.util;

import android.os.Handler;

/**
 * Hands the back end's answer to a batch over to the dispatcher's thread: a 2xx answer as a success (and the ready
 * callback, once), any other answer or a failed request as an error.
 */
final class ae$4$5 implements EventSink {
    final ae$4 this$1;

    ae$4$5(ae$4 listener) {
        this$1 = listener;
    }

    @Override
    public final void onSuccess(Response response) {
        Handler handler = EventDispatcher.access$32600(this$1.outer);
        int code = response.getStatus().getCode();
        if (code < 200 || code >= 300) {
            handler.post(new ae$4$5$3(this, response, code, response.getBody()));
            return;
        }
        handler.post(new ae$4$5$4(this, response));
        MainHandler.Callback callback = this$1.outer.takeReadyCallback();
        if (callback != null) {
            handler.post(new ae$4$5$2(callback));
        }
    }

    @Override
    public final void onError(Response response, String message) {
        EventDispatcher.access$32600(this$1.outer).post(new ae$4$5$5(this, response, message));
    }
}
