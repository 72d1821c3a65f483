package com.ironsource.adqualitysdk.sdk.util;

import android.media.MediaPlayer;

/**
 * Wraps a media completion callback so that it is posted through the context
 */
final class PlayerStateListener implements CompletionListenerProxy.CompletionCallback {

    /**
     * Context to post through
     */
    private BridgeContext ctx;
    final CompletionListenerProxy.CompletionCallback listener;

    PlayerStateListener(BridgeContext ctx, CompletionListenerProxy.CompletionCallback listener) {
        this.ctx = ctx;
        this.listener = listener;
    }

    @Override
    public void dispatchCompletion(final CompletionListenerProxy completion, final MediaPlayer player) {
        ctx.post(new CallbackTask() {
            @Override
            public void execute() {
                listener.dispatchCompletion(completion, player);
            }
        });
    }
}
