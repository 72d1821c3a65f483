package com.ironsource.adqualitysdk.sdk.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * Wraps a touch callback so that it is posted through the context
 */
final class TouchListener implements TouchListenerProxy.TouchCallback {

    /**
     * Context to post through
     */
    private BridgeContext ctx;
    final TouchListenerProxy.TouchCallback listener;

    TouchListener(BridgeContext ctx, TouchListenerProxy.TouchCallback listener) {
        this.ctx = ctx;
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouch(final TouchListenerProxy touch, final View view, final MotionEvent event) {
        ctx.post(new CallbackTask() {
            @Override
            public void execute() {
                listener.dispatchTouch(touch, view, event);
            }
        });
        return false;
    }
}
