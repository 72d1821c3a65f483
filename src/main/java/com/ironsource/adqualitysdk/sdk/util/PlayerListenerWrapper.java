package com.ironsource.adqualitysdk.sdk.util;

import android.media.MediaPlayer;

/**
 * Wraps a prepared callback so that it is posted through the context
 */
final class PlayerListenerWrapper implements PreparedListenerProxy.PreparedCallback {

    /**
     * Context to post through
     */
    private BridgeContext ctx;
    final PreparedListenerProxy.PreparedCallback listener;

    PlayerListenerWrapper(BridgeContext ctx, PreparedListenerProxy.PreparedCallback listener) {
        this.ctx = ctx;
        this.listener = listener;
    }

    @Override
    public void dispatchPrepared(final PreparedListenerProxy prepared, final MediaPlayer player) {
        ctx.post(new CallbackTask() {
            @Override
            public void execute() {
                listener.dispatchPrepared(prepared, player);
            }
        });
    }
}
