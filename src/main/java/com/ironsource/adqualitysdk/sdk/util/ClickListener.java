package com.ironsource.adqualitysdk.sdk.util;

import android.view.View;

/**
 * Wraps a click callback so that it is posted through the context
 */
final class ClickListener implements ClickListenerWrapper.ClickCallback {

    /**
     * Context to post through
     */
    private BridgeContext ctx;
    final ClickListenerWrapper.ClickCallback listener;

    ClickListener(BridgeContext ctx, ClickListenerWrapper.ClickCallback listener) {
        this.ctx = ctx;
        this.listener = listener;
    }

    @Override
    public void dispatchClick(final ClickListenerWrapper click, final View view) {
        ctx.post(new CallbackTask() {
            @Override
            public void execute() {
                listener.dispatchClick(click, view);
            }
        });
    }
}
