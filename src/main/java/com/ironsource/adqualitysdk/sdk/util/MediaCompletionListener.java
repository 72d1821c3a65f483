package com.ironsource.adqualitysdk.sdk.util;

import android.media.MediaPlayer;

/**
 * Wraps a seek completion callback so that it is posted through the context
 */
final class MediaCompletionListener implements SeekCompleteListenerProxy.SeekCompleteCallback {

    /**
     * Context to post through
     */
    private BridgeContext ctx;
    final SeekCompleteListenerProxy.SeekCompleteCallback listener;

    MediaCompletionListener(BridgeContext ctx, SeekCompleteListenerProxy.SeekCompleteCallback listener) {
        this.ctx = ctx;
        this.listener = listener;
    }

    @Override
    public void dispatchSeekComplete(final SeekCompleteListenerProxy seek, final MediaPlayer player) {
        ctx.post(new CallbackTask() {
            @Override
            public void execute() {
                listener.dispatchSeekComplete(seek, player);
            }
        });
    }
}
