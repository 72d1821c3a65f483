/*
 * Value holder: its three final fields are set once in the constructor without checks, so a null
 * part is passed through as null.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.content.Context;
import android.os.Handler;

/**
 * What the error reports need from the running SDK: its context, the handler of its own thread and the event dispatcher
 * that sends to the back end.
 */
public final class AppState {
    private final Context context;
    private final Handler handler;
    private final EventDispatcher dispatcher;

    public AppState(Context context, Handler handler, EventDispatcher dispatcher) {
        this.context = context;
        this.handler = handler;
        this.dispatcher = dispatcher;
    }

    public final Context getContext() {
        return context;
    }

    public final Handler getHandler() {
        return handler;
    }

    public final EventDispatcher getEventDispatcher() {
        return dispatcher;
    }
}
