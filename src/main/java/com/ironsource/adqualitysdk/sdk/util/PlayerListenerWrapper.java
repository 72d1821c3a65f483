package com.ironsource.adqualitysdk.sdk.util;

import android.media.MediaPlayer;

/**
 * Wraps a prepared callback so that it is posted through the context
 */
final class PlayerListenerWrapper implements PreparedHook.PreparedCallback {

    /**
     * Context to post through
     */
    private BridgeContext ctx;
    final PreparedHook.PreparedCallback listener;

    PlayerListenerWrapper(BridgeContext ctx, PreparedHook.PreparedCallback listener) {
        this.ctx = ctx;
        this.listener = listener;
    }

    @Override
    public void dispatchPrepared(final PreparedHook prepared, final MediaPlayer player) {
        ctx.post(new CallbackTask() {
            @Override
            public void execute() {
                listener.dispatchPrepared(prepared, player);
            }
        });
    }
}
