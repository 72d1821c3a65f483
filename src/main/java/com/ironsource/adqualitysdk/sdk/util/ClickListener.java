package com.ironsource.adqualitysdk.sdk.util;

import android.view.View;

/**
 * Wraps a click callback so that it is posted through the context
 */
final class ClickListener implements ClickHook.ClickCallback {

    /**
     * Context to post through
     */
    private BridgeContext ctx;
    final ClickHook.ClickCallback listener;

    ClickListener(BridgeContext ctx, ClickHook.ClickCallback listener) {
        this.ctx = ctx;
        this.listener = listener;
    }

    @Override
    public void onClick2(final ClickHook click, final View view) {
        ctx.post(new CallbackTask() {
            @Override
            public void execute() {
                listener.onClick2(click, view);
            }
        });
    }
}
