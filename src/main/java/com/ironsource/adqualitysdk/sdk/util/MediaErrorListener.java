package com.ironsource.adqualitysdk.sdk.util;

import android.media.MediaPlayer;

/**
 * Wraps a media info callback so that it is posted through the context
 */
final class MediaErrorListener implements MediaInfoListenerWrapper.MediaInfoCallback {

    /**
     * Context to post through
     */
    private BridgeContext ctx;
    final MediaInfoListenerWrapper.MediaInfoCallback listener;

    MediaErrorListener(BridgeContext ctx, MediaInfoListenerWrapper.MediaInfoCallback listener) {
        this.ctx = ctx;
        this.listener = listener;
    }

    @Override
    public boolean dispatchInfo(final MediaInfoListenerWrapper info, final MediaPlayer player, final int what, final int extra) {
        ctx.post(new CallbackTask() {
            @Override
            public void execute() {
                listener.dispatchInfo(info, player, what, extra);
            }
        });
        return false;
    }
}
