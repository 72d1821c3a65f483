/*
 * EventDispatcher's BatchSink implements this; it drops a sent batch on success or keeps it for a
 * retry on error.
 */
package com.ironsource.adqualitysdk.sdk.util;

/**
 * Told how a POST to the back end ended.
 */
public interface EventSink {
    void onSuccess(Response response);

    /** {@code response} is null when no answer came. */
    void onError(Response response, String message);
}
